package com.live.glitter.anime.wallpaper.data.model;

/**
 * A group as the content server sends it: {"group_name": ..., "material": [...]}.
 */
public class RemoteWallpaperGroup extends WallPaperGroup<RemoteWallpaperMaterial> {
}
