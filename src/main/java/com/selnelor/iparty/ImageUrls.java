/*
 * A fixed array of URIs for images packaged inside the app, used wherever placeholder pictures are
 * needed.
 */
package com.selnelor.iparty;

/**
 * Pictures for placeholder content, from the app's own resources.
 */
public class ImageUrls {

    public static String[] imageUrls = {
            "android.resource://com.selnelor.iparty/drawable/avatar_default",
            "android.resource://com.selnelor.iparty/drawable/default_party",
            "android.resource://com.selnelor.iparty/drawable/empty_img",
            "android.resource://com.selnelor.iparty/mipmap/ic_launcher",
            "file:///android_asset/shareImg.jpg",
    };
}
