/*
 * Handles the claim button by checking the manager's nextRefreshTime. While the wait is still
 * running, it shows a rewarded ad whose AdRewardCallback claims the gift. Once the wait is over,
 * it claims directly and logs a by_btn event. For negative results (daily limit reached or gifts
 * not yet loaded), it does nothing.
 */
package app.gift.ui;

import android.view.View;

import app.wallpaper.util.AppUtils;

import com.live.glitter.anime.wallpaper.wallpaper.wallgift.ui.GiftHomeFragment;

import java.util.HashMap;

public final class GiftButtonClickListener implements View.OnClickListener {

    public final GiftHomeFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.selectedPosition = 0;
        final long next = this.fragment.viewModel.giftManager.nextRefreshTime();
        if (next > 0L) {
            this.fragment.rewardAdManager.showAd(this.fragment.getActivity(), new AdRewardCallback(this.fragment));
        } else if (next == 0L) {
            this.fragment.claimGift();
            final HashMap data = new HashMap();
            data.put("by_btn", "by_btn");
            AppUtils.logEvent("gift_event", data);
        }
    }

    public GiftButtonClickListener(GiftHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
