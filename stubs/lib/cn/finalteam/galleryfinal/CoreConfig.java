// Stand-in for GalleryFinal's CoreConfig (cn.finalteam.galleryfinal): the setup GalleryFinal.init takes.
package cn.finalteam.galleryfinal;

import android.content.Context;

public class CoreConfig {
    private Context context;
    private ImageLoader imageLoader;
    private ThemeConfig themeConfig;
    private FunctionConfig functionConfig;
    private PauseOnScrollListener pauseOnScrollListener;

    private CoreConfig() {
    }

    public static class Builder {
        private final CoreConfig config = new CoreConfig();

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            config.context = context;
            config.imageLoader = imageLoader;
            config.themeConfig = themeConfig;
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            config.functionConfig = functionConfig;
            return this;
        }

        public Builder setPauseOnScrollListener(PauseOnScrollListener listener) {
            config.pauseOnScrollListener = listener;
            return this;
        }

        /**
         * Returns the builder's one config, so setters called after build still change it;
         * GalleryFinal builds a new one.
         */
        public CoreConfig build() {
            return config;
        }
    }
}
