// Stand-in for GalleryFinal's ThemeConfig (cn.finalteam.galleryfinal): the gallery's colours.
package cn.finalteam.galleryfinal;

public class ThemeConfig {
    private int titleBarBgColor;

    private ThemeConfig() {
    }

    public static class Builder {
        private final ThemeConfig config = new ThemeConfig();

        public Builder setTitleBarBgColor(int color) {
            config.titleBarBgColor = color;
            return this;
        }

        /**
         * Same config on every call, unlike GalleryFinal's fresh copy.
         */
        public ThemeConfig build() {
            return config;
        }
    }
}
