/*
 * Draws a lock-screen slider that shows the current date and time and unlocks on a long enough
 * swipe. A self-reposting runnable refreshes the two labels while the view is attached, with the
 * attached flag and the attach and detach hooks starting and stopping the chain. onTouchEvent
 * records the touch-down point, fades and shrinks the content and fades in the divider as the
 * finger moves away, and on release either calls the listener's onSlided or animates the content
 * back. Of the six listener callbacks, onSlided is the only one this class calls.
 */
package com.live.glitter.anime.wallpaper.views;

import android.animation.FloatEvaluator;
import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewConfigurationCompat;


import com.blankj.utilcode.util.SizeUtils;

import com.live.glitter.anime.wallpaper.R;
import com.live.glitter.anime.wallpaper.databinding.LayoutLockerSliderBinding;


import java.util.Calendar;

public class LockerSliderView extends FrameLayout implements View.OnClickListener {
    public interface LockerSliderListener {
        void onSlided();

        void onTriggered();

        void onCanceled();

        void onStarted();

        void onProgress(float x);

        void onLock();
    }

    /**
     * Pixels the finger must move on either axis since the last accepted point before a move
     * updates the visuals; taken from the scaled hover slop.
     */
    public int touchSlop;
    public LayoutLockerSliderBinding binding;
    /**
     * currentX and currentY hold the last point that passed the slop check, startX and startY the
     * touch-down point; both pairs are reset on each ACTION_DOWN.
     */
    public float currentX;
    public float currentY;
    public float startX;
    public float startY;
    /**
     * 120 dp converted to pixels once when the view is built; at a density of 2 it is 240 px.
     */
    public final float maxDistance = SizeUtils.dp2px(120.0F);
    public FloatEvaluator evaluator;
    public LockerSliderListener listener;
    public boolean attached;
    // Refreshes the date and time labels every 15 seconds while attached.
    public Runnable timeUpdater = new Runnable() {
        @Override
        public void run() {
            if (attached) {
                Calendar calendar = Calendar.getInstance();
                binding.nameText.setText(DateUtils.formatDateTime(null, calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY));
                binding.time.setText(DateUtils.formatDateTime(null, calendar.getTimeInMillis(), DateUtils.FORMAT_24HOUR | DateUtils.FORMAT_SHOW_TIME));
                // The runnable re-posts itself, so one post starts a chain that ends when a run
                // sees attached false or the callback is removed.
                postDelayed(timeUpdater, 15000L);
            }
        }
    };

    public LockerSliderView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LockerSliderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LockerSliderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = ViewConfigurationCompat.getScaledHoverSlop(vc);
        evaluator = new FloatEvaluator();
        binding = LayoutLockerSliderBinding.inflate(LayoutInflater.from(context), this, true);
        // A run that happens before onAttachedToWindow sets attached draws nothing and does not
        // re-post.
        post(timeUpdater);
    }

    public void setListener(LockerSliderListener listener) {
        this.listener = listener;
    }

    public void onUnlocked() {
    }

    /** Over the system wallpaper: the date and time in the slider's own colour. */
    public void applyDefaultStyle() {
        int color = getContext().getResources().getColor(R.color.locker_slider_color);
        binding.nameText.setTextColor(color);
        binding.time.setTextColor(color);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onAttachedToWindow() {
        // Set before the re-post below so the fresh run draws and keeps the chain going.
        attached = true;
        super.onAttachedToWindow();
        // init's post has reached the handler by now; it is replaced so one chain runs, also after
        // a detach stopped it.
        removeCallbacks(timeUpdater);
        post(timeUpdater);
    }

    @Override
    public void onDetachedFromWindow() {
        // Cleared first so a run that still executes stops instead of re-posting.
        attached = false;
        super.onDetachedFromWindow();
        if (timeUpdater != null) {
            removeCallbacks(timeUpdater);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any exception thrown while handling the event is swallowed by the empty catch, and the
        // event still reaches super.
        try {
            // getAction is not masked, so multi-touch pointer-down and pointer-up actions match no
            // case; ACTION_DOWN returns true so the later events of the gesture reach this view.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    currentX = startX = event.getX();
                    currentY = startY = event.getY();
                    return true;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    currentX = event.getX();
                    currentY = event.getY();
                    // Straight-line distance from touch-down to release; with maxDistance 240 px,
                    // a press at (100, 500) released at (100, 200) gives 300 and unlocks.
                    // ACTION_CANCEL takes this same path.
                    float distance = (float) Math.sqrt(Math.pow(startX - currentX, 2) + Math.pow(startY - currentY, 2));
                    // A swipe long enough unlocks the screen, otherwise the content springs back.
                    if (distance >= maxDistance) {
                        if (listener != null) {
                            listener.onSlided();
                        }
                    } else {
                        // Restores full opacity and scale in 100 ms and hides the divider again.
                        binding.content.animate().alpha(1).scaleX(1).scaleY(1).setDuration(100).start();
                        binding.divider.animate().alpha(0).setDuration(100).start();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Compared against the last accepted point rather than the previous event, so
                    // slow small steps add up until one crosses the slop.
                    if (Math.abs(event.getX() - currentX) > touchSlop || Math.abs(event.getY() - currentY) > touchSlop) {
                        currentX = event.getX();
                        currentY = event.getY();
                        distance = (float) Math.hypot(currentX - startX, currentY - startY);
                        // Halving means the visuals finish only at twice maxDistance: with
                        // maxDistance 240 px, a 240 px drag gives relative 0.5, content alpha 0.5
                        // and scale 0.875, divider alpha 0.5, yet that distance already unlocks on
                        // release.
                        float relative = Math.min(1f, distance / maxDistance / 2f);
                        // FloatEvaluator from 0 to 1 returns the fraction itself, so scale equals
                        // relative.
                        float scale = evaluator.evaluate(relative, 0f, 1f);
                        binding.content.setAlpha(1f - scale);
                        binding.divider.setAlpha(scale);
                        binding.content.setScaleX(1f - scale/4f);
                        binding.content.setScaleY(1f - scale/4f);
                    }
                    break;
            }
        } catch (Exception exception) {
        }

        // Reached by UP, CANCEL, MOVE and unmatched actions; the result is the FrameLayout
        // default.
        return super.onTouchEvent(event);
    }
}
