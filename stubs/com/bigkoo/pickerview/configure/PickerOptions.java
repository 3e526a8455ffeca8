// Stand-in for Android-PickerView (com.bigkoo.pickerview.configure.PickerOptions): the settings TimePickerBuilder
// collects for a TimePickerView.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public CustomListener customListener;
    public int layoutRes;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    /** year, month, day, hours, minutes, seconds */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public String[] labels = new String[6];
    public int itemsVisibleCount = 9;
    public float lineSpacingMultiplier = 1.6f;
    public boolean isAlphaGradient = false;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    /**
     * This stays null until setDividerColor is called, whereas the library's field is a plain int
     * with a default colour.
     */
    public Integer dividerColor;
    public boolean cyclic = false;
}
