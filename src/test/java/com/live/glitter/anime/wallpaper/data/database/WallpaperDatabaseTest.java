/*
 * Checks the Room favourites database. open builds it under the app's file name with the 2-to-3
 * migration, and close shuts it after each test. DAO calls run through onWriter, which submits
 * them to WallpaperDatabase.databaseWriteExecutor and blocks on the result, so they run off the
 * main thread and their exceptions reach the test. LiveData queries are read with await. The
 * migration test writes a version-2 file by hand before Room opens it.
 */
package com.live.glitter.anime.wallpaper.data.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.room.Room;

import app.wallpaper.favorite.FavoriteWallpaperDao;

import com.live.glitter.anime.wallpaper.data.model.FavoriteWallpaper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The favourites database on Robolectric's SQLite, opened as the app opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WallpaperDatabaseTest {
    private WallpaperDatabase db;

    private WallpaperDatabase open() {
        // Uses the same file name and migration as the app. Without MIGRATION_2_3, Room would
        // refuse to open the version-2 file written in the migration test.
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), WallpaperDatabase.class, "black_wallpaper")
                .addMigrations(WallpaperDatabase.MIGRATION_2_3).build();
        return db;
    }

    @After
    public void close() {
        if (db != null) db.close();
    }

    private static <T> T onWriter(Callable<T> call) throws Exception {
        // get blocks until the call has run and rethrows its failure wrapped in an
        // ExecutionException, so a failing DAO call fails the test.
        return WallpaperDatabase.databaseWriteExecutor.submit(call).get();
    }

    static FavoriteWallpaper favorite(String uniqid, int type, long time) {
        FavoriteWallpaper f = new FavoriteWallpaper();
        f.setUniqid(uniqid);
        f.setType(type);
        f.setName("N" + uniqid);
        f.setTimeMils(time);
        return f;
    }

    static <T> T await(LiveData<T> live) throws InterruptedException {
        List<T> seen = new ArrayList<>();
        // Every emitted value is kept, and the last one is returned, so a later emission wins over
        // an earlier one. If nothing arrives within about 2 s (200 rounds of 10 ms), seen.get(-1)
        // throws.
        live.observeForever(seen::add);
        for (int i = 0; i < 200 && seen.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return seen.get(seen.size() - 1);
    }

    @Test
    public void insertToggleAndRemoveMatchOnUniqidTypeAndMaterialType() throws Exception {
        FavoriteWallpaperDao dao = open().favoriteDao();
        FavoriteWallpaper a = favorite("a1", 1, 10);
        // The second insert of the same row neither throws nor adds a row, while a1 with type 2 is
        // a separate row, so the list holds 2.
        onWriter(() -> { dao.insert(a); dao.insert(a); dao.insert(favorite("a1", 2, 20)); return null; });
        // The third argument is matched against type: 1 finds the row, 3 finds none.
        assertEquals("a1", onWriter(() -> dao.findUniqid("a1", 0, 1)));
        assertNull(onWriter(() -> dao.findUniqid("a1", 0, 3)));
        assertEquals(2, await(dao.getAllFavorites()).size());

        // Delete matches by key and not by every field. This copy has timeMils 99, yet it removes
        // the type-1 row and leaves the type-2 one.
        onWriter(() -> { dao.delete(favorite("a1", 1, 99)); return null; });
        assertNull(onWriter(() -> dao.findUniqid("a1", 0, 1)));
        assertEquals("a1", onWriter(() -> dao.findUniqid("a1", 0, 2)));
    }

    @Test
    public void byTypeListsOnlyThatTypeOldestFirstAndFollowsWrites() throws Exception {
        FavoriteWallpaperDao dao = open().favoriteDao();
        // Rows are inserted out of time order, together with a type-3 row, so the query must both
        // filter by type and sort by timeMils.
        onWriter(() -> { dao.insert(favorite("late", 2, 300)); dao.insert(favorite("early", 2, 100));
            dao.insert(favorite("other", 3, 200)); return null; });
        LiveData<List<FavoriteWallpaper>> live = dao.getFavoritesByType(2);
        List<FavoriteWallpaper> list = await(live);
        assertEquals(2, list.size());
        assertEquals("early", list.get(0).getUniqid());
        assertEquals("Nlate", list.get(1).getName());
        assertEquals(300, list.get(1).getTimeMils());

        onWriter(() -> { dao.delete(list.get(0)); return null; });
        // live still has the observer that await added, so it keeps updating. The loop waits up to
        // about 2 s for the delete to show.
        for (int i = 0; i < 200 && live.getValue().size() != 1; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("late", live.getValue().get(0).getUniqid());
    }

    @Test
    public void version2FileMigratesToVersion3KeepingItsFavourites() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The databases directory is created first so that SQLite can create the file inside it.
        app.getDatabasePath("black_wallpaper").getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("black_wallpaper"), null);
        // Version-2 schema with the composite primary key uniqid, type, materialType, which the
        // delete test above matches on.
        old.execSQL("CREATE TABLE `FavoriteWallpaper` (`uniqid` TEXT NOT NULL, `type` INTEGER NOT NULL, "
                + "`materialType` INTEGER NOT NULL, `name` TEXT, `small_image` TEXT, `big_image` TEXT, `data_url` TEXT, "
                + "`index` INTEGER NOT NULL, `timeMils` INTEGER NOT NULL, `is_hot` INTEGER NOT NULL, `is_lock` INTEGER NOT NULL, "
                + "`is_new` INTEGER NOT NULL, `is_hd` INTEGER NOT NULL, `downloads` INTEGER NOT NULL, `desc` TEXT, "
                + "PRIMARY KEY(`uniqid`, `type`, `materialType`))");
        // Values in column order: uniqid kept, type 1, materialType 0, name K, index 0, timeMils
        // 5.
        old.execSQL("INSERT INTO FavoriteWallpaper VALUES ('kept', 1, 0, 'K', NULL, NULL, NULL, 0, 5, 0, 0, 0, 0, 0, NULL)");
        // setVersion writes SQLite's user_version, which Room reads to decide that MIGRATION_2_3
        // must run on open.
        old.setVersion(2);
        old.close();

        FavoriteWallpaperDao dao = open().favoriteDao();
        assertEquals("kept", onWriter(() -> dao.findUniqid("kept", 0, 1)));
        // The version is read on the writer thread after the query, confirming the migrated file
        // now reports 3.
        assertTrue(onWriter(() -> db.getOpenHelper().getWritableDatabase().getVersion()) == 3);
    }
}
