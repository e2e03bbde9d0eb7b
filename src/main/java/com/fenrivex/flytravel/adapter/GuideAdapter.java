package com.fenrivex.flytravel.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Pages of the older guide: page i is views[i] (an ImageView) showing images[i].
 */
public class GuideAdapter extends PagerAdapter {
    private List<View> views;
    private int[] images;

    public GuideAdapter(List<View> views, int[] images) {
        this.views = views;
        this.images = images;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        ((ImageView) view).setImageResource(images[position]);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
