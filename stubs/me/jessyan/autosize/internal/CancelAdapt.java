// Stand-in for AndroidAutoSize (me.jessyan.autosize.internal.CancelAdapt): marker for activities that keep the system density.
package me.jessyan.autosize.internal;

/**
 * Implemented by an Activity that opts out of density adaptation.
 */
public interface CancelAdapt {
}
