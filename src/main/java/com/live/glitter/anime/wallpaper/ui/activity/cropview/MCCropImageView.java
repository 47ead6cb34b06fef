/*
 * Keeps a crop frame, in view coordinates, over the fit-centred image. getImageRect finds where
 * the image is drawn, and the other methods use it to size the frame, limit dragging and map the
 * frame back to bitmap pixels. On layout the frame is reset to the largest rect of the screen's
 * aspect. Touch down picks a corner or move mode, and later moves change cropRect and redraw.
 * lastX and lastY hold the previous touch point.
 */
package com.live.glitter.anime.wallpaper.ui.activity.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.ImageView;

import app.wallpaper.crop.CropOverlayDrawable;

/**
 * Shows the bitmap fit-centred with a crop frame of the screen's aspect over it. Dragging inside
 * the frame moves it, dragging a corner resizes it about the opposite corner; both stay on the
 * image. {@link #getCroppedBitmap()} returns the framed region of the bitmap.
 */
public class MCCropImageView extends ImageView {
    /**
     * Stays empty until the first layout, and onDraw skips the shading while it is empty.
     */
    public final RectF cropRect = new RectF();
    /**
     * Its corner width sets both how near a touch must be to grab a corner and the frame's
     * smallest width.
     */
    public final CropOverlayDrawable overlay;
    public final Paint shade = new Paint();
    /** -1 nothing, 0 move, 1..4 top-left, top-right, bottom-left, bottom-right corner. */
    public int dragMode = -1;
    /**
     * Updated on every touch event, so each move is measured from the previous event, not from the
     * touch-down point.
     */
    public float lastX;
    public float lastY;

    public MCCropImageView(Context context) {
        this(context, null);
    }

    public MCCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        overlay = new CropOverlayDrawable(context);
        // 0x99 alpha is about 60% black over the area outside the frame.
        shade.setColor(0x99000000);
    }

    /** The shown image's rect in view coordinates. */
    public RectF getImageRect() {
        Drawable d = getDrawable();
        RectF r = new RectF();
        if (d != null) {
            r.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            // The image matrix maps the drawable's intrinsic size to its fit-centred place, but it
            // does not include padding, which is added next. With no drawable the rect stays
            // (0,0,0,0).
            getImageMatrix().mapRect(r);
            r.offset(getPaddingLeft(), getPaddingTop());
        }
        return r;
    }

    /** The largest frame of the screen's aspect that fits the image, centred. */
    public void resetCropRect() {
        RectF img = getImageRect();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Example: a 1080×2400 screen gives 0.45. For a 900×600 image rect, w=900 gives h=2000,
        // which is taller than 600, so h=600 and w=270, centred.
        float aspect = (float) dm.widthPixels / dm.heightPixels;
        float w = img.width();
        float h = w / aspect;
        if (h > img.height()) {
            h = img.height();
            w = h * aspect;
        }
        cropRect.set(img.centerX() - w / 2, img.centerY() - h / 2, img.centerX() + w / 2, img.centerY() + h / 2);
        invalidate();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A size change resets the frame and drops the user's adjustments. An empty frame is also
        // rebuilt, which covers the first layout.
        if (changed || cropRect.isEmpty()) {
            resetCropRect();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropRect.isEmpty()) {
            return;
        }
        // The bands above and below the frame span the full width. The left and right bands cover
        // only the frame's height, so no area is shaded twice.
        canvas.drawRect(0, 0, getWidth(), cropRect.top, shade);
        canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), shade);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, shade);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, shade);
        Rect bounds = new Rect();
        // Drawable bounds take an integer Rect, so the frame is rounded to whole pixels.
        cropRect.round(bounds);
        overlay.setBounds(bounds);
        overlay.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float reach = overlay.getCornerWidth();
            boolean left = Math.abs(x - cropRect.left) < reach;
            boolean right = Math.abs(x - cropRect.right) < reach;
            boolean top = Math.abs(y - cropRect.top) < reach;
            boolean bottom = Math.abs(y - cropRect.bottom) < reach;
            // Corners are tested before the inside of the frame, so a touch just inside a corner
            // resizes instead of moving. A touch outside the frame and away from all corners gives
            // -1, and the moves that follow are ignored.
            dragMode = top && left ? 1 : top && right ? 2 : bottom && left ? 3 : bottom && right ? 4
                    : cropRect.contains(x, y) ? 0 : -1;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragMode >= 0) {
            RectF img = getImageRect();
            if (dragMode == 0) {
                // The delta is clamped so no edge passes the image. For example, if the frame's
                // left edge is 10 px right of the image's left edge, a 30 px drag left moves it
                // only 10 px.
                float dx = Math.max(img.left - cropRect.left, Math.min(img.right - cropRect.right, x - lastX));
                float dy = Math.max(img.top - cropRect.top, Math.min(img.bottom - cropRect.bottom, y - lastY));
                cropRect.offset(dx, dy);
            } else {
                boolean leftCorner = dragMode == 1 || dragMode == 3;
                boolean topCorner = dragMode <= 2;
                // The corner opposite the dragged one stays fixed, and the frame grows or shrinks
                // away from it.
                float anchorX = leftCorner ? cropRect.right : cropRect.left;
                float anchorY = topCorner ? cropRect.bottom : cropRect.top;
                float aspect = cropRect.width() / cropRect.height();
                // Only the horizontal distance to the anchor sets the size, and the height follows
                // from the current aspect, so vertical finger motion is ignored. The width never
                // drops below twice the corner width.
                float w = Math.max(Math.abs(x - anchorX), overlay.getCornerWidth() * 2);
                float h = w / aspect;
                RectF r = new RectF(leftCorner ? anchorX - w : anchorX, topCorner ? anchorY - h : anchorY,
                        leftCorner ? anchorX : anchorX + w, topCorner ? anchorY : anchorY + h);
                // A resized frame that would leave the image is dropped whole, and the frame keeps
                // its last size.
                if (img.contains(r)) {
                    cropRect.set(r);
                }
            }
            invalidate();
        }
        lastX = x;
        lastY = y;
        // Returning true for the down event keeps the rest of the gesture coming to this view.
        return true;
    }

    /** The framed region of the bitmap, in the bitmap's own pixels. */
    public Bitmap getCroppedBitmap() {
        // The cast assumes the image was set as a bitmap, as MCCropView does through
        // setImageBitmap.
        Bitmap src = ((BitmapDrawable) getDrawable()).getBitmap();
        RectF img = getImageRect();
        if (cropRect.isEmpty() || img.isEmpty()) {
            return src;
        }
        // Fit-centre keeps the aspect, so one scale serves both axes. For example, a 3000 px
        // bitmap shown 900 px wide gives 3.33, and a frame 90 px from the image's left edge starts
        // at x=300.
        float scale = src.getWidth() / img.width();
        int x = Math.max(0, Math.round((cropRect.left - img.left) * scale));
        int y = Math.max(0, Math.round((cropRect.top - img.top) * scale));
        // Rounding can push the region one pixel past the bitmap edge, and the min keeps
        // createBitmap in range.
        int w = Math.min(src.getWidth() - x, Math.round(cropRect.width() * scale));
        int h = Math.min(src.getHeight() - y, Math.round(cropRect.height() * scale));
        return Bitmap.createBitmap(src, x, y, w, h);
    }
}
