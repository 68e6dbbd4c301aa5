/*
 * Gives named subfolders of the app's internal cache, so callers can write files there without
 * checking the folder first.
 */
package com.selnelor.iparty.utils;

import android.content.Context;

import java.io.File;

public class StorageUtils {

    /**
     * The folder name inside the app's cache folder, made when missing.
     */
    public static File getIndividualCacheDirectory(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        if (!dir.exists()) {
            // The result of mkdirs is not checked, so the returned folder may still be missing.
            dir.mkdirs();
        }
        return dir;
    }
}
