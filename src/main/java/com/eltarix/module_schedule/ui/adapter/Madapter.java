/*
 * Base list adapter for DropDownMenu panels: it records a selected row, maps a row to a string by
 * key and exposes its items.
 */
package com.eltarix.module_schedule.ui.adapter;

import android.widget.BaseAdapter;

import java.util.List;

public abstract class Madapter extends BaseAdapter {


    public abstract void setSelectedPosition(int i);

    public abstract String getShowKey(int position, String showName);

    public abstract void setSelectColor(int color);

    public abstract List<?> getItems();
}
