/*
 * Wraps Glide request building for ImageViews. Every sized load goes through sized, which adds
 * override only for a positive size, and each variant then adds a placeholder, a crop or nothing
 * before into.
 */
package com.selnelor.iparty.utils;

import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.selnelor.iparty.R;

/**
 * Image loading through Glide; a size above 0 limits the decoded image to size x size pixels.
 */
public class GlideUtil {

    public static void loadAvatar(String url, ImageView view) {
        // The default avatar covers both loading and failure; dontAnimate skips the fade-in.
        Glide.with(view.getContext()).load(url).placeholder(R.drawable.avatar_default)
                .error(R.drawable.avatar_default).dontAnimate().into(view);
    }

    public static void loadImage(String url, ImageView view, int size) {
        sized(Glide.with(view.getContext()).load(url), size).into(view);
    }

    public static void loadImage(String url, ImageView view, int size, @DrawableRes int placeholder) {
        // The same drawable shows while loading and after a failure.
        sized(Glide.with(view.getContext()).load(url), size).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void loadSquareImage(String url, ImageView view, int size) {
        // centerCrop fills the view and cuts off the overflow, so a square view shows a square
        // image.
        sized(Glide.with(view.getContext()).load(url), size).centerCrop().into(view);
    }

    public static void loadRes(@DrawableRes int resId, ImageView view, int size) {
        sized(Glide.with(view.getContext()).load(resId), size).into(view);
    }

    private static <T> DrawableRequestBuilder<T> sized(DrawableRequestBuilder<T> request, int size) {
        // A size of 0 or below leaves the size to Glide, which then goes by the view.
        return size > 0 ? request.override(size, size) : request;
    }
}
