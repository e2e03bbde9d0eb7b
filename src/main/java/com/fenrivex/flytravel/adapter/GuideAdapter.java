package com.fenrivex.flytravel.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Pages of the older guide: page i is views[i] (an ImageView) showing images[i].
 */
public class GuideAdapter extends GuidesAdapter {
    private int[] images;

    public GuideAdapter(List<View> views, int[] images) {
        super(views);
        this.images = images;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = (ImageView) super.instantiateItem(container, position);
        view.setImageResource(images[position]);
        return view;
    }
}
