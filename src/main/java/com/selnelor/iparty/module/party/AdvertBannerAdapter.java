/*
 * Feeds Advert items to the banner widget. Each page inflates banner_item without attaching it to
 * the parent, and binding loads that advert's img URL into the page's banner_image view through
 * GlideUtil.
 */
package com.selnelor.iparty.module.party;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selnelor.iparty.R;
import com.selnelor.iparty.model.entities.Advert;
import com.selnelor.iparty.utils.GlideUtil;

import java.util.List;

public class AdvertBannerAdapter extends com.selnelor.iparty.widget.banner.BannerAdapter<Advert> {
    public AdvertBannerAdapter(List<Advert> items) {
        super(items);
    }

    @Override
    protected View createItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_item, parent, false);
    }

    @Override
    protected void bindItemView(View view, int position) {
        ImageView bannerImage = (ImageView) view.findViewById(R.id.banner_image);
        // With a null list nothing is loaded into the image view, and position must lie within
        // items or get throws.
        if (items != null)
            GlideUtil.loadImage(items.get(position).img, bannerImage, 400);
    }
}
