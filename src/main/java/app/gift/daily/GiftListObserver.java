/*
 * Turns each gift list published by the repository into the manager's current gift and claimed
 * history. On the first non-empty list, it loads the saved position, last refresh time and per-day
 * count from the manager's store. It then marks the manager initialized; until that happens,
 * nextRefreshTime returns -2. After that, currentPos splits the list: the item at that index is
 * today's gift, and the items before it form the history, newest first.
 */
package app.gift.daily;

import androidx.lifecycle.Observer;

import app.download.ClockOffset;

import com.live.glitter.anime.wallpaper.data.model.WallPaperMaterial;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public final class GiftListObserver implements Observer {

    public final GiftManager manager;

    @Override
    public final void onChanged(Object value) {
        @SuppressWarnings("unchecked")
        List<WallPaperMaterial> list = (List<WallPaperMaterial>) value;
        // A null or empty list clears both values and skips loading saved state, so the manager
        // stays uninitialized.
        if (list == null || list.size() == 0) {
            manager.currentMaterial.setValue(null);
            manager.materialList.setValue(new ArrayList<>());
            return;
        }
        if (!manager.initialized) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(ClockOffset.SingletonHolder.instance.getServerTime());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            manager.currentPos = manager.store.getInt("gift_current_pos", 0);
            // With no saved time, the default is four hours before today's midnight, so for any
            // time after midnight the four-hour wait has already passed.
            manager.lastRefreshTime = manager.store.getLong("gift_last_refresh_time", calendar.getTimeInMillis() - 4 * 60 * 60 * 1000);
            // Date info is stored as the midnight millis and the day's count joined by an
            // underscore; the default is today's midnight with a count of zero.
            String dateInfo = manager.store.getString("gift_date_info", calendar.getTimeInMillis() + "_" + 0);
            manager.lastGiftDate = Long.parseLong(dateInfo.split("_")[0]);
            manager.giftCountToday = Integer.parseInt(dateInfo.split("_")[1]);
            manager.initialized = true;
        }
        // set current material and update historical list
        if (manager.currentPos < list.size()) {
            // Example: currentPos 2 in a five-item list makes item 2 current and the history item
            // 1 then item 0.
            ArrayList<WallPaperMaterial> result = new ArrayList<>(list.subList(0, manager.currentPos));
            Collections.reverse(result);
            manager.currentMaterial.setValue(list.get(manager.currentPos));
            manager.materialList.setValue(result);
        } else {
            // Once currentPos reaches the list size, every gift has been claimed, so there is no
            // current gift and the whole list becomes history.
            ArrayList<WallPaperMaterial> result = new ArrayList<>(list);
            Collections.reverse(result);
            manager.currentMaterial.setValue(null);
            manager.materialList.setValue(result);
        }
    }

    public GiftListObserver(GiftManager manager) {
        super();
        this.manager = manager;
    }
}
