// Stand-in for Baidu map's BaiduMapRoutePlan: hands the route's end to whatever app views a geo: URI.
package com.baidu.mapapi.utils.route;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapRoutePlan {

    /**
     * All three modes here open the same geo: view of the end point in whatever map app answers;
     * Baidu's BaiduMapRoutePlan starts route planning for the chosen mode in the Baidu Map app.
     */
    public static void openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
        open(option, context);
    }

    public static void openBaiduMapTransitRoute(RouteParaOption option, Context context) {
        open(option, context);
    }

    public static void openBaiduMapWalkingRoute(RouteParaOption option, Context context) {
        open(option, context);
    }

    /**
     * A geo: URI holds one place, so the start point and the way of travel are left out.
     */
    private static void open(RouteParaOption option, Context context) {
        String point = option.endPoint.latitude + "," + option.endPoint.longitude;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no map app on the device: nothing opens
        }
    }
}
