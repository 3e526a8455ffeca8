// Stand-in for WheelView (com.contrarywind.listener.OnItemSelectedListener): called with the index a WheelView
// settled on after the user scrolled it.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
