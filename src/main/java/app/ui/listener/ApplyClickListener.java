/*
 * Handles taps on the detail screen's apply control. It first resolves which material is shown. It
 * then applies that material, starts its download, or does nothing while a download is running.
 * Applying and downloading each log one event through AppUtils and one through Firebase Analytics,
 * both keyed by the material name, and applying itself is handed to WallpaperDetailStartRunnable.
 */
package app.ui.listener;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.live.glitter.anime.wallpaper.data.model.WallPaperMaterial;
import com.live.glitter.anime.wallpaper.ui.activity.WallpaperDetailActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import app.wallpaper.util.DownloadManager;
import app.wallpaper.util.AppUtils;

public final class ApplyClickListener implements View.OnClickListener {
    public final WallpaperDetailActivity activity;

    public ApplyClickListener(final WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A tap during a swipe or settle is dropped, since the pager's current item may not yet
        // match the page the user ends up on.
        if (activity.binding.pager.getScrollState() != ViewPager2.SCROLL_STATE_IDLE) {
            return;
        }
        // currentMaterial is filled lazily from the adapter at the pager's current item and kept
        // on the activity for later taps; if the adapter also yields null, the tap is ignored.
        if (activity.currentMaterial == null) {
            activity.currentMaterial = activity.adapter.getMaterial(activity.binding.pager.getCurrentItem());
        }
        if (activity.currentMaterial == null) {
            return;
        }
        // The entry named Add_Wallpaper goes straight to applying, without the availability check
        // that other materials need.
        if (activity.currentMaterial.getName().equals("Add_Wallpaper")) {
            final WallPaperMaterial material = activity.currentMaterial;
            Map<String, String> mapParams = new HashMap<>();
            mapParams.put("name", material.getName());
            AppUtils.logEvent(activity.getApplyEventName(activity.currentMaterial), mapParams);
            Bundle bundle = new Bundle();
            // The cast holds because HashMap is Serializable, so Firebase gets the whole map under
            // one bundle key.
            bundle.putSerializable("map", (Serializable) mapParams);
            FirebaseAnalytics.getInstance(activity).logEvent("w_apply", bundle);
            // The start runnable is posted only to a host activity that exists and is still alive;
            // otherwise a toast is shown. From the UI thread, runOnUiThread runs it at once.
            if (activity.getActivity() != null && !activity.getActivity().isFinishing()
                    && !activity.getActivity().isDestroyed()) {
                activity.getActivity().runOnUiThread(new WallpaperDetailStartRunnable(activity));
            } else {
                Toast.makeText(activity, "Configuration is missing, please open again",
                        Toast.LENGTH_LONG).show();
            }
        } else {
            final WallPaperMaterial material = activity.currentMaterial;
            if (DownloadManager.isAvailable(material)) {
                Map<String, String> mapParams = new HashMap<>();
                mapParams.put("name", material.getName());
                AppUtils.logEvent(activity.getApplyEventName(activity.currentMaterial), mapParams);
                Bundle bundle = new Bundle();
                bundle.putSerializable("map", (Serializable) mapParams);
                FirebaseAnalytics.getInstance(activity).logEvent("w_apply", bundle);
                if (activity.getActivity() != null && !activity.getActivity().isFinishing()
                        && !activity.getActivity().isDestroyed()) {
                    activity.getActivity().runOnUiThread(new WallpaperDetailStartRunnable(activity));
                } else {
                    Toast.makeText(activity, "Configuration is missing, please open again",
                            Toast.LENGTH_LONG).show();
                }
            } else {
                // A material that is not yet available starts a download only when none is running
                // for it, and only then is the download event logged.
                if (!DownloadManager.isDownloading(activity.currentMaterial)) {
                    activity.onDownloadClicked();
                    Map<String, String> mapParams = new HashMap<>();
                    mapParams.put("name", material.getName());
                    AppUtils.logEvent(activity.getDownloadEventName(activity.currentMaterial), mapParams);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("map", (Serializable) mapParams);
                    FirebaseAnalytics.getInstance(activity).logEvent("w_download", bundle);
                }
            }
        }
    }
}
