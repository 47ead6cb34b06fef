package com.live.glitter.anime.wallpaper.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A named group of wallpapers, shown as one tab of a category page.
 */
public class WallPaperGroup<T extends WallPaperMaterial> {
    @SerializedName("group_name")
    private String groupName;
    private List<T> material;

    public String getGroupName() {
        return groupName;
    }

    public List<T> getMaterial() {
        return material;
    }
}
