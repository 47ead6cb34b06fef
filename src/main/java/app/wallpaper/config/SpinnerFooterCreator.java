package app.wallpaper.config;

import android.content.Context;
import android.widget.ProgressBar;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;

/**
 * Holds no state, so callers share the single INSTANCE below. Makes the load-more footer: a
 * spinner.
 */
public final class SpinnerFooterCreator implements DefaultRefreshFooterCreator {
  public static final SpinnerFooterCreator INSTANCE = new SpinnerFooterCreator();

  @Override
  public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
    return new RefreshFooterWrapper(new ProgressBar(context));
  }
}
