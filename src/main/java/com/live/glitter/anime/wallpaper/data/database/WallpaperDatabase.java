/*
 * Declares the Room database that holds the FavoriteWallpaper table at schema version 3, with a
 * shared singleton slot, a write executor and the migration from version 2.
 */
package com.live.glitter.anime.wallpaper.data.database;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.wallpaper.favorite.FavoriteWallpaperDao;

import com.live.glitter.anime.wallpaper.data.model.FavoriteWallpaper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The favourites database ("black_wallpaper"), built by WallpaperRepository.
 */
@Database(entities = FavoriteWallpaper.class, version = 3)
public abstract class WallpaperDatabase extends RoomDatabase {
    public static volatile WallpaperDatabase instance;
    /**
     * Four threads, shared by all callers, for database writes off the main thread.
     */
    public static final ExecutorService databaseWriteExecutor = Executors.newFixedThreadPool(4);
    /**
     * Runs no SQL, so an existing version-2 table must already match the version-3 schema to pass
     * the validation Room does after migrating.
     */
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
        }
    };

    public abstract FavoriteWallpaperDao favoriteDao();
}
