/*
 * Models one daily gift wallpaper as read from JSON, with each field bound to a JSON key by
 * @SerializedName and exposed through the WallPaperMaterial overrides. Two gifts are equal when
 * id, type and uniqid all match, and hashCode mixes the same three fields. The type field decides
 * which stored address getMaterialUrl returns.
 */
package com.live.glitter.anime.wallpaper.wallpaper.wallgift;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import com.live.glitter.anime.wallpaper.data.model.WallPaperMaterial;

@Keep
public class WallpaperDailyGift extends WallPaperMaterial {
    @SerializedName("desc")
    private String desc;
    @SerializedName("uniqid")
    private String uniqid;
    @SerializedName("type")
    private int type;
    @SerializedName("name")
    private String name;
    @SerializedName("id")
    private int id;
    @SerializedName("like")
    private int like;
    /**
     * Served by getBigImg, and by getMaterialUrl when type is 1.
     */
    @SerializedName("daily_image")
    private String daily_image;
    /**
     * Served by getSmallImg.
     */
    @SerializedName("daily_img")
    private String daily_img;
    @SerializedName("data_size")
    private int dataSize;
    /**
     * Served by getMaterialUrl for every type other than 1.
     */
    @SerializedName("daily_4data")
    private String daily_4data;
    @SerializedName("statue")
    private int statue;
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj != null && getClass() == obj.getClass()) {
            WallpaperDailyGift other = (WallpaperDailyGift) obj;
            // uniqid must be non-null on this object or the call throws; a null uniqid on the
            // other object just gives false.
            return this.id == other.id && this.type == other.type && this.uniqid.equals(other.uniqid);
        } else {
            return false;
        }
    }
    @Override
    public int hashCode() {
        // Example with id 2, type 1 and uniqid hash h: (2 * 31 + h) * 31 + 1. Only fields compared
        // in equals are used, so equal gifts hash alike.
        int result = id;
        result = 31 * result;
        result = (result + uniqid.hashCode()) * 31;
        result += type;
        return result;
    }
    @Override
    public String getMaterialUrl() {
        // Type 1 gives daily_image; any other value, such as 0 or 2, gives daily_4data.
        return type != 1 ? daily_4data : daily_image;
    }
    @Override
    public int getMaterialType() {
        // -2 is the same type value GiftHomeFragment.openDetail passes to
        // WallpaperDetailActivity.start.
        return -2;
    }
    public String getDesc() {
        return desc;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    @Override
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    @Override
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    @Override
    public String getUniqid() {
        return uniqid;
    }
    public void setUniqid(String uniqid) {
        this.uniqid = uniqid;
    }
    public int getLike() {
        return like;
    }
    public void setLike(int like) {
        this.like = like;
    }
    public String getDaily_image() {
        return daily_image;
    }
    public void setDaily_image(String daily_image) {
        this.daily_image = daily_image;
    }
    public String getDaily_img() {
        return daily_img;
    }
    public void setDaily_img(String daily_img) {
        this.daily_img = daily_img;
    }
    public int getDataSize() {
        return dataSize;
    }
    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }
    public String getDaily_4data() {
        return daily_4data;
    }
    public void setDaily_4data(String daily_4data) {
        this.daily_4data = daily_4data;
    }
    public int getStatue() {
        return statue;
    }
    public void setStatue(int statue) {
        this.statue = statue;
    }
    @Override
    public String getBigImg() {
        return daily_image;
    }
    @Override
    public String getSmallImg() {
        return daily_img;
    }
}
