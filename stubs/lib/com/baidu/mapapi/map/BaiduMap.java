// Stand-in for Baidu map's BaiduMap: keeps the map status, the markers and the my-location configuration of a MapView.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BaiduMap {
    private final MapView view;
    private MapStatus status = new MapStatus.Builder().build();
    private final List<MarkerOptions> markers = new ArrayList<>();
    private MyLocationConfiguration locationConfiguration;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    void setStatus(MapStatus status) {
        this.status = status;
        view.invalidate();
    }

    public void setMapStatus(MapStatusUpdate update) {
        setStatus(update.applyTo(status));
    }

    /** The plain map moves at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    /** Markers are the only overlays the plain map draws. */
    public void addOverlay(OverlayOptions options) {
        // Returns nothing here, while Baidu's addOverlay returns the Overlay it adds.
        if (options instanceof MarkerOptions) {
            markers.add((MarkerOptions) options);
            view.invalidate();
        }
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    /** The markers from the lowest layer up. */
    List<MarkerOptions> markers() {
        List<MarkerOptions> list = new ArrayList<>(markers);
        Collections.sort(list, new Comparator<MarkerOptions>() {
            @Override
            public int compare(MarkerOptions a, MarkerOptions b) {
                return a.getZIndex() - b.getZIndex();
            }
        });
        return list;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
    }

    public MyLocationConfiguration getLocationConfigeration() {
        return locationConfiguration;
    }
}
