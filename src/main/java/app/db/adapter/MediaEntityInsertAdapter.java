/*
 * Supplies Room with the SQL text and parameter binding for inserting one of seven entity kinds,
 * chosen by the integer type set at construction. createQuery returns an INSERT statement whose
 * columns are matched to ? placeholders by position, and bind fills those placeholders, counting
 * from 1, from the fields of the entity object passed in. Both methods switch on the same final
 * type value, so one instance always pairs one statement with one binding branch. The two switches
 * must list the same columns in the same order, or values land in the wrong columns. Room's
 * EntityInsertionAdapter compiles the statement from createQuery and calls bind for each entity
 * before executing the insert.
 */
package app.db.adapter;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.media4.ExtraLabelMediaItem;
import app.media4.ExtraTextMediaItem;
import app.media4.TopAlbum;

/**
 * Extends the raw, untyped EntityInsertionAdapter, so bind receives a plain Object and each branch
 * casts it to the class it expects. Passing an entity of the wrong class for this adapter's type
 * fails with ClassCastException at that cast, before any parameter is bound.
 */
public final class MediaEntityInsertAdapter extends EntityInsertionAdapter {
    // Selects the entity table this adapter inserts into (0-5, anything else is CacheVideoItem).
    public final int type;

    /**
     * The database goes to the Room base class, which uses it to compile and run the statement.
     * type is then stored and never changes, so one instance only ever inserts into one table.
     * Values outside 0 to 5, negative ones included, are not rejected; they fall through to the
     * default branch of both switches.
     */
    public MediaEntityInsertAdapter(RoomDatabase database, int type) {
        super(database);
        this.type = type;
    }

