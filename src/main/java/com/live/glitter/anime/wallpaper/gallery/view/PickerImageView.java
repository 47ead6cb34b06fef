/*
 * Keeps the picker thumbnail square by measuring its height from its width.
 */
package com.live.glitter.anime.wallpaper.gallery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Square thumbnail of a picker cell: its height follows its width.
 */
public class PickerImageView extends ImageView {
    public PickerImageView(Context context) {
        super(context);
    }

    public PickerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed as the height spec too, so both sides are measured under the
        // same constraint: a cell exactly 120 px wide also measures 120 px tall.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
