/*
 * Draws an analog clock onto a Canvas from up to five bitmaps: a background, hour, minute and
 * second hands, and a foreground. drawClock clears the canvas and then stacks these bitmaps from
 * bottom to top through drawHand. drawHand centres each bitmap on the canvas and rotates the hands
 * about that centre. The bitmaps, offsets and paint start empty and are filled in by
 * ClockWallpaperRenderer.onSurfaceChanged.
 */
package app.wallpaper.clock.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.glitter.anime.wallpaper.wallpaper.wall4c.Wall4dConfigNew;

import java.util.Calendar;

public class ClockDrawable extends Drawable {
    public final Wall4dConfigNew.WallClockConfig config;
    public final String basePath;
    public final Context context;
    
    /**
     * Bitmaps stay null until the renderer loads them, and drawHand skips any that are null or
     * recycled.
     */
    public Paint paint;
    public Bitmap backgroundBitmap;
    public Bitmap minuteHandBitmap;
    public Bitmap hourHandBitmap;
    public Bitmap secondHandBitmap;
    public Bitmap foregroundBitmap;
    
    public int hourOffset;
    public int minuteOffset;
    public int secondOffset;
    public int handSize;
    
    public float scale = 1.0f;
    public boolean ready;
    
    /**
     * These are set, along with handSize and ready, by the renderer once every bitmap has loaded.
     */
    public Bitmap cachedBitmap;
    public Canvas canvas;
    
    public ClockDrawable(Context context, String path, Wall4dConfigNew.WallClockConfig config) {
        this.basePath = path;
        this.config = config;
        this.context = context;
    }

    @Override
    public void setAlpha(int a) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // drawClock clears to transparent, so only the bitmaps cover pixels.
        return PixelFormat.TRANSLUCENT;
    }

    public void drawClock(@NonNull Canvas canvas, Calendar c) {
        // 清除画布
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        
        // 绘制静态背景层
        drawHand(canvas, backgroundBitmap, 0, 0f, false);
        
        // 获取当前时间
        int hours = c.get(Calendar.HOUR);
        int minutes = c.get(Calendar.MINUTE);
        int seconds = c.get(Calendar.SECOND);
        float segmentCount12 = 12f;
        float segmentCount60 = 60f;
        
        // 计算并绘制时针
        float hourRotation = 360 * (hours + (minutes / segmentCount60)) / segmentCount12;
        drawHand(canvas, hourHandBitmap, hourOffset, hourRotation, true);
        
        // 计算并绘制分针
        float minuteRotation = 360 * (minutes + (seconds / segmentCount60)) / segmentCount60;
        drawHand(canvas, minuteHandBitmap, minuteOffset, minuteRotation, true);
        
        // 计算并绘制秒针
        float secondRotation = 360 * seconds / segmentCount60;
        drawHand(canvas, secondHandBitmap, secondOffset, secondRotation, true);
        
        // 绘制前景层
        drawHand(canvas, foregroundBitmap, 0, 0f, false);
    }
    
    /**
     * 绘制时钟指针或图层
     * 
     * @param canvas 画布
     * @param hand 指针位图
     * @param offset 偏移量
     * @param rotation 旋转角度
     * @param useOffset 是否使用偏移量
     */
    public final void drawHand(@NonNull Canvas canvas, Bitmap hand, int offset, float rotation, boolean useOffset) {
        if (hand == null || hand.isRecycled()) {
            return;
        }
        
        // 保存画布状态
        canvas.save();
        
        // 移动坐标系到中心
        canvas.translate(canvas.getWidth() / 2.0f, canvas.getHeight() / 2.0f);
        
        // 应用旋转
        canvas.rotate(rotation, 0, 0);
        
        // 应用缩放
        int finalWidth = (int) (hand.getScaledWidth(canvas) * scale);
        // getScaledWidth converts the bitmap to the canvas density before scale is applied. The
        // save and restore around this keep the translate and rotate from piling up across calls.
        int finalHeight = (int) (hand.getScaledHeight(canvas) * scale);
        
        // 定义绘制区域矩形
        RectF destRect;
        // A hand hangs upward from the pivot and is pushed down by offset: height 200 with offset
        // 20 gives top -180 and bottom 20. Canvas rotation is clockwise, so 0° points to twelve.
        if (useOffset) {
            destRect = new RectF(
                -finalWidth >> 1, // 左
                -finalHeight + offset, // 上
                finalWidth >> 1, // 右
                offset // 下
            );
        } else {
            // The unary minus binds before the shift, so a width of 101 gives left -51 and right
            // 50.
            destRect = new RectF(
                -finalWidth >> 1, // 左
                -finalHeight >> 1, // 上
                finalWidth >> 1, // 右
                finalHeight >> 1 // 下
            );
        }
        
        // 绘制位图
        canvas.drawBitmap(hand, null, destRect, paint);
        
        // 恢复画布状态
        canvas.restore();
    }
    

    @Override
    public void draw(@NonNull Canvas canvas) {
        drawClock(canvas, Calendar.getInstance());
    }
}
