/*
 * Holds the daily gift state in a single shared instance: a position in the repository's list, the
 * time of the last claim and a per-day claim count. The UI reads this state through two LiveData
 * values. The constructor subscribes a GiftListObserver to the repository, and that observer loads
 * the saved state and fills both values. nextRefreshTime reports whether a claim is allowed;
 * collectGift records and saves a claim, then republishes the list so the observer moves on to the
 * next gift.
 */
package app.gift.daily;

import androidx.lifecycle.MutableLiveData;

import app.download.ClockOffset;
import app.download.ContentLoaders;

import com.live.glitter.anime.wallpaper.data.model.WallPaperMaterial;
import com.tencent.mmkv.MMKV;

import java.util.Calendar;
import java.util.List;

public class GiftManager {

    public static volatile GiftManager instance;
    public final GiftRepository repository = ContentLoaders.Holder.INSTANCE.giftRepository;
    public final MMKV store = MMKV.mmkvWithID("app_config");

    public final MutableLiveData<WallPaperMaterial> currentMaterial = new MutableLiveData<>();

    /**
     * Set by GiftListObserver after the saved state is loaded; nextRefreshTime checks it first.
     */
    public volatile boolean initialized;
    public int currentPos;
    public long lastRefreshTime;
    public long lastGiftDate;
    public Integer giftCountToday;

    public final MutableLiveData<List<WallPaperMaterial>> materialList = new MutableLiveData<>();

    /**
     * Double-checked locking on the volatile field lets other threads see only a fully constructed
     * manager.
     */
    public static GiftManager getInstance() {
        if (instance == null) {
            synchronized (GiftManager.class) {
                if (instance == null) {
                    instance = new GiftManager();
                }
            }
        }
        return instance;
    }

    public GiftManager() {
        this.repository.liveData.observeForever(new GiftListObserver(this));
    }

    public long nextRefreshTime() {
        if (this.initialized) {
            long now = ClockOffset.SingletonHolder.instance.getServerTime();
            // A new day begins 24 hours after lastGiftDate; the date then resets to the current
            // midnight and the count to zero, in memory only until collectGift saves them.
            if (now >= this.lastGiftDate + 24 * 60 * 60 * 1000L) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(now);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                this.lastGiftDate = calendar.getTimeInMillis();
                this.giftCountToday = 0;
            }
            // Returns -1 after three claims in one day, 0 once more than four hours have passed
            // since the last claim, and otherwise the time the wait ends. Example: after a claim
            // at 10:00, asking at 12:00 gives 14:00, and asking at 14:01 gives 0.
            if (this.giftCountToday >= 3) {
                return -1L;
            }
            return now - this.lastRefreshTime > 4 * 60 * 60 * 1000L ? 0 : this.lastRefreshTime + 4 * 60 * 60 * 1000L;
        } else {
            return -2L;
        }
    }

    public boolean collectGift() {
        // Only the negative results block a claim; a positive wait time does not, so each caller
        // decides whether the wait applies.
        if (this.nextRefreshTime() < 0) {
            return false;
        }
        this.lastRefreshTime = ClockOffset.SingletonHolder.instance.getServerTime();
        this.store.putInt("gift_current_pos", ++currentPos)
                .putLong("gift_last_refresh_time", this.lastRefreshTime)
                .putString("gift_date_info", this.lastGiftDate + "_" + (this.giftCountToday += 1));
        // Setting the same list again re-runs GiftListObserver, which picks up the incremented
        // currentPos.
        this.repository.liveData.setValue(this.repository.liveData.getValue());
        return true;
    }
}