    /**
     * Returns the SQL for this adapter's table, and the column order here fixes the parameter
     * indexes that bind must use. Except for TopAlbum, each list puts the table's own leading
     * columns first and then the same 32 columns from `_id` through `mediaTimelineMonth`. The
     * number of leading columns therefore decides every later index.
     */
    @Override
    public final String createQuery() {
        switch (type) {
            case 0:
                // 33 columns: orientation plus the 32 common ones, so bind must set indexes 1 to
                // 33. With OR REPLACE, when a row already conflicts on a primary key or unique
                // constraint, SQLite deletes that row and inserts this one instead of failing.
                return "INSERT OR REPLACE INTO `ImageItem` (`orientation`,`_id`,`title`,`_display_name`,`mime_type`,`width`,`height`,`_size`,`_data`,`bucket_id`,`bucket_display_name`,`latitude`,`longitude`,`favorite`,`private`,`privatePath`,`recycled`,`recycledDate`,`recycleBinPath`,`address`,`admin`,`locality`,`thoroughfare`,`countryName`,`clickTimes`,`label`,`datetaken`,`date_added`,`date_modified`,`mediaYear`,`mediaMonth`,`mediaDay`,`mediaTimelineMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                // 34 columns. duration and resolution come before the common block, which moves
                // every common column one index later than in the image statement; for example
                // `_id` is parameter 3 here but 2 in case 0.
                return "INSERT OR REPLACE INTO `VideoItem` (`duration`,`resolution`,`_id`,`title`,`_display_name`,`mime_type`,`width`,`height`,`_size`,`_data`,`bucket_id`,`bucket_display_name`,`latitude`,`longitude`,`favorite`,`private`,`privatePath`,`recycled`,`recycledDate`,`recycleBinPath`,`address`,`admin`,`locality`,`thoroughfare`,`countryName`,`clickTimes`,`label`,`datetaken`,`date_added`,`date_modified`,`mediaYear`,`mediaMonth`,`mediaDay`,`mediaTimelineMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 2:
                // 34 columns, the same count as the video statement, but the two leading columns
                // are featuredYear and orientation, so the image layout of case 0 moves up by one.
                return "INSERT OR REPLACE INTO `FeaturedImageItem` (`featuredYear`,`orientation`,`_id`,`title`,`_display_name`,`mime_type`,`width`,`height`,`_size`,`_data`,`bucket_id`,`bucket_display_name`,`latitude`,`longitude`,`favorite`,`private`,`privatePath`,`recycled`,`recycledDate`,`recycleBinPath`,`address`,`admin`,`locality`,`thoroughfare`,`countryName`,`clickTimes`,`label`,`datetaken`,`date_added`,`date_modified`,`mediaYear`,`mediaMonth`,`mediaDay`,`mediaTimelineMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 3:
                // 35 columns, the widest statement: featuredYear, duration and resolution lead, so
                // `_id` is parameter 4 and `mediaTimelineMonth` is 35.
                return "INSERT OR REPLACE INTO `FeaturedVideoItem` (`featuredYear`,`duration`,`resolution`,`_id`,`title`,`_display_name`,`mime_type`,`width`,`height`,`_size`,`_data`,`bucket_id`,`bucket_display_name`,`latitude`,`longitude`,`favorite`,`private`,`privatePath`,`recycled`,`recycledDate`,`recycleBinPath`,`address`,`admin`,`locality`,`thoroughfare`,`countryName`,`clickTimes`,`label`,`datetaken`,`date_added`,`date_modified`,`mediaYear`,`mediaMonth`,`mediaDay`,`mediaTimelineMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 4:
                // Only three columns, so the bind branch for this type sets parameters 1 to 3 and
                // nothing else.
                return "INSERT OR REPLACE INTO `TopAlbum` (`bucket_id`,`_data`,`add_time`) VALUES (?,?,?)";
            case 5:
                // Same 33 columns as case 0, but with OR ABORT. A constraint conflict, such as a
                // duplicate value in a primary key or unique column, makes SQLite abort the
                // statement and raise an error instead of replacing the row. Room reports that as
                // an exception from the insert call.
                return "INSERT OR ABORT INTO `CacheImageItem` (`orientation`,`_id`,`title`,`_display_name`,`mime_type`,`width`,`height`,`_size`,`_data`,`bucket_id`,`bucket_display_name`,`latitude`,`longitude`,`favorite`,`private`,`privatePath`,`recycled`,`recycledDate`,`recycleBinPath`,`address`,`admin`,`locality`,`thoroughfare`,`countryName`,`clickTimes`,`label`,`datetaken`,`date_added`,`date_modified`,`mediaYear`,`mediaMonth`,`mediaDay`,`mediaTimelineMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                // Reached for every type other than 0 to 5. It uses the 34-column video layout
                // with OR ABORT, so conflicts fail, as in case 5, rather than replacing the
                // existing row.
                return "INSERT OR ABORT INTO `CacheVideoItem` (`duration`,`resolution`,`_id`,`title`,`_display_name`,`mime_type`,`width`,`height`,`_size`,`_data`,`bucket_id`,`bucket_display_name`,`latitude`,`longitude`,`favorite`,`private`,`privatePath`,`recycled`,`recycledDate`,`recycleBinPath`,`address`,`admin`,`locality`,`thoroughfare`,`countryName`,`clickTimes`,`label`,`datetaken`,`date_added`,`date_modified`,`mediaYear`,`mediaMonth`,`mediaDay`,`mediaTimelineMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    /**
     * Fills the compiled statement's placeholders for one entity. Indexes start at 1 and must
     * follow the column order that createQuery returns for the same type. Each branch sets every
     * index from 1 up to its statement's column count, so every column receives a value from this
     * entity.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        // Switches on the same type as createQuery, so the branch taken always matches the
        // statement Room compiled for this adapter.
        switch (type) {
            case 0:
                // This cast fixes which entity class the type-0 adapter accepts; an object of
                // another class throws here, before the statement is touched.
                app.media4.ImageItem imageItem = (app.media4.ImageItem) value;
                // Numeric fields are bound directly with bindLong and have no null test. String
                // fields go through the null test below, and every branch repeats this same
                // pattern.
                statement.bindLong(1, imageItem.orientation);
                statement.bindLong(2, imageItem.mediaId);
                // Android's bindString throws IllegalArgumentException on a null value, so a null
                // String is bound with bindNull instead; the column then holds SQL NULL rather
                // than the insert failing.
                if (imageItem.title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, imageItem.title);
                }
                if (imageItem.displayName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, imageItem.displayName);
                }
                if (imageItem.mimeType == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, imageItem.mimeType);
                }
                // width, height and size are bound as integers at parameters 6 to 8, with no
                // conversion.
                statement.bindLong(6, imageItem.width);
                statement.bindLong(7, imageItem.height);
                statement.bindLong(8, imageItem.size);
                if (imageItem.filePath == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, imageItem.filePath);
                }
                statement.bindLong(10, imageItem.bucketId);
                if (imageItem.bucketDisplayName == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, imageItem.bucketDisplayName);
                }
                // Latitude and longitude use bindDouble, so fractional coordinates are stored as
                // SQLite REAL values rather than being truncated to integers.
                statement.bindDouble(12, imageItem.latitude);
                statement.bindDouble(13, imageItem.longitude);
                // SQLite has no boolean type, so booleans are stored as integers: true becomes 1
                // and false 0. For example, a favourite item binds 1 at parameter 14, and the two
                // flags after it follow the same rule at 15 and 17.
                statement.bindLong(14, imageItem.isFavorite ? 1 : 0);
                statement.bindLong(15, imageItem.hasLocalFile ? 1 : 0);
                if (imageItem.localPath == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, imageItem.localPath);
                }
                statement.bindLong(17, imageItem.hasCachedFile ? 1 : 0);
                statement.bindLong(18, imageItem.trashDate);
                if (imageItem.recycleBinPath == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, imageItem.recycleBinPath);
                }
                if (imageItem.secondaryPath == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, imageItem.secondaryPath);
                }
                if (imageItem.tertiaryPath == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, imageItem.tertiaryPath);
                }
                if (imageItem.extra1 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, imageItem.extra1);
                }
                if (imageItem.extra2 == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, imageItem.extra2);
                }
                if (imageItem.extra3 == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, imageItem.extra3);
                }
                statement.bindLong(25, imageItem.flags);
                if (imageItem.tag == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, imageItem.tag);
                }
                // The three timestamps at parameters 27 to 29 are bound as longs with no
                // conversion, so the table stores whatever units the entity holds.
                statement.bindLong(27, imageItem.dateTaken);
                statement.bindLong(28, imageItem.dateAdded);
                statement.bindLong(29, imageItem.dateModified);
                if (imageItem.signature == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, imageItem.signature);
                }
                if (imageItem.folderName == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, imageItem.folderName);
                }
                if (imageItem.fileName == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, imageItem.fileName);
                }
                if (imageItem.extension == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, imageItem.extension);
                }
                // Parameter 33 was the last, matching the 33 columns of the case 0 statement. The
                // break prevents fall-through into the video branch, which would cast the same
                // object to VideoItem and fail.
                break;
            case 1:
                // Video layout: indexes sit one later than in case 0 because duration and
                // resolution take 1 and 2. For example, mediaId, bound at 2 for images, goes to 3
                // here, and extension goes from 33 to 34.
                app.media4.VideoItem videoItem = (app.media4.VideoItem) value;
                statement.bindLong(1, videoItem.duration);
                if (videoItem.resolution == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, videoItem.resolution);
                }
                statement.bindLong(3, videoItem.mediaId);
                if (videoItem.title == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, videoItem.title);
                }
                if (videoItem.displayName == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, videoItem.displayName);
                }
                if (videoItem.mimeType == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, videoItem.mimeType);
                }
                statement.bindLong(7, videoItem.width);
                statement.bindLong(8, videoItem.height);
                statement.bindLong(9, videoItem.size);
                if (videoItem.filePath == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, videoItem.filePath);
                }
                statement.bindLong(11, videoItem.bucketId);
                if (videoItem.bucketDisplayName == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, videoItem.bucketDisplayName);
                }
                statement.bindDouble(13, videoItem.latitude);
                statement.bindDouble(14, videoItem.longitude);
                // In this layout the booleans sit at 15, 16 and 18, with localPath as text or NULL
                // at 17 between them. True and false again become 1 and 0.
                statement.bindLong(15, videoItem.isFavorite ? 1 : 0);
                statement.bindLong(16, videoItem.hasLocalFile ? 1 : 0);
                if (videoItem.localPath == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, videoItem.localPath);
                }
                statement.bindLong(18, videoItem.hasCachedFile ? 1 : 0);
                statement.bindLong(19, videoItem.trashDate);
                if (videoItem.recycleBinPath == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, videoItem.recycleBinPath);
                }
                if (videoItem.secondaryPath == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, videoItem.secondaryPath);
                }
                if (videoItem.tertiaryPath == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, videoItem.tertiaryPath);
                }
                if (videoItem.extra1 == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, videoItem.extra1);
                }
                if (videoItem.extra2 == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, videoItem.extra2);
                }
                if (videoItem.extra3 == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, videoItem.extra3);
                }
                statement.bindLong(26, videoItem.flags);
                if (videoItem.tag == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, videoItem.tag);
                }
                statement.bindLong(28, videoItem.dateTaken);
                statement.bindLong(29, videoItem.dateAdded);
                statement.bindLong(30, videoItem.dateModified);
                if (videoItem.signature == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, videoItem.signature);
                }
                if (videoItem.folderName == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, videoItem.folderName);
                }
                if (videoItem.fileName == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, videoItem.fileName);
                }
                if (videoItem.extension == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, videoItem.extension);
                }
                // The branch ends at 34, matching the 34-column video statement.
                break;
            case 2:
                // For the FeaturedImageItem statement, extraText fills the first column. The image
                // layout then follows one index later than in case 0, so orientation moves from 1
                // to 2 and extension from 33 to 34.
                ExtraTextMediaItem extraTextMediaItem = (ExtraTextMediaItem) value;
                // extraText takes the same null test as every other String, so an entity without
                // it still inserts, with NULL in the first column.
                if (extraTextMediaItem.extraText == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, extraTextMediaItem.extraText);
                }
                statement.bindLong(2, extraTextMediaItem.orientation);
                statement.bindLong(3, extraTextMediaItem.mediaId);
                if (extraTextMediaItem.title == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, extraTextMediaItem.title);
                }
                if (extraTextMediaItem.displayName == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, extraTextMediaItem.displayName);
                }
                if (extraTextMediaItem.mimeType == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, extraTextMediaItem.mimeType);
                }
                statement.bindLong(7, extraTextMediaItem.width);
                statement.bindLong(8, extraTextMediaItem.height);
                statement.bindLong(9, extraTextMediaItem.size);
                if (extraTextMediaItem.filePath == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, extraTextMediaItem.filePath);
                }
                statement.bindLong(11, extraTextMediaItem.bucketId);
                if (extraTextMediaItem.bucketDisplayName == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, extraTextMediaItem.bucketDisplayName);
                }
                // The coordinates land at 13 and 14 here, one later than in case 0, because of the
                // extra leading column.
                statement.bindDouble(13, extraTextMediaItem.latitude);
                statement.bindDouble(14, extraTextMediaItem.longitude);
                statement.bindLong(15, extraTextMediaItem.isFavorite ? 1 : 0);
                statement.bindLong(16, extraTextMediaItem.hasLocalFile ? 1 : 0);
                if (extraTextMediaItem.localPath == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, extraTextMediaItem.localPath);
                }
                statement.bindLong(18, extraTextMediaItem.hasCachedFile ? 1 : 0);
                statement.bindLong(19, extraTextMediaItem.trashDate);
                if (extraTextMediaItem.recycleBinPath == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, extraTextMediaItem.recycleBinPath);
                }
                if (extraTextMediaItem.secondaryPath == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, extraTextMediaItem.secondaryPath);
                }
                if (extraTextMediaItem.tertiaryPath == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, extraTextMediaItem.tertiaryPath);
                }
                if (extraTextMediaItem.extra1 == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, extraTextMediaItem.extra1);
                }
                if (extraTextMediaItem.extra2 == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, extraTextMediaItem.extra2);
                }
                if (extraTextMediaItem.extra3 == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, extraTextMediaItem.extra3);
                }
                statement.bindLong(26, extraTextMediaItem.flags);
                if (extraTextMediaItem.tag == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, extraTextMediaItem.tag);
                }
                statement.bindLong(28, extraTextMediaItem.dateTaken);
                statement.bindLong(29, extraTextMediaItem.dateAdded);
                statement.bindLong(30, extraTextMediaItem.dateModified);
                if (extraTextMediaItem.signature == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, extraTextMediaItem.signature);
                }
                if (extraTextMediaItem.folderName == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, extraTextMediaItem.folderName);
                }
                if (extraTextMediaItem.fileName == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, extraTextMediaItem.fileName);
                }
                if (extraTextMediaItem.extension == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, extraTextMediaItem.extension);
                }
                break;
            case 3:
                // For the FeaturedVideoItem statement, extraLabel takes parameter 1 and the whole
                // video layout moves up by one, giving 35 parameters. For example, duration goes
                // from 1 to 2 and mediaId from 3 to 4.
                ExtraLabelMediaItem extraLabelMediaItem = (ExtraLabelMediaItem) value;
                if (extraLabelMediaItem.extraLabel == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, extraLabelMediaItem.extraLabel);
                }
                // duration is bound as a long, as in the video branch, only one index later.
                statement.bindLong(2, extraLabelMediaItem.duration);
                if (extraLabelMediaItem.resolution == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, extraLabelMediaItem.resolution);
                }
                statement.bindLong(4, extraLabelMediaItem.mediaId);
                if (extraLabelMediaItem.title == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, extraLabelMediaItem.title);
                }
                if (extraLabelMediaItem.displayName == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, extraLabelMediaItem.displayName);
                }
                if (extraLabelMediaItem.mimeType == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, extraLabelMediaItem.mimeType);
                }
                statement.bindLong(8, extraLabelMediaItem.width);
                statement.bindLong(9, extraLabelMediaItem.height);
                statement.bindLong(10, extraLabelMediaItem.size);
                if (extraLabelMediaItem.filePath == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, extraLabelMediaItem.filePath);
                }
                statement.bindLong(12, extraLabelMediaItem.bucketId);
                if (extraLabelMediaItem.bucketDisplayName == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, extraLabelMediaItem.bucketDisplayName);
                }
                statement.bindDouble(14, extraLabelMediaItem.latitude);
                statement.bindDouble(15, extraLabelMediaItem.longitude);
                statement.bindLong(16, extraLabelMediaItem.isFavorite ? 1 : 0);
                statement.bindLong(17, extraLabelMediaItem.hasLocalFile ? 1 : 0);
                if (extraLabelMediaItem.localPath == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, extraLabelMediaItem.localPath);
                }
                statement.bindLong(19, extraLabelMediaItem.hasCachedFile ? 1 : 0);
                statement.bindLong(20, extraLabelMediaItem.trashDate);
                if (extraLabelMediaItem.recycleBinPath == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, extraLabelMediaItem.recycleBinPath);
                }
                if (extraLabelMediaItem.secondaryPath == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, extraLabelMediaItem.secondaryPath);
                }
                if (extraLabelMediaItem.tertiaryPath == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, extraLabelMediaItem.tertiaryPath);
                }
                if (extraLabelMediaItem.extra1 == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, extraLabelMediaItem.extra1);
                }
                if (extraLabelMediaItem.extra2 == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, extraLabelMediaItem.extra2);
                }
                if (extraLabelMediaItem.extra3 == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, extraLabelMediaItem.extra3);
                }
                statement.bindLong(27, extraLabelMediaItem.flags);
                if (extraLabelMediaItem.tag == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, extraLabelMediaItem.tag);
                }
                statement.bindLong(29, extraLabelMediaItem.dateTaken);
                statement.bindLong(30, extraLabelMediaItem.dateAdded);
                statement.bindLong(31, extraLabelMediaItem.dateModified);
                if (extraLabelMediaItem.signature == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, extraLabelMediaItem.signature);
                }
                if (extraLabelMediaItem.folderName == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, extraLabelMediaItem.folderName);
                }
                if (extraLabelMediaItem.fileName == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, extraLabelMediaItem.fileName);
                }
                if (extraLabelMediaItem.extension == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, extraLabelMediaItem.extension);
                }
                // 35 is the highest index used by any branch, matching the widest column list in
                // createQuery.
                break;
            case 4:
                // TopAlbum rows take three values in column order: bucketId as an integer,
                // filePath as text or NULL, and lastTime as an integer.
                TopAlbum topAlbum = (TopAlbum) value;
                statement.bindLong(1, topAlbum.bucketId);
                if (topAlbum.filePath == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, topAlbum.filePath);
                }
                // lastTime is bound as a long without conversion into the third column.
                statement.bindLong(3, topAlbum.lastTime);
                break;
            case 5:
                // Case 5 uses exactly the case 0 indexes, 1 to 33, because its statement lists the
                // same columns. Only the target table and the conflict rule differ, so changes to
                // the case 0 layout must be repeated here.
                app.media4.FileProviderMediaItem fileProviderMediaItem = (app.media4.FileProviderMediaItem) value;
                statement.bindLong(1, fileProviderMediaItem.orientation);
                statement.bindLong(2, fileProviderMediaItem.mediaId);
                if (fileProviderMediaItem.title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, fileProviderMediaItem.title);
                }
                if (fileProviderMediaItem.displayName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, fileProviderMediaItem.displayName);
                }
                if (fileProviderMediaItem.mimeType == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, fileProviderMediaItem.mimeType);
                }
                statement.bindLong(6, fileProviderMediaItem.width);
                statement.bindLong(7, fileProviderMediaItem.height);
                statement.bindLong(8, fileProviderMediaItem.size);
                if (fileProviderMediaItem.filePath == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, fileProviderMediaItem.filePath);
                }
                statement.bindLong(10, fileProviderMediaItem.bucketId);
                if (fileProviderMediaItem.bucketDisplayName == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, fileProviderMediaItem.bucketDisplayName);
                }
                statement.bindDouble(12, fileProviderMediaItem.latitude);
                statement.bindDouble(13, fileProviderMediaItem.longitude);
                statement.bindLong(14, fileProviderMediaItem.isFavorite ? 1 : 0);
                // As in case 0, the booleans take 14, 15 and 17 and are stored as 1 or 0.
                statement.bindLong(15, fileProviderMediaItem.hasLocalFile ? 1 : 0);
                if (fileProviderMediaItem.localPath == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, fileProviderMediaItem.localPath);
                }
                statement.bindLong(17, fileProviderMediaItem.hasCachedFile ? 1 : 0);
                statement.bindLong(18, fileProviderMediaItem.trashDate);
                if (fileProviderMediaItem.recycleBinPath == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, fileProviderMediaItem.recycleBinPath);
                }
                if (fileProviderMediaItem.secondaryPath == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, fileProviderMediaItem.secondaryPath);
                }
                if (fileProviderMediaItem.tertiaryPath == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, fileProviderMediaItem.tertiaryPath);
                }
                if (fileProviderMediaItem.extra1 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, fileProviderMediaItem.extra1);
                }
                if (fileProviderMediaItem.extra2 == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, fileProviderMediaItem.extra2);
                }
                if (fileProviderMediaItem.extra3 == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, fileProviderMediaItem.extra3);
                }
                statement.bindLong(25, fileProviderMediaItem.flags);
                if (fileProviderMediaItem.tag == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, fileProviderMediaItem.tag);
                }
                statement.bindLong(27, fileProviderMediaItem.dateTaken);
                statement.bindLong(28, fileProviderMediaItem.dateAdded);
                statement.bindLong(29, fileProviderMediaItem.dateModified);
                if (fileProviderMediaItem.signature == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, fileProviderMediaItem.signature);
                }
                if (fileProviderMediaItem.folderName == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, fileProviderMediaItem.folderName);
                }
                if (fileProviderMediaItem.fileName == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, fileProviderMediaItem.fileName);
                }
                if (fileProviderMediaItem.extension == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, fileProviderMediaItem.extension);
                }
                break;
            default:
                // The default branch binds the video indexes 1 to 34 to match the default
                // statement. Because every type outside 0 to 5 lands here, the object passed in
                // must then be a PlainFileMediaItem, or the cast throws.
                app.media4.PlainFileMediaItem plainFileMediaItem = (app.media4.PlainFileMediaItem) value;
                statement.bindLong(1, plainFileMediaItem.duration);
                if (plainFileMediaItem.resolution == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, plainFileMediaItem.resolution);
                }
                statement.bindLong(3, plainFileMediaItem.mediaId);
                if (plainFileMediaItem.title == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, plainFileMediaItem.title);
                }
                if (plainFileMediaItem.displayName == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, plainFileMediaItem.displayName);
                }
                if (plainFileMediaItem.mimeType == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, plainFileMediaItem.mimeType);
                }
                statement.bindLong(7, plainFileMediaItem.width);
                statement.bindLong(8, plainFileMediaItem.height);
                statement.bindLong(9, plainFileMediaItem.size);
                if (plainFileMediaItem.filePath == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, plainFileMediaItem.filePath);
                }
                statement.bindLong(11, plainFileMediaItem.bucketId);
                if (plainFileMediaItem.bucketDisplayName == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, plainFileMediaItem.bucketDisplayName);
                }
                // The coordinates go to 13 and 14, the same positions as the video branch, because
                // this statement has the same two leading columns.
                statement.bindDouble(13, plainFileMediaItem.latitude);
                statement.bindDouble(14, plainFileMediaItem.longitude);
                statement.bindLong(15, plainFileMediaItem.isFavorite ? 1 : 0);
                statement.bindLong(16, plainFileMediaItem.hasLocalFile ? 1 : 0);
                if (plainFileMediaItem.localPath == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, plainFileMediaItem.localPath);
                }
                statement.bindLong(18, plainFileMediaItem.hasCachedFile ? 1 : 0);
                statement.bindLong(19, plainFileMediaItem.trashDate);
                if (plainFileMediaItem.recycleBinPath == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, plainFileMediaItem.recycleBinPath);
                }
                if (plainFileMediaItem.secondaryPath == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, plainFileMediaItem.secondaryPath);
                }
                if (plainFileMediaItem.tertiaryPath == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, plainFileMediaItem.tertiaryPath);
                }
                if (plainFileMediaItem.extra1 == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, plainFileMediaItem.extra1);
                }
                if (plainFileMediaItem.extra2 == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, plainFileMediaItem.extra2);
                }
                if (plainFileMediaItem.extra3 == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, plainFileMediaItem.extra3);
                }
                statement.bindLong(26, plainFileMediaItem.flags);
                if (plainFileMediaItem.tag == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, plainFileMediaItem.tag);
                }
                statement.bindLong(28, plainFileMediaItem.dateTaken);
                statement.bindLong(29, plainFileMediaItem.dateAdded);
                statement.bindLong(30, plainFileMediaItem.dateModified);
                if (plainFileMediaItem.signature == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, plainFileMediaItem.signature);
                }
                if (plainFileMediaItem.folderName == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, plainFileMediaItem.folderName);
                }
                if (plainFileMediaItem.fileName == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, plainFileMediaItem.fileName);
                }
                if (plainFileMediaItem.extension == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, plainFileMediaItem.extension);
                }
                // After bind returns, the base class executes the insert with these bindings;
                // nothing is returned from here.
                break;
        }
    }
}
