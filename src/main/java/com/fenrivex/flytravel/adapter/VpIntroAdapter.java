package com.fenrivex.flytravel.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import java.util.Arrays;

/**
 * Endless carousel of the hotel pictures: with more than one picture the page count is huge
 * and page p shows views[p % length]. One ImageView serves many pages, so it is moved to the
 * page being built, and a page is only removed while it still holds its view.
 */
public class VpIntroAdapter extends PagerAdapter {
    private ImageView[] views;
    /** The page each view was last added for. */
    private int[] pages;

    public VpIntroAdapter(ImageView[] views) {
        this.views = views;
        pages = new int[views.length];
        Arrays.fill(pages, -1);
    }

    @Override
    public int getCount() {
        return views.length > 1 ? Integer.MAX_VALUE : views.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int index = position % views.length;
        ImageView view = views[index];
        ViewParent parent = view.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(view);
        }
        container.addView(view);
        pages[index] = position;
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        int index = position % views.length;
        // Leave the view alone when it was taken for a nearer page in the meantime.
        if (pages[index] == position) {
            container.removeView(views[index]);
            pages[index] = -1;
        }
    }
}
