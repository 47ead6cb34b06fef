package app.wallpaper.config;

import android.content.Context;
import android.widget.ProgressBar;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;

/**
 * Holds no state, so callers share the single INSTANCE below. Makes the pull-to-refresh header: a
 * spinner.
 */
public final class SpinnerHeaderCreator implements DefaultRefreshHeaderCreator {

  public static final SpinnerHeaderCreator INSTANCE = new SpinnerHeaderCreator();

  @Override
  public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
    return new RefreshHeaderWrapper(new ProgressBar(context));
  }
}
