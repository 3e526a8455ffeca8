package com.eltarix.common_base.custom;

import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

public abstract class BaseMenuAdapter {

    private int SPACE_TIME = 1000;
    private long lastClickTime = 0;


    /**
     * get menu container view by position.
     *
     * @param position panel position
     * @param parent   father view group , used to set width match_parent and so on.
     */
    public abstract View getMenuView(int position, ViewGroup parent);

    /**
     * get the counts of menu panels.
     */
    public abstract int getCount();

    /**
     * The default does nothing; the one-argument form passes false and 0.
     */
    public void menuOpen(View clickTabView, Boolean isScreening, int position) {

    }

    public void menuOpen(View clickTabView) {
        menuOpen(clickTabView, false, 0);
    }


    public void menuClose(View clickTabView) {
        menuClose(clickTabView, false);
    }

    /**
     * Records the time only when more than 1000 ms have passed since the last record;
     * lastClickTime starts at 0, so the first call always records. With calls at 5000 and 5800 ms,
     * it stays 5000.
     */
    public void menuClose(View clickTabView, Boolean click) {

        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > SPACE_TIME) {
            lastClickTime = currentTime;
        }
    }

    public abstract View getTabView(int position, ViewGroup parent);


    public Boolean isScreening(Boolean isScreening) {
        return isScreening;
    }

}
