package com.live.glitter.anime.wallpaper.wallpaper.wallgift.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;

import com.live.glitter.anime.wallpaper.R;
import com.live.glitter.anime.wallpaper.base.BaseDialog;
import com.live.glitter.anime.wallpaper.data.model.WallPaperMaterial;
import com.live.glitter.anime.wallpaper.databinding.ActivityMainBinding;
import com.live.glitter.anime.wallpaper.databinding.DialogGiftDailyReceiveBinding;
import app.ui.listener.MainActivityCallback;
import com.live.glitter.anime.wallpaper.ui.activity.WallpaperDetailActivity;
import app.wallpaper.util.AppUtils;
import app.gift.daily.GiftManager;
import app.gift.ui.GiftCallback;
import app.gift.ui.GiftDialogClickListener;

import java.util.HashMap;

public final class DailyGiftReceiveDialog {

    /**
     * Two-tap flow: the first tap on text_view shakes the gift, the end of the shake reveals the card,
     * and a second tap claims it.
     */
    public static class DailyGiftReceiveDialogBuilder extends BaseDialog.Builder<DailyGiftReceiveDialogBuilder> implements View.OnClickListener {
        public final DialogGiftDailyReceiveBinding binding;
        public GiftCallback listener;
        public final WallPaperMaterial material;
        public final Animation shakeAnimation;
        public final Animation spinAnimation;
        public boolean rewardReady;
        public DailyGiftReceiveDialogBuilder(Context context, WallPaperMaterial material) {
            super(context);
            this.material = material;
            // Inflates against a throwaway FrameLayout without attaching, so the root's layout params
            // are resolved.
            binding = DialogGiftDailyReceiveBinding.inflate(LayoutInflater.from(context),
                    new FrameLayout(context),
                    false);
            setContentView(binding.rootView);

            Glide.with(context)
                    .load(material.getSmallImg())
                    .placeholder(R.drawable.placeholder).into(binding.bottomImage);

            // Starts closed with the card hidden; rewardReady decides which branch onClick takes.
            rewardReady = false;
            binding.middleImage.setVisibility(View.VISIBLE);
            binding.overlayImage.setVisibility(View.VISIBLE);
            binding.materialCard.setVisibility(View.INVISIBLE);

            // One full turn every 4 s around the view centre, repeated forever; it is started on the
            // overlay only after the reveal.
            spinAnimation = new RotateAnimation(
                    0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            spinAnimation.setInterpolator(new LinearInterpolator());
            spinAnimation.setDuration(4000L);
            spinAnimation.setRepeatCount(Animation.INFINITE);
            spinAnimation.setFillAfter(true);
            spinAnimation.setStartOffset(0L);

            // CycleInterpolator(2) swings the 0 to 10 degree turn back and forth twice in 800 ms and
            // ends back at 0.
            shakeAnimation = new RotateAnimation(0, 10, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            shakeAnimation.setInterpolator(new CycleInterpolator(2));
            shakeAnimation.setDuration(800L);
            shakeAnimation.setRepeatCount(0);
            shakeAnimation.setFillAfter(true);
            shakeAnimation.setStartOffset(0L);

            shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // listener must be a MainActivityCallback here and in onClick, because it is cast
                    // without a check.
                    if (listener != null) {
                        // switch the main screen to the gift tab
                        ((ActivityMainBinding) ((MainActivityCallback) listener).activity.binding).content.viewPager.setCurrentItem(3);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Set before the button is re-enabled, so the next tap takes the claim branch.
                    rewardReady = true;
                    binding.textView.setEnabled(true);
                    binding.middleImage.clearAnimation();
                    binding.textView.setText(R.string.action_got_now);
                    binding.middleImage.setVisibility(View.INVISIBLE);
                    binding.materialCard.setVisibility(View.VISIBLE);
                    binding.overlayImage.startAnimation(spinAnimation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            binding.topImage.setOnClickListener(new GiftDialogClickListener(this));
            binding.textView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.text_view) {
                if (rewardReady) {
                    // The dialog closes and the event is logged even if collectGift fails; the detail
                    // screen opens only when it returns true.
                    dismiss();
                    if (listener != null) {
                        MainActivityCallback callback = (MainActivityCallback) listener;
                        HashMap<String, String> params = new HashMap<>();
                        params.put("by_dialog", "by_dialog");
                        AppUtils.logEvent("gift_event", params);
                        if (GiftManager.getInstance().collectGift()) {
                            WallpaperDetailActivity.start(callback.activity, -2, 0, 0, false);
                        }
                    }
                } else {
                    // Disabled during the shake so repeated taps cannot restart it; onAnimationEnd
                    // enables it again.
                    binding.textView.setEnabled(false);
                    binding.middleImage.startAnimation(shakeAnimation);
                    binding.overlayImage.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * The close image (topImage) dismisses the dialog without claiming.
         */
        public void onCloseClick() {
            dismiss();
        }
    }
}
