/*
 * Runs the daily gift screen: a three-column grid of gift wallpapers plus a claim button whose
 * look follows GiftManager through a GiftViewModel. initView must run before initData, because
 * initData reads viewModel and only initView assigns it. updateGiftState turns nextRefreshTime
 * into one of several button states and may start a countdown; when that countdown ends it calls
 * updateGiftState again. Opening a detail screen or claiming can be put off through pendingDetail
 * and pendingClaim, which onActivityResult uses up. The timer is cancelled on pause, and the state
 * is worked out again on resume.
 */
package com.live.glitter.anime.wallpaper.wallpaper.wallgift.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.live.glitter.anime.wallpaper.R;
import ads.manager.RewardAdManager;
import com.live.glitter.anime.wallpaper.base.BaseFragment;
import com.live.glitter.anime.wallpaper.data.model.WallPaperMaterial;
import com.live.glitter.anime.wallpaper.databinding.FragmentMainGiftBinding;
import app.download.ClockOffset;
import com.live.glitter.anime.wallpaper.ui.activity.WallpaperDetailActivity;
import com.live.glitter.anime.wallpaper.ui.adapters.WallPaperListAdapter;
import app.wallpaper.util.AppUtils;
import app.gift.ui.GiftAdapterObserver;
import app.gift.ui.GiftButtonClickListener;
import app.gift.ui.GiftClickHandler;
import app.gift.ui.GiftImageObserver;
import app.gift.ui.GiftPreviewObserver;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;

public class GiftHomeFragment extends BaseFragment {
    public GiftViewModel viewModel;
    public WallPaperListAdapter adapter;
    /**
     * Position handed to WallpaperDetailActivity by openDetail.
     */
    public int selectedPosition;
    /**
     * Its name is logged by openDetail, so it must be non-null when openDetail runs; claimGift
     * sets it to the gift just claimed.
     */
    public WallPaperMaterial selectedMaterial;
    public WallPaperMaterial currentMaterial;
    public RewardAdManager rewardAdManager;
    /**
     * Each flag is cleared in onActivityResult before its action runs, so the action happens once;
     * pendingDetail wins if both are set.
     */
    public boolean pendingDetail;
    public boolean pendingClaim;
    /**
     * Built in initView with saturation 0, and put on both icons whenever the gift cannot be
     * claimed right now.
     */
    public ColorMatrixColorFilter grayFilter;
    /**
     * Holds at most one running countdown; it is set to null when the timer is cancelled or
     * finishes.
     */
    public CountDownTimer countDownTimer;
    @Override
    @NonNull
    public ViewBinding createBinding() {
        return FragmentMainGiftBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // Observers are tied to this fragment's lifecycle, so they stop delivering once it is
        // destroyed.
        viewModel.config.phonePreviewLive.observe(this, new GiftPreviewObserver(this));
        viewModel.giftManager.currentMaterial.observe(this, new GiftImageObserver(this));
        viewModel.giftManager.materialList.observe(this, new GiftAdapterObserver(this));
    }

