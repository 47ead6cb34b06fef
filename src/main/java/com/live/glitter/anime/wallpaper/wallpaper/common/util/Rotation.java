/*
 * Four rotation steps, from none through 270 degrees.
 */
package com.live.glitter.anime.wallpaper.wallpaper.common.util;

public enum Rotation {
    NORMAL,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270;

    private Rotation() {
    }
}
