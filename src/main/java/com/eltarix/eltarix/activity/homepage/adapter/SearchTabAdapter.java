/*
 * Shows a row of search filter tabs in one of three layouts, chosen by the TAG string passed in
 * with the tab names. TAG decides the item layout, the view ids the holder looks up and the tab
 * width as a share of the display width, so setTabAndTAG must run before the first view is
 * created. At most one tab is highlighted with the sjx arrow and red text, picked through
 * setGrayImage, and each tap reports the tab name and position to the setonClick callback.
 */
package com.eltarix.eltarix.activity.homepage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltarix.eltarix.R;

import java.util.ArrayList;
import java.util.List;

public class SearchTabAdapter extends RecyclerView.Adapter<SearchTabAdapter.ViewHolder> {

    private Context context;
    private List<String> tab;
    setonClick setonClick;
    /**
     * One of NATIONAL_PROJECT, BIDDING_PROCUREMENT or THELATES_BIDWINNER; view creation, binding
     * and the holder all call equals on it, so it must be set first.
     */
    private String TAG;
    /**
     * Position stored by setNATIONAL_PROJECTImage; a matching row gets the hsj arrow and grey text
     * before the highlight check runs.
     */
    private int Tag = 100;
    /**
     * Starts at 100, which positions 0 to 99 never equal, so no tab is highlighted until
     * setGrayImage picks one.
     */
    private int IsGrayImage = 100;
    private Display display;

    public SearchTabAdapter(Context context, Display display) {
        this.context = context;
        tab = new ArrayList<>();
        this.display = display;
    }

    /**
     * Does not notify the adapter, so rows already bound keep their old text until a refresh.
     */
    public void setTabAndTAG(String TAG, List<String> tab) {
        this.TAG = TAG;
        this.tab = tab;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each mode has its own item layout; the holder then looks up that layout's view ids.
        if (TAG.equals("NATIONAL_PROJECT")) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_nationalproject, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        } else if (TAG.equals("BIDDING_PROCUREMENT")) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_takemeasuresinformation, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        } else if (TAG.equals("THELATES_BIDWINNER")) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_winninglibrary, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }
        return null;
    }

    /**
     * Stores the position, sets the highlight back to 100 and redraws every row, so afterwards all
     * tabs show the hsj arrow and #666666 text.
     */
    public void setNATIONAL_PROJECTImage(int postion) {
        Tag = postion;
        IsGrayImage = 100;
        notifyDataSetChanged();
    }

    /**
     * On the full redraw the chosen row gets the sjx arrow and #DF6250 text, and every other row
     * is set to hsj and #666666.
     */
    public void setGrayImage(int postion) {
        IsGrayImage = postion;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        if (TAG.equals("NATIONAL_PROJECT")) {
            if (Tag == position) {
                viewHolder.item_image.setImageResource(R.mipmap.hsj);
                viewHolder.item_nation.setTextColor(Color.parseColor("#666666"));
            }
            // This if/else sets image and colour on every bind, so a recycled holder never carries
            // another tab's highlight.
            if (IsGrayImage == position) {
                viewHolder.item_image.setImageResource(R.mipmap.sjx);
                viewHolder.item_nation.setTextColor(Color.parseColor("#DF6250"));
            } else {
                viewHolder.item_image.setImageResource(R.mipmap.hsj);
                viewHolder.item_nation.setTextColor(Color.parseColor("#666666"));
            }
            // Width is a fixed share of the display width: on a 1080 px display, 1080 / 4.5 gives
            // 240 px, so four and a half tabs fit across.
            viewHolder.constraintLayout.setWidth((int) (display.getWidth() / 4.5));
            viewHolder.item_nation.setText(tab.get(position));
            viewHolder.item_nation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setonClick.onItemClick(tab.get(position), position);
                    // Changes the arrow on the tapped view only; a later rebind keeps it only if
                    // setGrayImage was given this position.
                    viewHolder.item_image.setImageResource(R.mipmap.sjx);
                }
            });
        } else if (TAG.equals("BIDDING_PROCUREMENT")) {
            if (Tag == position) {
                viewHolder.item_image.setImageResource(R.mipmap.hsj);
                viewHolder.item_nation.setTextColor(Color.parseColor("#666666"));
            }
            if (IsGrayImage == position) {
                viewHolder.item_image.setImageResource(R.mipmap.sjx);
                viewHolder.item_nation.setTextColor(Color.parseColor("#DF6250"));
            } else {
                viewHolder.item_image.setImageResource(R.mipmap.hsj);
                viewHolder.item_nation.setTextColor(Color.parseColor("#666666"));
            }
            // On a 1080 px display, 1080 / 2.2 is 490.9, cast down to 490 px, so about two tabs
            // fit across.
            viewHolder.constraintLayout.setWidth((int) (display.getWidth() / 2.2));
            viewHolder.item_nation.setText(tab.get(position));
            viewHolder.item_nation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setonClick.onItemClick(tab.get(position), position);
                }
            });
        } else if (TAG.equals("THELATES_BIDWINNER")) {
            if (Tag == position) {
                viewHolder.item_image.setImageResource(R.mipmap.hsj);
                viewHolder.item_nation.setTextColor(Color.parseColor("#666666"));
            }
            if (IsGrayImage == position) {
                viewHolder.item_image.setImageResource(R.mipmap.sjx);
                viewHolder.item_nation.setTextColor(Color.parseColor("#DF6250"));
            } else {
                viewHolder.item_image.setImageResource(R.mipmap.hsj);
                viewHolder.item_nation.setTextColor(Color.parseColor("#666666"));
            }
            // On a 1080 px display, 1080 / 3.3 is 327.27, cast down to 327 px, so about three tabs
            // fit across.
            viewHolder.constraintLayout.setWidth((int) (display.getWidth() / 3.3));
            viewHolder.item_nation.setText(tab.get(position));
            viewHolder.item_nation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setonClick.onItemClick(tab.get(position), position);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return tab.size();
    }

    public void setOnClickListener(setonClick setonClick) {
        this.setonClick = setonClick;
    }

    public interface setonClick {
        void onItemClick(String pagetag, int postion);
    }

    /**
     * Non-static so it can read TAG and look up the view ids of the layout that mode inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView item_image;
        TextView item_nation;
        /**
         * Holds the TextView whose width onBindViewHolder sets from the display width.
         */
        TextView constraintLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            if (TAG.equals("NATIONAL_PROJECT")) {
                item_image = (ImageView) itemView.findViewById(R.id.item_sanjiao);
                item_nation = (TextView) itemView.findViewById(R.id.item_nation);
                constraintLayout = (TextView) itemView.findViewById(R.id.nation_Con);
            } else if (TAG.equals("BIDDING_PROCUREMENT")) {
                constraintLayout = (TextView) itemView.findViewById(R.id.nation_Take);
                item_nation = (TextView) itemView.findViewById(R.id.item_takemea);
                item_image = (ImageView) itemView.findViewById(R.id.item_typeimage);
            } else if (TAG.equals("THELATES_BIDWINNER")) {
                constraintLayout = (TextView) itemView.findViewById(R.id.nation_Winning);
                item_image = (ImageView) itemView.findViewById(R.id.item_winningImage);
                item_nation = (TextView) itemView.findViewById(R.id.item_winning);
            }
        }
    }
}
