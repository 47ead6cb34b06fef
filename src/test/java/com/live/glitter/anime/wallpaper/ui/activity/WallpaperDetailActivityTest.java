package com.live.glitter.anime.wallpaper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.app.WallpaperInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.WallpaperService;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.coin.storage.prefs.CoinStorage;
import com.google.android.gms.ads.AdStandIn;
import com.live.glitter.anime.wallpaper.R;
import com.live.glitter.anime.wallpaper.Tap;
import com.live.glitter.anime.wallpaper.data.model.WallPaperMaterial;
import com.live.glitter.anime.wallpaper.wallpaper.AndroidWallpaperService;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import ads.manager.RewardAdManager;
import app.download.ComponentHub;
import app.wallpaper.clock.config.WallpaperSettings;
import app.wallpaper.config.AppConfigViewModel;
import app.wallpaper.config.WallpaperPaths;
import app.wallpaper.favorite2.RemoteWallpaperGroupLoader;
import app.wallpaper.util.DownloadCallback;
import app.wallpaper.util.DownloadManager;
import contentserver.ContentServer;
import okhttp3.Call;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The detail pager over the content server's lists, download, apply and the coin gate. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailActivityTest {

    @Before
    public void clean() {
        FileUtils.deleteAllInDir(WallpaperPaths.remoteWallpaperDir);
        AdStandIn.reset();
        RewardAdManager.instance = null;
        AppConfigViewModel.SingletonHolder.INSTANCE.setCropPath(null);
    }

    public static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Loads a category from the content server stand-in and opens the detail pager on it. */
    static WallpaperDetailActivity open(int type, int index) throws Exception {
        ContentServer.ensureRunning();
        RemoteWallpaperGroupLoader loader = ComponentHub.Holder.INSTANCE.getComponent(type);
        loader.initialize();
        settle(() -> loader.groupsLiveData.getValue() != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperDetailActivity.class);
        intent.putExtra("material_type", type);
        intent.putExtra("material_group_index", 0);
        intent.putExtra("material_index", index);
        WallpaperDetailActivity activity = Robolectric.buildActivity(WallpaperDetailActivity.class, intent).setup().get();
        settle(() -> activity.currentMaterial != null);
        return activity;
    }

    static String label(WallpaperDetailActivity activity) {
        return activity.binding.detailBottom.labelText.getText().toString();
    }

    @Test
    public void pagerOpensAtTheIndexAndKeepsItThroughUpdates() throws Exception {
        WallpaperDetailActivity activity = open(2, 1);
        assertEquals(1, activity.binding.pager.getCurrentItem());
        assertEquals("Space 2", activity.currentMaterial.getName());

        RemoteWallpaperGroupLoader loader = ComponentHub.Holder.INSTANCE.getComponent(2);
        loader.groupsLiveData.setValue(new ArrayList<>(loader.groupsLiveData.getValue()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.binding.pager.getCurrentItem());

        // a failed download of the shown item, after some progress: the button shows its start again
        String start = label(activity);
        String url = activity.currentMaterial.getMaterialUrl();
        Message.obtain(DownloadManager.getInstance().handler, 1, 45, 0, url).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("45%", label(activity));
        Message.obtain(DownloadManager.getInstance().handler, 0, url).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(start, label(activity));

        activity.binding.topBar.rightIcon.performClick();
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().getAction());
        boolean dates = activity.adapter.showPhonePreview;
        activity.binding.detailBottom.secondImage.performClick();
        assertNotEquals(dates, activity.adapter.showPhonePreview);
    }

    @Test
    public void downloadShowsProgressThenTheDownloadScreenReturnsOk() throws Exception {
        WallpaperDetailActivity detail = open(2, 0);
        WallPaperMaterial material = detail.currentMaterial;
        detail.binding.detailBottom.labelText.performClick();
        ShadowActivity.IntentForResult next = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(WallpaperDownloadActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(0x58, next.requestCode);

        // the download screen starts the download on open; progress reaches the detail's button
        List<String> labels = new ArrayList<>();
        detail.binding.detailBottom.labelText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) { labels.add(s.toString()); }
        });
        WallpaperDownloadActivity download = Robolectric.buildActivity(WallpaperDownloadActivity.class, next.intent).setup().get();
        settle(() -> !DownloadManager.isDownloading(material));
        assertTrue(labels.toString(), labels.contains("100%"));
        assertTrue(new File(DownloadManager.getFilePath(material), "config.json").isFile());
        assertEquals(detail.getString(R.string.apply), label(detail));
        assertEquals(download.getString(R.string.download_success), download.binding.detailBottom.labelText.getText().toString());

        download.binding.detailBottom.labelText.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(download).getResultCode());
        assertTrue(download.isFinishing());
        // back on the detail screen the result re-clicks the button, which now opens the chooser
        shadowOf(detail).receiveResult(next.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(detail.chooserDialog.dialog.isShowing());
        Tap.on(detail.chooserDialog.binding.dialogChooserButtonCloseBtn);
        assertFalse(detail.chooserDialog.dialog.isShowing());
    }

    @Test
    public void screensRecreatedWithoutFinishLeaveTheDownloadListeners() throws Exception {
        WallpaperDetailActivity detail = open(2, 0);
        ActivityController<WallpaperDetailActivity> again = Robolectric.buildActivity(WallpaperDetailActivity.class, detail.getIntent()).setup();
        WallpaperDownloadActivity.pendingMaterial = detail.currentMaterial;
        ActivityController<WallpaperDownloadActivity> download = Robolectric.buildActivity(WallpaperDownloadActivity.class).setup();
        List<Object> before = Arrays.asList(again.get(), download.get());
        // a rotation destroys both without finish()
        again.recreate();
        download.recreate();
        settle(() -> !DownloadManager.isDownloading(detail.currentMaterial));
        assertFalse(DownloadManager.getInstance().listeners.contains(before.get(0)));
        assertFalse(DownloadManager.getInstance().listeners.contains(before.get(1)));
    }

    /** The system's wallpaper manager reporting which live wallpaper is active. */
    @Implements(WallpaperManager.class)
    public static class ActiveWallpaper {
        static WallpaperInfo info;

        @Implementation
        protected WallpaperInfo getWallpaperInfo() {
            return info;
        }
    }

    @Test
    @Config(shadows = ActiveWallpaper.class)
    public void chooserAppliesLockHomeThroughThePickerOrDirectly() throws Exception {
        WallpaperDetailActivity detail = open(2, 0);
        String path = DownloadManager.getFilePath(detail.currentMaterial);
        new File(path).mkdirs();

        detail.binding.detailBottom.labelText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Tap.on(detail.chooserDialog.binding.setAsLockBtn);
        assertEquals(path, WallpaperSettings.getHomeSettings().path);
        assertTrue(AppConfigViewModel.SingletonHolder.INSTANCE.mmkv.getBoolean("live_lock", false));
        assertEquals("action_apply_success", shadowOf(detail).getNextStartedActivity().getAction());

        detail.binding.detailBottom.labelText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Tap.on(detail.chooserDialog.binding.setAsHomeBtn);
        assertEquals(path, WallpaperSettings.getLockSettings().path);
        ShadowActivity.IntentForResult picker = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.intent.getAction());
        ComponentName service = new ComponentName(detail, AndroidWallpaperService.class);
        assertEquals(service, picker.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        ResolveInfo resolved = detail.getPackageManager().resolveService(
                new Intent(WallpaperService.SERVICE_INTERFACE).setComponent(service), PackageManager.GET_META_DATA);
        ActiveWallpaper.info = new WallpaperInfo(detail, resolved);
        detail.binding.detailBottom.labelText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Tap.on(detail.chooserDialog.binding.setAsHomeBtn);
        assertEquals("action_apply_success", shadowOf(detail).getNextStartedActivity().getAction());
    }

    @Test
    public void hotItemTakesCoinsWhenEnoughElseOffersToGetCoins() throws Exception {
        WallpaperDetailActivity detail = open(2, 1);
        assertEquals(1, detail.currentMaterial.getIs_hot());

        detail.binding.detailBottom.labelText.performClick();
        Dialog getCoins = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) getCoins.findViewById(R.id.tv_title)).getText().toString().startsWith("You have 0 gold coins"));
        Tap.on(getCoins.findViewById(R.id.iv_cancel));
        assertFalse(getCoins.isShowing());
        detail.binding.detailBottom.labelText.performClick();
        getCoins = ShadowDialog.getLatestDialog();
        Tap.on(getCoins.findViewById(R.id.ic_coins));
        assertEquals(com.m.integralsystemdome.MainActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        CoinStorage.putLong(detail, "cold_coin_num_key", 700L);
        detail.binding.detailBottom.labelText.performClick();
        Dialog exchange = ShadowDialog.getLatestDialog();
        assertNotEquals(getCoins, exchange);
        Tap.on(exchange.findViewById(R.id.ic_coins));
        assertEquals(100L, CoinStorage.getLong(detail, "cold_coin_num_key", 0L));
        assertEquals("Successfully redeemed!", ShadowToast.getTextOfLatestToast());
        assertEquals(WallpaperDownloadActivity.class.getName(),
                shadowOf(detail).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void costFollowsTheTypeAndTheRewardedAdOpensTheDownloadOnlyWhenGranted() throws Exception {
        WallpaperDetailActivity fourD = open(2, 1);
        CoinStorage.putLong(fourD, "cold_coin_num_key", 550L);
        fourD.binding.detailBottom.labelText.performClick();
        Dialog getCoins = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) getCoins.findViewById(R.id.tv_title)).getText().toString().contains("Get more credits"));
        Tap.on(getCoins.findViewById(R.id.btn_hd));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(fourD.getString(R.string.retry_later), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(fourD).getNextStartedActivityForResult());

        AdStandIn.fill.add(AdStandIn.REWARDED);
        AdStandIn.grantReward = true;
        WallpaperDetailActivity live = open(3, 1);
        assertEquals(1, live.currentMaterial.getIs_hot());
        live.binding.detailBottom.labelText.performClick();
        Dialog exchange = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) exchange.findViewById(R.id.tv_title)).getText().toString().contains("spend 500"));
        Tap.on(exchange.findViewById(R.id.btn_hd));
        assertFalse(exchange.isShowing());
        CoinStorage.putLong(live, "cold_coin_num_key", 0L);
        live.binding.detailBottom.labelText.performClick();
        Tap.on(ShadowDialog.getLatestDialog().findViewById(R.id.btn_hd));
        AdStandIn.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WallpaperDownloadActivity.class.getName(),
                shadowOf(live).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void glitterOpensItsScreenAndOtherDownloadsLeaveTheAddPageAlone() throws Exception {
        AppConfigViewModel.SingletonHolder.INSTANCE.setCropPath(new File(RuntimeEnvironment.getApplication().getFilesDir(), "crop.png").getPath());
        WallpaperDetailActivity detail = open(1, 0);
        assertEquals("Add_Wallpaper", detail.currentMaterial.getName());
        for (int what : new int[]{1, 2, 0}) {
            Message.obtain(DownloadManager.getInstance().handler, what, 50, 0, "http://127.0.0.1/other.png").sendToTarget();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(detail.getString(R.string.apply), label(detail));

        detail.binding.pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Glitter 1", detail.currentMaterial.getName());
        detail.binding.detailBottom.labelText.performClick();
        ShadowActivity.IntentForResult next = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(WallpaperGlitterDetailNoAnimActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(88, next.requestCode);
    }

    @Test
    public void downloadResumesAfterThePartAlreadyOnDisk() throws Exception {
        WallpaperDetailActivity detail = open(1, 1);
        WallPaperMaterial material = detail.currentMaterial;
        String url = material.getMaterialUrl();
        byte[] whole = Files.readAllBytes(new File("stubs/content/files", url.substring(url.lastIndexOf('/') + 1)).toPath());
        File part = new File(DownloadManager.getFilePath(material) + ".tmp");
        part.getParentFile().mkdirs();
        Files.write(part.toPath(), java.util.Arrays.copyOf(whole, 100));

        assertFalse(DownloadManager.isAvailable(null));
        assertTrue(DownloadManager.startDownload(material));
        assertTrue(DownloadManager.isDownloading(material));
        settle(() -> !DownloadManager.isDownloading(material));
        assertTrue(java.util.Arrays.equals(whole, Files.readAllBytes(new File(DownloadManager.getFilePath(material)).toPath())));
    }

    @Test
    public void aWholeFileReplyReplacesThePartAndAFailedMoveIsAFailure() throws Exception {
        WallPaperMaterial material = open(1, 1).currentMaterial;
        String url = material.getMaterialUrl();
        String target = DownloadManager.getFilePath(material);
        File part = new File(target + ".tmp");
        part.getParentFile().mkdirs();
        DownloadManager manager = DownloadManager.getInstance();
        for (String to : new String[]{target, target + "/missing/file"}) {
            Files.write(part.toPath(), new byte[100]);
            // a server that ignores the range sends the whole file with status 200
            Call call = manager.client.newCall(new Request.Builder().url(url).build());
            new DownloadCallback(manager, url, part, false, to).onResponse(call, call.execute());
        }
        byte[] whole = Files.readAllBytes(new File("stubs/content/files", url.substring(url.lastIndexOf('/') + 1)).toPath());
        assertTrue(java.util.Arrays.equals(whole, Files.readAllBytes(new File(target).toPath())));
        assertTrue(manager.handler.hasMessages(0));
    }
}
