/*
 * Shows one wallpaper material as a blurred background, a plain overlay image and a live preview,
 * with a panel for tuning the glitter effect and a button that tracks the material's download.
 * start stores the material in a static field and launches this activity for a result. initView
 * takes and clears that material and registers with the DownloadManager singleton. It then seeds
 * the adjust panel from the preview's current settings and starts the download if the file is
 * neither present nor in progress. Download callbacks for the matching URL call refreshViews or
 * move the progress level, and the lifecycle hooks pause and resume the preview and the optional
 * sensor controller.
 */
package com.live.glitter.anime.wallpaper.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.hardware.SensorEvent;
import android.text.SpannableStringBuilder;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import app.wallpaper.clock.config.WallpaperDefaults;
import app.wallpaper.config.AppConfigViewModel;
import app.wallpaper.glitter.live.core.service.gl.sensor.SensorController;
import app.gift.ui.BlurTransformation;
import app.wallpaper.util.DownloadManager;
import app.ui.listener.GlitterAdjustCallback;
import app.ui.listener.GlitterCancelClickListener;
import app.ui.listener.GlitterConfirmClickListener;
import app.wallpaper.util.AppUtils;
import app.wallpaper.util.GradientSpan;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.blankj.utilcode.util.ToastUtils;
import com.live.glitter.anime.wallpaper.R;
import com.live.glitter.anime.wallpaper.base.BaseActivity;
import com.live.glitter.anime.wallpaper.data.model.WallPaperMaterial;
import com.live.glitter.anime.wallpaper.databinding.ActivityWallpaperGlitterDetailNoanimBinding;
import com.live.glitter.anime.wallpaper.views.GlitterAdjustView;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能概述：闪光壁纸详情页（无动画版本），展示预览、调节闪光效果并下载壁纸
 */
public class WallpaperGlitterDetailNoAnimActivity extends BaseActivity<ActivityWallpaperGlitterDetailNoanimBinding> implements SensorController.Callback, DownloadManager.DownloadListener {

    /**
     * Hand-off slot filled by start and read once by initView, which clears it.
     */
    public static WallPaperMaterial pendingMaterial;

    public WallPaperMaterial material;
    public SensorController sensorController;

    public Drawable progressDrawable;
    public SpannableStringBuilder buttonText;

    /**
     * The Intent carries no extras, so the material travels only through pendingMaterial. 88 is
     * the request code the caller's onActivityResult receives.
     */
    public static void start(Activity activity, WallPaperMaterial material) {
        pendingMaterial = material;
        activity.startActivityForResult(new Intent(activity, WallpaperGlitterDetailNoAnimActivity.class), 88);
    }

    @Override
    public String getResumeKey() {
        return "open_wallpaper_glitter";
    }

    @Override
    public String getBackAdKey() {
        return "open_wallpaper_glitter";
    }

