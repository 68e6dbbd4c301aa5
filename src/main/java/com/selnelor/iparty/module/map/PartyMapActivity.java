/*
 * Shows one party's place on a Baidu map and can open Baidu Map transit routing to it. onCreate
 * initializes the SDK, binds views, reads the PartyLocation passed by getStartIntent, sets the
 * zoom and starts a location client that reports about once a second. When the party has a zero
 * coordinate, the listener draws a marker on each new device fix; otherwise the map centers on and
 * marks the party. Each new fix is kept in lastLocation, which selectNavi uses as the route start.
 * The lifecycle methods forward to the MapView, and onDestroy stops the client.
 */
package com.selnelor.iparty.module.map;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.selnelor.iparty.R;
import com.selnelor.iparty.base.BaseActivity;
import com.selnelor.iparty.model.entities.BLocation;
import com.selnelor.iparty.model.entities.PartyLocation;
import com.selnelor.iparty.widget.TitleToolBar;

import org.parceler.Parcels;

public class PartyMapActivity extends BaseActivity {

    private static final String[] mapActions = {"驾车路线", "公交路线", "步行路线"};
    @Bind(R.id.bmapView)
    MapView mMapView;
    @Bind(R.id.mapButton)
    Button mapButton;
    private BaiduMap mBaiduMap;
    private PartyLocation party_location;
    private BaiduErrorReceiver mBaiduReceiver;
    private LocationClient mLocClient;
    /**
     * Stays null until the first fix arrives; until then selectNavi passes a null start point.
     */
    private BDLocation lastLocation = null;
    @Bind(R.id.toolbar)
    TitleToolBar toolbar;
    private MyLocationListener myListener = new MyLocationListener();
    /**
     * Set true only in onCreate, when the party's latitude or longitude is zero.
     */
    private boolean isShowMyLocation = false;

