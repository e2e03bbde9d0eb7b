package com.fenrivex.flytravel.glide;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image loading through Glide.
 */
public class LoadImageUtils {

    /**
     * Loads the url into the view, showing placeholderRes while loading and when the url is
     * empty or fails. A load into a recycled view replaces the one started before.
     */
    public static void load(Context context, String url, ImageView imageView, int placeholderRes) {
        // A null model makes Glide cancel any earlier load and show the error drawable.
        Glide.with(context)
                .load(TextUtils.isEmpty(url) ? null : url)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .into(imageView);
    }
}
