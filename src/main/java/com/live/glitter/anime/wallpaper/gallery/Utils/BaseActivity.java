package com.live.glitter.anime.wallpaper.gallery.Utils;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plain superclass of BaseAdActivity; the ad handling on close lives there.
 */
public class BaseActivity extends AppCompatActivity {
}
