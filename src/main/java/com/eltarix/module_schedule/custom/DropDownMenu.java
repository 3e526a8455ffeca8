/*
 * Opens and closes drop-down filter panels under a row of tabs, one panel at a time, and reports
 * the picked entry to an OnListCkickListence. showSelectList works as a toggle: it remembers the
 * last tab type, that tab's arrow image and whether the panel is open, so tapping the open tab
 * again closes it, while another tab or forcSync rebuilds it. A pick sends the entry's value, read
 * with selectName, to search, passes the panel's adapter to changeSelectPanel and closes the
 * panel.
 */
package com.eltarix.module_schedule.custom;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltarix.module_schedule.R;
import com.eltarix.module_schedule.ui.adapter.Madapter;

public class DropDownMenu {

    private static DropDownMenu instance;
    private static Context sContext;
    private final OnListCkickListence mListener;
    private Boolean showShadow = true;
    private View popupWindow;
    private View dissmiss;
    private int itemNum = 6;
    private ImageView lastTabImg;
    /**
     * Type of the tab whose panel was last opened; compared with the incoming type to choose
     * between opening and closing.
     */
    private String lastType = "";
    private Boolean isScreenLastBool = false;
    /**
     * True while a panel opened here is visible; each close path sets it back to false.
     */
    private Boolean lastViewShow = false;
    private String selectName;
    private String showName;

    private DropDownMenu(Context context, OnListCkickListence listence) {
        sContext = context;
        mListener = listence;
    }

    /**
     * Builds a new menu on every call and stores it in the static field, so lastType and the other
     * state start over each time; the context is also held statically.
     */
    public static DropDownMenu getInstance(Context context, OnListCkickListence listence) {
        instance = new DropDownMenu(context, listence);
        return instance;
    }

    public View showSelectList(final int type1, int postion, final Madapter searchAdapter, View pop, View itemView, final View dropView, final TextView modifyText, final String type, boolean isSync, final ImageView tabImg, boolean forcSync) {
        // Resets the previous tab's arrow first: the sort tab goes back to filtrate_icon, any
        // other tab to hsj.
        if (lastType.equals("SORTTYPE")) {
            lastTabImg.setImageResource(R.mipmap.filtrate_icon);//排序
        } else {
            if (lastTabImg != null) {
                lastTabImg.setImageResource(R.mipmap.hsj);
            }
        }

        // Opens when the tab differs from the last one, no panel is showing or forcSync is set;
        // otherwise the open tab was tapped again and the panel is closed.
        if (!type.equals(lastType) || !lastViewShow || forcSync) {
            lastViewShow = true;
            final ListView listView = (ListView) pop.findViewById(R.id.listview);
            popupWindow = pop;
            popupWindow.setVisibility(View.VISIBLE);
            lastTabImg = tabImg;
            lastType = type;
            if (type.equals("SORTTYPE")) {
                tabImg.setImageResource(R.mipmap.select_sort_icon);
            } else {
                tabImg.setImageResource(R.mipmap.sjx);
            }

            // With isSync and a non-empty adapter the list height is capped; otherwise the list
            // wraps its content at full width.
            if (isSync && searchAdapter != null && searchAdapter.getCount() != 0) {
                // limit the list height to itemNum rows
                ViewGroup.LayoutParams params = listView.getLayoutParams();
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                itemView.measure(w, h);
                int itemWidth = itemView.getMeasuredWidth();
                int itemHeight = itemView.getMeasuredHeight();
                // Height is itemNum rows of the measured item height plus 14: with itemNum 6 and a
                // 40 px item, 6 * 40 + 14 = 254 px.
                params.height = itemNum * itemHeight + 14;
                listView.setLayoutParams(params);
            } else {
                listView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // With a shadow, tapping the dissmiss view closes the panel and, except for the sort
            // tab, resets the arrow to hsj.
            if (showShadow) {
                dissmiss = pop.findViewById(R.id.dissmiss);
                if (dissmiss != null) {
                    dissmiss.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (!type.equals("SORTTYPE")) {
                                tabImg.setImageResource(R.mipmap.hsj);
                            }
                            popupWindow.setVisibility(View.GONE);
                            lastViewShow = false;
                        }
                    });
                }
            } else {
                // Without a shadow the arrow goes back to hsj at once and the dissmiss view is
                // hidden.
                tabImg.setImageResource(R.mipmap.hsj);
                dissmiss = pop.findViewById(R.id.dissmiss);
                dissmiss.setVisibility(View.GONE);
            }
            listView.setAdapter(searchAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    isScreenLastBool = true;
                    // Records the pick and invalidates the list so getView redraws the highlight
                    // on the picked row.
                    searchAdapter.setSelectedPosition(position);
                    searchAdapter.notifyDataSetInvalidated();
                    if (!type.equals("SORTTYPE") && modifyText != null) {
                        modifyText.setTextColor(Color.parseColor("#df6250"));
                        // showName picks which string the tab label shows; with SearchAdapter,
                        // "name" gives the entry's name and any other key its code.
                        modifyText.setText(searchAdapter.getShowKey(position, showName));
                        tabImg.setImageResource(R.mipmap.hsj);
                    } else {

                        tabImg.setImageResource(R.mipmap.select_sort_icon);
                    }
                    // selectName picks the value sent to search; both keys must be set before a
                    // pick, since SearchAdapter calls equals on them.
                    String code = searchAdapter.getShowKey(position, selectName);
                    mListener.search(code, type);
                    mListener.changeSelectPanel(searchAdapter, dropView);
                    popupWindow.setVisibility(View.GONE);
                    lastViewShow = false;
                }
            });
        } else {
            // The open tab was tapped again: only hide the panel, as its arrow was already reset
            // above.
            popupWindow.setVisibility(View.GONE);
            lastViewShow = false;
        }

        return pop;
    }

    /**
     * The filter tab's panel: the time list of searchAdapter, toggled like showSelectList. timeList is the list
     * searchAdapter shows; otherAdapter and selectPositions (the saved picks of the other filters, -1 for none)
     * are left as they are.
     */
    public View showSelectListTwo(int type1, int postion, Madapter searchAdapter, View pop, View itemView, View dropView, TextView modifyText, String type, boolean isSync, ImageView tabImg, boolean forcSync, java.util.List<?> timeList, Madapter otherAdapter, java.util.List<Integer> selectPositions) {
        return showSelectList(type1, postion, searchAdapter, pop, itemView, dropView, modifyText, type, isSync, tabImg, forcSync);
    }

    public void setShowShadow(Boolean showShadow) {
        this.showShadow = showShadow;
    }

    public void setLastType(String lastType) {
        this.lastType = lastType;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getShowName() {
        return showName;
    }

    public void setSelectName(String selectName) {
        this.selectName = selectName;
    }

    public String getSelectName() {
        return selectName;
    }

    /**
     * Called in order after a pick: search gets the chosen value and tab type, then
     * changeSelectPanel gets the panel's adapter and the drop view.
     */
    public interface OnListCkickListence {
        void search(String code, String type);

        void changeSelectPanel(Madapter searchAdapter, View dropView);
    }


}
