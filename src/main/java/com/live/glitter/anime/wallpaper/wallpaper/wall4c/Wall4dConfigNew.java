/*
 * Plain data holder for a layered wallpaper setup: a clock config, a clock index, a list of
 * per-layer settings, and range and speed values. Nothing here validates or copies: setters store
 * what they are given and getters return it, with null or zero for anything unset except range and
 * speed. @Keep on each class stops code shrinking from removing or renaming them and their
 * members.
 */
package com.live.glitter.anime.wallpaper.wallpaper.wall4c;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class Wall4dConfigNew {
    private WallClockConfig clockConfig;
    private int clockIndex;
    private List<LayerConfig> layerConfigs;
    /**
     * Range and speed start at 20, so an instance whose setters are never called reports 20 for
     * both.
     */
    private int range = 20;
    private int speed = 20;

    @Keep
    public static class LayerConfig {
        private String name;
        private boolean xr;
        private float xs;
        private boolean yr;
        private float ys;

        public String getName() {
            return this.name;
        }

        /**
         * Turns the xr flag into a sign: true gives -1 and false gives 1, so with xr set and xs of
         * 0.5 the product getXr() * getXs() is -0.5; isXr returns the raw flag.
         */
        public int getXr() {
            return this.xr ? -1 : 1;
        }

        public float getXs() {
            return this.xs;
        }

        /**
         * Same mapping for yr: true gives -1, false gives 1.
         */
        public int getYr() {
            return this.yr ? -1 : 1;
        }

        public float getYs() {
            return this.ys;
        }

        public boolean isXr() {
            return this.xr;
        }

        public boolean isYr() {
            return this.yr;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setXr(boolean xr) {
            this.xr = xr;
        }

        public void setXs(float xs) {
            this.xs = xs;
        }

        public void setYr(boolean yr) {
            this.yr = yr;
        }

        public void setYs(float ys) {
            this.ys = ys;
        }
    }

    @Keep
    public static class WallClockConfig {
        private String bp_img;
        private float centerY;
        private String fz_img;
        private int fz_offset;
        private String mz_img;
        private int mz_offset;
        private float size;
        private String sz_img;
        private int sz_offset;
        private String zz_img;

        public String getBp_img() {
            return this.bp_img;
        }

        public float getCenterY() {
            return this.centerY;
        }

        public String getFz_img() {
            return this.fz_img;
        }

        public int getFz_offset() {
            return this.fz_offset;
        }

        public String getMz_img() {
            return this.mz_img;
        }

        public int getMz_offset() {
            return this.mz_offset;
        }

        public float getSize() {
            return this.size;
        }

        public String getSz_img() {
            return this.sz_img;
        }

        public int getSz_offset() {
            return this.sz_offset;
        }

        public String getZz_img() {
            return this.zz_img;
        }

        public void setBp_img(String bp_img) {
            this.bp_img = bp_img;
        }

        public void setCenterY(float centerY) {
            this.centerY = centerY;
        }

        public void setFz_img(String fz_img) {
            this.fz_img = fz_img;
        }

        public void setFz_offset(int fz_offset) {
            this.fz_offset = fz_offset;
        }

        public void setMz_img(String mz_img) {
            this.mz_img = mz_img;
        }

        public void setMz_offset(int mz_offset) {
            this.mz_offset = mz_offset;
        }

        public void setSize(float size) {
            this.size = size;
        }

        public void setSz_img(String sz_img) {
            this.sz_img = sz_img;
        }

        public void setSz_offset(int sz_offset) {
            this.sz_offset = sz_offset;
        }

        public void setZz_img(String zz_img) {
            this.zz_img = zz_img;
        }
    }

    public WallClockConfig getClockConfig() {
        return this.clockConfig;
    }

    public int getClockIndex() {
        return this.clockIndex;
    }

    /**
     * Returns the stored list itself, or null if none was set, so changes made to it show through
     * this object.
     */
    public List<LayerConfig> getLayerConfigs() {
        return this.layerConfigs;
    }

    public int getRange() {
        return this.range;
    }

    public int getSpeed() {
        return this.speed;
    }

    public void setClockConfig(WallClockConfig clockConfig) {
        this.clockConfig = clockConfig;
    }

    public void setClockIndex(int clockIndex) {
        this.clockIndex = clockIndex;
    }

    /**
     * Keeps the caller's list reference as is, without copying it.
     */
    public void setLayerConfigs(List<LayerConfig> layerConfigs) {
        this.layerConfigs = layerConfigs;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }
}