    @Override
    public void onSuccess(String accessibleUrl) {
        // Only the download whose URL matches this material refreshes the views, and only while
        // the activity is not destroyed.
        if (!isDestroyed() && material != null && material.getMaterialUrl().equals(accessibleUrl)) {
            refreshViews();
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onProgress(String accessibleUrl, int progress) {
        if (material != null && material.getMaterialUrl().equals(accessibleUrl)) {
            // Levels span 0 to 10000: progress 30 sets level 3000 and the label shows 30%.
            progressDrawable.setLevel(progress * 100);
            binding.detailBottom.labelText.setText(String.format("%d%%", progress));
        }
    }

    @Override
    public void onFailure(String accessibleUrl) {
        if (!isDestroyed() && material != null && material.getMaterialUrl().equals(accessibleUrl)) {
            refreshViews();
        }
    }

    @Override
    public void finish() {
        // Unregisters on every finish, including the early one in initView when no material
        // arrived.
        DownloadManager.getInstance().listeners.remove(this);

        super.finish();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        binding.previewView.setSensorEvent(event);
    }

    @NonNull
    @Override
    public ActivityWallpaperGlitterDetailNoanimBinding createBinding() {
        return ActivityWallpaperGlitterDetailNoanimBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onBackPressed() {
        // Back is routed to the frame image's click, so it runs the GlitterCancelClickListener
        // instead of the default back handling.
        binding.frameImage.performClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Null when initData created no controller; it is set to null after pausing so onStart and
        // onStop skip it.
        if (sensorController != null) {
            sensorController.pause();
            sensorController = null;
        }
        binding.previewView.releaseRenderer();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.previewView.stopPreview();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.previewView.updatePreview(false);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (sensorController != null) {
            sensorController.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (sensorController != null) {
            sensorController.pause();
        }
    }

    @Override
    public void initData() {
        // A controller is created only if material is already set when this runs; initView is
        // where material is assigned.
        if (material != null) {
            int materialType = material.getType();

            // Only types 1 and 2 get a sensor controller. Otherwise sensorController stays null and the
            // lifecycle hooks skip it.
            if (materialType == 1 || materialType == 2) {
                Context context = getApplicationContext();
                sensorController = new SensorController(context, this, 60);
            }
        }
    }

    @Override
    public void initView() {
        AppUtils.setLightNavigationBar(this, false);
        AppUtils.setLightStatusBar(this, false);
        AppUtils.tintStatusBar(this, Color.TRANSPARENT);

        AppUtils.applyStatusBarPadding(binding.topBar.getRoot());
        AppUtils.applyNavigationBarPadding(binding.detailBottom.getRoot());

        // Takes the hand-off material and clears the static slot; with none, a toast is shown and
        // the activity finishes before any material-dependent setup.
        material = pendingMaterial;
        pendingMaterial = null;
        if (material == null) {
            ToastUtils.showShort("Data Empty");
            finish();
            return;
        }

        binding.topBar.leftIcon.setImageResource(R.drawable.ic_title_back);
        binding.topBar.titleText.setText("");

        Map<String, String> parameters = new HashMap<>();
        parameters.put("name", material.getName());

        DownloadManager downloadManager = DownloadManager.getInstance();
        // Checked first so this activity is never registered twice and never receives each
        // callback twice.
        if (!downloadManager.listeners.contains(this)) {
            downloadManager.listeners.add(this);
        }

        // 适配
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.cardView.getLayoutParams();
        // Gives the card the screen's aspect ratio: a 1080 by 2400 pixel display yields the ratio
        // string "1080:2400".
        int widthPixel = getResources().getDisplayMetrics().widthPixels;
        int heightPixel = getResources().getDisplayMetrics().heightPixels;
        params.dimensionRatio = widthPixel + ":" + heightPixel;
        binding.cardView.setLayoutParams(params);

        int startColor = getResources().getColor(R.color.parCol_btnStrStart);
        int endColor = getResources().getColor(R.color.parCol_btnStrEnd);
        int highlightColor = getResources().getColor(R.color.parCol_2);
        String text = getResources().getString(R.string.download);

        // The label's measured width sizes the gradient border, together with 30 dp and 1 dp
        // values converted to pixels.
        int buttonWidth = SizeUtils.getMeasuredWidth(binding.detailBottom.labelText);

        buttonText = GradientSpan.applyGradient(text, new int[]{startColor, endColor}, null, 0);
        Drawable border = AppUtils.createGradientRoundedDrawable(SizeUtils.dp2px(30.0F), SizeUtils.dp2px(1.0F), buttonWidth, startColor, endColor, highlightColor);
        Drawable mask = ResourcesCompat.getDrawable(getResources(), R.drawable.progress_mask, null);

        // The border is the lower layer and progress_mask the upper one; the level that
        // refreshViews and onProgress set on this LayerDrawable reaches both layers.
        progressDrawable = new LayerDrawable(new Drawable[]{border, mask});
        binding.detailBottom.labelText.setBackground(progressDrawable);

        // 图片
        Glide.with(this).load(material.getBigImg())
                .placeholder(R.drawable.ic_placeholder)
                .transform(new BlurTransformation(25, 0.1f), new CenterCrop())
                .transition(DrawableTransitionOptions.withCrossFade(100))
                .into(binding.image);

        // 控件
        binding.frameImage.setOnClickListener(new GlitterCancelClickListener(this));
        // The confirm listener is on badgeImage; the cancel listener on frameImage is also what
        // back presses trigger.
        binding.badgeImage.setOnClickListener(new GlitterConfirmClickListener(this));

        // 用预览当前的参数初始化调节面板，并记录初始值
        GlitterAdjustView adjustView = binding.adjustView;
        // The current and initial fields get the same values, so the panel can later compare its
        // state against the starting one. The checkboxes, toggle label and seek bars are then set
        // to match.
        WallpaperDefaults wallpaperDefaults = binding.previewView.getPreviewWallpaperInfo();
        adjustView.useInvert = wallpaperDefaults.useInvert;
        adjustView.autoDetect = wallpaperDefaults.autoDetect;
        adjustView.useTexture = wallpaperDefaults.useTexture;
        adjustView.sizeProgress = wallpaperDefaults.sizeProgress;
        adjustView.speedProgress = wallpaperDefaults.speedProgress;
        adjustView.countProgress = wallpaperDefaults.countProgress;
        adjustView.scrolling = wallpaperDefaults.scrolling;
        adjustView.initialUseInvert = wallpaperDefaults.useInvert;
        adjustView.initialUseTexture = wallpaperDefaults.useTexture;
        adjustView.initialAutoDetect = wallpaperDefaults.autoDetect;
        adjustView.initialSizeProgress = wallpaperDefaults.sizeProgress;
        adjustView.initialSpeedProgress = wallpaperDefaults.speedProgress;
        adjustView.initialCountProgress = wallpaperDefaults.countProgress;
        adjustView.initialScrolling = wallpaperDefaults.scrolling;
        adjustView.toggleBinding.label.setSelected(wallpaperDefaults.scrolling);
        adjustView.toggleBinding.secondCheckBox.setChecked(adjustView.useInvert);
        adjustView.toggleBinding.thirdCheckBox.setChecked(adjustView.useTexture);
        adjustView.toggleBinding.firstCheckBox.setChecked(adjustView.autoDetect);
        adjustView.densityBinding.seekBar.setProgress(adjustView.countProgress);
        adjustView.sizeBinding.seekBar.setProgress(adjustView.sizeProgress);
        adjustView.speedBinding.seekBar.setProgress(adjustView.speedProgress);
        // Clicks the panel's first image as if tapped. adjusted is cleared afterwards so the panel
        // starts unadjusted, whatever the setters and the click left behind.
        adjustView.adjustBinding.firstImage.performClick();
        adjustView.adjusted = false;
        // Attached only after all the seeding above, so none of those changes can reach
        // GlitterAdjustCallback.
        binding.adjustView.setListener(new GlitterAdjustCallback(this));

        // Must follow the building of progressDrawable and buttonText, because refreshViews uses
        // both.
        refreshViews();

        // Starts a download only when the file is neither present nor already in progress, so
        // reopening the page does not start a second one.
        if (!DownloadManager.isAvailable(material) && !DownloadManager.isDownloading(material)) {
            DownloadManager.startDownload(material);
        }
    }

    /**
     * 功能概述：刷新背景与预览图片、预览壁纸和下载按钮状态
     */
    public final void refreshViews() {
        // For a material named Add_Wallpaper, both views load from the config's crop path with the
        // disk and memory caches skipped. A new image saved under the same path is therefore read
        // fresh instead of served from cache.
        if ("Add_Wallpaper".equals(material.getName())) {
            AppConfigViewModel config = AppConfigViewModel.SingletonHolder.INSTANCE;
            Glide.with(this).load(config.getCropPath())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.ic_placeholder)
                    .transform(new BlurTransformation(25, 0.1f), new CenterCrop())
                    .transition(DrawableTransitionOptions.withCrossFade(100))
                    .into(binding.image);
            Glide.with(this).load(config.getCropPath())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.ic_placeholder)
                    .transition(DrawableTransitionOptions.withCrossFade(100))
                    .into(binding.overlayImage);
        } else {
            // For other materials, the background gets the big image blurred and center-cropped,
            // and the overlay gets the same image without transforms.
            Glide.with(this).load(material.getBigImg())
                    .placeholder(R.drawable.ic_placeholder)
                    .transform(new BlurTransformation(25, 0.1f), new CenterCrop())
                    .transition(DrawableTransitionOptions.withCrossFade(100))
                    .into(binding.image);
            Glide.with(this).load(material.getBigImg())
                    .placeholder(R.drawable.ic_placeholder)
                    .transition(DrawableTransitionOptions.withCrossFade(100))
                    .into(binding.overlayImage);
        }

        // The material is set before updatePreview(true) so the preview is rebuilt for this
        // material.
        binding.previewView.setMaterial(material);
        binding.previewView.updatePreview(true);

        // The order of checks matters: a finished file wins over one in progress. Level 10000
        // shows a full bar; level 0 empties it and restores the gradient download text.
        if (DownloadManager.isAvailable(material)) {
            binding.detailBottom.labelText.setText(R.string.download_success);
            progressDrawable.setLevel(10000);
        } else if (DownloadManager.isDownloading(material)) {
            binding.detailBottom.labelText.setText(R.string.downloading);
        } else {
            progressDrawable.setLevel(0);
            binding.detailBottom.labelText.setText(buttonText);
        }
    }
}
