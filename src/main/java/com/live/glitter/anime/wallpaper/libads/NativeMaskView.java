/*
 * Invisible overlay that swallows taps on chosen cells of a 4x4 grid and lets taps elsewhere pass
 * on. The cell numbers come from the fb_ad_mask config at construction or from setMasks. onMeasure
 * sizes the cells, and onTouchEvent maps each touch to a cell number. With an empty config the
 * view hides itself, and it paints nothing in any case.
 */
package com.live.glitter.anime.wallpaper.libads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import ads.manager.AdConfig;

/**
 * 根据配置的fb_ad_mask，拦截4x4格子中指定格子上的点击；
 * 没有配置时隐藏该view。
 */

public class NativeMaskView extends View {


    public NativeMaskView(Context context) {
        this(context, null);
    }

    public NativeMaskView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeMaskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        //读取遮罩配置，格式为逗号分隔的格子编号
        String configResult = AdConfig.fetchConfig("fb_ad_mask");
        if (!TextUtils.isEmpty(configResult)) {
            // For "1,6,16" masks becomes {1, 6, 16}. The array is allocated before parsing, so a
            // bad entry such as "1,x" leaves {1, 0} and the view stays visible.
            String[] maskStrArray = configResult.split(",");
            try {
                masks = new int[maskStrArray.length];
                for (int i = 0; i < maskStrArray.length; i++) {
                    masks[i] = Integer.parseInt(maskStrArray[i]);
                }
            } catch (NumberFormatException e) {
                //do nothing
            }
        }
        if (masks == null) {
            //没有配置遮罩，不使用该view
            setVisibility(GONE);
        }
    }

    //高为4格 宽为4格 每格编号1-16 排列如下
    // 1 2 3 4
    // 5 6 7 8
    // 9 10 11 12
    // 13 14 15 16
    //用于处理点击事件
    public int[] masks;
    /**
     * A quarter of the measured size, set in onMeasure; both stay zero until the first measure.
     */
    public int cellWidth;
    public int cellHeight;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        cellWidth = getMeasuredWidth() / 4;
        cellHeight = getMeasuredHeight() / 4;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (masks != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            float eventX = event.getX();
            float eventY = event.getY();
            // Truncating division picks the cell: in a 400x400 view with 100 px cells, a tap at
            // (250, 130) gives x = 2, y = 1 and cell 7.
            int x = (int) (eventX / cellWidth);
            int y = (int) (eventY / cellHeight);
            int id = y * 4 + x + 1;
            for (int i : masks) {
                if (i == id) {
                    // Consuming ACTION_DOWN keeps the whole gesture from the views beneath this
                    // one.
                    return true;
                }
            }
        }
        // Other cells, other actions, or no masks fall through to the default View handling.
        return super.onTouchEvent(event);
    }

    /**
     * 设置要拦截点击的格子编号（1-16）。
     */
    public void setMasks(int... masks) {
        // Replaces the configured cells; visibility stays as the constructor left it.
        this.masks = masks;
    }

    /**
     * Drawing is skipped entirely, background included, so the view only takes touches.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void draw(Canvas canvas) {
    }

}
