/*
 * Image view that never hands a null or recycled bitmap to the framework and drops any error
 * thrown while drawing. It still keeps the last bitmap it was given in currentBitmap.
 */
package com.live.glitter.anime.wallpaper.gallery.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MvIgnoreRecycleImageView extends ImageView {
    public Bitmap currentBitmap;

    public MvIgnoreRecycleImageView(Context context) {
        super(context);
    }

    public MvIgnoreRecycleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MvIgnoreRecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A bitmap recycled after it was set makes drawing throw; the draw is abandoned instead of
        // crashing.
        try {
            super.onDraw(canvas);
        } catch (Throwable e) {

        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
       // Stored even when null or recycled, so currentBitmap holds the caller's last value, not
       // what is displayed.
       currentBitmap = bm;
       if (bm == null || bm.isRecycled()) {
           super.setImageBitmap(null);
       } else {
           super.setImageBitmap(bm);
       }
    }

}
