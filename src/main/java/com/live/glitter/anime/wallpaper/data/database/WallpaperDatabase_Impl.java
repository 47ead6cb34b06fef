/*
 * Builds the open helper whose delegate creates, drops, opens and validates the single
 * FavoriteWallpaper table. It registers that table with the invalidation tracker so observed
 * queries rerun after writes, and hands out one DAO per database instance. Room calls
 * createOpenHelper and createInvalidationTracker while initializing, and callers reach only the
 * DAO and clearAllTables.
 */
package com.live.glitter.anime.wallpaper.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.wallpaper.favorite.FavoriteWallpaperDao;
import app.wallpaper.favorite.FavoriteWallpaperDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * What Room's annotation processor would generate for WallpaperDatabase (Room.databaseBuilder
 * loads it by name): the FavoriteWallpaper table at version 3 and its DAO.
 */
public final class WallpaperDatabase_Impl extends WallpaperDatabase {
    /**
     * Stored in Room's master table on create and checked against the stored value on each open;
     * both the new and the legacy hash arguments below get this value.
     */
    private static final String IDENTITY_HASH = "5d1c6a2f0b7e4c3a9e8d7f6a5b4c3d2e";
    private volatile FavoriteWallpaperDao favoriteDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's version 3 must equal the @Database version.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // `index` and `desc` are backquoted because both are SQL keywords. The
                // three-column primary key lets the same uniqid appear once per type and material
                // type.
                db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteWallpaper` (`uniqid` TEXT NOT NULL, `type` INTEGER NOT NULL, "
                        + "`materialType` INTEGER NOT NULL, `name` TEXT, `small_image` TEXT, `big_image` TEXT, `data_url` TEXT, "
                        + "`index` INTEGER NOT NULL, `timeMils` INTEGER NOT NULL, `is_hot` INTEGER NOT NULL, `is_lock` INTEGER NOT NULL, "
                        + "`is_new` INTEGER NOT NULL, `is_hd` INTEGER NOT NULL, `downloads` INTEGER NOT NULL, `desc` TEXT, "
                        + "PRIMARY KEY(`uniqid`, `type`, `materialType`))");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `FavoriteWallpaper`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeping the handle and starting the invalidation tracker here makes change
                // notifications work from the first open.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            /**
             * After a migration the table must match the entity: the 15 columns, TEXT or INTEGER,
             * NOT NULL for uniqid and the numbers, key (uniqid, type, materialType).
             */
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                String[] names = {"uniqid", "type", "materialType", "name", "small_image", "big_image", "data_url",
                        "index", "timeMils", "is_hot", "is_lock", "is_new", "is_hd", "downloads", "desc"};
                HashMap<String, TableInfo.Column> columns = new HashMap<>(names.length);
                for (int i = 0; i < names.length; i++) {
                    // Marks which columns are TEXT: position 0 (uniqid), 3 to 6 (name through
                    // data_url) and 14 (desc); the rest are INTEGER.
                    boolean text = i == 0 || (i >= 3 && i <= 6) || i == 14;
                    // Every INTEGER column and uniqid are NOT NULL. Primary-key positions are
                    // 1-based, so uniqid, type and materialType get 1, 2 and 3, and the others 0.
                    columns.put(names[i], new TableInfo.Column(names[i], text ? "TEXT" : "INTEGER", !text || i == 0,
                            i < 3 ? i + 1 : 0, null, TableInfo.CREATED_FROM_ENTITY));
                }
                // The table has no foreign keys and no indices.
                TableInfo expected = new TableInfo("FavoriteWallpaper", columns, new HashSet<>(0), new HashSet<>(0));
                TableInfo found = TableInfo.read(db, "FavoriteWallpaper");
                // A failed result makes Room refuse to open the database, reporting both table
                // descriptions.
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "FavoriteWallpaper(com.live.glitter.anime.wallpaper"
                            + ".data.model.FavoriteWallpaper).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context).name(configuration.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "FavoriteWallpaper");
    }

    @Override
    public void clearAllTables() {
        // Room throws when this runs on the main thread.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            // The delete runs inside a transaction, so it either completes or is rolled back.
            db.execSQL("DELETE FROM `FavoriteWallpaper`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public FavoriteWallpaperDao favoriteDao() {
        // Double-checked locking on the volatile field: the common path reads without locking, and
        // only the first callers synchronize to create the single DAO.
        if (favoriteDao == null) {
            synchronized (this) {
                if (favoriteDao == null) {
                    favoriteDao = new FavoriteWallpaperDaoImpl(this);
                }
            }
        }
        return favoriteDao;
    }
}
