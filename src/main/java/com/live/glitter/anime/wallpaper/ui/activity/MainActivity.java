/*
 * The home screen. It has a drawer with six menu entries, a four-tab ViewPager from
 * HomePagerAdapter with custom tab icons, a coin counter and a phone-preview toggle. Back first
 * closes an open drawer. On the first back press past the drawer it may show a rating prompt;
 * otherwise it opens an exit dialog whose callback performs the real back. onNewIntent reacts to
 * an apply-success action with a toast and then either a rating prompt or an overlay-permission
 * request. The live-lock and gift-material LiveData are observed for the activity's lifetime.
 */
package com.live.glitter.anime.wallpaper.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.coin.storage.prefs.CoinStorage;
import app.wallpaper.config.AppConfigViewModel;
import app.gift.daily.GiftManager;
import modules.wallpaper.app.core.main.rate.RateHelper;
import app.wallpaper.ui.dialog.listeners.DialogDismissListener;
import app.ui.listener.MailFeedbackListener;
import app.ui.listener.MainShareClickListener;
import app.ui.listener.MainFavoriteClickListener;
import app.ui.listener.MainGiftObserver;
import app.ui.listener.MainLockObserver;
import app.ui.listener.MainLockToggleListener;
import app.ui.listener.MainPreviewToggleListener;
import app.ui.listener.MainPrivacyLinkListener;
import app.ui.listener.MainRateClickListener;
import app.ui.listener.MainDrawerToggleListener;
import app.wallpaper.util.AppUtils;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.google.android.material.tabs.TabLayout;
import com.live.glitter.anime.wallpaper.R;
import com.live.glitter.anime.wallpaper.app.WallGlitterApplication;
import com.live.glitter.anime.wallpaper.base.BaseActivity;
import com.live.glitter.anime.wallpaper.databinding.ActivityMainBinding;
import com.live.glitter.anime.wallpaper.databinding.TabMainItemBinding;
import com.live.glitter.anime.wallpaper.ui.adapters.HomePagerAdapter;
import com.live.glitter.anime.wallpaper.ui.dialog.AppExitDialog;
import com.live.glitter.anime.wallpaper.ui.dialog.DrawOverlaysPermissionDialog;

import java.util.HashMap;

public class MainActivity extends BaseActivity {
    
    /**
     * Created in initView. Its bindings map holds each custom tab binding under the tab's
     * position.
     */
    public HomePagerAdapter pagerAdapter;

    /**
     * drawerLayout and drawerContent are assigned in initView. onBackPressed and toggleDrawer
     * dereference them, so both methods rely on initView having run.
     */
    public DrawerLayout drawerLayout;
    public ScrollView drawerContent;
    
    /**
     * This is set on the first back press that gets past the drawer, whether or not the rating
     * prompt then appears. From then on this instance goes straight to the exit dialog.
     */
    public boolean exitAdShown;
    /**
     * This is set only when the permission dialog is actually shown, which limits the request to
     * once per activity instance.
     */
    public boolean overlayPermissionRequested;
    
