/*
 * Text view that shows bold text while selected and the default typeface otherwise.
 */
package com.live.glitter.anime.wallpaper.gallery.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class SelBoldTextView extends AppCompatTextView {
    public SelBoldTextView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        if (isSelected()) {
            setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            setTypeface(Typeface.DEFAULT);
        }
        super.drawableStateChanged();
    }

    public SelBoldTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SelBoldTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
