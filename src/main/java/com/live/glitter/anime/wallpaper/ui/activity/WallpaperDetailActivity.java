/*
 * Shows wallpapers in a horizontal pager, one full-screen page each, with bottom-bar buttons to
 * download, apply, preview and favorite the page in view. The list comes from the view model's
 * materials LiveData and feeds the adapter. Each page change runs refreshCurrentItem, which sets
 * currentMaterial and the bottom bar's state. DownloadManager callbacks for that material's URL
 * drive the progress button. Applying writes WallpaperSettings, publishes them through the config
 * view model, then may show an interstitial before opening MainActivity, while hot materials are
 * first gated by a stored coin balance. initData reads viewModel, so initView must run before it.
 */
package com.live.glitter.anime.wallpaper.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.hardware.SensorEvent;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import com.google.android.gms.ads.AdListener;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.coin.storage.prefs.CoinStorage;
import com.live.glitter.anime.wallpaper.utils.AppHelpers;
import com.live.glitter.anime.wallpaper.R;
import ads.manager.AdConfig;
import ads.manager.InterstitialAdManager;
import ads.manager.RewardAdManager;
import com.live.glitter.anime.wallpaper.base.BaseActivity;
import app.wallpaper.glitter.live.core.service.gl.sensor.SensorController;
import app.wallpaper.config.AppConfigViewModel;
import com.live.glitter.anime.wallpaper.data.model.WallPaperMaterial;
import com.live.glitter.anime.wallpaper.databinding.ActivityWallpaperDetailBinding;
import app.wallpaper.util.DownloadManager;
import app.wallpaper.clock.config.WallpaperDefaults;
import app.wallpaper.clock.config.WallpaperSettings;
import com.live.glitter.anime.wallpaper.ui.adapters.WallPaperDetailAdapter;
import com.live.glitter.anime.wallpaper.ui.dialog.WallpaperSettingChooserDialog;
import app.ui.listener.ApplyClickListener;
import app.ui.listener.CloseClickListener;
import app.ui.listener.FavoriteClickListener;
import app.ui.listener.PerformPreviewClickTask;
import app.ui.listener.WallpaperDetailAdapterCallback;
import app.ui.listener.WallpaperDetailPreviewToggleListener;
import app.ui.listener.WallpaperDetailInterstitialCloseListener;
import app.ui.listener.WallpaperDetailRewardListener;
import app.ui.listener.WallpaperDetailShareListener;
import app.ui.listener.WallpaperListObserver;
import com.live.glitter.anime.wallpaper.ui.viewmodel.WallPaperListViewModel;
import app.wallpaper.util.AppUtils;
import app.wallpaper.util.GradientSpan;
import com.live.glitter.anime.wallpaper.wallpaper.AndroidWallpaperService;

import java.util.HashMap;
import java.util.Map;

/**
 * As SensorController.Callback it forwards sensor events to the selected page's preview. As
 * DownloadListener it follows only downloads whose URL matches currentMaterial.
 */
public class WallpaperDetailActivity extends BaseActivity<ActivityWallpaperDetailBinding> implements SensorController.Callback, DownloadManager.DownloadListener {

    /**
     * The "nothing pending" value of pendingAction.
     */
    public static final int NO_PENDING_ACTION = 0;

    /**
     * Created in initView and read by initData and both apply methods, so it is null before
     * initView has run.
     */
    public WallPaperListViewModel viewModel;
    /**
     * Built on the first showChooser call and reused for every later one.
     */
    public WallpaperSettingChooserDialog.Builder chooserDialog;

    /**
     * Owns the page view holders: onPause, onDestroy and onSensorChanged reach into its
     * selectedHolder and holders.
     */
    public WallPaperDetailAdapter adapter;

    /**
     * Starts at the "material_index" extra. Within this class it is only written.
     */
    public int currentPosition;

    /** Set until the first list arrives, so the pager opens at the index it was started with. */
    public boolean skipPositionUpdate = true;

    /**
     * Material of the page in view, assigned only by refreshCurrentItem. The apply methods,
     * showChooser and onDownloadClicked return early while it is null. openDownload assumes it is
     * set.
     */
    public WallPaperMaterial currentMaterial;

    /**
     * Background of the apply/download button. Its level runs from 0 for an empty bar to 10000 for
     * a full one.
     */
    public Drawable progressDrawable;

    /**
     * Taken from the "is_favorite" extra. When true, the event-name methods return their
     * "favorite_"-prefixed names.
     */
    public boolean favorite;

