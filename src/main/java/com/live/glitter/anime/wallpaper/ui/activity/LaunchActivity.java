package com.live.glitter.anime.wallpaper.ui.activity;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import modules.analytics.agent.AnalyticsState;
import modules.immersion.bar.ImmersionHelper;
import app.wallpaper.base.HandlerPoster;
import app.download.ComponentHub;
import app.ui.listener.LaunchToMainRunnable;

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
		ImmersionHelper.with(this).init();
	}

	@Override
	public void initData() {
		// Any exception from component or analytics setup is swallowed, so the delayed launch task
		// below is always posted.
		try {
			ComponentHub instance = ComponentHub.Holder.INSTANCE;
			instance.firstComponent.initialize();
			instance.secondComponent.initialize();
			instance.thirdComponent.initialize();
			instance.fourthComponent.initialize();
			AnalyticsState.Config config = new AnalyticsState.Config();
			config.enabled = true;
			config.init(this, "YOUR_ANALYTICS_API_KEY");
		} catch (Exception e) {
			// ignore
		}
		// 延迟1.6秒后执行启动任务
		HandlerPoster.mainHandler.postDelayed(new LaunchToMainRunnable(this), 1600L);
	}
}
