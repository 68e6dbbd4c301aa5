// Stand-in for Baidu map's MapView: a plain area with the map's markers drawn around its centre (no tiles).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {
    private static final int AREA_COLOR = 0xFFE8E4D8;

    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty here; in Baidu's SDK these three pass the activity's lifecycle to the map.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(AREA_COLOR);
        MapStatus status = map.getMapStatus();
        if (status.target == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        double[] centre = project(status.target, status.zoom);
        for (MarkerOptions marker : map.markers()) {
            if (marker.getIcon() == null || marker.getPosition() == null) {
                continue;
            }
            double[] point = project(marker.getPosition(), status.zoom);
            int x = (int) (getWidth() / 2 + (point[0] - centre[0]) * density);
            int y = (int) (getHeight() / 2 + (point[1] - centre[1]) * density);
            Drawable icon = getResources().getDrawable(marker.getIcon().resourceId);
            int width = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) (24 * density);
            int height = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) (24 * density);
            // The icon's bottom centre stands on the spot.
            icon.setBounds(x - width / 2, y - height, x + width / 2, y);
            icon.draw(canvas);
        }
    }

    /**
     * Web Mercator, in dp of a world 256 dp wide at zoom 0.
     */
    private static double[] project(LatLng latLng, float zoom) {
        double size = 256 * Math.pow(2, zoom);
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        return new double[]{(latLng.longitude + 180) / 360 * size, (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
    }
}
