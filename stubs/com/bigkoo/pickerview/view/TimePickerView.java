// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.TimePickerView): a date/time picker shown at the
// bottom of the screen. It inflates the layout given to setLayoutRes, hands it to the CustomListener, and uses
// the WheelViews found in that layout, in layout order, for the fields switched on by setType (year, month,
// day, hours, minutes, seconds); missing wheels are added in a row at the end of the layout. returnData()
// passes the chosen date to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final PickerOptions options;
    private final View contentView;
    private final WheelView[] wheels = new WheelView[6];
    private final List<List<Integer>> wheelValues = new ArrayList<>();
    /** Chosen year, month (1-12), day, hour, minute, second. */
    private final int[] values = new int[6];
    private final Calendar start;
    private final Calendar end;
    private Dialog dialog;
    private OnDismissListener onDismissListener;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        start = options.startDate != null ? options.startDate : dateOf(1900, 0, 1);
        end = options.endDate != null ? options.endDate : dateOf(2100, 11, 31);
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        if (date.before(start)) {
            date = start;
        } else if (date.after(end)) {
            date = end;
        }
        for (int i = 0; i < 6; i++) {
            values[i] = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            wheelValues.add(new ArrayList<Integer>());
        }

        if (options.layoutRes != 0) {
            contentView = LayoutInflater.from(context).inflate(options.layoutRes, null);
        } else {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            contentView = column;
        }
        if (options.customListener != null) {
            options.customListener.customLayout(contentView);
        }

        // This stub takes whatever WheelViews the layout holds, in layout order, and hands them to
        // the switched-on fields in turn. The real library looks each wheel up by its id (year,
        // month, day, hour, min, second), so a custom layout whose wheels sit in another order
        // maps its fields differently here.
        List<WheelView> found = new ArrayList<>();
        collectWheels(contentView, found);
        LinearLayout extraRow = null;
        int next = 0;
        for (int i = 0; i < 6; i++) {
            if (!options.type[i]) {
                continue;
            }
            WheelView wheel;
            if (next < found.size()) {
                wheel = found.get(next++);
            } else {
                if (extraRow == null) {
                    extraRow = new LinearLayout(context);
                    extraRow.setOrientation(LinearLayout.HORIZONTAL);
                    if (contentView instanceof ViewGroup) {
                        ((ViewGroup) contentView).addView(extraRow, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
                wheel = new WheelView(context);
                extraRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            setUpWheel(wheel, i);
        }
        for (; next < found.size(); next++) {
            found.get(next).setVisibility(View.GONE);
        }
        refreshWheels();
    }

    private static Calendar dateOf(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c;
    }

    private static void collectWheels(View view, List<WheelView> out) {
        if (view instanceof WheelView) {
            out.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectWheels(group.getChildAt(i), out);
            }
        }
    }

    private void setUpWheel(WheelView wheel, final int field) {
        wheels[field] = wheel;
        wheel.setVisibility(View.VISIBLE);
        wheel.setCyclic(options.cyclic);
        wheel.setItemsVisibleCount(options.itemsVisibleCount);
        wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
        wheel.setAlphaGradient(options.isAlphaGradient);
        wheel.setDividerType(options.dividerType);
        if (options.dividerColor != null) {
            wheel.setDividerColor(options.dividerColor);
        }
        wheel.setLabel(options.labels[field]);
        wheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                List<Integer> list = wheelValues.get(field);
                if (index >= 0 && index < list.size()) {
                    values[field] = list.get(index);
                    refreshWheels();
                }
            }
        });
    }

    /** True while every field before {@code field} sits on the range start (or end) value. */
    private boolean onEdge(Calendar edge, int field) {
        for (int i = 0; i < field; i++) {
            if (values[i] != edge.get(FIELDS[i]) + (i == 1 ? 1 : 0)) {
                return false;
            }
        }
        return true;
    }

    /** Recomputes each field's allowed values from the range and the fields before it. */
    private void refreshWheels() {
        for (int i = 0; i < 6; i++) {
            int min;
            int max;
            if (i == 0) {
                min = start.get(Calendar.YEAR);
                max = end.get(Calendar.YEAR);
            } else if (i == 1) {
                min = 1;
                max = 12;
            } else if (i == 2) {
                Calendar c = dateOf(values[0], values[1] - 1, 1);
                min = 1;
                max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            } else {
                min = 0;
                max = i == 3 ? 23 : 59;
            }
            if (i > 0 && onEdge(start, i)) {
                min = Math.max(min, start.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            }
            if (i > 0 && onEdge(end, i)) {
                max = Math.min(max, end.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            }
            values[i] = Math.max(min, Math.min(values[i], max));
            List<Integer> list = wheelValues.get(i);
            list.clear();
            for (int v = min; v <= max; v++) {
                list.add(v);
            }
            if (wheels[i] != null) {
                if (wheels[i].getAdapter() == null) {
                    wheels[i].setAdapter(new IntAdapter(list));
                } else {
                    wheels[i].requestLayout();
                }
                wheels[i].setCurrentItem(values[i] - min);
            }
        }
    }

    private Date getDate() {
        Calendar c = dateOf(values[0], values[1] - 1, values[2]);
        c.set(Calendar.HOUR_OF_DAY, values[3]);
        c.set(Calendar.MINUTE, values[4]);
        c.set(Calendar.SECOND, values[5]);
        return c.getTime();
    }

    /** Passes the chosen date to the OnTimeSelectListener. */
    public void returnData() {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(getDate(), null);
        }
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * This stub always shows the picker in its own Dialog at the bottom of the screen. Unless it
     * is built as a dialog, the real library instead adds its view to the activity's decor view.
     */
    public void show() {
        if (dialog == null) {
            dialog = new Dialog(options.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentView);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    if (onDismissListener != null) {
                        onDismissListener.onDismiss(TimePickerView.this);
                    }
                }
            });
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static class IntAdapter implements WheelAdapter<Integer> {
        private final List<Integer> items;

        IntAdapter(List<Integer> items) {
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public Integer getItem(int index) {
            return index >= 0 && index < items.size() ? items.get(index) : null;
        }

        @Override
        public int indexOf(Integer o) {
            return items.indexOf(o);
        }
    }
}
