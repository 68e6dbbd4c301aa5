/*
 * Application entry point that sets up the process-wide singletons in order: the static instance,
 * the helper and database libraries, the AppComponent with its IM manager, and then the gallery
 * picker.
 */
package com.selnelor.iparty;

import android.app.Application;

import com.jude.utils.AppHelper;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.selnelor.iparty.config.GlideImageLoader;
import com.selnelor.iparty.di.AppComponent;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;

public class XApp extends Application {

    public static XApp instance;

    private AppComponent appComponent;

    public static XApp getInstance() {
        return instance;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppHelper.init(this);
        // DBFlow must be ready before anything reads tables, such as DataManager's Region check
        // when it is constructed.
        FlowManager.init(this);
        appComponent = new AppComponent(this);
        // Creates the ImManager singleton now and initialises it; the other singletons stay
        // unbuilt until they are first requested.
        appComponent.getImManager().init();
        // The pickers open without a config of their own.
        GalleryFinal.init(new CoreConfig.Builder(this, new GlideImageLoader(), new ThemeConfig.Builder().build()).build());
    }
}
