/*
 * Adapter that lets the gallery picker load its images with Glide.
 */
package com.selnelor.iparty.config;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.widget.GFImageView;

/**
 * Shows the picker's local pictures through Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height) {
        // One drawable serves for both loading and failure. The image is sized to the requested
        // width and height, and disk caching is off, so a file leaving memory is decoded again
        // from its path.
        Glide.with(activity).load(path).placeholder(defaultDrawable).error(defaultDrawable)
                .override(width, height).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }

    /**
     * Does nothing, so the picker's request to clear memory leaves Glide's cache as it is.
     */
    @Override
    public void clearMemoryCache() {
    }
}