    @NonNull
    @Override
    public ViewBinding createBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }
    
    @Override public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(drawerContent)) {
            drawerLayout.closeDrawer(drawerContent);
        } else {
            // On the first pass a RateHelper built with (true, true) is tried. If it shows, back
            // is consumed, so the exit dialog only comes on a later back press.
            if (!exitAdShown) {
                exitAdShown = true;
                RateHelper rateHelper = new RateHelper(true, true);
                if (rateHelper.show(this))
                    return;
            }
            // The exit dialog replaces the normal back action. Leaving happens only when the
            // dialog's callback runs.
            AppExitDialog.DailyGiftReceiveDialogBuilder builder = new AppExitDialog.DailyGiftReceiveDialogBuilder(this);
            builder.listener = new ExitDialogCallback(this) {
                @Override
                public void onNativeDialogExit() {
                    // MainActivity.super skips this override, so the call performs the default
                    // back without reopening the dialog.
                    MainActivity.super.onBackPressed();
                }
            };
            builder.show();
            // The event is logged each time the dialog is shown, with action set to show.
            HashMap<String, String> map = new HashMap<>();
            map.put("action", "show");
            AppUtils.logEvent("exit_dialog",map);
        }
    }
    
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any other intent action is ignored here beyond the superclass handling.
        if ("action_apply_success".equals(intent.getAction())) {
            String message;
            try {
                // If the string lookup fails, the toast shows the resource id as decimal text
                // instead.
                message = Utils.getApp().getString(R.string.apply_success);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                message = String.valueOf(R.string.apply_success);
            }
            ToastUtils.showShort(message);
            // This RateHelper is built with (false, false). The overlay permission is requested
            // only when it does not show a prompt.
            RateHelper rateHelper = new RateHelper(false, false);
            if (!rateHelper.show(this))
                requestOverlayPermission();
        }
    }

    /**
     * The coin count is reread on each resume from the cold_coin_num_key entry, defaulting to 0.
     * Changes made on other screens therefore show on return.
     */
    @Override
    public void onResume() {
        ((ActivityMainBinding) binding).content.primaryText.setText(""+CoinStorage.getLong(this,"cold_coin_num_key",0L));
        super.onResume();
    }

    @Override
    public void initData() {
        // MainLockObserver is bound to this activity's lifecycle, so it receives live-lock changes
        // only while the activity is active.
        AppConfigViewModel.SingletonHolder.INSTANCE.liveLock.observe(this, new MainLockObserver(this));
    }
    
    @Override
    public void initView() {
        AppUtils.tintStatusBar(this, 0);
        AppUtils.applyStatusBarPadding(((ActivityMainBinding) binding).content.secondLayout);
        AppUtils.applyNavigationBarPadding(((ActivityMainBinding) binding).content.tabLayout);
        // Errors from the ad config refresh or from native list parsing are swallowed, so view
        // setup continues.
        try {
            WallGlitterApplication instance = WallGlitterApplication.instance;
            instance.refreshAdConfig();
            instance.parseNativeList();
        } catch (Exception e) {
            // ignore
        }
        
        drawerLayout = ((ActivityMainBinding) binding).rootView;
        drawerContent = ((ActivityMainBinding) binding).drawer.rootScrollView;
        ((ActivityMainBinding) binding).content.firstImage.setOnClickListener(new MainDrawerToggleListener(this));
        ((ActivityMainBinding) binding).content.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This opens the MainActivity class from the com.m.integralsystemdome package, not
                // this class.
                Intent intent = new Intent(MainActivity.this,com.m.integralsystemdome.MainActivity.class);
                startActivity(intent);
            }
        });
        ((ActivityMainBinding) binding).content.primaryText.setText(""+CoinStorage.getLong(this,"cold_coin_num_key",0L));
        ((ActivityMainBinding) binding).drawer.firstItemText.setSelected(AppConfigViewModel.SingletonHolder.INSTANCE.mmkv.getBoolean("live_lock", false));
        ((ActivityMainBinding) binding).drawer.firstItemText.setOnClickListener(new MainLockToggleListener(this));
        ((ActivityMainBinding) binding).drawer.secondItemText.setOnClickListener(new MainFavoriteClickListener(this));
        ((ActivityMainBinding) binding).drawer.thirdItemText.setOnClickListener(new MainPrivacyLinkListener(this));
        ((ActivityMainBinding) binding).drawer.fourthItemText.setOnClickListener(new MailFeedbackListener(this));
        ((ActivityMainBinding) binding).drawer.fifthItemText.setOnClickListener(new MainRateClickListener(this));
        ((ActivityMainBinding) binding).drawer.sixthItemText.setOnClickListener(new MainShareClickListener(this));
        
        // The adapter must be attached before setupWithViewPager so the tab layout builds one tab
        // per page.
        pagerAdapter = new HomePagerAdapter(this, getSupportFragmentManager());
        ((ActivityMainBinding) binding).content.viewPager.setOffscreenPageLimit(5);
        ((ActivityMainBinding) binding).content.viewPager.setAdapter(pagerAdapter);
        ((ActivityMainBinding) binding).content.tabLayout.setupWithViewPager(((ActivityMainBinding) binding).content.viewPager);
        // Position 3 gets the gift icon and tag, 2 live, 1 4d, and position 0 or any other gets
        // 4k. Unlike the favourites tabs, no label text is set.
        for (int i = 0; i < ((ActivityMainBinding) binding).content.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = ((ActivityMainBinding) binding).content.tabLayout.getTabAt(i);
            TabMainItemBinding tabBinding = TabMainItemBinding.inflate(LayoutInflater.from(pagerAdapter.context), ((ActivityMainBinding) binding).content.tabLayout, false);
            if (i == 3) {
                tabBinding.iconImage.setImageResource(R.drawable.tab_icon_gift);
                tabBinding.rootLayout.setTag("gift");
            } else if (i == 2) {
                tabBinding.iconImage.setImageResource(R.drawable.tab_icon_live);
                tabBinding.rootLayout.setTag("live");
            } else if (i == 1) {
                tabBinding.iconImage.setImageResource(R.drawable.tab_icon_4d);
                tabBinding.rootLayout.setTag("4d");
            } else {
                tabBinding.iconImage.setImageResource(R.drawable.tab_icon_4k);
                tabBinding.rootLayout.setTag("4k");
            }
            // Each binding is stored in the adapter under its position before the view is attached
            // to the tab.
            pagerAdapter.bindings.put(i, tabBinding);
            ConstraintLayout customView = tabBinding.rootLayout;
            // the tab layout may not have created a tab for this position yet
            if (tab == null) {
                tab = ((ActivityMainBinding) binding).content.tabLayout.newTab();
                ((ActivityMainBinding) binding).content.tabLayout.addTab(tab);
            }
            // The inflated root replaces the tab's default view.
            tab.setCustomView(customView);
        }
        ((ActivityMainBinding) binding).content.secondImage.setSelected(AppConfigViewModel.SingletonHolder.INSTANCE.mmkv.getBoolean("phone_preview", false));
        ((ActivityMainBinding) binding).content.secondImage.setOnClickListener(new MainPreviewToggleListener(this));
        // The gift observer is bound to this activity's lifecycle and follows the current material
        // held by the GiftManager singleton.
        GiftManager.getInstance().currentMaterial.observe(this, new MainGiftObserver(this));
    }
    
    /**
     * Asks at most once per activity instance and only while live lock is on. Below API 23 nothing
     * is requested, and it asks only when the overlay permission is not granted.
     */
    public final void requestOverlayPermission() {
        // Because the flag is set only on the branch that shows the dialog, a call made while live
        // lock is off, or while permission is already granted, leaves a later call free to ask.
        if (overlayPermissionRequested)
            return;
        if (!AppConfigViewModel.SingletonHolder.INSTANCE.mmkv.getBoolean("live_lock", false))
            return;
        // Build.VERSION_CODES.M is API 23, where the draw-overlays permission became a runtime
        // grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtils.isGrantedDrawOverlays()) {
            overlayPermissionRequested = true;
            new DrawOverlaysPermissionDialog.Builder(this).show();
        }
    }
    
    public final void toggleDrawer() {
        // This opens or closes the same drawer pane that onBackPressed checks.
        if (drawerLayout.isDrawerOpen(drawerContent)) {
            drawerLayout.closeDrawer(drawerContent);
        } else {
            drawerLayout.openDrawer(drawerContent);
        }
    }
    
    @Override
    public String getResumeKey() {
        // This screen supplies only a resume key; it does not override getBackAdKey.
        return "main";
    }

    /**
     * The exit dialog's listener on the home screen; the dialog reaches the screen through activity.
     */
    public abstract static class ExitDialogCallback implements DialogDismissListener {

        /**
         * The activity the callback belongs to, kept so the anonymous subclass in onBackPressed
         * can act on the screen.
         */
        public final MainActivity activity;

        public ExitDialogCallback(MainActivity activity) {
            this.activity = activity;
        }
    }
}
