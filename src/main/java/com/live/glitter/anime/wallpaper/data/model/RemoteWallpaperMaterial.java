/*
 * Exposes the parsed fields through the WallPaperMaterial getters, so lists, favourites and
 * previews read a server wallpaper the same way as a stored one. Only name and type can be changed
 * after parsing.
 */
package com.live.glitter.anime.wallpaper.data.model;

/**
 * A wallpaper as the content server sends it. Its list (material type) is its type, which the
 * loader stamps with the category it was loaded for.
 */
public class RemoteWallpaperMaterial extends WallPaperMaterial {
    /**
     * The field names match the server's JSON keys, so they are filled by name without
     * annotations.
     */
    private String uniqid;
    private String name;
    private int type;
    private String small_image;
    private String big_image;
    private String data_url;
    private int index;
    private int is_hot;
    private int is_lock;
    private int is_new;
    private int is_hd;
    private int downloads;
    private String desc;

    @Override
    public String getUniqid() {
        return uniqid;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * getMaterialType is not overridden and returns this value as well, so overwriting type also
     * moves the material to another list.
     */
    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getSmallImg() {
        return small_image;
    }

    @Override
    public String getBigImg() {
        return big_image;
    }

    @Override
    public String getMaterialUrl() {
        return data_url;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public int getIs_hot() {
        return is_hot;
    }

    @Override
    public int getIs_lock() {
        return is_lock;
    }

    @Override
    public int getIs_new() {
        return is_new;
    }

    @Override
    public int getIs_hd() {
        return is_hd;
    }

    @Override
    public int getDownloads() {
        return downloads;
    }

    @Override
    public String getDesc() {
        return desc;
    }
}
