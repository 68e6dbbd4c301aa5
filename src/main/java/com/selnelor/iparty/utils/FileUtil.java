/*
 * Copies byte streams to files: readAssetImage wraps an asset copy into the cache in a lazy
 * Observable, and saveToFile does the copying, reporting a write failure as null instead of
 * throwing.
 */
package com.selnelor.iparty.utils;

import com.selnelor.iparty.XApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import rx.Observable;

public class FileUtil {

    /**
     * Copies the asset into the cache folder on subscription and emits the copy (null when the
     * copy failed).
     */
    public static Observable<File> readAssetImage(final String asset) {
        // Nothing is copied until subscription, and each subscription copies again, on whatever
        // thread subscribes.
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                File file = new File(StorageUtils.getIndividualCacheDirectory(XApp.getInstance(), "assets"), asset);
                // A missing asset makes open throw before saveToFile runs, so that case arrives as
                // onError, not as a null item.
                return saveToFile(XApp.getInstance().getAssets().open(asset), file);
            }
        });
    }

    /**
     * Writes the stream to the file and closes the stream; null when writing failed.
     */
    public static File saveToFile(InputStream in, File file) {
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at the end; only the n bytes filled by each read are written.
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                // The input stream is closed here as well, so callers must not use it afterwards.
                in.close();
            }
            return file;
        } catch (IOException e) {
            L.e("saveToFile error", e);
            return null;
        }
    }
}
