/*
 * Shows a favourites screen with a back arrow, a title and three swipeable pages supplied by
 * FavoritePagerAdapter. initView connects the ViewPager to the TabLayout. It then replaces each
 * tab's default view with an inflated custom item and stores that item's binding in the adapter's
 * tabBindings under the tab's position. Once the tabs are built, the status and navigation bars
 * are hidden.
 */
package com.live.glitter.anime.wallpaper.ui.activity;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;
import app.ui.listener.FavoriteBackListener;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.BarHide;
import com.live.glitter.anime.wallpaper.R;
import com.live.glitter.anime.wallpaper.base.BaseActivity;
import com.live.glitter.anime.wallpaper.databinding.ActivityFavoriteBinding;
import com.live.glitter.anime.wallpaper.databinding.TabMainItemFBinding;

public class FavoriteActivity extends BaseActivity {
  
  /**
   * Created in initView. Through its tabBindings it holds the custom tab views by position, so the
   * adapter is the place to reach a tab's icon or label later.
   */
  public FavoritePagerAdapter pagerAdapter;
  
  @NonNull
  @Override public ViewBinding createBinding() {
    return ActivityFavoriteBinding.inflate(getLayoutInflater());
  }
  
  @Override public void initData() {
  }
  
  @Override public void initView() {
    ((ActivityFavoriteBinding) binding).favoriteEdit.setImageResource(R.drawable.arrow_back);
    ((ActivityFavoriteBinding) binding).favoriteEdit.setOnClickListener(new FavoriteBackListener(this));
    ((ActivityFavoriteBinding) binding).title.setText(R.string.favorite_list);
  
    // The adapter has to be on the pager before setupWithViewPager. That call builds one tab per
    // page, so the loop below sees three tabs, the count from getCount.
    pagerAdapter = new FavoritePagerAdapter(this, getSupportFragmentManager());
    ((ActivityFavoriteBinding) binding).viewpager.setOffscreenPageLimit(5);
    ((ActivityFavoriteBinding) binding).viewpager.setAdapter(pagerAdapter);
    ((ActivityFavoriteBinding) binding).tabLayout.setupWithViewPager(((ActivityFavoriteBinding) binding).viewpager);
    // The tab count is read after setupWithViewPager, so it follows the adapter's page count.
    for (int i = 0; i < ((ActivityFavoriteBinding) binding).tabLayout.getTabCount(); i++) {
      TabLayout.Tab tab = ((ActivityFavoriteBinding) binding).tabLayout.getTabAt(i);
      TabMainItemFBinding tabBinding = TabMainItemFBinding.inflate(LayoutInflater.from(pagerAdapter.context), ((ActivityFavoriteBinding) binding).tabLayout, false);
      // These branches match the adapter's getItem. Position 2, "live", shows the list built with
      // first argument 3. Position 1, "4d", uses 2. Position 0, or any other position, is labelled
      // "4k" and uses 1.
      if (i == 2) {
        tabBinding.iconImage.setImageResource(R.drawable.tab_icon_favorite);
        tabBinding.labelText.setText("live");
        tabBinding.rootLayout.setTag("live");
      } else if (i == 1) {
        tabBinding.iconImage.setImageResource(R.drawable.tab_icon_favorite);
        tabBinding.labelText.setText("4d");
        tabBinding.rootLayout.setTag("4d");
      } else {
        tabBinding.iconImage.setImageResource(R.drawable.tab_icon_favorite);
        tabBinding.labelText.setText("4k");
        tabBinding.rootLayout.setTag("4k");
      }
      // The binding is kept before it is attached. Running this loop again would overwrite the
      // same keys rather than add new ones.
      pagerAdapter.tabBindings.put(i, tabBinding);
      RelativeLayout customView = tabBinding.rootLayout;
      // the tab layout may not have created a tab for this position yet
      if (tab == null) {
        tab = ((ActivityFavoriteBinding) binding).tabLayout.newTab();
        ((ActivityFavoriteBinding) binding).tabLayout.addTab(tab);
      }
      // The custom root replaces the tab's default view, so the tab shows only the inflated icon
      // and label.
      tab.setCustomView(customView);
    }
    // FLAG_HIDE_BAR hides both the status bar and the navigation bar. Nothing takes effect until
    // init is called.
    ImmersionBar immersion = ImmersionBar.with(this);
    immersion.hideBar(BarHide.FLAG_HIDE_BAR);
    immersion.init();
  }
  
  @Override
  public String getResumeKey() {
    return "AppOpen_favorite";
  }
  
  @Override
  public String getBackAdKey() {
    return "back_favorite";
  }
  
  @Override
  public void onPause() {
    super.onPause();
  }
}
