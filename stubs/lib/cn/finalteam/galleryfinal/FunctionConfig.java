// Stand-in for GalleryFinal's FunctionConfig (cn.finalteam.galleryfinal): what one gallery or camera call may do.
package cn.finalteam.galleryfinal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * The stand-in picks no more pictures than mutiSelectMaxSize; the editing options are kept only.
 */
public class FunctionConfig {
    int mutiSelectMaxSize = 1;
    private boolean enableEdit;
    private boolean enableCrop;
    private boolean enableRotate;
    private boolean enableCamera;
    private boolean cropSquare;
    private boolean forceCrop;
    private boolean forceCropEdit;
    private int cropWidth;
    private int cropHeight;
    private List<PhotoInfo> selected = new ArrayList<>();

    private FunctionConfig() {
    }

    public static class Builder {
        private final FunctionConfig config = new FunctionConfig();

        public Builder setMutiSelectMaxSize(int maxSize) {
            config.mutiSelectMaxSize = maxSize;
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            config.enableEdit = enable;
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            config.enableCrop = enable;
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            config.enableRotate = enable;
            return this;
        }

        public Builder setEnableCamera(boolean enable) {
            config.enableCamera = enable;
            return this;
        }

        public Builder setCropSquare(boolean square) {
            config.cropSquare = square;
            return this;
        }

        public Builder setForceCrop(boolean force) {
            config.forceCrop = force;
            return this;
        }

        public Builder setForceCropEdit(boolean force) {
            config.forceCropEdit = force;
            return this;
        }

        public Builder setCropWidth(int width) {
            config.cropWidth = width;
            return this;
        }

        public Builder setCropHeight(int height) {
            config.cropHeight = height;
            return this;
        }

        public Builder setSelected(Collection<PhotoInfo> photos) {
            config.selected = new ArrayList<>(photos);
            return this;
        }

        /**
         * Returns the one config this builder fills, so setter calls made after build still change
         * it; GalleryFinal's build makes a new FunctionConfig.
         */
        public FunctionConfig build() {
            return config;
        }
    }
}
