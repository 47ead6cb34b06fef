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
import app.live.glitter.anime.wallpaper.download.DownloadManager;
import app.live.glitter.anime.wallpaper.state.ToggleCounter;
import app.ui.listener.GlitterAdjustCallback;
import app.ui.listener.GlitterCancelClickListener;
import app.ui.listener.GlitterConfirmClickListener;
import app.wallpaper.util.AppUtils;
import app.live.glitter.anime.wallpaper.util.DownloadHelper;
import app.wallpaper.util.GradientSpan;

import b.c.a.b.a_2;
import b.d.a.b_2;
import b.d.a.l.q.c.i;
import b.d.a.l.q.e.c_2;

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
public class WallpaperGlitterDetailNoAnimActivity extends BaseActivity<ActivityWallpaperGlitterDetailNoanimBinding> implements SensorController.Callback, DownloadHelper.DownloadListener {

    /**
     * Same handoff as start(): set before launch, then read and cleared once in initView.
     */
    public static WallPaperMaterial pendingMaterial;

    public WallPaperMaterial material;
    public SensorController downloadTask;

    public Drawable progressDrawable;
    public SpannableStringBuilder buttonText;

    /**
     * The material travels in a static field, not in the Intent. The result reaches the caller's
     * onActivityResult with request code 88.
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
        // Same URL and destroyed checks as onFailure, because the manager serves every download
        // and may call back late.
        if (!isDestroyed() && material != null && material.getMaterialUrl().equals(accessibleUrl)) {
            refreshViews();
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onProgress(String accessibleUrl, int progress) {
        // Percent times 100 maps onto the 0 to 10000 level range, e.g. 72 becomes 7200.
        if (material != null && material.getMaterialUrl().equals(accessibleUrl)) {
            progressDrawable.setLevel(progress * 100);
            binding.bottomLayout.btnProgress.setText(String.format("%d%%", progress));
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
        // Done in finish so every exit, including the early one in initView, unregisters from the
        // shared manager.
        DownloadManager.Holder.INSTANCE.listeners.remove(this);

        super.finish();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        binding.previewView.setSenorEvent(event);
    }

    @NonNull
    @Override
    public ActivityWallpaperGlitterDetailNoanimBinding createBinding() {
        return ActivityWallpaperGlitterDetailNoanimBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onBackPressed() {
        // Back goes through the cancel button so both exits share one handler. super is never
        // called here.
        binding.btnCancel.performClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Nulled after release so onStart and onStop skip it from now on.
        if (downloadTask != null) {
            downloadTask.pause();
            downloadTask = null;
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

        if (downloadTask != null) {
            downloadTask.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (downloadTask != null) {
            downloadTask.pause();
        }
    }

    @Override
    public void initData() {
        if (material != null) {
            int materialType = material.getType();

            // Only types 1 and 2 get a sensor controller. Otherwise downloadTask stays null and the
            // lifecycle hooks skip it.
            if (materialType == 1 || materialType == 2) {
                Context context = getApplicationContext();
                downloadTask = new SensorController(context, this, 60);
            }
        }
    }

    @Override
    public void initView() {
        AppUtils.setLightNavigationBar(this, false);
        AppUtils.setLightStatusBar(this, false);
        AppUtils.tintStatusBar(this, Color.TRANSPARENT);

        AppUtils.applyStatusBarPadding(binding.titleLayout.titleBar);
        AppUtils.applyNavigationBarPadding(binding.bottomLayout.bottomBar);

        material = pendingMaterial;
        pendingMaterial = null;
        // With no material nothing below can run, so the screen closes.
        if (material == null) {
            ToastUtils.b("Data Empty");
            finish();
            return;
        }

        binding.titleLayout.ivBack.setImageResource(R.drawable.ic_title_back);
        binding.titleLayout.tvTitle.setText("");

        Map<String, String> parameters = new HashMap<>();
        parameters.put("name", material.getName());

        DownloadManager downloadManager = DownloadManager.Holder.INSTANCE;
        // Prevents a second registration, which would deliver each callback twice.
        if (!downloadManager.listeners.contains(this)) {
            downloadManager.listeners.add(this);
        }

        // 适配
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.previewContainer.getLayoutParams();
        int widthPixel = getResources().getDisplayMetrics().widthPixels;
        // 翻转标志并累加计数，标志最终复原
        ToggleCounter.flag = !ToggleCounter.flag;
        ToggleCounter.count++;
        ToggleCounter.flag = !ToggleCounter.flag;
        ToggleCounter.flag = !ToggleCounter.flag;
        ToggleCounter.count++;
        ToggleCounter.flag = !ToggleCounter.flag;
        int heightPixel = getResources().getDisplayMetrics().heightPixels;
        ToggleCounter.flag = !ToggleCounter.flag;
        ToggleCounter.count++;
        ToggleCounter.flag = !ToggleCounter.flag;
        ToggleCounter.flag = !ToggleCounter.flag;
        ToggleCounter.count++;
        ToggleCounter.flag = !ToggleCounter.flag;
        // Gives the preview the screen's aspect ratio, e.g. "1080:2400" on a 1080 by 2400 display.
        params.dimensionRatio = widthPixel + ":" + heightPixel;
        binding.previewContainer.setLayoutParams(params);

        int startColor = getResources().getColor(R.color.parCol_btnStrStart);
        int endColor = getResources().getColor(R.color.parCol_btnStrEnd);
        int highlightColor = getResources().getColor(R.color.parCol_2);
        String text = getResources().getString(R.string.download);

        int buttonWidth = a_2.L(binding.bottomLayout.btnProgress);

        buttonText = GradientSpan.applyGradient(text, new int[]{startColor, endColor}, null, 0);
        Drawable border = AppUtils.createGradientRoundedDrawable(a_2.G(30.0F), a_2.G(1.0F), buttonWidth, startColor, endColor, highlightColor);
        Drawable mask = ResourcesCompat.getDrawable(getResources(), R.drawable.progress_mask, null);

        // Setting this drawable's level passes it to both layers.
        progressDrawable = new LayerDrawable(new Drawable[]{border, mask});
        binding.bottomLayout.btnProgress.setBackground(progressDrawable);

        // 图片
        b_2.g(this).m(material.getBigImg())
                .h(R.drawable.ic_placeholder)
                .r(new BlurTransformation(25, 0.1f), new i())
                .F(c_2.b(100))
                .z(binding.ivBlurBg);

        // 控件
        binding.btnCancel.setOnClickListener(new GlitterCancelClickListener(this));
        binding.btnConfirm.setOnClickListener(new GlitterConfirmClickListener(this));

        // 用预览当前的参数初始化调节面板，并记录初始值
        GlitterAdjustView adjustView = binding.glitterAdjustView;
        WallpaperDefaults wallpaperDefaults = binding.previewView.getPreviewWallpaperInfo();
        adjustView.shineEnabled = wallpaperDefaults.shineEnabled;
        adjustView.touchEnabled = wallpaperDefaults.touchEnabled;
        adjustView.sensorEnabled = wallpaperDefaults.sensorEnabled;
        adjustView.sizeLevel = wallpaperDefaults.sizeLevel;
        adjustView.speedLevel = wallpaperDefaults.speedLevel;
        adjustView.densityLevel = wallpaperDefaults.densityLevel;
        adjustView.blurred = wallpaperDefaults.blurred;
        // The saved copies keep the starting values apart from the live ones.
        adjustView.savedShineEnabled = wallpaperDefaults.shineEnabled;
        adjustView.savedSensorEnabled = wallpaperDefaults.sensorEnabled;
        adjustView.savedTouchEnabled = wallpaperDefaults.touchEnabled;
        adjustView.savedSizeLevel = wallpaperDefaults.sizeLevel;
        adjustView.savedSpeedLevel = wallpaperDefaults.speedLevel;
        adjustView.savedDensityLevel = wallpaperDefaults.densityLevel;
        adjustView.savedBlurred = wallpaperDefaults.blurred;
        adjustView.switchBinding.blurButton.setSelected(wallpaperDefaults.blurred);
        adjustView.switchBinding.shineSwitch.setChecked(adjustView.shineEnabled);
        adjustView.switchBinding.sensorSwitch.setChecked(adjustView.sensorEnabled);
        adjustView.switchBinding.touchSwitch.setChecked(adjustView.touchEnabled);
        adjustView.densityBinding.seekBar.setProgress(adjustView.densityLevel);
        adjustView.sizeBinding.seekBar.setProgress(adjustView.sizeLevel);
        adjustView.speedBinding.seekBar.setProgress(adjustView.speedLevel);
        adjustView.tabBinding.effectTab.performClick();
        // Cleared after all the setup calls above, so the panel starts unmodified whatever those
        // calls did.
        adjustView.changed = false;
        // Attached only after the panel is filled, so none of the setup above reaches this
        // activity through it.
        binding.glitterAdjustView.setListener(new GlitterAdjustCallback(this));

        refreshViews();

        // Starts a download only when the file is neither present nor in progress, so reopening
        // the page does not restart one.
        if (!DownloadManager.isAvailable(material) && !DownloadManager.isDownloading(material)) {
            DownloadManager.startDownload(material);
        }
    }

    /**
     * 功能概述：刷新背景与预览图片、预览壁纸和下载按钮状态
     */
    public final void refreshViews() {
        // The entry with this name shows the image at the config's crop path instead of the
        // material's big image.
        if ("Add_Wallpaper".equals(material.getName())) {
            AppConfigViewModel config = AppConfigViewModel.Holder.INSTANCE;
            b_2.g(this).m(config.getCropPath())
                    .d(b.d.a.l.o.i.a)
                    .m(true)
                    .h(R.drawable.ic_placeholder)
                    .r(new BlurTransformation(25, 0.1f), new i())
                    .F(c_2.b(100))
                    .z(binding.ivBlurBg);
            b_2.g(this).m(config.getCropPath())
                    .d(b.d.a.l.o.i.a)
                    .m(true)
                    .h(R.drawable.ic_placeholder)
                    .F(c_2.b(100))
                    .z(binding.ivPreview);
        } else {
            b_2.g(this).m(material.getBigImg())
                    .h(R.drawable.ic_placeholder)
                    .r(new BlurTransformation(25, 0.1f), new i())
                    .F(c_2.b(100))
                    .z(binding.ivBlurBg);
            b_2.g(this).m(material.getBigImg())
                    .h(R.drawable.ic_placeholder)
                    .F(c_2.b(100))
                    .z(binding.ivPreview);
        }

        // The preview is refreshed on every call, so a finished or failed download reloads it.
        binding.previewView.setMaterial(material);
        binding.previewView.updatePreview(true);

        if (DownloadManager.isAvailable(material)) {
            binding.bottomLayout.btnProgress.setText(R.string.download_success);
            progressDrawable.setLevel(10000);
        } else if (DownloadManager.isDownloading(material)) {
            binding.bottomLayout.btnProgress.setText(R.string.downloading);
        } else {
            progressDrawable.setLevel(0);
            binding.bottomLayout.btnProgress.setText(buttonText);
        }
    }
}
