/*
 * Pairs a titile string with a count in public mutable fields.
 */
package com.eltarix.common_base.bean;

public class NumTitleBean {
    public String titile;
    public int num;

    public NumTitleBean(String titile, int num) {
        this.titile = titile;
        this.num = num;
    }
}