    @Override
    public void initView() {
        rewardAdManager = RewardAdManager.getInstance(getContext());
        rewardAdManager.loadAd();
        // The factory is scoped to this fragment, so the same GiftViewModel comes back after a
        // configuration change.
        viewModel = new ViewModelProvider(this, new SavedStateViewModelFactory(requireActivity().getApplication(), this)).get(GiftViewModel.class);
        ColorMatrix grayMatrix = new ColorMatrix();
        grayMatrix.setSaturation(0.0f);
        grayFilter = new ColorMatrixColorFilter(grayMatrix);
        ((FragmentMainGiftBinding) binding).contentLayout.setOnClickListener(new GiftButtonClickListener(this));
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        // View type 1 takes all three columns, so it sits on its own row; every other item takes
        // one cell.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // adapter is assigned further down, but the lookup only runs during layout, after
                // setAdapter.
                if (adapter.getItemViewType(i) == 1) {
                    return 3;
                }
                return 1;
            }
        });

        ((FragmentMainGiftBinding) binding).recyclerView.setLayoutManager(layoutManager);
        adapter = new WallPaperListAdapter(requireContext(), -1, false);

        adapter.rowCount = 3;
        adapter.columnCount = 2;
        // The RecyclerView's own left padding is reused as the gap size for every side.
        int paddingLeft = ((FragmentMainGiftBinding) binding).recyclerView.getPaddingLeft();

        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
                super.getItemOffsets(rect, view, recyclerView, state);
                int adapterPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                // With a gap of 8, the first three layout positions get (8, 0, 8, 8), a full-width
                // type-1 row gets (8, 0, 8, 0), and any other cell gets 8 on all four sides.
                if (adapterPosition < 3) {
                    rect.set(paddingLeft, 0, paddingLeft, paddingLeft);
                } else if (adapter.getItemViewType(adapterPosition) == 1) {
                    rect.set(paddingLeft, 0, paddingLeft, 0);
                } else {
                    rect.set(paddingLeft, paddingLeft, paddingLeft, paddingLeft);
                }
            }
        };

        ((FragmentMainGiftBinding) binding).recyclerView.addItemDecoration(itemDecoration);
        ((FragmentMainGiftBinding) binding).recyclerView.setItemAnimator(null);
        ((FragmentMainGiftBinding) binding).recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GiftClickHandler(this));

        SmartRefreshLayout refreshLayout = ((FragmentMainGiftBinding) binding).refreshLayout;
        // Pull-to-refresh and load-more are both turned off here, so the listener below only runs
        // if refresh is started some other way.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // Asks the repository for the gift list again and puts the check-for-updates text in
            // the empty-state views while waiting.
            viewModel.giftManager.repository.fetchGifts();
            ((FragmentMainGiftBinding) binding).emptyTitle.setText(R.string.action_check_updates);
            ((FragmentMainGiftBinding) binding).emptyMessage.setText("");
        });
    }

    /**
     * deadline is compared with server time, so it is a time on the server clock. Any old timer is
     * cancelled first so only one runs, and none starts unless resumed.
     */
    public final void startCountdown(long deadline) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (!isResumed()) {
            return;
        }
        // Adds 30 ms so the timer ends just after the deadline. Example: deadline 10,000 and
        // server time 4,000 give 6,030 ms.
        long timeLeft = deadline - ClockOffset.SingletonHolder.instance.getServerTime() + 30;
        // The deadline has already passed, so no timer starts; the display shows zeros and the
        // state is worked out again at once.
        if (timeLeft <= 0) {
            updateCountdownText(0);
            countDownTimer = null;
            updateGiftState();
            return;
        }
        // Ticks once per second, and each tick redraws the hours, minutes and seconds.
        countDownTimer = new CountDownTimer(timeLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateCountdownText(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                updateCountdownText(0);
                // The field is cleared before updateGiftState runs, so any countdown it starts
                // replaces a finished timer and not a live one.
                countDownTimer = null;
                updateGiftState();
            }
        };
        countDownTimer.start();
    }

    /**
     * Type -2 matches WallpaperDailyGift.getMaterialType, and the click is logged under the
     * selected gift's name.
     */
    public final void openDetail() {
        WallpaperDetailActivity.start(getContext(), -2, 0, selectedPosition, false);
        HashMap<String, String> params = new HashMap<>();
        params.put("name", selectedMaterial.getName());
        AppUtils.logEvent("wallpaper_gift_list_click", params);
    }

    /**
     * Called directly or, once pendingClaim is set, from onActivityResult; nothing opens if
     * collectGift returns false.
     */
    public final void claimGift() {
        // The gift being claimed becomes selected only if collectGift succeeds; it is read first,
        // because collectGift moves currentMaterial on to the next gift. The state is refreshed
        // before the detail screen opens.
        WallPaperMaterial claimed = viewModel.giftManager.currentMaterial.getValue();
        if (viewModel.giftManager.collectGift()) {
            selectedMaterial = claimed;
            updateGiftState();
            openDetail();
        }
    }

    /**
     * Both groups stay hidden until the manager is initialized and has a current gift. After that,
     * nextRefreshTime picks the state: -2 shows only the third group and leaves the other views as
     * they were. -1 means no gifts are left: the button is disabled and greyed. 0 means one can be
     * claimed: the button is enabled and in colour. A positive value means the next gift is still
     * waiting: the button stays enabled but greyed while the countdown runs.
     */
    public final void updateGiftState() {
        if (!viewModel.giftManager.initialized) {
            ((FragmentMainGiftBinding) binding).thirdGroup.setVisibility(View.GONE);
            ((FragmentMainGiftBinding) binding).secondGroup.setVisibility(View.GONE);
            return;
        }
        // Read before the null check, but only used once a current gift exists.
        long nextTime = viewModel.giftManager.nextRefreshTime();
        if (viewModel.giftManager.currentMaterial.getValue() == null) {
            ((FragmentMainGiftBinding) binding).thirdGroup.setVisibility(View.GONE);
            ((FragmentMainGiftBinding) binding).secondGroup.setVisibility(View.GONE);
            return;
        }
        if (nextTime == -2) {
            ((FragmentMainGiftBinding) binding).thirdGroup.setVisibility(View.VISIBLE);
            ((FragmentMainGiftBinding) binding).secondGroup.setVisibility(View.GONE);
        } else if (nextTime == -1) {
            ((FragmentMainGiftBinding) binding).thirdGroup.setVisibility(View.VISIBLE);
            ((FragmentMainGiftBinding) binding).secondGroup.setVisibility(View.VISIBLE);
            ((FragmentMainGiftBinding) binding).thirdText.setVisibility(View.GONE);
            ((FragmentMainGiftBinding) binding).fourthText.setText(R.string.no_more);
            ((FragmentMainGiftBinding) binding).contentLayout.setSelected(false);
            ((FragmentMainGiftBinding) binding).contentLayout.setEnabled(false);
            ((FragmentMainGiftBinding) binding).secondIcon.setColorFilter(grayFilter);
            ((FragmentMainGiftBinding) binding).firstIcon.setColorFilter(grayFilter);
            // count down to one day after the last gift
            startCountdown(viewModel.giftManager.lastGiftDate + 86400000L);

        } else if (nextTime == 0) {
            ((FragmentMainGiftBinding) binding).thirdGroup.setVisibility(View.VISIBLE);
            ((FragmentMainGiftBinding) binding).secondGroup.setVisibility(View.GONE);
            ((FragmentMainGiftBinding) binding).thirdText.setVisibility(View.GONE);
            ((FragmentMainGiftBinding) binding).fourthText.setText(R.string.available);
            ((FragmentMainGiftBinding) binding).contentLayout.setSelected(true);
            ((FragmentMainGiftBinding) binding).contentLayout.setEnabled(true);
            ((FragmentMainGiftBinding) binding).secondIcon.setColorFilter(null);
            ((FragmentMainGiftBinding) binding).firstIcon.setColorFilter(null);
        } else if (nextTime > 0) {
            ((FragmentMainGiftBinding) binding).thirdGroup.setVisibility(View.VISIBLE);
            ((FragmentMainGiftBinding) binding).secondGroup.setVisibility(View.VISIBLE);
            ((FragmentMainGiftBinding) binding).thirdText.setVisibility(View.VISIBLE);
            ((FragmentMainGiftBinding) binding).fourthText.setText(R.string.next);
            ((FragmentMainGiftBinding) binding).contentLayout.setSelected(false);
            ((FragmentMainGiftBinding) binding).contentLayout.setEnabled(true);
            ((FragmentMainGiftBinding) binding).secondIcon.setColorFilter(grayFilter);
            ((FragmentMainGiftBinding) binding).firstIcon.setColorFilter(grayFilter);
            // Passed in as the deadline, so a positive nextTime is a time on the server clock, not
            // a duration.
            startCountdown(nextTime);
        }
    }

    @SuppressLint({"DefaultLocale"})
    public final void updateCountdownText(long millisUntilFinished) {
        // Negative input counts as zero, and adding 500 rounds to the nearest second. Example:
        // 61,499 ms shows 00:01:01 and 61,500 ms shows 00:01:02. Hours are not capped at 24, so
        // 90,000,000 ms shows 25:00:00.
        long ms = millisUntilFinished > 0 ? millisUntilFinished : 0;
        ms += 500;
        long secs = ms / 1000;
        long sec = secs % 60;
        long min = (secs / 60) % 60;
        long hour = secs / 3600;

        ((FragmentMainGiftBinding) binding).fifthText.setText(String.format("%02d", hour));
        ((FragmentMainGiftBinding) binding).sixthText.setText(String.format("%02d", min));
        ((FragmentMainGiftBinding) binding).seventhText.setText(String.format("%02d", sec));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles any request or result code the same way, as long as a pending flag is set.
        if (pendingDetail) {
            pendingDetail = false;
            openDetail();
        } else if (pendingClaim) {
            pendingClaim = false;
            claimGift();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            // Frees the adapter's ads along with the view; adapter is null if initView never ran.
            adapter.releaseAds();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            // Stops the adapter's auto refresh and ad loading while the screen is hidden.
            adapter.autoRefreshEnabled = false;
            adapter.scheduleAdLoad(false);
        }

        // The cancelled timer is not restarted until onResume calls updateGiftState;
        // startCountdown also refuses to start while the fragment is not resumed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.autoRefreshEnabled = true;
            adapter.scheduleAdLoad(true);
        }

        // Rebuilds the button state and restarts any countdown that onPause cancelled.
        updateGiftState();
    }
}
