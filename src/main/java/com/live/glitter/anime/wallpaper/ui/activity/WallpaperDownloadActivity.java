/*
 * Shows a preview of one wallpaper material and a button whose text and layered background follow
 * that material's download. The material arrives through the static pendingMaterial field, which
 * initView copies and clears. The activity then registers itself with the DownloadManager
 * singleton. Its success and failure callbacks call refreshState, while onProgress updates the
 * button directly. The preview view is started and stopped with resume and pause, and the optional
 * sensor controller with start and stop. onDestroy releases both and unregisters the listener.
 */
package com.live.glitter.anime.wallpaper.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.hardware.SensorEvent;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import app.wallpaper.glitter.live.core.service.gl.sensor.SensorController;
import app.wallpaper.util.DownloadManager;
import app.ui.listener.DownloadClickListener;
import app.ui.listener.DownloadCloseClickListener;
import app.wallpaper.util.AppUtils;
import app.wallpaper.util.GradientSpan;

import com.blankj.utilcode.util.SizeUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.live.glitter.anime.wallpaper.R;
import com.live.glitter.anime.wallpaper.base.BaseActivity;
import com.live.glitter.anime.wallpaper.data.model.WallPaperMaterial;
import com.live.glitter.anime.wallpaper.databinding.ActivityWallpaperDownloadBinding;

/**
 * 功能概述：壁纸下载页，预览壁纸并显示下载进度
 */
public class WallpaperDownloadActivity extends BaseActivity<ActivityWallpaperDownloadBinding> implements DownloadManager.DownloadListener, SensorController.Callback {

    /**
     * Static hand-off slot that initView reads once and then sets to null, so a later launch
     * cannot reuse a stale material.
     */
    public static WallPaperMaterial pendingMaterial;

    public WallPaperMaterial material;
    public SensorController sensorController;

    public Drawable progressDrawable;
    public SpannableStringBuilder buttonText;

    @Override
    public String getResumeKey() {
        return "open_wallpaper_download";
    }

    @Override
    public void onSuccess(String accessibleUrl) {
        // The manager reports every download, so only the one whose URL matches this material
        // refreshes the views, and only while the activity is not destroyed.
        if (!isDestroyed() && material != null && material.getMaterialUrl().equals(accessibleUrl)) {
            refreshState();
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onProgress(String accessibleUrl, int progress) {
        if (material != null && material.getMaterialUrl().equals(accessibleUrl)) {
            // Drawable levels run from 0 to 10000, so the percentage is multiplied by 100:
            // progress 45 sets level 4500 and the label reads 45%.
            progressDrawable.setLevel(progress * 100);
            binding.detailBottom.labelText.setText(String.format("%d%%", progress));
        }
    }

    @Override
    public void onFailure(String accessibleUrl) {
        if (!isDestroyed() && material != null && material.getMaterialUrl().equals(accessibleUrl)) {
            refreshState();
        }
    }

    @Override
    public void finishInternal() {
        // Unregisters before finishing so the singleton stops calling back into this activity.
        DownloadManager.getInstance().listeners.remove(this);
        super.finishInternal();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        binding.previewView.setSensorEvent(event);
    }

    @NonNull
    @Override
    public ActivityWallpaperDownloadBinding createBinding() {
        return ActivityWallpaperDownloadBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also here, for an end that does not pass through finish(), such as a recreate.
        DownloadManager.getInstance().listeners.remove(this);

        // Null when initData created no controller; it is set to null after pausing so later hooks
        // skip it.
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
        if (material != null) {
            int materialType = material.getType();

            // Only types 1 and 2 get a sensor controller. For other types, or while material is still
            // null, sensorController stays null and every lifecycle hook skips it.
            if (materialType == 1 || materialType == 2) {
                Context context = getApplicationContext();
                // Sensor events come back through onSensorChanged, which passes them to the
                // preview view.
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
        // the activity finishes before any view that needs material is set up.
        material = pendingMaterial;
        pendingMaterial = null;
        if (material == null) {
            ToastUtils.showShort("Data Empty");
            finish();
            return;
        }

        binding.topBar.leftIcon.setImageResource(R.drawable.ic_title_back);
        binding.topBar.leftIcon.setOnClickListener(new DownloadCloseClickListener(this));
        binding.topBar.titleText.setText(R.string.download);

        DownloadManager downloadManager = DownloadManager.getInstance();
        // Checked first so the same listener is never added twice, which would deliver every
        // callback twice.
        if (!downloadManager.listeners.contains(this)) {
            downloadManager.listeners.add(this);
        }

        // 进度按钮
        binding.detailBottom.labelText.setOnClickListener(new DownloadClickListener(this));

        int startColor = getResources().getColor(R.color.parCol_btnStrStart);
        int endColor = getResources().getColor(R.color.parCol_btnStrEnd);
        int highlightColor = getResources().getColor(R.color.parCol_2);
        String text = getResources().getString(R.string.download);

        // The measured width of the label sizes the gradient border drawable, along with 30 dp and
        // 1 dp values converted to pixels.
        int buttonWidth = SizeUtils.getMeasuredWidth(binding.detailBottom.labelText);

        buttonText = GradientSpan.applyGradient(text, new int[]{startColor, endColor}, null, 0);
        Drawable border = AppUtils.createGradientRoundedDrawable(SizeUtils.dp2px(30.0F), SizeUtils.dp2px(1.0F), buttonWidth, startColor, endColor, highlightColor);
        Drawable mask = ResourcesCompat.getDrawable(getResources(), R.drawable.progress_mask, null);

        // The border is the lower layer and progress_mask the upper one; refreshState and
        // onProgress set this drawable's level, and LayerDrawable passes that level to both
        // layers.
        progressDrawable = new LayerDrawable(new Drawable[]{border, mask});
        binding.detailBottom.labelText.setBackground(progressDrawable);

        // Must run after progressDrawable and buttonText are built, because refreshState uses
        // both.
        refreshState();

        // Fires the DownloadClickListener set above as if the user had tapped the button as soon
        // as the page opens.
        binding.detailBottom.labelText.performClick();

        binding.detailBottom.firstImage.setVisibility(View.GONE);
        binding.detailBottom.secondImage.setVisibility(View.GONE);
    }

    /**
     * 功能概述：根据下载状态刷新预览与进度按钮
     */
    public final void refreshState() {
        binding.previewView.setMaterial(material);
        binding.previewView.updatePreview(true);

        // The order of checks matters: a finished file wins over one in progress. Level 10000
        // fills the bar; level 0 empties it and restores the gradient download text.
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

    /**
     * 功能概述：返回成功结果并关闭当前页面
     */
    public final void finishWithResult() {
        // RESULT_OK is what the launching activity receives when this page closes this way.
        setResult(RESULT_OK);
        finish();
    }
}
