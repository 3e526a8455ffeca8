// Stand-in for Android-PickerView (com.bigkoo.pickerview.listener.OnDismissListener): called with the picker
// after it was closed.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
