/*
 * Scroll listener for the gallery picker that pauses and resumes Glide loads; the two flags decide
 * which scroll states count.
 */
package com.selnelor.iparty.config;

import com.bumptech.glide.Glide;

import cn.finalteam.galleryfinal.PauseOnScrollListener;

/**
 * Pauses Glide's requests while the picker's list scrolls or flings, as the flags say.
 */
public class GalleryFunctionConfig extends PauseOnScrollListener {

    public GalleryFunctionConfig(boolean pauseOnScroll, boolean pauseOnFling) {
        super(pauseOnScroll, pauseOnFling);
    }

    @Override
    public void resume() {
        // Glide keeps one request manager per activity, so only the picker activity's loads are
        // held or released.
        Glide.with(getActivity()).resumeRequests();
    }

    @Override
    public void pause() {
        Glide.with(getActivity()).pauseRequests();
    }
}
