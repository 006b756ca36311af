/*
 * Room database declaration that exposes one MediaDao accessor.
 */
package com.fenvaro.photos.gallery.data.db;

import app.db.adapter.MediaDao;

import androidx.room.RoomDatabase;

public abstract class AppMediaDatabase extends RoomDatabase {
    public abstract MediaDao getMediaDao();
}
