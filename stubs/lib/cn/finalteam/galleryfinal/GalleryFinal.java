// Stand-in for GalleryFinal (cn.finalteam.galleryfinal): picks the newest pictures of the device's Pictures and DCIM folders.
package cn.finalteam.galleryfinal;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * There is no picker screen: the gallery calls take the newest image files of the Pictures
 * folder (with its subfolders), up to the allowed count, and the camera call takes the newest
 * image file of the DCIM folder. Results reach the callback on the main thread; finding nothing
 * is a failure.
 */
public class GalleryFinal {

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    private static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp"};

    private static CoreConfig coreConfig;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    /** One picture, under the setup given to init. */
    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        if (coreConfig == null) {
            deliverFailure(requestCode, "GalleryFinal.init has not run", callback);
            return;
        }
        pick(Environment.DIRECTORY_PICTURES, 1, requestCode, callback);
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        pick(Environment.DIRECTORY_PICTURES, config.mutiSelectMaxSize, requestCode, callback);
    }

    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        // The FunctionConfig is not read here, so no edit or crop follows the shot, unlike
        // GalleryFinal, which applies the config's edit and crop options to the photo taken.
        pick(Environment.DIRECTORY_DCIM, 1, requestCode, callback);
    }

    private static void pick(String folder, int maxCount, final int requestCode, final OnHanlderResultCallback callback) {
        List<File> images = new ArrayList<>();
        collectImages(Environment.getExternalStoragePublicDirectory(folder), images);
        if (images.isEmpty() || maxCount < 1) {
            deliverFailure(requestCode, "no picture in " + folder, callback);
            return;
        }
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                int byTime = Long.compare(b.lastModified(), a.lastModified());
                return byTime != 0 ? byTime : b.getPath().compareTo(a.getPath());
            }
        });
        final List<PhotoInfo> result = new ArrayList<>();
        for (File image : images.subList(0, Math.min(maxCount, images.size()))) {
            PhotoInfo info = new PhotoInfo();
            info.setPhotoPath(image.getAbsolutePath());
            result.add(info);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onHanlderSuccess(requestCode, result);
            }
        });
    }

    private static void collectImages(File dir, List<File> images) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectImages(file, images);
            } else if (isImage(file)) {
                images.add(file);
            }
        }
    }

    private static boolean isImage(File file) {
        String name = file.getName().toLowerCase(Locale.US);
        for (String extension : IMAGE_EXTENSIONS) {
            if (name.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    private static void deliverFailure(final int requestCode, final String message, final OnHanlderResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onHanlderFailure(requestCode, message);
            }
        });
    }
}
