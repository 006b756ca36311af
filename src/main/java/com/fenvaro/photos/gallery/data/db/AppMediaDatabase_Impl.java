/*
 * Room's implementation of AppMediaDatabase over seven tables. createOpenHelper passes a
 * DatabaseCallback delegate to RoomOpenHelper, and that delegate reports lifecycle events back
 * through onDelegateEvent. On open, that method stores the database, starts invalidation tracking
 * and forwards the event to registered Room callbacks. getMediaDao lazily builds one MediaDao2
 * shared by all callers. clearAllTables empties every table in a single transaction, then
 * checkpoints and vacuums.
 */
package com.fenvaro.photos.gallery.data.db;

import android.content.Context;

import callback.DatabaseCallback;

import app.db.adapter.MediaDao;
import app.db.adapter.MediaDao2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppMediaDatabase_Impl extends AppMediaDatabase {
    /**
     * Volatile so the double-checked locking in getMediaDao publishes a fully built DAO to other
     * threads.
     */
    public volatile MediaDao2 _mediaDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Observers of these table names are notified when the tables change, so this list must
        // match the tables that clearAllTables empties.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ImageItem","VideoItem","FeaturedImageItem","FeaturedVideoItem","CacheImageItem","CacheVideoItem","TopAlbum");
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(MediaDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        final HashSet _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final MediaDao getMediaDao() {
        // The first read skips locking; the second check inside the lock stops two threads from
        // each building a DAO.
        if (_mediaDao != null) {
            return _mediaDao;
        } else {
            synchronized(this) {
                if(_mediaDao == null) {
                    _mediaDao = new MediaDao2(this);
                }
                return _mediaDao;
            }
        }
    }


    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper checks the schema identity stored in the file against the identity hash
        // and legacy hash strings given here.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new DatabaseCallback(this,6,1), "16b32a00c6b6d37bed576c82285cd8d5", "5a7b280988eeebfe8950ef763453c4b6");
        Context context = configuration.context;
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(context, configuration.name, _openCallback, false, false);
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public final void clearAllTables() {
        // Throws if called on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            for (String table : new String[]{"ImageItem", "VideoItem", "FeaturedImageItem", "FeaturedVideoItem", "CacheImageItem", "CacheVideoItem", "TopAlbum"}) {
                _db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even when a delete fails; the FULL checkpoint writes the log back into the main
            // file before it is compacted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * The open-helper delegate (DatabaseCallback) reports here what needs this database's
     * protected state: event 0 created, 1 opened, 2 tables dropped.
     */
    public final void onDelegateEvent(int event, SupportSQLiteDatabase db) {
        // The database is stored and tracking started before callbacks run, so onOpen callbacks
        // see a ready database.
        if (event == 1) {
            mDatabase = db;
            internalInitInvalidationTracker(db);
        }
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                if (event == 0) {
                    callback.onCreate(db);
                } else if (event == 1) {
                    callback.onOpen(db);
                } else {
                    // Any event other than 0 or 1 is treated as a destructive migration.
                    callback.onDestructiveMigration(db);
                }
            }
        }
    }
}