    /**
     * Read in the fallback branch of onActivityResult, where 0x01 runs openDownload and 0x02 runs
     * openMainActivity, and then reset to NO_PENDING_ACTION.
     */
    public int pendingAction;

    /**
     * Set when the live-wallpaper picker returns without RESULT_OK. onResume consumes it once and
     * applies only if this app's wallpaper service is active by then.
     */
    public boolean pendingApply;

    /**
     * Created in initData. It is resumed in onStart and paused in onStop and again in onDestroy,
     * so sensor callbacks arrive only while the activity is started.
     */
    public SensorController sensorController;

    public long lastClickTime;

    public boolean enabled = true;

    /**
     * Name of the last material bought with coins. While it equals the current material's name,
     * onDownloadClicked opens the download without asking for coins again. Only one name is held,
     * so a new exchange replaces the previous one.
     */
    public String exchangedName = "null_wallpaper";

    /**
     * Label shown on the button for a material that is neither downloaded nor downloading. It is
     * built once in initView.
     */
    public SpannableStringBuilder gradientTitle;

    /**
     * Its ad is requested in initView, so one may already be loaded when the get-coins dialog
     * offers a rewarded ad.
     */
    public RewardAdManager rewardAdManager;

    /**
     * All four values travel as extras. initView passes the extras to SavedStateViewModelFactory,
     * so the view model can read them from its saved state. For example, start(ctx, 2, 0, 5, true)
     * opens the pager at index 5 and prefixes event names with "favorite_".
     */
    public static void start(Context context, int type, int groupIndex, int index, boolean favorite) {
        Intent starter = new Intent(context, WallpaperDetailActivity.class);
        starter.putExtra("material_type", type);
        starter.putExtra("material_group_index", groupIndex);
        starter.putExtra("material_index", index);
        starter.putExtra("is_favorite", favorite);
        context.startActivity(starter);
    }

    @Override
    public String getResumeKey() {
        return "AppOpen_detial";
    }

    @Override
    public String getBackAdKey() {
        return "back_detial";
    }

    @NonNull
    @Override
    public ActivityWallpaperDetailBinding createBinding() {
        return ActivityWallpaperDetailBinding.inflate(getLayoutInflater());
    }

    /**
     * Needs viewModel from initView. The observer is bound to this activity's lifecycle, so list
     * updates stop when it is destroyed.
     */
    @Override
    public void initData() {
        sensorController = new SensorController(getApplicationContext(), this, 60);
        viewModel.materials.observe(this, new WallpaperListObserver(this));
    }

