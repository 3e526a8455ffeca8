/*
 * Pages a ViewPager over a list of fragments kept by reference: the page count is the list size
 * and the object for each page is the fragment at that index.
 */
package com.eltarix.eltarix.activity.fragment.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class HomeBottonAdapter extends PagerAdapter {

    private List<Fragment> mFragment;

    public HomeBottonAdapter(List<Fragment> mFragment) {
        this.mFragment = mFragment;
    }

    @Override
    public int getCount() {
        return mFragment.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Returns the list's fragment itself as the page key, so isViewFromObject matches a page
        // view only when it is that same object.
        new Fragment();
        Fragment fragment = mFragment.get(position);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
