/*
 * Declares an empty class HomeImpl with no members or behavior.
 */
package com.eltarix.eltarix.impl

class HomeImpl