    @Override
    public void initView() {
        AppUtils.setLightNavigationBar(this, false);
        AppUtils.setLightStatusBar(this, false);
        AppUtils.tintStatusBar(this, 0);

        AppUtils.applyStatusBarPadding(binding.topBar.getRoot());
        AppUtils.applyNavigationBarPadding(binding.detailBottom.getRoot());

        // The rewarded ad is loaded up front because showGetCoinsDialog shows it without loading
        // it first.
        rewardAdManager = RewardAdManager.getInstance(this);
        rewardAdManager.loadAd();
        Intent intent = getIntent();
        intent.getIntExtra("material_type", 0);
        intent.getIntExtra("material_group_index", 0);
        int index = intent.getIntExtra("material_index", 0);
        // currentPosition is written from the extra here. The page actually shown is decided later
        // by the list observer (see skipPositionUpdate).
        currentPosition = index;
        favorite = intent.getBooleanExtra("is_favorite", false);

        // SavedStateViewModelFactory seeds the view model's SavedStateHandle with these extras,
        // and ViewModelProvider returns the same instance across configuration changes.
        viewModel = new ViewModelProvider(this, new SavedStateViewModelFactory(getApplication(), this, intent.getExtras())).get(WallPaperListViewModel.class);
        adapter = new WallPaperDetailAdapter(this);
        binding.pager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        binding.pager.setAdapter(adapter);

        // ViewPager2 has already updated getCurrentItem when onPageSelected fires. So
        // refreshCurrentItem sees the new page before the adapter is told its selected position.
        binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                refreshCurrentItem(false);
                adapter.setSelectedPosition(position);
            }
        });

        binding.topBar.leftIcon.setImageResource(R.drawable.ic_glitter_back);
        binding.topBar.leftIcon.setOnClickListener(new CloseClickListener(this));
        binding.topBar.rightIcon.setImageResource(R.drawable.ic_glitter_share);
        binding.topBar.rightIcon.setOnClickListener(new WallpaperDetailShareListener(this));

        DownloadManager downloadManager = DownloadManager.getInstance();
        // DownloadManager is a singleton that outlives this activity. The contains check prevents
        // a duplicate registration, which would deliver each callback twice, and finishInternal
        // and onDestroy remove the listener again.
        if (!downloadManager.listeners.contains(this)) {
            downloadManager.listeners.add(this);
        }
        binding.detailBottom.labelText.setOnClickListener(new ApplyClickListener(this));

        binding.detailBottom.secondImage.setOnClickListener(new WallpaperDetailPreviewToggleListener(this));
        binding.detailBottom.firstImage.setOnClickListener(new FavoriteClickListener(this));

        // 获取渐变颜色
        int gradientStartColor = getResources().getColor(R.color.colorGradientStart);
        int gradientEndColor = getResources().getColor(R.color.colorGradientEnd);
        // 获取背景颜色
        int whiteColor = getResources().getColor(R.color.colorBackground);
        String buttonText = getResources().getString(R.string.free_btn);
        // Measured once during setup, so the rounded gradient background is sized from the label's
        // width at this moment.
        int buttonWidth = SizeUtils.getMeasuredWidth(binding.detailBottom.labelText);
        gradientTitle = GradientSpan.applyGradient(
                buttonText,
                new int[]{gradientStartColor, gradientEndColor},
                null,
                0
        );
        // 创建渐变圆角 Drawable
        Drawable gradientDrawable = AppUtils.createGradientRoundedDrawable(
                SizeUtils.dp2px(30.0F),
                SizeUtils.dp2px(1.0F),
                buttonWidth,
                gradientStartColor,
                gradientEndColor,
                whiteColor
        );
        // The download drawable is stacked above the gradient background.
        Drawable dlDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.pro_dl, null);
        // Setting a level on a LayerDrawable passes it to every layer, so one setLevel call in
        // onProgress or refreshCurrentItem updates the whole button background.
        progressDrawable = new LayerDrawable(new Drawable[]{gradientDrawable, dlDrawable});
        binding.detailBottom.labelText.setBackground(progressDrawable);
    }

    @Override
    public void finishInternal() {
        // Removing the listener before finishing stops the singleton from calling back into a
        // finishing activity.
        DownloadManager.getInstance().listeners.remove(this);
        super.finishInternal();
    }

    /**
     * Static and handed the activity explicitly. The dialog builder and its
     * WallpaperDetailAdapterCallback are created once and kept on the activity. Each show logs an
     * event whose name is the apply event name plus "_chooser". For example, a favorite type-2
     * material logs "favorite_4D_Apply_chooser".
     */
    public static void showChooser(WallpaperDetailActivity activity) {
        if (activity.currentMaterial != null) {
            if (activity.chooserDialog == null) {
                activity.chooserDialog = new WallpaperSettingChooserDialog.Builder(activity);
                activity.chooserDialog.setListener(new WallpaperDetailAdapterCallback(activity));
            }
            activity.chooserDialog.show();
            Map<String, String> event = new HashMap<>();
            event.put("action", "show");
            AppUtils.logEvent(activity.getApplyEventName(activity.currentMaterial) + "_chooser", event);
        }
    }

    /**
     * Maps material types 1, 2 and 3 to apply event names and any other type to "4k". The favorite
     * flag selects the prefixed variant. The strings are used as given, so their casing must stay
     * as it is.
     */
    public final String getApplyEventName(WallPaperMaterial m) {
        switch (m.getType()) {
            default:
                return favorite ? "favorite_4k" : "4k";
            case 1:
                return favorite ? "favorite_4K_Apply" : "4K_Apply";
            case 2:
                return favorite ? "favorite_4D_Apply" : "4D_Apply";
            case 3:
                return favorite ? "favorite_Live_Apply" : "Live_Apply";
        }
    }

    /**
     * Same mapping as getApplyEventName, with download suffixes. Note the lower-case "4d" for type
     * 2, which differs from the apply name. The default case returns the same name as the apply
     * method.
     */
    public final String getDownloadEventName(WallPaperMaterial m) {
        switch (m.getType()) {
            default:
                return favorite ? "favorite_4k" : "4k";
            case 1:
                return favorite ? "favorite_4K_Download" : "4K_Download";
            case 2:
                return favorite ? "favorite_4d_Download" : "4d_Download";
            case 3:
                return favorite ? "favorite_Live_Download" : "Live_Download";
        }
    }

    /**
     * Writes the home settings: type 1 copies the preview defaults, other types use the downloaded
     * file. The settings are saved before being published, the "live_lock" flag is set, and only
     * then does applyWallpaper run. "Add_Wallpaper" has no big image: its image is its crop file.
     */
    public static void applyLockScreen(WallpaperDetailActivity activity, boolean finishApply) {
        if (activity.currentMaterial != null) {
            WallpaperSettings settings = WallpaperSettings.getHomeSettings();
            // For type 1 every visual setting comes from the preview defaults, including type and
            // path. Other types take only type and path, from the material and its downloaded
            // file.
            if (activity.currentMaterial.getType() == 1) {
                WallpaperDefaults defaults = WallpaperSettings.getPreviewSettings();
                settings.type = defaults.type;
                settings.path = defaults.path;
                settings.useInvert = defaults.useInvert;
                settings.autoDetect = defaults.autoDetect;
                settings.useTexture = defaults.useTexture;
                settings.sizeProgress = defaults.sizeProgress;
                settings.speedProgress = defaults.speedProgress;
                settings.countProgress = defaults.countProgress;
                settings.scrolling = defaults.scrolling;
            } else {
                settings.type = AppHelpers.wallpaperType(activity.currentMaterial);
                settings.path = DownloadManager.getFilePath(activity.currentMaterial);
            }
            // Example: for "Add_Wallpaper", imgPath equals settings.path. For any other name it is
            // the material's big image URL.
            settings.imgPath = "Add_Wallpaper".equals(activity.currentMaterial.getName()) ? settings.path : activity.currentMaterial.getBigImg();
            settings.save();
            // Published only after save, so observers of selectedWallpaperLive never see settings
            // that are not yet stored.
            activity.viewModel.config.selectedWallpaperLive.setValue(settings);
            AppConfigViewModel config = activity.viewModel.config;
            // Written to storage before the LiveData is set, so the stored flag and the observed
            // value agree.
            config.mmkv.putBoolean("live_lock", true);
            config.liveLock.setValue(Boolean.TRUE);
            // With finishApply false, applyWallpaper does nothing, so the settings are saved
            // without any ad or navigation.
            activity.applyWallpaper(finishApply);
        }
    }

    /**
     * Fills the lock settings much like applyLockScreen fills the home settings. A type-1
     * "Add_Wallpaper" gets type 1 and the crop path, other type-1 materials copy the preview
     * defaults, and other types use the downloaded file. Unlike applyLockScreen, imgPath is always
     * the big image. If this app's service is already the live wallpaper it finishes at once.
     * Otherwise it opens the system picker preset to AndroidWallpaperService, and if that is
     * unavailable, the generic live-wallpaper chooser.
     */
    public static void applyLiveWallpaper(WallpaperDetailActivity activity) {
        if (activity.currentMaterial != null) {
            WallpaperSettings settings = WallpaperSettings.getLockSettings();
            if (activity.currentMaterial.getType() == 1) {
                if (activity.currentMaterial.getName().equals("Add_Wallpaper")) {
                    WallpaperDefaults defaults = WallpaperSettings.getPreviewSettings();
                    settings.type = 1;
                    settings.path = AppConfigViewModel.SingletonHolder.INSTANCE.getCropPath();
                    settings.useInvert = defaults.useInvert;
                    settings.autoDetect = defaults.autoDetect;
                    settings.useTexture = defaults.useTexture;
                    settings.sizeProgress = defaults.sizeProgress;
                    settings.speedProgress = defaults.speedProgress;
                    settings.countProgress = defaults.countProgress;
                    settings.scrolling = defaults.scrolling;
                } else {
                    WallpaperDefaults defaults = WallpaperSettings.getPreviewSettings();
                    settings.type = defaults.type;
                    settings.path = defaults.path;
                    settings.useInvert = defaults.useInvert;
                    settings.autoDetect = defaults.autoDetect;
                    settings.useTexture = defaults.useTexture;
                    settings.sizeProgress = defaults.sizeProgress;
                    settings.speedProgress = defaults.speedProgress;
                    settings.countProgress = defaults.countProgress;
                    settings.scrolling = defaults.scrolling;
                }
            } else {
                settings.type = AppHelpers.wallpaperType(activity.currentMaterial);
                settings.path = DownloadManager.getFilePath(activity.currentMaterial);
            }
            settings.imgPath = activity.currentMaterial.getBigImg();
            settings.save();
            // Published after save, as in applyLockScreen, so observers read settings that are
            // already stored.
            activity.viewModel.config.wallpaperLive.setValue(settings);
            // When the service is already running it only needs the new settings, so the picker is
            // skipped.
            if (AppHelpers.isOwnWallpaperActive()) {
                activity.applyWallpaper(true);
            } else {
                try {
                    if (AppConfigViewModel.SingletonHolder.INSTANCE.wallpaperLive.getValue() == null) {
                        WallpaperSettings.getLockSettings();
                    }
                    Intent action = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    action.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(
                            activity, AndroidWallpaperService.class
                    ));
                    // The result comes back in onActivityResult under 0x99, where RESULT_OK
                    // applies immediately and any other result sets pendingApply.
                    activity.startActivityForResult(action, 0x99);
                } catch (ActivityNotFoundException e) {
                    try {
                        // If neither picker intent resolves, the second exception is swallowed and
                        // nothing further happens. The settings stay saved either way.
                        activity.startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (ActivityNotFoundException ignored) {

                    }
                }
            }
        }
    }

    /**
     * Acts only when finishApply is true. Outside the "Themeuse_as" rollout it goes straight to
     * MainActivity. Inside it, showAd is asked for the "live_detail_apply" placement. A false
     * return means no ad was shown, so MainActivity opens right away. Otherwise
     * WallpaperDetailInterstitialCloseListener receives the activity for when the ad closes. Any
     * exception from the ad calls also ends in openMainActivity.
     */
    public final void applyWallpaper(boolean finishApply) {
        if (finishApply) {
            pendingAction = NO_PENDING_ACTION;
            try {
                if (AdConfig.isInRollout("mw_as_js", "Themeuse_as")) {
                    if (AdConfig.isStatusEnabled("Themeuse_st")) {
                        pendingAction = 0x02;
                        pendingAction = NO_PENDING_ACTION;
                        if (!InterstitialAdManager.getInstance()
                                .showAd(this, new WallpaperDetailInterstitialCloseListener(this), "live_detail_apply")) {
                            openMainActivity();
                        }
                    } else {
                        pendingAction = NO_PENDING_ACTION;
                        if (!InterstitialAdManager.getInstance()
                                .showAd(this, new WallpaperDetailInterstitialCloseListener(this), "live_detail_apply")) {
                            pendingAction = NO_PENDING_ACTION;
                            openMainActivity();
                        }
                    }
                } else {
                    openMainActivity();
                }

            } catch (Exception ignored) {
                openMainActivity();
            }
        }
    }

    /**
     * The "action_apply_success" action lets MainActivity tell this launch apart from a normal
     * start. This activity is not finished here.
     */
    public final void openMainActivity() {
        Intent value = new Intent(this, MainActivity.class);
        value.setAction("action_apply_success");
        startActivity(value);
    }

    /**
     * Type-1 materials open a separate detail screen with no result expected. Other types hand the
     * material over through WallpaperDownloadActivity's static pendingMaterial, which must be set
     * before the start call. The result returns under 0x58. The refresh afterwards updates the
     * button if the download state has changed.
     */
    public final void openDownload() {
        if (currentMaterial.getType() == 1) {
            WallpaperGlitterDetailNoAnimActivity.start(this, currentMaterial);
        } else {
            WallpaperDownloadActivity.pendingMaterial = currentMaterial;
            startActivityForResult(new Intent(this, WallpaperDownloadActivity.class), 0x58);
        }
        refreshCurrentItem(false);
    }

    /**
     * Does nothing while the activity is finishing or destroyed, or when the adapter has no
     * material for the current page or throws. Without force it updates only when the material
     * object differs by reference, so repeated page callbacks for the same page do not reload the
     * image.
     */
    public final void refreshCurrentItem(boolean force) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        WallPaperMaterial material;
        try {
            material = adapter.getMaterial(binding.pager.getCurrentItem());
            if (material == null) {
                return;
            }
        } catch (Exception ignore) {
            return;
        }
        if (force || currentMaterial != material) {
            currentMaterial = material;
            // INVISIBLE rather than GONE keeps the preview button's space, so the bottom bar does
            // not shift between types.
            binding.detailBottom.secondImage.setVisibility(currentMaterial.getType() == 1 ? View.VISIBLE : View.INVISIBLE);

            binding.detailBottom.firstImage.setSelected(currentMaterial.isFavorite());
            // "Add_Wallpaper" shows the user's crop file. Disk and memory caches are skipped, so a
            // new crop saved under the same path is loaded fresh instead of showing the old
            // bitmap.
            if (currentMaterial.getName().equals("Add_Wallpaper")) {
                binding.detailBottom.firstImage.setVisibility(View.INVISIBLE);
                Glide.with(this).load(AppConfigViewModel.SingletonHolder.INSTANCE.getCropPath()).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true).into(binding.wallpaperImage);
                binding.detailBottom.thirdImage.setVisibility(View.GONE);
                binding.detailBottom.labelText.setText(R.string.apply);
                // Level 10000 fills the button, marking the wallpaper as ready to apply.
                progressDrawable.setLevel(10000);
            } else {
                binding.detailBottom.firstImage.setVisibility(View.VISIBLE);
                Glide.with(this).load(currentMaterial.getBigImg()).into(binding.wallpaperImage);
                if (DownloadManager.isAvailable(currentMaterial)) {
                    binding.detailBottom.thirdImage.setVisibility(View.GONE);
                    binding.detailBottom.labelText.setText(R.string.apply);
                    progressDrawable.setLevel(10000);
                } else if (DownloadManager.isDownloading(currentMaterial)) {
                    binding.detailBottom.thirdImage.setVisibility(View.GONE);
                    binding.detailBottom.labelText.setText(R.string.downloading);
                } else {
                    // Example: a hot material not yet downloaded gets level 0, the gradient label,
                    // and a visible hot badge because getIs_hot() is 1.
                    progressDrawable.setLevel(0);
                    binding.detailBottom.labelText.setText(gradientTitle);
                    binding.detailBottom.thirdImage.setVisibility(View.GONE);
                    binding.detailBottom.thirdImage.setVisibility(currentMaterial.getIs_hot() == 1 ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the pause in onStop, so sensor events flow only between onStart and onStop.
        sensorController.resume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the picker means the wallpaper was set, so apply finishes now. Any other
        // result defers the check to onResume through pendingApply.
        if (requestCode == 0x99) { // live wallpaper picker
            if (resultCode == Activity.RESULT_OK) {
                pendingApply = false;
                applyWallpaper(true);
            } else {
                pendingApply = true;
            }
        } else if (requestCode == 0x58) { // download screen
            if (currentMaterial != null && resultCode == Activity.RESULT_OK) {
                // After a successful download, PerformPreviewClickTask is scheduled through
                // postAtTime with 10L instead of running inside this callback.
                postAtTime(new PerformPreviewClickTask(this), 10L);
            }
        } else {
            if (pendingAction != NO_PENDING_ACTION) {
                if (pendingAction == 0x02) {
                    openMainActivity();
                } else if (pendingAction == 0x01) {
                    openDownload();
                }
            }
            // Reset after dispatch, so a stored action runs at most once.
            pendingAction = NO_PENDING_ACTION;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while the user is dragging or settling, so currentMaterial is not swapped
        // mid-scroll. The next onPageSelected call covers that page.
        if (adapter != null && binding.pager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE) {
            refreshCurrentItem(false);
            adapter.refreshSelectedHolder();
        }
        if (pendingApply) {
            pendingApply = false;
            // If the service is still not active, the pending apply is dropped without retrying.
            if (AppHelpers.isOwnWallpaperActive()) {
                applyWallpaper(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            WallPaperDetailAdapter.WallpaperDetailViewHolder selected = adapter.selectedHolder;
            if (selected != null) {
                // Stopping the preview and clearing selectedHolder also makes onSensorChanged stop
                // feeding it. onResume calls refreshSelectedHolder again when the pager is idle.
                selected.binding.previewView.stopPreview();
                adapter.selectedHolder = null;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with the resume in onStart.
        sensorController.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also here, for an end that does not pass through finish(), such as a recreate.
        DownloadManager.getInstance().listeners.remove(this);
        sensorController.pause();
        // Relies on adapter being set in initView. Each holder's renderer is released before the
        // list is cleared, so no renderer is left attached to a discarded holder.
        for (WallPaperDetailAdapter.WallpaperDetailViewHolder holder : adapter.holders) {
            holder.binding.previewView.releaseRenderer();
        }
        adapter.holders.clear();
    }

    @Override
    public void onSuccess(String url) {
        // Downloads of other materials are ignored here. Their state is read from DownloadManager
        // when refreshCurrentItem next runs for their page.
        if (url != null && !isDestroyed() && currentMaterial != null && url.equals(currentMaterial.getMaterialUrl())) {
            // Forced because currentMaterial is the same object, and an unforced call would skip
            // the update.
            refreshCurrentItem(true);
            // The selected holder is refreshed only while resumed, because onPause has cleared it
            // and stopped its preview.
            if (resumed) {
                adapter.refreshSelectedHolder();
            }
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onProgress(String url, int progress) {
        // Progress is a percentage from 0 to 100.
        if (url != null && currentMaterial != null && currentMaterial.getMaterialUrl() != null && currentMaterial.getMaterialUrl().equals(url)) {
            if (progressDrawable != null) {
                // Example: progress 37 gives level 3700 out of 10000 and the label "37%".
                progressDrawable.setLevel(progress * 100);
                binding.detailBottom.labelText.setText(String.format("%d%%", progress));
            }
        }
    }

    @Override
    public void onFailure(String url) {
        // Forced like onSuccess, so the button leaves the last percentage shown.
        if (url != null && !isDestroyed() && currentMaterial != null && url.equals(currentMaterial.getMaterialUrl())) {
            refreshCurrentItem(true);
        }
    }

    /**
     * Hot materials go through the coin gate, while other materials go through an optional
     * interstitial and then openDownload. Costs by material type: 1 and 3 cost 500 coins, 2 costs
     * 600. For any other type only the event is logged. Example: a balance of 550 on type 2 gives
     * 550 - 600 = -50, so the get-coins dialog opens, unless this material is the one already
     * exchanged.
     */
    public void onDownloadClicked() {
        if (currentMaterial == null) {
            return;
        }
        if (currentMaterial.getIs_hot() == 1) {
            Map<String, String> event = new HashMap<>();
            event.put("name", currentMaterial.getName());
            AppUtils.logEvent(getApplyEventName(currentMaterial) + "_download_reward_dlg_show", event);
            WallPaperMaterial material = currentMaterial; // 当前壁纸
            // The balance is stored under "cold_coin_num_key" and defaults to 0 when none has been
            // stored.
            long goldCoin = CoinStorage.getLong(this, "cold_coin_num_key", 0L); // 获取当前金币数
            switch (material.getMaterialType()) {
                case 1:
                    // 检查当前金币数是否大于等于 500
                    if (goldCoin - 500L >= 0) {
                        // 检查当前材质名称是否等于某个名称
                        if (!exchangedName.equals(material.getName())) {
                            // 显示兑换对话框
                            showExchangeDialog(goldCoin, material);
                        } else {
                            // 打开下载逻辑
                            openDownload();
                        }
                    } else {
                        // 显示获取金币对话框
                        if (!exchangedName.equals(material.getName())) {
                            showGetCoinsDialog(goldCoin);
                        } else {
                            // 打开下载逻辑
                            openDownload();
                        }
                    }
                    break;
                case 2:
                    // 检查当前金币数是否大于等于 600
                    if (goldCoin - 600L >= 0) {
                        // 检查当前材质名称是否等于某个名称
                        if (!exchangedName.equals(material.getName())) {
                            // 显示兑换对话框
                            showExchangeDialog(goldCoin, material);
                        } else {
                            // 打开下载逻辑
                            openDownload();
                        }
                    } else {
                        // 显示获取金币对话框
                        if (!exchangedName.equals(material.getName())) {
                            showGetCoinsDialog(goldCoin);
                        } else {
                            // 打开下载逻辑
                            openDownload();
                        }
                    }
                    break;
                case 3:
                    // 检查当前金币数是否大于等于 500
                    if (goldCoin - 500L >= 0) {
                        // 检查当前材质名称是否等于某个名称
                        if (!exchangedName.equals(material.getName())) {
                            // 显示兑换对话框
                            showExchangeDialog(goldCoin, material);
                        } else {
                            // 打开下载逻辑
                            openDownload();
                        }

                    } else {
                        // 显示获取金币对话框
                        if (!exchangedName.equals(material.getName())) {
                            showGetCoinsDialog(goldCoin);
                        } else {
                            // 打开下载逻辑
                            openDownload();
                        }
                    }
            }
        } else {
            pendingAction = NO_PENDING_ACTION;
            try {
                // Outside the "download_as" rollout the download opens directly. Inside it, the
                // download opens when the interstitial closes, or at once if showAd returns false
                // because no ad was shown.
                if (AdConfig.isInRollout("mw_as_js", "download_as")) {
                    if (AdConfig.isStatusEnabled("download_st")) {
                        pendingAction = 0x01;
                    }
                    pendingAction = NO_PENDING_ACTION;
                    if (!InterstitialAdManager.getInstance()
                            .showAd(this,
                                    new AdListener() {
                                        @Override
                                        public void onAdClosed() {
                                            openDownload();
                                        }
                                    }, "live_detail_download")) {
                        openDownload();
                    }
                } else {
                    openDownload();
                }
            } catch (Exception ignored) {
                // Any exception from the ad path still ends in openDownload, so the click is not
                // lost.
                openDownload();
            }
        }
    }

    /**
     * Shows the price for the material type next to the balance passed in. On confirm it records
     * the material's name in exchangedName and re-reads the balance from storage, so coins earned
     * or spent while the dialog was open are counted. The dismiss-only button closes it without
     * changes.
     */
    public final void showExchangeDialog(long goldCoin, WallPaperMaterial material) {
        Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(R.layout.dialog_exchange);
        ImageView getIV = dialog.findViewById(R.id.ic_coins);
        ImageView cancelIV = dialog.findViewById(R.id.btn_hd);
        TextView title = dialog.findViewById(R.id.tv_title);
        switch (material.getMaterialType()) {
            case 1:
                title.setText("You have " + goldCoin + " gold coins. Are you sure to spend 500 gold coins to exchange this wallpaper?");
                break;
            case 2:
                title.setText("You have " + goldCoin + " gold coins. Are you sure to spend 600 gold coins to exchange this wallpaper?");
                break;
            case 3:
                title.setText("You have " + goldCoin + " gold coins. Are you sure to spend 500 gold coins to exchange this wallpaper?");
                break;
        }
        getIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exchangedName = material.getName();
                switch (material.getMaterialType()) {
                    case 1:
                        spendCoins(WallpaperDetailActivity.this,
                                CoinStorage.getLong(WallpaperDetailActivity.this, "cold_coin_num_key", 0L), 500L);
                        dialog.dismiss();
                        break;
                    case 2:
                        spendCoins(WallpaperDetailActivity.this,
                                CoinStorage.getLong(WallpaperDetailActivity.this, "cold_coin_num_key", 0L), 600L);
                        dialog.dismiss();
                        break;
                    case 3:
                        spendCoins(WallpaperDetailActivity.this,
                                CoinStorage.getLong(WallpaperDetailActivity.this, "cold_coin_num_key", 0L), 500L);
                        dialog.dismiss();
                        break;
                }
            }
        });
        cancelIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Static, with the activity passed in. Example: a balance of 700 and an amount of 500 store
     * 200, show the toast and open the download. A balance of 450 gives -50, so nothing is stored
     * and the get-coins dialog opens with the stored balance.
     */
    public static void spendCoins(WallpaperDetailActivity context, long balance, long amount) {
        long newBalance = balance - amount;
        if (newBalance >= 0) {
            CoinStorage.putLong(context, "cold_coin_num_key", newBalance);
            Toast.makeText(context, "Successfully redeemed!", Toast.LENGTH_LONG).show();
            context.openDownload();
        } else {
            // 金币不足，显示获取金币的对话框
            context.showGetCoinsDialog(CoinStorage.getLong(context, "cold_coin_num_key", 0L));
        }
    }

    /**
     * goldCoin is used only in the message. The three buttons open the coin screen of another
     * package's MainActivity, show the rewarded ad loaded in initView with
     * WallpaperDetailRewardListener, or just dismiss.
     */
    public final void showGetCoinsDialog(long goldCoin) {
        Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(R.layout.dialog_go_gold);
        ImageView getIV = dialog.findViewById(R.id.ic_coins);
        ImageView cancelIV = dialog.findViewById(R.id.iv_cancel);
        ImageView adIV = dialog.findViewById(R.id.btn_hd);
        TextView title = dialog.findViewById(R.id.tv_title);
        title.setText("You have " + goldCoin + " gold coins  Get more credits to  download HD wallpapers?");
        getIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This MainActivity is the one in com.m.integralsystemdome, not this app's
                // MainActivity used by openMainActivity.
                Intent intent = new Intent(WallpaperDetailActivity.this, com.m.integralsystemdome.MainActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        adIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WallpaperDetailActivity activity = WallpaperDetailActivity.this;
                final String EVENT_WATCH_AD = "watch_ad";
                Map<String, Object> event = new HashMap<>();
                event.put("name", EVENT_WATCH_AD);
                activity.rewardAdManager.showAd(activity, new WallpaperDetailRewardListener(activity));
                dialog.dismiss();
            }
        });
        cancelIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events arrive between onStart and onStop, but they reach the preview only while resumed
        // and while a page holder is selected. onPause clears that holder.
        if (resumed && adapter != null) {
            WallPaperDetailAdapter.WallpaperDetailViewHolder selected = adapter.selectedHolder;
            if (selected != null) {
                selected.binding.previewView.setSensorEvent(event);
            }
        }
    }
}
