/*
 * Acts as the launch screen. initData initialises three group loaders and a gift repository on the
 * shared ContentLoaders instance and starts Flurry analytics. It then posts a LaunchToMainRunnable
 * to the main handler, which runs after 1600 ms.
 */
package com.live.glitter.anime.wallpaper.ui.activity;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.wallpaper.base.HandlerPoster;
import app.download.ContentLoaders;
import app.ui.listener.LaunchToMainRunnable;

import com.flurry.android.FlurryAgent;
import com.gyf.immersionbar.ImmersionBar;
import com.live.glitter.anime.wallpaper.base.BaseActivity;
import com.live.glitter.anime.wallpaper.databinding.ActivityLaunchBinding;

public class LaunchActivity extends BaseActivity {
	public static final int defaultState = 0;
	
	@NonNull
	@Override
	public ViewBinding createBinding() {
		return ActivityLaunchBinding.inflate(getLayoutInflater());
	}
	
	@Override
	public void initView() {
		ImmersionBar.with(this).init();
	}

	@Override
	public void initData() {
		// An exception from any loader or from the analytics setup is swallowed, so the delayed
		// post below still runs. A failure partway through leaves the loaders after it
		// uninitialised.
		try {
			ContentLoaders instance = ContentLoaders.Holder.INSTANCE;
			instance.groupLoader1.initialize();
			instance.groupLoader2.initialize();
			instance.groupLoader3.initialize();
			instance.giftRepository.initialize();
			new FlurryAgent.Builder().withLogEnabled(true).build(this, "YOUR_ANALYTICS_API_KEY");
		} catch (Exception e) {
			// ignore
		}
		// 延迟1.6秒后执行启动任务
		HandlerPoster.mainHandler.postDelayed(new LaunchToMainRunnable(this), 1600L);
	}
}
