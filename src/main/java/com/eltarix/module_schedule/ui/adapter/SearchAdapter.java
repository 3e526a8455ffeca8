/*
 * Lists Dic entries in a drop-down panel, drawing the selected row in red with its code image
 * shown and the others in grey with it hidden. setItems must run before the list is shown, since
 * getCount reads the items list directly. getShowKey turns a row into the string DropDownMenu
 * shows on the tab or sends on a pick.
 */
package com.eltarix.module_schedule.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltarix.common_base.bean.Dic;
import com.eltarix.module_schedule.R;

import java.util.List;

public class SearchAdapter extends Madapter {

    private int selectColor = Color.GRAY;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Defaults to 0, so the first row is drawn as selected until setSelectedPosition changes it.
     */
    private int selectedPosition = 0;// 选中的位置
    private List<Dic> items;

    public SearchAdapter(Context sCon) {
        context = sCon;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public List<Dic> getItems() {
        return items;
    }

    /**
     * "name" returns the entry's name and any other key its code; for example, showKey "code" at
     * position 2 returns items.get(2).getCode().
     */
    public String getShowKey(int selectPosition, String showKey) {
        String showStr = "";
        if (showKey.equals("name")) {
            showStr = items.get(selectPosition).getName();
        } else {
            showStr = items.get(selectPosition).getCode();
        }
        return showStr;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setItems(List<Dic> mlist) {
        items = mlist;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * getItem returns null and getItemId returns 0 for every row; rows are read through getItems
     * or getShowKey instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its views cached in the tag; a recycled row reuses that
        // holder.
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_listview,
                    parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.code = (ImageView) convertView.findViewById(R.id.code);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set colour and visibility, so a recycled row never keeps an old selection.
        if (selectedPosition == position) {
            holder.name.setTextColor(context.getResources().getColor(R.color.color_df6250));
            holder.code.setVisibility(View.VISIBLE);
        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.code.setVisibility(View.GONE);

        }
        holder.name.setText(items.get(position).getName());


        return convertView;
    }

    public void setSelectColor(int color) {
        selectColor = color;
    }

    public int getSelectColor() {
        return selectColor;
    }

    class ViewHolder {

        TextView name;
        ImageView code;
    }
}
