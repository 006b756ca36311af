/*
 * Binds media entities to Room delete and update statements, with one table and one statement per
 * adapter instance, chosen by the kind given at construction. Room's adapter base asks createQuery
 * for the SQL and, for each entity it handles, calls bind, which casts the entity to the class
 * that kind expects and either hands it to one of four per-type binders or binds a single key
 * itself. Deletes bind only the key; the full-row updates bind each column in the order the SET
 * list names them, then the key again for the WHERE clause. createQuery and bind must agree on
 * kind, since every parameter is placed by position.
 */
package app.db.adapter;

import app.media4.ExtraLabelMediaItem;
import app.media4.ExtraTextMediaItem;
import app.media4.FileProviderMediaItem;
import app.media4.ImageItem;
import app.media4.PlainFileMediaItem;
import app.media4.TopAlbum;
import app.media4.VideoItem;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Delete and update statements for the media tables; {@link #kind} selects the
 * table and the statement.
 */
public final class MediaWriteAdapter
        extends EntityDeletionOrUpdateAdapter {
    /**
     * Chooses the statement: 0 to 4 delete from FeaturedImageItem, FeaturedVideoItem, TopAlbum,
     * CacheImageItem and CacheVideoItem; 5 to 8 update ImageItem, VideoItem, FeaturedImageItem and
     * FeaturedVideoItem; 9 deletes from ImageItem; any other value deletes from VideoItem. It is
     * final, so one instance serves one statement for its whole life.
     */
    public final int kind;

    /**
     * The database lets Room acquire and release the compiled statement; kind is not
     * range-checked, so any value outside 0 to 9 becomes the VideoItem delete.
     */
    public MediaWriteAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    /**
     * Fills the VideoItem statement: for kind 6 it binds 35 values for the full update, and for
     * any other kind it binds only the key, which matches the VideoItem delete that bind routes
     * here under default.
     */
    public final void bindVideo(SupportSQLiteStatement statement, VideoItem item) {
        switch (this.kind) {
            case 6: {
                // duration and resolution come first, as in the kind 6 SET list; each string field
                // is null-checked so a missing value reaches the row as SQL NULL.
                statement.bindLong(1, item.duration);
                if (item.resolution == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, item.resolution);
                }
                // Placeholder 3 is the SET `_id`; writing mediaId here keeps the row's key as it
                // was, since the same value is matched in the WHERE clause.
                statement.bindLong(3, item.mediaId);
                if (item.title == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, item.title);
                }
                if (item.displayName == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, item.displayName);
                }
                if (item.mimeType == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, item.mimeType);
                }
                statement.bindLong(7, item.width);
                statement.bindLong(8, item.height);
                statement.bindLong(9, item.size);
                // filePath fills the `_data` column and bucketId fills `bucket_id`, as the order
                // of the SET list dictates.
                if (item.filePath == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, item.filePath);
                }
                statement.bindLong(11, item.bucketId);
                if (item.bucketDisplayName == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, item.bucketDisplayName);
                }
                // Coordinates are bound as doubles, so a latitude of 48.85 is stored with its
                // fraction intact.
                statement.bindDouble(13, item.latitude);
                statement.bindDouble(14, item.longitude);
                // SQLite has no boolean type, so each flag becomes 1 or 0: isFavorite fills
                // `favorite`, hasLocalFile fills `private` and, further on, hasCachedFile fills
                // `recycled`.
                statement.bindLong(15, item.isFavorite ? 1L : 0L);
                statement.bindLong(16, item.hasLocalFile ? 1L : 0L);
                // localPath lands in `privatePath` and trashDate in `recycledDate`, the columns at
                // the matching positions.
                if (item.localPath == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, item.localPath);
                }
                statement.bindLong(18, item.hasCachedFile ? 1L : 0L);
                statement.bindLong(19, item.trashDate);
                if (item.recycleBinPath == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, item.recycleBinPath);
                }
                // secondaryPath, tertiaryPath and extra1 to extra3 map by position onto `address`,
                // `admin`, `locality`, `thoroughfare` and `countryName`; since all are strings,
                // swapping two of these bind calls would swap the columns without any error.
                if (item.secondaryPath == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, item.secondaryPath);
                }
                if (item.tertiaryPath == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, item.tertiaryPath);
                }
                if (item.extra1 == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, item.extra1);
                }
                if (item.extra2 == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, item.extra2);
                }
                if (item.extra3 == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, item.extra3);
                }
                // flags fills `clickTimes` and tag fills `label`.
                statement.bindLong(26, item.flags);
                if (item.tag == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, item.tag);
                }
                statement.bindLong(28, item.dateTaken);
                statement.bindLong(29, item.dateAdded);
                statement.bindLong(30, item.dateModified);
                // signature, folderName, fileName and extension fill `mediaYear`, `mediaMonth`,
                // `mediaDay` and `mediaTimelineMonth`, in that order.
                if (item.signature == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, item.signature);
                }
                if (item.folderName == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, item.folderName);
                }
                if (item.fileName == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, item.fileName);
                }
                if (item.extension == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, item.extension);
                }
                // Placeholder 35 is the WHERE key: an item with mediaId 42 gets 42 here and at
                // placeholder 3, so only rows with `_id` 42 are rewritten, and if there is no such
                // row the update changes nothing.
                statement.bindLong(35, item.mediaId);
                return;
            }
            // Any kind other than 6 binds just the key to the single placeholder of a DELETE by
            // `_id`.
            default: {
                statement.bindLong(1, item.mediaId);
                return;
            }
        }
    }

    /**
     * Fills the FeaturedImageItem statements: for kind 0 it binds only mediaId for the delete, and
     * for every other kind it binds 35 values for the kind 7 update. bind calls it only for kinds
     * 0 and 7.
     */
    public final void bindFeaturedImage(SupportSQLiteStatement statement, ExtraTextMediaItem item) {
        switch (this.kind) {
            // The full bind sits under default, so kind 7 reaches it; the kind 7 SET list puts
            // `featuredYear` and `orientation` ahead of `_id`, so each shared column sits one
            // place later than in bindImage.
            default: {
                // extraText fills the first placeholder, the `featuredYear` column; a null
                // extraText is stored as SQL NULL.
                if (item.extraText == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, item.extraText);
                }
                statement.bindLong(2, item.orientation);
                // Placeholder 3 is the SET `_id` and placeholder 35 the WHERE key; both take
                // mediaId, so the row keeps its key.
                statement.bindLong(3, item.mediaId);
                if (item.title == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, item.title);
                }
                if (item.displayName == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, item.displayName);
                }
                if (item.mimeType == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, item.mimeType);
                }
                statement.bindLong(7, item.width);
                statement.bindLong(8, item.height);
                statement.bindLong(9, item.size);
                if (item.filePath == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, item.filePath);
                }
                statement.bindLong(11, item.bucketId);
                if (item.bucketDisplayName == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, item.bucketDisplayName);
                }
                statement.bindDouble(13, item.latitude);
                statement.bindDouble(14, item.longitude);
                statement.bindLong(15, item.isFavorite ? 1L : 0L);
                statement.bindLong(16, item.hasLocalFile ? 1L : 0L);
                if (item.localPath == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, item.localPath);
                }
                statement.bindLong(18, item.hasCachedFile ? 1L : 0L);
                statement.bindLong(19, item.trashDate);
                if (item.recycleBinPath == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, item.recycleBinPath);
                }
                if (item.secondaryPath == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, item.secondaryPath);
                }
                if (item.tertiaryPath == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, item.tertiaryPath);
                }
                if (item.extra1 == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, item.extra1);
                }
                if (item.extra2 == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, item.extra2);
                }
                if (item.extra3 == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, item.extra3);
                }
                statement.bindLong(26, item.flags);
                if (item.tag == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, item.tag);
                }
                statement.bindLong(28, item.dateTaken);
                statement.bindLong(29, item.dateAdded);
                statement.bindLong(30, item.dateModified);
                if (item.signature == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, item.signature);
                }
                if (item.folderName == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, item.folderName);
                }
                if (item.fileName == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, item.fileName);
                }
                if (item.extension == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, item.extension);
                }
                statement.bindLong(35, item.mediaId);
                return;
            }
            // Kind 0 has no body and leaves the switch, reaching the single key bind below, which
            // matches the one placeholder of the FeaturedImageItem delete.
            case 0: 
        }
        statement.bindLong(1, item.mediaId);
    }

    /**
     * Fills the FeaturedVideoItem statements: kind 1 binds only the key for the delete, and any
     * other kind binds 36 values, which bind uses for the kind 8 update. That SET list starts with
     * `featuredYear`, `duration` and `resolution`, so `_id` is placeholder 4 and the WHERE key
     * placeholder 36.
     */
    public final void bindFeaturedVideo(SupportSQLiteStatement statement, ExtraLabelMediaItem item) {
        switch (this.kind) {
            default: {
                // extraLabel fills `featuredYear`; null becomes SQL NULL.
                if (item.extraLabel == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, item.extraLabel);
                }
                // duration is bound as a long and resolution as a nullable string, in that order,
                // to match the SET list.
                statement.bindLong(2, item.duration);
                if (item.resolution == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, item.resolution);
                }
                statement.bindLong(4, item.mediaId);
                if (item.title == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, item.title);
                }
                if (item.displayName == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, item.displayName);
                }
                if (item.mimeType == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, item.mimeType);
                }
                statement.bindLong(8, item.width);
                statement.bindLong(9, item.height);
                statement.bindLong(10, item.size);
                if (item.filePath == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, item.filePath);
                }
                statement.bindLong(12, item.bucketId);
                if (item.bucketDisplayName == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, item.bucketDisplayName);
                }
                statement.bindDouble(14, item.latitude);
                statement.bindDouble(15, item.longitude);
                statement.bindLong(16, item.isFavorite ? 1L : 0L);
                statement.bindLong(17, item.hasLocalFile ? 1L : 0L);
                if (item.localPath == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, item.localPath);
                }
                statement.bindLong(19, item.hasCachedFile ? 1L : 0L);
                statement.bindLong(20, item.trashDate);
                if (item.recycleBinPath == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, item.recycleBinPath);
                }
                if (item.secondaryPath == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, item.secondaryPath);
                }
                if (item.tertiaryPath == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, item.tertiaryPath);
                }
                if (item.extra1 == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, item.extra1);
                }
                if (item.extra2 == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, item.extra2);
                }
                if (item.extra3 == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, item.extra3);
                }
                statement.bindLong(27, item.flags);
                if (item.tag == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, item.tag);
                }
                statement.bindLong(29, item.dateTaken);
                statement.bindLong(30, item.dateAdded);
                statement.bindLong(31, item.dateModified);
                if (item.signature == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, item.signature);
                }
                if (item.folderName == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, item.folderName);
                }
                if (item.fileName == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, item.fileName);
                }
                if (item.extension == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, item.extension);
                }
                // The WHERE key repeats mediaId, already bound to the SET `_id` at placeholder 4.
                statement.bindLong(36, item.mediaId);
                return;
            }
            // Kind 1 falls out of the switch to the key-only bind below, matching the one
            // placeholder of the FeaturedVideoItem delete.
            case 1: 
        }
        statement.bindLong(1, item.mediaId);
    }

    /**
     * Fills the ImageItem statements: kind 5 binds 34 values for the full update, and any other
     * kind binds only the key. bind calls it for kind 5 and for kind 9, the ImageItem delete.
     */
    public final void bindImage(SupportSQLiteStatement statement, ImageItem item) {
        switch (this.kind) {
            // Kind 9, like any kind other than 5, binds mediaId to the sole placeholder and stops.
            default: {
                statement.bindLong(1, item.mediaId);
                return;
            }
            // Kind 5 leaves the switch to run the full bind below; ImageItem has no leading
            // featured column, so `orientation` is placeholder 1 and `_id` placeholder 2.
            case 5: 
        }
        statement.bindLong(1, item.orientation);
        statement.bindLong(2, item.mediaId);
        if (item.title == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, item.title);
        }
        if (item.displayName == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, item.displayName);
        }
        if (item.mimeType == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, item.mimeType);
        }
        statement.bindLong(6, item.width);
        statement.bindLong(7, item.height);
        statement.bindLong(8, item.size);
        if (item.filePath == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, item.filePath);
        }
        statement.bindLong(10, item.bucketId);
        if (item.bucketDisplayName == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, item.bucketDisplayName);
        }
        statement.bindDouble(12, item.latitude);
        statement.bindDouble(13, item.longitude);
        statement.bindLong(14, item.isFavorite ? 1L : 0L);
        statement.bindLong(15, item.hasLocalFile ? 1L : 0L);
        if (item.localPath == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, item.localPath);
        }
        statement.bindLong(17, item.hasCachedFile ? 1L : 0L);
        statement.bindLong(18, item.trashDate);
        if (item.recycleBinPath == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, item.recycleBinPath);
        }
        if (item.secondaryPath == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, item.secondaryPath);
        }
        if (item.tertiaryPath == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, item.tertiaryPath);
        }
        if (item.extra1 == null) {
            statement.bindNull(22);
        } else {
            statement.bindString(22, item.extra1);
        }
        if (item.extra2 == null) {
            statement.bindNull(23);
        } else {
            statement.bindString(23, item.extra2);
        }
        if (item.extra3 == null) {
            statement.bindNull(24);
        } else {
            statement.bindString(24, item.extra3);
        }
        statement.bindLong(25, item.flags);
        if (item.tag == null) {
            statement.bindNull(26);
        } else {
            statement.bindString(26, item.tag);
        }
        statement.bindLong(27, item.dateTaken);
        statement.bindLong(28, item.dateAdded);
        statement.bindLong(29, item.dateModified);
        if (item.signature == null) {
            statement.bindNull(30);
        } else {
            statement.bindString(30, item.signature);
        }
        if (item.folderName == null) {
            statement.bindNull(31);
        } else {
            statement.bindString(31, item.folderName);
        }
        if (item.fileName == null) {
            statement.bindNull(32);
        } else {
            statement.bindString(32, item.fileName);
        }
        if (item.extension == null) {
            statement.bindNull(33);
        } else {
            statement.bindString(33, item.extension);
        }
        // Placeholder 34, the WHERE key, takes mediaId again; with mediaId 7, placeholders 2 and
        // 34 both hold 7, so the update targets the row whose key it keeps.
        statement.bindLong(34, item.mediaId);
    }

    /**
     * Returns the SQL that Room compiles for this adapter; the number and order of its
     * placeholders must match what bind writes for the same kind, or values land in the wrong
     * columns.
     */
    @Override
    public final String createQuery() {
        switch (this.kind) {
            // Any kind outside 0 to 9 gets the VideoItem delete.
            default: {
                return "DELETE FROM `VideoItem` WHERE `_id` = ?";
            }
            case 9: {
                return "DELETE FROM `ImageItem` WHERE `_id` = ?";
            }
            case 8: {
                // Kind 8 rewrites every FeaturedVideoItem column, 35 SET values plus the WHERE
                // key, for 36 placeholders. OR ABORT makes a constraint conflict fail this
                // statement and undo its changes, which is reported as an exception.
                return "UPDATE OR ABORT `FeaturedVideoItem` SET `featuredYear` = ?,`duration` = ?,`resolution` = ?,`_id` = ?,`title` = ?,`_display_name` = ?,`mime_type` = ?,`width` = ?,`height` = ?,`_size` = ?,`_data` = ?,`bucket_id` = ?,`bucket_display_name` = ?,`latitude` = ?,`longitude` = ?,`favorite` = ?,`private` = ?,`privatePath` = ?,`recycled` = ?,`recycledDate` = ?,`recycleBinPath` = ?,`address` = ?,`admin` = ?,`locality` = ?,`thoroughfare` = ?,`countryName` = ?,`clickTimes` = ?,`label` = ?,`datetaken` = ?,`date_added` = ?,`date_modified` = ?,`mediaYear` = ?,`mediaMonth` = ?,`mediaDay` = ?,`mediaTimelineMonth` = ? WHERE `_id` = ?";
            }
            case 7: {
                // Kind 7: 34 SET values plus the WHERE key, for 35 placeholders.
                return "UPDATE OR ABORT `FeaturedImageItem` SET `featuredYear` = ?,`orientation` = ?,`_id` = ?,`title` = ?,`_display_name` = ?,`mime_type` = ?,`width` = ?,`height` = ?,`_size` = ?,`_data` = ?,`bucket_id` = ?,`bucket_display_name` = ?,`latitude` = ?,`longitude` = ?,`favorite` = ?,`private` = ?,`privatePath` = ?,`recycled` = ?,`recycledDate` = ?,`recycleBinPath` = ?,`address` = ?,`admin` = ?,`locality` = ?,`thoroughfare` = ?,`countryName` = ?,`clickTimes` = ?,`label` = ?,`datetaken` = ?,`date_added` = ?,`date_modified` = ?,`mediaYear` = ?,`mediaMonth` = ?,`mediaDay` = ?,`mediaTimelineMonth` = ? WHERE `_id` = ?";
            }
            case 6: {
                // Kind 6 uses the ImageItem column list with `duration` and `resolution` in place
                // of `orientation`, for 35 placeholders.
                return "UPDATE OR ABORT `VideoItem` SET `duration` = ?,`resolution` = ?,`_id` = ?,`title` = ?,`_display_name` = ?,`mime_type` = ?,`width` = ?,`height` = ?,`_size` = ?,`_data` = ?,`bucket_id` = ?,`bucket_display_name` = ?,`latitude` = ?,`longitude` = ?,`favorite` = ?,`private` = ?,`privatePath` = ?,`recycled` = ?,`recycledDate` = ?,`recycleBinPath` = ?,`address` = ?,`admin` = ?,`locality` = ?,`thoroughfare` = ?,`countryName` = ?,`clickTimes` = ?,`label` = ?,`datetaken` = ?,`date_added` = ?,`date_modified` = ?,`mediaYear` = ?,`mediaMonth` = ?,`mediaDay` = ?,`mediaTimelineMonth` = ? WHERE `_id` = ?";
            }
            case 5: {
                // Kind 5: 33 SET values plus the WHERE key, for 34 placeholders.
                return "UPDATE OR ABORT `ImageItem` SET `orientation` = ?,`_id` = ?,`title` = ?,`_display_name` = ?,`mime_type` = ?,`width` = ?,`height` = ?,`_size` = ?,`_data` = ?,`bucket_id` = ?,`bucket_display_name` = ?,`latitude` = ?,`longitude` = ?,`favorite` = ?,`private` = ?,`privatePath` = ?,`recycled` = ?,`recycledDate` = ?,`recycleBinPath` = ?,`address` = ?,`admin` = ?,`locality` = ?,`thoroughfare` = ?,`countryName` = ?,`clickTimes` = ?,`label` = ?,`datetaken` = ?,`date_added` = ?,`date_modified` = ?,`mediaYear` = ?,`mediaMonth` = ?,`mediaDay` = ?,`mediaTimelineMonth` = ? WHERE `_id` = ?";
            }
            case 4: {
                return "DELETE FROM `CacheVideoItem` WHERE `_id` = ?";
            }
            case 3: {
                return "DELETE FROM `CacheImageItem` WHERE `_id` = ?";
            }
            case 2: {
                // Kind 2 deletes by `bucket_id`, not `_id`, so every TopAlbum row with the bound
                // bucket id is removed.
                return "DELETE FROM `TopAlbum` WHERE `bucket_id` = ?";
            }
            case 1: {
                return "DELETE FROM `FeaturedVideoItem` WHERE `_id` = ?";
            }
            // Kind 0 drops out of the switch to the FeaturedImageItem delete below.
            case 0: 
        }
        return "DELETE FROM `FeaturedImageItem` WHERE `_id` = ?";
    }

    /**
     * Room calls this for each entity it deletes or updates, after acquiring the statement from
     * createQuery. The cast picks the entity class this kind expects, so an entity of another
     * class throws ClassCastException before anything is bound. A table's full update and its
     * delete share one binder, which reads kind again to choose between the full row and the key
     * alone.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object object) {
        switch (this.kind) {
            default: {
                // Kinds outside 0 to 9 reach bindVideo, whose own default binds only mediaId for
                // the VideoItem delete.
                this.bindVideo(statement, (VideoItem)object);
                return;
            }
            case 9: {
                // Kind 9 goes to bindImage, which binds just the key for any kind but 5.
                this.bindImage(statement, (ImageItem)object);
                return;
            }
            case 8: {
                // Kind 8 gets the full 36-value bind, since bindFeaturedVideo treats every kind
                // except 1 as the update.
                this.bindFeaturedVideo(statement, (ExtraLabelMediaItem)object);
                return;
            }
            case 7: {
                // Kind 7 likewise gets the 35-value FeaturedImageItem update bind.
                this.bindFeaturedImage(statement, (ExtraTextMediaItem)object);
                return;
            }
            case 6: {
                this.bindVideo(statement, (VideoItem)object);
                return;
            }
            case 5: {
                this.bindImage(statement, (ImageItem)object);
                return;
            }
            case 4: {
                // The cache deletes bind the key directly: a CacheVideoItem row is matched by a
                // PlainFileMediaItem's mediaId, and a CacheImageItem row, below, by a
                // FileProviderMediaItem's mediaId.
                statement.bindLong(1, ((PlainFileMediaItem)object).mediaId);
                return;
            }
            case 3: {
                statement.bindLong(1, ((FileProviderMediaItem)object).mediaId);
                return;
            }
            case 2: {
                // The TopAlbum delete binds bucketId, matching the query's `bucket_id` condition.
                statement.bindLong(1, ((TopAlbum)object).bucketId);
                return;
            }
            case 1: {
                // Kind 1 reaches bindFeaturedVideo's key-only path.
                this.bindFeaturedVideo(statement, (ExtraLabelMediaItem)object);
                return;
            }
            case 0:
        }
        // Kind 0 leaves the switch and binds only the FeaturedImageItem key through
        // bindFeaturedImage's case 0 path.
        this.bindFeaturedImage(statement, (ExtraTextMediaItem)object);
    }
}
