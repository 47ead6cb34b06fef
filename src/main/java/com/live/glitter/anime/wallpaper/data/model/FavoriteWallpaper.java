/*
 * Holds a favourite row. Room reads and writes each private field through the getter and setter
 * named after it, and the overridden WallPaperMaterial getters let a favourite be shown wherever a
 * material is expected. createInstance turns any material into such a row.
 */
package com.live.glitter.anime.wallpaper.data.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * A favourite as stored in Room, one row per uniqid, type and material type (the keys the DAO
 * matches on). timeMils is when it was added.
 */
@Entity(primaryKeys = {"uniqid", "type", "materialType"})
public class FavoriteWallpaper extends WallPaperMaterial {
    // Part of the primary key, so Room keeps it NOT NULL.
    @NonNull
    private String uniqid;
    private int type;
    private int materialType;
    private String name;
    private String small_image;
    private String big_image;
    private String data_url;
    // Stored in a column named index, which the schema has to quote.
    private int index;
    // Milliseconds since the epoch, taken when createInstance runs.
    private long timeMils;
    private int is_hot;
    private int is_lock;
    private int is_new;
    private int is_hd;
    private int downloads;
    private String desc;

    /**
     * Copies every field of the material; timeMils is now.
     */
    public static FavoriteWallpaper createInstance(WallPaperMaterial material) {
        // The material's getters supply every value. A RemoteWallpaperMaterial does not override
        // getMaterialType, so its materialType ends up equal to its type. The runtime favorite
        // flag is not carried over, and the new object reports false until setFavorite is called.
        FavoriteWallpaper wallpaper = new FavoriteWallpaper();
        wallpaper.setUniqid(material.getUniqid());
        wallpaper.setType(material.getType());
        wallpaper.setMaterialType(material.getMaterialType());
        wallpaper.setName(material.getName());
        wallpaper.setSmall_image(material.getSmallImg());
        wallpaper.setBig_image(material.getBigImg());
        wallpaper.setData_url(material.getMaterialUrl());
        wallpaper.setIndex(material.getIndex());
        wallpaper.setTimeMils(System.currentTimeMillis());
        wallpaper.setIs_hot(material.getIs_hot());
        wallpaper.setIs_lock(material.getIs_lock());
        wallpaper.setIs_new(material.getIs_new());
        wallpaper.setIs_hd(material.getIs_hd());
        wallpaper.setDownloads(material.getDownloads());
        wallpaper.setDesc(material.getDesc());
        return wallpaper;
    }

    // Returns the stored small_image column, the same value getSmall_image gives Room.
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
    public String getUniqid() {
        return uniqid;
    }

    public void setUniqid(String uniqid) {
        this.uniqid = uniqid;
    }

    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    // Returns the stored column rather than getType, so a favourite keeps the list it was saved
    // from even when that differs from its kind.
    @Override
    public int getMaterialType() {
        return materialType;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    // The underscore getters and setters sit alongside the material-style getters because Room
    // matches accessors to field names.
    public String getSmall_image() {
        return small_image;
    }

    public void setSmall_image(String small_image) {
        this.small_image = small_image;
    }

    public String getBig_image() {
        return big_image;
    }

    public void setBig_image(String big_image) {
        this.big_image = big_image;
    }

    public String getData_url() {
        return data_url;
    }

    public void setData_url(String data_url) {
        this.data_url = data_url;
    }

    @Override
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getTimeMils() {
        return timeMils;
    }

    public void setTimeMils(long timeMils) {
        this.timeMils = timeMils;
    }

    @Override
    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    @Override
    public int getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    @Override
    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    @Override
    public int getIs_hd() {
        return is_hd;
    }

    public void setIs_hd(int is_hd) {
        this.is_hd = is_hd;
    }

    @Override
    public int getDownloads() {
        return downloads;
    }

    public void setDownloads(int downloads) {
        this.downloads = downloads;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
