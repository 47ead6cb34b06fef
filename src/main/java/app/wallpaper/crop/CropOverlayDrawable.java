/*
 * Draws the crop frame: a thin rectangle with a rule-of-thirds grid, four corner images and, when
 * enabled, four edge handles. setBounds(Rect) grows the given rectangle outward by a fifth of the
 * corner image size on each side. draw shrinks the bounds back by the same amount, so the grid
 * sits on the rectangle passed in while the corner images overhang it. Colour filter and alpha
 * calls have no effect.
 */
package app.wallpaper.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.util.CommonUtils;

import com.live.glitter.anime.wallpaper.R;

public class CropOverlayDrawable extends Drawable {
  public Context   context;
  public Paint     paint;
  public Drawable cornerTopLeft;
  public Drawable cornerTopRight;
  public Drawable cornerBottomLeft;
  public Drawable cornerBottomRight;
  public Drawable edgeHandleHorizontal;
  public Drawable edgeHandleVertical;
  /**
   * When true, draw adds a handle at the midpoint of each side of the grid rectangle.
   */
  public boolean  showCenterHandles = false;

  public CropOverlayDrawable(Context context) {
    paint = new Paint();
    // setColor below replaces this ARGB value, so lines are drawn in opaque white.
    paint.setARGB(200, 50, 50, 50);
    paint.setStrokeWidth(1);
    paint.setStyle(Paint.Style.STROKE);
    paint.setAntiAlias(true);
    paint.setColor(0xFFFFFFFF);
    this.context = context;
    // All corner sizes are taken from the top-left image by getCornerWidth, getCornerHeight and
    // draw.
    this.cornerTopLeft = this.context.getResources().getDrawable(R.drawable.crop_corner_left_top);
    this.cornerTopRight = this.context.getResources().getDrawable(R.drawable.crop_corner_right_top);
    this.cornerBottomLeft = this.context.getResources().getDrawable(R.drawable.crop_corner_left_bottom);
    this.cornerBottomRight = this.context.getResources().getDrawable(R.drawable.crop_corner_right_bottom);
    this.edgeHandleHorizontal = this.context.getResources().getDrawable(R.drawable.crop_edge_handle);
    this.edgeHandleVertical = this.context.getResources().getDrawable(R.drawable.crop_edge_handle);
  }

  public int getCornerHeight() {
    return cornerTopLeft.getIntrinsicHeight();
  }

  public int getCornerWidth() {
    return cornerTopLeft.getIntrinsicWidth();
  }

  @Override
  public void draw(Canvas canvas) {
    int boundsLeft = getBounds().left;
    int boundsTop = getBounds().top;
    int boundsRight = getBounds().right;
    int boundsBottom = getBounds().bottom;
    // Undoes the outset from setBounds(Rect); e.g. a 50-pixel corner image gives 10, so bounds of
    // 90..510 come back to a rectangle of 100..500.
    int rectLeft = boundsLeft + cornerTopLeft.getIntrinsicWidth() / 5;
    int rectTop = boundsTop + cornerTopLeft.getIntrinsicHeight() / 5;
    int rectRight = boundsRight - cornerTopLeft.getIntrinsicWidth() / 5;
    int rectBottom = boundsBottom - cornerTopLeft.getIntrinsicHeight() / 5;
    int width = rectRight - rectLeft;
    Rect centerRect = new Rect(rectLeft, rectTop, rectRight, rectBottom);
    canvas.drawRect(centerRect, paint);
    int rectHeight = rectBottom - rectTop;
    // The first column sits at a third of the width using integer division, e.g. width 400 gives
    // 133, so x is 233 with left at 100.
    canvas.drawLine((float) (width / 3 + rectLeft), (float) rectTop, (float) (width / 3 + rectLeft), (float) rectBottom, paint);
    // The second column and row come from CommonUtils.fractionPosition with fraction 2 of 3 and
    // the rectangle's origin.
    float secondColumnX = CommonUtils.fractionPosition(width, 2, 3, rectLeft);
    canvas.drawLine(secondColumnX, (float) rectTop, secondColumnX, (float) rectBottom, paint);
    canvas.drawLine((float) (rectLeft), (float) (rectHeight / 3 + rectTop), (float) rectRight, (float) (rectHeight / 3 + rectTop), paint);
    float secondRowY = CommonUtils.fractionPosition(rectHeight, 2, 3, rectTop);
    canvas.drawLine((float) (rectLeft), secondRowY, (float) rectRight, secondRowY, paint);
    // Each corner image is drawn at its intrinsic size against the outer bounds, not the inner
    // rectangle.
    cornerTopLeft.setBounds(boundsLeft, boundsTop, boundsLeft + cornerTopLeft.getIntrinsicWidth(), boundsTop + cornerTopLeft.getIntrinsicHeight());
    cornerTopLeft.draw(canvas);
    cornerTopRight.setBounds(boundsRight - cornerTopRight.getIntrinsicWidth(), boundsTop, boundsRight, boundsTop + cornerTopRight.getIntrinsicHeight());
    cornerTopRight.draw(canvas);
    cornerBottomLeft.setBounds(boundsLeft, boundsBottom - cornerBottomLeft.getIntrinsicHeight(), boundsLeft + cornerBottomLeft.getIntrinsicWidth(), boundsBottom);
    cornerBottomLeft.draw(canvas);
    cornerBottomRight.setBounds(boundsRight - cornerBottomRight.getIntrinsicWidth(), boundsBottom - cornerBottomRight.getIntrinsicHeight(), boundsRight, boundsBottom);
    cornerBottomRight.draw(canvas);
    if (showCenterHandles) {
      int centerX = (rectLeft + rectRight) / 2;
      int centerY = (rectTop + rectBottom) / 2;
      // Both sizes are a third of the handle image, and each handle is centred on its side,
      // straddling the line; the vertical handles swap the two sizes.
      int handleHalfWidth = edgeHandleHorizontal.getIntrinsicWidth() / 3;
      int height = edgeHandleHorizontal.getIntrinsicHeight() / 3;
      edgeHandleHorizontal.setBounds(centerX - handleHalfWidth, rectTop - height, centerX + handleHalfWidth, rectTop + height);
      edgeHandleHorizontal.draw(canvas);
      edgeHandleHorizontal.setBounds(centerX - handleHalfWidth, rectBottom - height, centerX + handleHalfWidth, rectBottom + height);
      edgeHandleHorizontal.draw(canvas);
      edgeHandleVertical.setBounds(rectLeft - height, centerY - handleHalfWidth, rectLeft + height, centerY + handleHalfWidth);
      edgeHandleVertical.draw(canvas);
      edgeHandleVertical.setBounds(rectRight - height, centerY - handleHalfWidth, rectRight + height, centerY + handleHalfWidth);
      edgeHandleVertical.draw(canvas);
    }
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
  }

  @Override
  public void setAlpha(int alpha) {
  }

  @Override
  public int getOpacity() {
    return PixelFormat.UNKNOWN;
  }

  @Override
  public void setBounds(Rect rect) {
    // Only this overload adds the outset; setBounds(int, int, int, int) stores bounds as given,
    // and draw would then inset from them.
    super.setBounds(new Rect(rect.left - getCornerWidth() / 5, rect.top - getCornerHeight() / 5, rect.right + getCornerWidth() / 5, rect.bottom + getCornerHeight() / 5));
  }
}
