/*
 * Room DAO implementation that turns FavoriteWallpaper objects into SQL parameters and cursor rows
 * back into objects, all against the one RoomDatabase passed in. Writes go through two adapters
 * built in the constructor, each call wrapped in its own transaction so a failure rolls back. The
 * two list queries return LiveData that re-runs its query whenever the FavoriteWallpaper table is
 * invalidated, and each keeps one pooled statement alive until its callable is finalized.
 * findUniqid runs synchronously on the calling thread and releases its statement at once. The
 * column order in the SQL, the bind indexes and the cursor lookups must stay in step with each
 * other.
 */
package app.wallpaper.favorite;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.live.glitter.anime.wallpaper.data.model.FavoriteWallpaper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FavoriteWallpaperDaoImpl implements FavoriteWallpaperDao {
    /**
     * Used for transactions, queries and invalidation tracking by every method below, and handed
     * to both adapters.
     */
    public final RoomDatabase database;

    /**
     * Built once in the constructor and reused for each insert, so the INSERT text is not rebuilt
     * per call.
     */
    public final EntityInsertionAdapter<FavoriteWallpaper> insertionAdapter;

    /**
     * Built once in the constructor; it deletes by the three-column key uniqid, type and
     * materialType.
     */
    public final EntityDeletionOrUpdateAdapter<FavoriteWallpaper> deletionAdapter;

    public FavoriteWallpaperDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // The insertion adapter takes its SQL from createQuery, then calls bind to fill every
        // placeholder before it executes the statement for one entity.
        this.insertionAdapter = new EntityInsertionAdapter<FavoriteWallpaper>(__db) {
            @Override
            public String createQuery() {
                // Backticks quote every column name, which lets index and desc, both SQL keywords,
                // serve as column names. The 15 columns listed here map in order to bind positions
                // 1 to 15 below.
                return "INSERT OR REPLACE INTO `FavoriteWallpaper` (`uniqid`,`type`,`materialType`,`name`,`small_image`,`big_image`,`data_url`,`index`,`timeMils`,`is_hot`,`is_lock`,`is_new`,`is_hd`,`downloads`,`desc`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FavoriteWallpaper value) {
                // On Android, bindString does not accept null, so each nullable String is checked
                // first and stored as SQL NULL instead.
                if (value.getUniqid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUniqid());
                }
                // Int getters are widened to long for bindLong; type and materialType are also
                // part of the delete key used below.
                stmt.bindLong(2, value.getType());
                stmt.bindLong(3, value.getMaterialType());
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                if (value.getSmall_image() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSmall_image());
                }
                if (value.getBig_image() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getBig_image());
                }
                if (value.getData_url() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getData_url());
                }
                // Position 8 fills the column literally named index.
                stmt.bindLong(8, value.getIndex());
                // timeMils is the sort key of both list queries; for example, rows stored with
                // 300, 100 and 200 come back as 100, 200, 300.
                stmt.bindLong(9, value.getTimeMils());
                stmt.bindLong(10, value.getIs_hot());
                stmt.bindLong(11, value.getIs_lock());
                stmt.bindLong(12, value.getIs_new());
                stmt.bindLong(13, value.getIs_hd());
                stmt.bindLong(14, value.getDownloads());
                // desc is the last placeholder, 15. Adding a column means extending the column
                // list, the VALUES list and these positions together.
                if (value.getDesc() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getDesc());
                }
            }
        };
        // Deletes by matching all three of uniqid, type and materialType. Two favorites that share
        // a uniqid but differ in type are therefore removed separately.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<FavoriteWallpaper>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `FavoriteWallpaper` WHERE `uniqid` = ? AND `type` = ? AND `materialType` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FavoriteWallpaper value) {
                // A null uniqid binds NULL, and uniqid = NULL matches no row in SQL, so such an
                // entity is never deleted.
                if (value.getUniqid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUniqid());
                }
                // Positions 2 and 3 follow the WHERE clause: type comes before materialType.
                stmt.bindLong(2, value.getType());
                stmt.bindLong(3, value.getMaterialType());
            }
        };
    }

    @Override
    public LiveData<List<FavoriteWallpaper>> getAllFavorites() {
        // Same text as the interface's @Query. Room decides when to re-run from the table-name
        // array below, not from this SQL.
        final String _sql = "SELECT * FROM FavoriteWallpaper ORDER BY timeMils ASC";
        // Takes no arguments. The pooled statement lives as long as the LiveData, because call may
        // run many times.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The returned LiveData runs call off the main thread when it becomes active, and again
        // after committed writes to FavoriteWallpaper. false means the query is not wrapped in a
        // transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"FavoriteWallpaper"},
                false, new Callable<List<FavoriteWallpaper>>() {
                    @Override
                    public void finalize() {
                        _statement.release();
                    }

                    @Override
                    public List<FavoriteWallpaper> call() {
                        // maybeCopy is false and no cancellation signal is given, so a running
                        // query cannot be cancelled from here.
                        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                        try {
                            // Column positions are looked up once per run rather than per row. A
                            // missing column throws IllegalArgumentException, and the finally
                            // below still closes the cursor.
                            final int _cursorIndexOfUniqid = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqid");
                            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                            final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "materialType");
                            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                            final int _cursorIndexOfSmallImage = CursorUtil.getColumnIndexOrThrow(_cursor, "small_image");
                            final int _cursorIndexOfBigImage = CursorUtil.getColumnIndexOrThrow(_cursor, "big_image");
                            final int _cursorIndexOfDataUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "data_url");
                            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
                            final int _cursorIndexOfTimeMils = CursorUtil.getColumnIndexOrThrow(_cursor, "timeMils");
                            final int _cursorIndexOfIsHot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hot");
                            final int _cursorIndexOfIsLock = CursorUtil.getColumnIndexOrThrow(_cursor, "is_lock");
                            final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
                            final int _cursorIndexOfIsHd = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hd");
                            final int _cursorIndexOfDownloads = CursorUtil.getColumnIndexOrThrow(_cursor, "downloads");
                            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
                            // Sized to the row count up front; an empty table yields an empty
                            // list, not null.
                            final List<FavoriteWallpaper> _result = new ArrayList<FavoriteWallpaper>(_cursor.getCount());
                            // The cursor starts before the first row, so moveToNext visits each
                            // row once and stops after the last.
                            while (_cursor.moveToNext()) {
                                final FavoriteWallpaper _item;
                                _item = new FavoriteWallpaper();
                                final String _tmpUniqid;
                                // Text columns check isNull so that SQL NULL becomes Java null;
                                // the numeric columns are read directly.
                                if (_cursor.isNull(_cursorIndexOfUniqid)) {
                                    _tmpUniqid = null;
                                } else {
                                    _tmpUniqid = _cursor.getString(_cursorIndexOfUniqid);
                                }
                                _item.setUniqid(_tmpUniqid);
                                final int _tmpType;
                                // type and materialType, together with uniqid, are the values that
                                // delete and findUniqid match on.
                                _tmpType = _cursor.getInt(_cursorIndexOfType);
                                _item.setType(_tmpType);
                                final int _tmpMaterialType;
                                _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
                                _item.setMaterialType(_tmpMaterialType);
                                final String _tmpName;
                                if (_cursor.isNull(_cursorIndexOfName)) {
                                    _tmpName = null;
                                } else {
                                    _tmpName = _cursor.getString(_cursorIndexOfName);
                                }
                                _item.setName(_tmpName);
                                final String _tmpSmall_image;
                                if (_cursor.isNull(_cursorIndexOfSmallImage)) {
                                    _tmpSmall_image = null;
                                } else {
                                    _tmpSmall_image = _cursor.getString(_cursorIndexOfSmallImage);
                                }
                                _item.setSmall_image(_tmpSmall_image);
                                final String _tmpBig_image;
                                if (_cursor.isNull(_cursorIndexOfBigImage)) {
                                    _tmpBig_image = null;
                                } else {
                                    _tmpBig_image = _cursor.getString(_cursorIndexOfBigImage);
                                }
                                _item.setBig_image(_tmpBig_image);
                                final String _tmpData_url;
                                if (_cursor.isNull(_cursorIndexOfDataUrl)) {
                                    _tmpData_url = null;
                                } else {
                                    _tmpData_url = _cursor.getString(_cursorIndexOfDataUrl);
                                }
                                _item.setData_url(_tmpData_url);
                                final int _tmpIndex;
                                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                                _item.setIndex(_tmpIndex);
                                final long _tmpTimeMils;
                                // timeMils is read as long, matching the bindLong used on insert;
                                // the other numeric fields are read as int.
                                _tmpTimeMils = _cursor.getLong(_cursorIndexOfTimeMils);
                                _item.setTimeMils(_tmpTimeMils);
                                final int _tmpIs_hot;
                                _tmpIs_hot = _cursor.getInt(_cursorIndexOfIsHot);
                                _item.setIs_hot(_tmpIs_hot);
                                final int _tmpIs_lock;
                                _tmpIs_lock = _cursor.getInt(_cursorIndexOfIsLock);
                                _item.setIs_lock(_tmpIs_lock);
                                final int _tmpIs_new;
                                _tmpIs_new = _cursor.getInt(_cursorIndexOfIsNew);
                                _item.setIs_new(_tmpIs_new);
                                final int _tmpIs_hd;
                                _tmpIs_hd = _cursor.getInt(_cursorIndexOfIsHd);
                                _item.setIs_hd(_tmpIs_hd);
                                final int _tmpDownloads;
                                _tmpDownloads = _cursor.getInt(_cursorIndexOfDownloads);
                                _item.setDownloads(_tmpDownloads);
                                final String _tmpDesc;
                                if (_cursor.isNull(_cursorIndexOfDesc)) {
                                    _tmpDesc = null;
                                } else {
                                    _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                                }
                                _item.setDesc(_tmpDesc);
                                // Items are added in cursor order, which is ascending timeMils.
                                _result.add(_item);
                            }
                            // A new list is built on each run, and the LiveData delivers it to
                            // observers.
                            return _result;
                        } finally {
                            // Closing here frees the cursor after every run, including a run that
                            // threw.
                            _cursor.close();
                        }
                    }
                });
    }

    @Override
    public String findUniqid(String uniqid, int materialType, int type) {
        final String _sql = "SELECT uniqid FROM FavoriteWallpaper WHERE  uniqid = ? AND materialType = ? AND type = ? ";
        // Three placeholders. This pooled statement is used once and released in the finally
        // below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // A null uniqid binds NULL, and uniqid = NULL is never true in SQL, so the method then
        // returns null.
        if (uniqid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqid);
        }
        // Positions 2 and 3 follow the WHERE clause order: materialType, then type.
        _argIndex = 2;
        _statement.bindLong(_argIndex, materialType);
        _argIndex = 3;
        _statement.bindLong(_argIndex, type);
        // Fails fast when the caller is inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        final String _result;
        // maybeCopy is false and no cancellation signal is given, the same as in the list queries.
        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Only the first row is read. Any further matches would carry the same uniqid anyway,
            // because uniqid is fixed by the WHERE clause.
            if (_cursor.moveToFirst()) {
                final String _tmpResult;
                // Column 0 is uniqid, the single selected column.
                if (_cursor.isNull(0)) {
                    _tmpResult = null;
                } else {
                    _tmpResult = _cursor.getString(0);
                }
                _result = _tmpResult;
            } else {
                // No match gives null. For example, findUniqid(a1, 0, 1) returns a1 only if a row
                // with uniqid a1, materialType 0 and type 1 exists.
                _result = null;
            }
        } finally {
            // The cursor is closed before the statement goes back to the pool, on success and on
            // exception alike.
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    @Override
    public void insert(FavoriteWallpaper wallpaper) {
        // The same suspending-transaction guard as findUniqid, checked before a transaction is
        // opened.
        database.assertNotSuspendingTransaction();
        // The transaction commits only if setTransactionSuccessful is reached. An exception from
        // the insert skips that call, so endTransaction rolls back.
        database.beginTransaction();
        try {
            // INSERT OR REPLACE deletes a row that clashes on a unique or primary key and inserts
            // the new one. The committed write then makes both list LiveData objects re-query.
            insertionAdapter.insert(wallpaper);
            database.setTransactionSuccessful();
        } finally {
            // Runs on every path and closes the transaction opened above.
            database.endTransaction();
        }
    }

    @Override
    public void delete(FavoriteWallpaper wallpaper) {
        // The guard and the commit-or-rollback pattern are the same as in insert.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle binds the three key columns and executes the DELETE. The affected-row count
            // it returns is dropped, so deleting a favorite that is not stored raises nothing.
            deletionAdapter.handle(wallpaper);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Works like getAllFavorites but filters by type; for example, getFavoritesByType(2) emits
     * only the rows whose type is 2.
     */
    @Override
    public LiveData<List<FavoriteWallpaper>> getFavoritesByType(int type) {
        final String _sql = "SELECT * FROM FavoriteWallpaper WHERE FavoriteWallpaper.type = ? ORDER BY timeMils ASC";
        // One placeholder, bound once here; every later re-run of call reuses this bound type.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        // Tracks the whole table, so any write to FavoriteWallpaper re-runs this query, even when
        // the changed row has another type.
        return database.getInvalidationTracker().createLiveData(new String[]{"FavoriteWallpaper"},
                false, new Callable<List<FavoriteWallpaper>>() {
                    @Override
                    public void finalize() {
                        // Released on finalization, for the same reason as in getAllFavorites.
                        _statement.release();
                    }

                    @Override
                    public List<FavoriteWallpaper> call() {
                        // Each refresh executes the statement with the type that was bound when
                        // the LiveData was created.
                        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                        try {
                            // The column lookup and row mapping below mirror getAllFavorites, so a
                            // schema change must be made in both places.
                            final int _cursorIndexOfUniqid = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqid");
                            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                            final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "materialType");
                            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                            final int _cursorIndexOfSmallImage = CursorUtil.getColumnIndexOrThrow(_cursor, "small_image");
                            final int _cursorIndexOfBigImage = CursorUtil.getColumnIndexOrThrow(_cursor, "big_image");
                            final int _cursorIndexOfDataUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "data_url");
                            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
                            final int _cursorIndexOfTimeMils = CursorUtil.getColumnIndexOrThrow(_cursor, "timeMils");
                            final int _cursorIndexOfIsHot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hot");
                            final int _cursorIndexOfIsLock = CursorUtil.getColumnIndexOrThrow(_cursor, "is_lock");
                            final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
                            final int _cursorIndexOfIsHd = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hd");
                            final int _cursorIndexOfDownloads = CursorUtil.getColumnIndexOrThrow(_cursor, "downloads");
                            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
                            // Empty, not null, when no row has the requested type.
                            final List<FavoriteWallpaper> _result = new ArrayList<FavoriteWallpaper>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final FavoriteWallpaper _item;
                                _item = new FavoriteWallpaper();
                                final String _tmpUniqid;
                                // Nullable text columns map SQL NULL to null, as in
                                // getAllFavorites.
                                if (_cursor.isNull(_cursorIndexOfUniqid)) {
                                    _tmpUniqid = null;
                                } else {
                                    _tmpUniqid = _cursor.getString(_cursorIndexOfUniqid);
                                }
                                _item.setUniqid(_tmpUniqid);
                                final int _tmpType;
                                _tmpType = _cursor.getInt(_cursorIndexOfType);
                                _item.setType(_tmpType);
                                final int _tmpMaterialType;
                                _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
                                _item.setMaterialType(_tmpMaterialType);
                                final String _tmpName;
                                if (_cursor.isNull(_cursorIndexOfName)) {
                                    _tmpName = null;
                                } else {
                                    _tmpName = _cursor.getString(_cursorIndexOfName);
                                }
                                _item.setName(_tmpName);
                                final String _tmpSmall_image;
                                if (_cursor.isNull(_cursorIndexOfSmallImage)) {
                                    _tmpSmall_image = null;
                                } else {
                                    _tmpSmall_image = _cursor.getString(_cursorIndexOfSmallImage);
                                }
                                _item.setSmall_image(_tmpSmall_image);
                                final String _tmpBig_image;
                                if (_cursor.isNull(_cursorIndexOfBigImage)) {
                                    _tmpBig_image = null;
                                } else {
                                    _tmpBig_image = _cursor.getString(_cursorIndexOfBigImage);
                                }
                                _item.setBig_image(_tmpBig_image);
                                final String _tmpData_url;
                                if (_cursor.isNull(_cursorIndexOfDataUrl)) {
                                    _tmpData_url = null;
                                } else {
                                    _tmpData_url = _cursor.getString(_cursorIndexOfDataUrl);
                                }
                                _item.setData_url(_tmpData_url);
                                final int _tmpIndex;
                                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                                _item.setIndex(_tmpIndex);
                                final long _tmpTimeMils;
                                _tmpTimeMils = _cursor.getLong(_cursorIndexOfTimeMils);
                                // timeMils is read as long, so millisecond values beyond the int
                                // range are kept intact.
                                _item.setTimeMils(_tmpTimeMils);
                                final int _tmpIs_hot;
                                _tmpIs_hot = _cursor.getInt(_cursorIndexOfIsHot);
                                _item.setIs_hot(_tmpIs_hot);
                                final int _tmpIs_lock;
                                _tmpIs_lock = _cursor.getInt(_cursorIndexOfIsLock);
                                _item.setIs_lock(_tmpIs_lock);
                                final int _tmpIs_new;
                                _tmpIs_new = _cursor.getInt(_cursorIndexOfIsNew);
                                _item.setIs_new(_tmpIs_new);
                                final int _tmpIs_hd;
                                _tmpIs_hd = _cursor.getInt(_cursorIndexOfIsHd);
                                _item.setIs_hd(_tmpIs_hd);
                                final int _tmpDownloads;
                                _tmpDownloads = _cursor.getInt(_cursorIndexOfDownloads);
                                _item.setDownloads(_tmpDownloads);
                                final String _tmpDesc;
                                if (_cursor.isNull(_cursorIndexOfDesc)) {
                                    _tmpDesc = null;
                                } else {
                                    _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                                }
                                _item.setDesc(_tmpDesc);
                                // Within the chosen type, items arrive in ascending timeMils
                                // order.
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            // Closed after each refresh, even when the mapping throws.
                            _cursor.close();
                        }
                    }
                });
    }
}
