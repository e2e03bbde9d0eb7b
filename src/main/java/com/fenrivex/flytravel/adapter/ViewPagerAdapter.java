/*
 * Serves pages to a fragment pager from a fragment list, and tab titles from a parallel array
 * indexed by the same position. For that reason mTitles needs at least getCount() entries.
 */
package com.fenrivex.flytravel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> mFragmentList;
    private FragmentManager fm;
    private String[] mTitles;

    public ViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments,String[] mTitles) {
        super(fm);
        this.fm = fm;
        this.mFragmentList = fragments;
        this.mTitles=mTitles;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        // A null or empty list makes this return null, and getCount then reports 0.
        return (mFragmentList==null||mFragmentList.size()==0)?null:mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList==null?0:mFragmentList.size();
    }

}