    public static Intent getStartIntent(Context context, PartyLocation partyLocation) {
        Intent intent = new Intent(context, PartyMapActivity.class);
        // The key must match the one onCreate reads. Parcels.wrap turns the entity into a
        // Parcelable so it can travel as an extra.
        intent.putExtra("location", Parcels.wrap(partyLocation));
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Baidu SDK has to be initialized before setContentView inflates the layout's MapView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_party_map);
        ButterKnife.bind(this);

        // Later lines read shopname and the coordinates without a null check, so this screen
        // expects to be started through getStartIntent.
        party_location = Parcels.unwrap(getIntent()
                .getParcelableExtra("location"));

        if (toolbar != null) {
            toolbar.setTitle(party_location.shopname);
        }

        // Must run before the branches below, which use mBaiduMap.
        setupBaiduMap();

        // The client starts before isShowMyLocation is decided; fixes draw a marker only once the
        // flag is true.
        showMapWithLocationClient();

        // Either coordinate being exactly zero counts as unknown. Latitude 31.2 with longitude 0
        // still switches to the user's own position.
        if (party_location.latitude == 0 || party_location.longitude == 0) {
            isShowMyLocation = true;

            // Turns on the my-location layer in normal mode with direction shown; passing null
            // keeps the default icon.
            mBaiduMap.setMyLocationConfigeration(new
                    MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));

        } else {
            LatLng cenpt = new LatLng(party_location.latitude, party_location.longitude);

            // This centers the map at once; showMap then adds the marker and animates to zoom 17
            // on the same point.
            MapStatus mapStatus = new MapStatus.Builder().target(cenpt).build();

            // The status goes to the map of the layout, the one on screen.
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));

            showMap(party_location);
        }

        //注册广播监听Baidu SDK的网络错误Action
        IntentFilter iFilter = new IntentFilter();
        // The receiver reacts only to these two actions.
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        mBaiduReceiver = new BaiduErrorReceiver();
        registerReceiver(mBaiduReceiver, iFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in onCreate, so it no longer holds this activity after
        // destruction.
        unregisterReceiver(mBaiduReceiver);
        mMapView.onDestroy();
        if (mLocClient != null) {
            // Stopping the client ends the one-second fixes, so the listener no longer draws on
            // the destroyed map.
            mLocClient.stop();
        }
    }

    /**
     * 处理地图操作的地方：包含如何回显地图，如何将初始化的控制器绑定的地图上，
     * 并控制地图的显示级别等
     */
    private void setupBaiduMap() {
        mBaiduMap = mMapView.getMap();
        // The map starts at zoom 15; showing a point later moves it to zoom 17.
        MapStatusUpdate zoomUpdate = MapStatusUpdateFactory.zoomTo(15);
        mBaiduMap.setMapStatus(zoomUpdate);
        mMapView.setLongClickable(true);
    }


    /**
     * 在地图上显示中心点
     */
    private void showMap(BLocation location) {

        //定义Maker坐标点
        LatLng point = new LatLng(location.latitude, location.longitude);
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.ease_icon_marka);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap)
                .zIndex(4) //设置marker所在层级
                .draggable(true); //设置手势拖拽;
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);

        //将地图状态移动到此经纬度
        MapStatusUpdate pointUpdate = MapStatusUpdateFactory.newLatLngZoom(point, 17);

        // Animates rather than jumps, so the view glides to the marker.
        mBaiduMap.animateMapStatus(pointUpdate);
    }

    private void showMapWithLocationClient() {
        String f = getResources().getString(R.string.Making_sure_your_location);

        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        // bd09ll is Baidu's latitude and longitude system, the one the map's LatLng uses, so fixes
        // can be drawn without conversion.
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a fix every 1000 ms until the client is stopped.
        option.setScanSpan(1000);
        // "all" asks for address data, which the listener logs through getAddrStr.
        option.setAddrType("all");
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @OnClick(R.id.mapButton)
    void goMap() {
        // Always asks for the transit route, which is case 1 in selectNavi.
        selectNavi(1);
    }

    private void selectNavi(int naviType) {

        // The party coordinates are the end point even when they are zero.
        LatLng endpt = new LatLng(party_location.latitude, party_location.longitude);
        LatLng startpt = null;
        if (lastLocation != null) {
            startpt = new LatLng(lastLocation.getLatitude(),
                    lastLocation.getLongitude());
        }

        // With no fix yet, startpt stays null here.
        RouteParaOption option = new RouteParaOption().startPoint(startpt)
                .endPoint(endpt);

        // 0: driving, 1: transit, 2: walking
        switch (naviType) {
            case 0:
                BaiduMapRoutePlan.openBaiduMapDrivingRoute(option, this);
                break;
            case 1:
                BaiduMapRoutePlan.openBaiduMapTransitRoute(option, this);
                break;
            case 2:
                BaiduMapRoutePlan.openBaiduMapWalkingRoute(option, this);
                break;
            default:
                break;
        }
    }

    public class BaiduErrorReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String s = getResources().getString(R.string.Network_error);
            // s starts as the network error text and is replaced only for a permission error; any
            // other action shows nothing.
            if (action.equals("permission check error")) {
                s = getResources().getString(R.string.please_check);
                Toast.makeText(PartyMapActivity.this, s, Toast.LENGTH_SHORT).show();
            } else if (action
                    .equals("network error")) {
                Toast.makeText(PartyMapActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            if (location == null) {
                return;
            }
            Log.d("map", "On location change received:" + location);
            Log.d("map", "addr:" + location.getAddrStr());

            if (lastLocation != null) {

                // A fix that equals the previous one in both coordinates stops the client. For
                // fixes A, B, B, the third fix ends updates and lastLocation stays B.
                if (lastLocation.getLatitude() == location
                        .getLatitude()
                        && lastLocation.getLongitude() == location
                        .getLongitude()) {
                    Log.d("map", "same location, skip refresh");
                    if (mLocClient != null) {
                        mLocClient.stop();
                    }
                    return;
                }
            }
            lastLocation = location;

            if (isShowMyLocation) {
                // Clears every overlay first, so only the newest marker stays on the map.
                mBaiduMap.clear();
                //定义Maker坐标点
                LatLng point = new LatLng(lastLocation.getLatitude(),
                        lastLocation.getLongitude());
                //构建Marker图标
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.ease_icon_marka);
                //构建MarkerOption，用于在地图上添加Marker
                OverlayOptions option = new MarkerOptions()
                        .position(point)
                        .icon(bitmap)
                                //设置marker所在层级
                        .zIndex(4)
                                //设置手势拖拽
                        .draggable(true);
                //在地图上添加Marker，并显示
                mBaiduMap.addOverlay(option);

                //将地图状态移动到此经纬度
                MapStatusUpdate pointUpdate = MapStatusUpdateFactory.newLatLngZoom(point, 17.0f);
                // Moves to the fix at zoom 17, as showMap does for the party.
                mBaiduMap.animateMapStatus(pointUpdate);
            }
        }
    }

}
