package com.live.glitter.anime.wallpaper.data.model;

/**
 * One wallpaper. getType() is the kind (1 glitter image, 2 4D zip, 3 live); getMaterialType() is
 * the list it came from (1, 2, 3, or -2 for a gift). Subclasses hold the parsed fields; the
 * favorite flag is only kept at runtime.
 */
public class WallPaperMaterial {
    private transient boolean favorite;

    public String getName() {
        return null;
    }

    public int getType() {
        return 0;
    }

    public int getMaterialType() {
        return getType();
    }

    public String getMaterialUrl() {
        return null;
    }

    public String getBigImg() {
        return null;
    }

    public String getSmallImg() {
        return null;
    }

    public String getUniqid() {
        return null;
    }

    public int getIndex() {
        return 0;
    }

    public int getIs_hot() {
        return 0;
    }

    public int getIs_lock() {
        return 0;
    }

    public int getIs_new() {
        return 0;
    }

    public int getIs_hd() {
        return 0;
    }

    public int getDownloads() {
        return 0;
    }

    public String getDesc() {
        return null;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
