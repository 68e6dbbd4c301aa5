/*
 * Shrinks an image file for upload in two decode passes: the first reads only the size to pick a
 * power-of-two sample, the second decodes at that sample, and the bitmap is written as JPEG to a
 * fresh name in the cache.
 */
package com.selnelor.iparty.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.selnelor.iparty.XApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapHelper {

    /**
     * Longest side of an uploaded image, in pixels.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * Decodes the image at path scaled down by powers of two to at most MAX_SIDE, and writes it as
     * JPEG to a new temp file.
     */
    public static File compressImageToFile(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds only: no pixels are allocated, just outWidth and outHeight filled in.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // For 4000x3000 the loop tests 4000, 2000 and then 1000, ending at sample 4 and a decode
        // of about 1000x750; an unreadable file leaves the sizes at -1, so sample stays 1 and the
        // next decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        // Must be reset, or the second decode would also return no bitmap.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        File file = createTempImage();
        FileOutputStream out = new FileOutputStream(file);
        try {
            // JPEG quality 80 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            // The stream is closed and the bitmap's memory freed even when compress throws.
            out.close();
            bitmap.recycle();
        }
        return file;
    }

    /**
     * A new file name in the cache's "images" folder; the file is not created.
     */
    public static File createTempImage() {
        File dir = StorageUtils.getIndividualCacheDirectory(XApp.getInstance(), "images");
        // nanoTime gives each call its own file name.
        return new File(dir, "img_" + System.nanoTime() + ".jpg");
    }
}
