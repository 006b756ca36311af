/*
 * Creates and drops the SQLite schema of a Room database and passes its lifecycle events on to it.
 * createAllTables builds each media table from shared column strings. Image tables put
 * `orientation` before the common columns, video tables put `duration` and `resolution` there, and
 * the featured tables also start with `featuredYear`. dropAllTables and onValidateSchema both walk
 * TABLES, so a new table in createAllTables must also be added there. The database gets event code
 * 0 on create, 1 on open and 2 after the drop.
 */
package callback;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.fenvaro.photos.gallery.data.db.AppMediaDatabase_Impl;

/**
 * Open-helper delegate of AppMediaDatabase (schema version 6): creates and drops its seven tables
 * and hands the create/open/drop events to the database. The columns follow the entities'
 * insert and update statements (app.db.adapter); the media tables are keyed by `_id`, TopAlbum
 * by `bucket_id`.
 */
public final class DatabaseCallback extends RoomOpenHelper.Delegate {
    /** The columns ImageItem, FeaturedImageItem and CacheImageItem share after their first ones. */
    private static final String MEDIA_COLUMNS = "`_id` INTEGER NOT NULL, `title` TEXT, `_display_name` TEXT, `mime_type` TEXT, "
            + "`width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `_size` INTEGER NOT NULL, `_data` TEXT, "
            + "`bucket_id` INTEGER NOT NULL, `bucket_display_name` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, "
            + "`favorite` INTEGER NOT NULL, `private` INTEGER NOT NULL, `privatePath` TEXT, `recycled` INTEGER NOT NULL, "
            + "`recycledDate` INTEGER NOT NULL, `recycleBinPath` TEXT, `address` TEXT, `admin` TEXT, `locality` TEXT, "
            + "`thoroughfare` TEXT, `countryName` TEXT, `clickTimes` INTEGER NOT NULL, `label` TEXT, "
            + "`datetaken` INTEGER NOT NULL, `date_added` INTEGER NOT NULL, `date_modified` INTEGER NOT NULL, "
            + "`mediaYear` TEXT, `mediaMonth` TEXT, `mediaDay` TEXT, `mediaTimelineMonth` TEXT, PRIMARY KEY(`_id`))";
    /**
     * MEDIA_COLUMNS already ends with the primary key and the closing parenthesis, so extra
     * columns can only be put in front of it. For example, "CREATE TABLE IF NOT EXISTS `ImageItem`
     * (" + "`orientation` INTEGER NOT NULL, " + "`_id` …, PRIMARY KEY(`_id`))" is a complete
     * statement.
     */
    private static final String IMAGE_COLUMNS = "`orientation` INTEGER NOT NULL, " + MEDIA_COLUMNS;
    private static final String VIDEO_COLUMNS = "`duration` INTEGER NOT NULL, `resolution` TEXT, " + MEDIA_COLUMNS;
    /**
     * Holds the same seven names that createAllTables creates. room_master_table is not among
     * them, so dropAllTables leaves it in place and onValidateSchema does not check it.
     */
    private static final String[] TABLES = {"ImageItem", "VideoItem", "FeaturedImageItem", "FeaturedVideoItem",
            "CacheImageItem", "CacheVideoItem", "TopAlbum"};

    public final AppMediaDatabase_Impl database;
    public final int kind;

    public DatabaseCallback(AppMediaDatabase_Impl database, int version, int kind) {
        super(version);
        this.database = database;
        this.kind = kind;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `ImageItem` (" + IMAGE_COLUMNS);
        db.execSQL("CREATE TABLE IF NOT EXISTS `VideoItem` (" + VIDEO_COLUMNS);
        // The featured tables are the plain media tables with one extra leading `featuredYear`
        // column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FeaturedImageItem` (`featuredYear` TEXT, " + IMAGE_COLUMNS);
        db.execSQL("CREATE TABLE IF NOT EXISTS `FeaturedVideoItem` (`featuredYear` TEXT, " + VIDEO_COLUMNS);
        db.execSQL("CREATE TABLE IF NOT EXISTS `CacheImageItem` (" + IMAGE_COLUMNS);
        db.execSQL("CREATE TABLE IF NOT EXISTS `CacheVideoItem` (" + VIDEO_COLUMNS);
        db.execSQL("CREATE TABLE IF NOT EXISTS `TopAlbum` (`bucket_id` INTEGER NOT NULL, `_data` TEXT, `add_time` INTEGER NOT NULL, PRIMARY KEY(`bucket_id`))");
        // Room keeps the schema's identity hash in this table and compares it with its own when
        // the database is opened.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with the fixed id 42 keeps exactly one row, however often the tables
        // are created.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '16b32a00c6b6d37bed576c82285cd8d5')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        // The database hears about the drop only after every table is gone.
        database.onDelegateEvent(2, db);
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        database.onDelegateEvent(0, db);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        database.onDelegateEvent(1, db);
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Room's FTS sync triggers are removed before any migration step runs.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    /**
     * The schema is valid when every table of this version is present.
     */
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        for (String table : TABLES) {
            // The query matches by table name only, so a table with the right name but different
            // columns still passes.
            android.database.Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new Object[]{table});
            try {
                if (!cursor.moveToFirst()) {
                    // Validation stops at the first missing table. The finally block still closes
                    // the cursor on this early return.
                    return new RoomOpenHelper.ValidationResult(false, table + " is missing");
                }
            } finally {
                cursor.close();
            }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
