/*
 * Supplies a MagicIndicator CommonNavigator with one title per NumTitleBean, each wrapped with a
 * count badge, and with a red line indicator for the selected title. Title taps go with their
 * index to an optional TitleClick listener.
 */
package com.eltarix.module_home.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.eltarix.common_base.bean.NumTitleBean;
import com.eltarix.common_base.custom.BadgeTittleView;
import com.eltarix.common_base.custom.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class TittleNumNavigatorAdapter extends CommonNavigatorAdapter {

    private TitleClick click;
    private List<NumTitleBean> mDataList = new ArrayList<>();
    private boolean showRed;

    public TittleNumNavigatorAdapter(List<NumTitleBean> mdataList) {
        // Keeps the caller's list by reference in place of the empty default; a null list makes
        // getCount return 0, so no titles are requested.
        mDataList = mdataList;
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public void setTitleClick(TitleClick click) {
        this.click = click;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // The normal text colour is #333333 and the clip colour is #DF6250, the same red as the
        // indicator line.
        ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);

        simplePagerTitleView.setText(mDataList.get(index).titile);
        simplePagerTitleView.setTextSize(18);
        simplePagerTitleView.setTextColor(Color.parseColor("#333333"));
        simplePagerTitleView.setClipColor(Color.parseColor("#DF6250"));
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without one a tap does nothing. index is the final
                // parameter, so each title reports its own position.
                if (click != null) {
                    click.onClick(v, index);
                }
            }
        });
        // The navigator receives the badge wrapper, not the bare title, with the bean's num passed
        // as the badge value.
        BadgeTittleView badgeTitleView = new BadgeTittleView(context, simplePagerTitleView);
        badgeTitleView.setBadgeView(context, mDataList.get(index).num);
        return badgeTitleView;

    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // Line height 4 and one red colour given for every position.
        indicator.setLineHeight(4f);
        indicator.setMode(1);
        indicator.setColors(Color.parseColor("#DF6250"));
        return indicator;
    }

    public interface TitleClick {
        void onClick(View v, int index);
    }
}
