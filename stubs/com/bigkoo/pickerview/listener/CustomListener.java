// Stand-in for Android-PickerView (com.bigkoo.pickerview.listener.CustomListener): receives the picker's custom
// layout (set with setLayoutRes) once it is inflated, to wire its own buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
