/*
 * Serves a media folder as a content provider: onCreate builds an in-memory SQLite table and
 * rescan fills it from the folder, after which query, update, delete, openFile and getType all
 * reach rows through the same WHERE builder keyed on the URI's media type, item id and pending and
 * trashed state. Every change calls notify, which signals the external-volume item URI for that
 * row. openFile in a write mode records the row in written, and refreshWritten rereads those
 * files' columns at the start of each query and update, so a file written through a descriptor
 * shows its new size and dimensions. call stores the last confirmation request, and confirm, run
 * by the test acting as the system, applies it.
 */
package stand.media;

import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the platform's media provider (MediaStore, authority "media"), which Robolectric
 * lacks. It serves one folder of real image and video files: every file is a row of an in-memory
 * SQLite table whose columns are read from the file, and SQLite evaluates the callers' selections,
 * sort orders and limits. Insert, update (pending, trash, rename, move) and delete act on the files.
 * Build it with register(context, root); the caller then hands it to the resolver (under
 * Robolectric: ShadowContentResolver.registerProviderInternal("media", provider)).
 */
public class MediaProviderStub extends ContentProvider {
    public static final String AUTHORITY = "media";
    private static final int TYPE_IMAGE = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
    private static final int TYPE_VIDEO = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
    private static final Map<String, String> MIME_TYPES = new HashMap<>();
    private static final String[] COLUMNS = {"_data", "_display_name", "title", "mime_type", "media_type",
            "relative_path", "bucket_id", "bucket_display_name", "volume_name", "_size", "date_added",
            "date_modified", "datetaken", "width", "height", "orientation", "duration", "resolution",
            "latitude", "longitude", "is_pending", "is_trashed", "date_expires"};

    static {
        // Only these extensions count as media, so any other file in the folder gets no row and is
        // never listed, whereas the platform indexes audio, documents and other files too.
        String[] pairs = {"jpg", "image/jpeg", "jpeg", "image/jpeg", "png", "image/png", "gif", "image/gif",
                "webp", "image/webp", "heic", "image/heic", "mp4", "video/mp4", "3gp", "video/3gpp",
                "webm", "video/webm", "mkv", "video/x-matroska", "mov", "video/quicktime"};
        for (int i = 0; i < pairs.length; i += 2) {
            MIME_TYPES.put(pairs[i], pairs[i + 1]);
        }
    }

    private final File root;
    private SQLiteDatabase db;
    /** Rows opened for writing: their file columns are read again before the next query. */
    private final Set<Long> written = new HashSet<>();

    public MediaProviderStub(File root) {
        this.root = root.getAbsoluteFile();
    }

    /**
     * Builds the provider over root and attaches it (which scans the folder). The caller registers
     * the returned provider for authority "media".
     */
    public static MediaProviderStub register(Context context, File root) {
        MediaProviderStub provider = new MediaProviderStub(root);
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        info.exported = true;
        info.grantUriPermissions = true;
        provider.attachInfo(context, info);
        return provider;
    }

    @Override
    public boolean onCreate() {
        // The table is kept only in memory, so each new provider rebuilds its rows by scanning the
        // folder, whereas the platform keeps its database on disk.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, _display_name TEXT,"
                + " title TEXT, mime_type TEXT, media_type INTEGER, relative_path TEXT, bucket_id INTEGER,"
                + " bucket_display_name TEXT, volume_name TEXT, _size INTEGER, date_added INTEGER,"
                + " date_modified INTEGER, datetaken INTEGER, width INTEGER, height INTEGER, orientation INTEGER,"
                + " duration INTEGER, resolution TEXT, latitude REAL, longitude REAL,"
                + " is_pending INTEGER NOT NULL DEFAULT 0, is_trashed INTEGER NOT NULL DEFAULT 0, date_expires INTEGER)");
        rescan();
        return true;
    }

    /**
     * Brings the table in line with the folder: new files get rows, changed files are read again,
     * rows whose file is gone are dropped. Each change is notified.
     */
    public synchronized void rescan() {
        List<File> files = new ArrayList<>();
        collect(root, files);
        Set<String> seen = new HashSet<>();
        for (File file : files) {
            String path = file.getPath();
            seen.add(path);
            Cursor c = db.rawQuery("SELECT _id, _size, date_modified, media_type FROM files WHERE _data=?", new String[]{path});
            try {
                if (!c.moveToFirst()) {
                    ContentValues row = pathColumns(file);
                    int type = mediaType(file.getName());
                    row.put("media_type", type);
                    row.put("_display_name", file.getName());
                    if (file.getName().matches("\\.trashed-\\d+-.*")) {
                        row.put("is_trashed", 1);
                        row.put("date_expires", Long.parseLong(file.getName().split("-")[1]));
                    }
                    row.put("title", baseName(file.getName()));
                    row.put("mime_type", mimeOf(file.getName()));
                    row.put("date_added", file.lastModified() / 1000);
                    row.put("datetaken", dateTaken(file, type));
                    row.putAll(fileColumns(file, type));
                    notify(db.insert("files", null, row), type);
                } else if (c.getLong(1) != file.length() || c.getLong(2) != file.lastModified() / 1000) {
                    db.update("files", fileColumns(file, c.getInt(3)), "_id=" + c.getLong(0), null);
                    notify(c.getLong(0), c.getInt(3));
                }
            } finally {
                c.close();
            }
        }
        Cursor c = db.rawQuery("SELECT _id, _data, media_type FROM files", null);
        try {
            while (c.moveToNext()) {
                if (!seen.contains(c.getString(1)) && !new File(c.getString(1)).exists()) {
                    db.delete("files", "_id=" + c.getLong(0), null);
                    notify(c.getLong(0), c.getInt(2));
                }
            }
        } finally {
            c.close();
        }
    }

    /** The media files under dir, in name order; hidden folders and folders with .nomedia are skipped. */
    private static void collect(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null || new File(dir, ".nomedia").exists()) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) {
                if (!child.getName().startsWith(".")) {
                    collect(child, out);
                }
            } else if (mediaType(child.getName()) != 0) {
                out.add(child);
            }
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return query(uri, projection, ContentResolver.createSqlQueryBundle(selection, selectionArgs, sortOrder), null);
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal signal) {
        Bundle args = queryArgs != null ? queryArgs : new Bundle();
        List<String> segments = uri.getPathSegments();
        if (segments.size() == 3 && segments.get(2).equals("thumbnails")) {
            // No thumbnails are kept: callers then decode the full file.
            return new MatrixCursor(projection != null ? projection : new String[]{"_id", "_data"});
        }
        refreshWritten();
        List<String> bind = new ArrayList<>();
        String where = where(uri, args, bind);
        StringBuilder sql = new StringBuilder("SELECT ")
                .append(projection != null ? String.join(", ", projection) : "*")
                .append(" FROM files WHERE ").append(where);
        String sort = args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER);
        String[] sortColumns = args.getStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS);
        if (sort == null && sortColumns != null) {
            boolean descending = args.getInt(ContentResolver.QUERY_ARG_SORT_DIRECTION) == ContentResolver.QUERY_SORT_DIRECTION_DESCENDING;
            sort = String.join(descending ? " DESC, " : " ASC, ", sortColumns) + (descending ? " DESC" : " ASC");
        }
        if (sort != null) {
            sql.append(" ORDER BY ").append(sort);
        }
        String limit = args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
        if (limit == null && args.containsKey(ContentResolver.QUERY_ARG_LIMIT)) {
            limit = args.getInt(ContentResolver.QUERY_ARG_LIMIT) + " OFFSET " + args.getInt(ContentResolver.QUERY_ARG_OFFSET);
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
        }
        Cursor cursor = db.rawQuery(sql.toString(), bind.toArray(new String[0]));
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        int type = typeOf(uri);
        ContentValues given = values != null ? new ContentValues(values) : new ContentValues();
        String name = given.getAsString("_display_name");
        String mime = given.getAsString("mime_type");
        File file;
        if (given.getAsString("_data") != null) {
            file = new File(given.getAsString("_data")).getAbsoluteFile();
            name = file.getName();
        } else {
            if (name == null) {
                name = String.valueOf(System.currentTimeMillis());
            }
            if (mediaType(name) == 0 && mime != null) {
                for (Map.Entry<String, String> e : MIME_TYPES.entrySet()) {
                    if (e.getValue().equals(mime)) {
                        name = name + "." + e.getKey();
                        break;
                    }
                }
            }
            if (type == 0) {
                type = mime != null && mime.startsWith("video/") ? TYPE_VIDEO : mediaType(name);
            }
            String relative = given.getAsString("relative_path");
            if (relative == null) {
                relative = type == TYPE_VIDEO ? "Movies" : "Pictures";
            }
            File dir = new File(root, relative);
            file = new File(dir, name);
            // Like the platform, a taken name gets " (n)" before its extension.
            for (int n = 1; file.exists(); n++) {
                file = new File(dir, baseName(name) + " (" + n + ")" + name.substring(baseName(name).length()));
            }
            name = file.getName();
        }
        if (type == 0) {
            type = mime != null && mime.startsWith("video/") ? TYPE_VIDEO : mediaType(name);
        }
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            return null;
        }
        ContentValues row = pathColumns(file);
        row.put("media_type", type);
        row.put("_display_name", name);
        row.put("title", baseName(name));
        row.put("mime_type", mime != null ? mime : mimeOf(name));
        row.put("date_added", System.currentTimeMillis() / 1000);
        row.put("datetaken", dateTaken(file, type));
        row.putAll(fileColumns(file, type));
        for (String key : given.keySet()) {
            if (isSettable(key)) {
                row.put(key, given.getAsString(key));
            }
        }
        long id;
        Cursor c = db.rawQuery("SELECT _id FROM files WHERE _data=?", new String[]{file.getPath()});
        try {
            if (c.moveToFirst()) {
                // An already known file keeps its row.
                id = c.getLong(0);
                db.update("files", row, "_id=" + id, null);
            } else {
                id = db.insert("files", null, row);
            }
        } finally {
            c.close();
        }
        notify(id, type);
        return ContentUris.withAppendedId(collectionUri(uri.getPathSegments().get(0), type), id);
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        refreshWritten();
        List<String> bind = new ArrayList<>();
        String where = where(uri, selectionBundle(selection, selectionArgs), bind);
        int count = 0;
        Cursor c = db.rawQuery("SELECT _id, _data, media_type FROM files WHERE " + where, bind.toArray(new String[0]));
        try {
            while (c.moveToNext()) {
                long id = c.getLong(0);
                int type = c.getInt(2);
                File file = new File(c.getString(1));
                File target = file;
                if (values.getAsString("_data") != null) {
                    target = new File(values.getAsString("_data")).getAbsoluteFile();
                } else {
                    File dir = values.getAsString("relative_path") != null
                            ? new File(root, values.getAsString("relative_path")) : file.getParentFile();
                    String name = values.getAsString("_display_name") != null
                            ? values.getAsString("_display_name") : file.getName();
                    target = new File(dir, name);
                }
                if (values.containsKey("is_trashed") && target.equals(file)) {
                    // The platform renames a trashed file to .trashed-<expiry>-<name> and back.
                    boolean trash = Integer.valueOf(1).equals(values.getAsInteger("is_trashed"));
                    long expires = System.currentTimeMillis() / 1000 + 30L * 24 * 3600;
                    String plain = file.getName().replaceFirst("^\\.trashed-\\d+-", "");
                    target = new File(file.getParentFile(), trash ? ".trashed-" + expires + "-" + plain : plain);
                }
                ContentValues row = new ContentValues();
                for (String key : values.keySet()) {
                    if (isSettable(key)) {
                        row.put(key, values.getAsString(key));
                    }
                }
                if (!target.equals(file)) {
                    target.getParentFile().mkdirs();
                    if (target.exists() || !file.renameTo(target)) {
                        continue;
                    }
                    row.putAll(pathColumns(target));
                    row.put("_display_name", target.getName());
                }
                if (values.containsKey("is_trashed") && !values.containsKey("date_expires")) {
                    // The platform keeps a trashed item 30 days.
                    boolean trashed = Integer.valueOf(1).equals(values.getAsInteger("is_trashed"));
                    row.put("date_expires", trashed ? System.currentTimeMillis() / 1000 + 30L * 24 * 3600 : null);
                }
                if (Integer.valueOf(0).equals(values.getAsInteger("is_pending"))) {
                    row.putAll(fileColumns(target, type));
                }
                if (row.size() > 0) {
                    db.update("files", row, "_id=" + id, null);
                }
                count++;
                notify(id, type);
            }
        } finally {
            c.close();
        }
        return count;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> bind = new ArrayList<>();
        String where = where(uri, selectionBundle(selection, selectionArgs), bind);
        int count = 0;
        Cursor c = db.rawQuery("SELECT _id, _data, media_type FROM files WHERE " + where, bind.toArray(new String[0]));
        try {
            while (c.moveToNext()) {
                File file = new File(c.getString(1));
                if (file.exists() && !file.delete()) {
                    continue;
                }
                db.delete("files", "_id=" + c.getLong(0), null);
                written.remove(c.getLong(0));
                count++;
                notify(c.getLong(0), c.getInt(2));
            }
        } finally {
            c.close();
        }
        return count;
    }

    /** The last confirmation request (method, its uris and values), which confirm() carries out. */
    private String requestMethod;
    private List<Uri> requestUris = new ArrayList<>();
    private ContentValues requestValues;

    /**
     * The system's part once the user has agreed to the last request, done before the caller gets
     * RESULT_OK: a trash request trashes or untrashes, a favourite request marks, a delete request
     * deletes the rows and files; a write request only grants access.
     */
    public void confirm() {
        for (Uri uri : requestUris) {
            if ("create_delete_request".equals(requestMethod)) {
                delete(uri, null, null);
            } else if (requestValues != null && !"create_write_request".equals(requestMethod)) {
                update(uri, requestValues, null, null);
            }
        }
    }

    /**
     * The platform's user-confirmation requests (MediaStore.createTrashRequest, createDeleteRequest,
     * createWriteRequest, createFavoriteRequest): each answers with a PendingIntent for the system's
     * confirmation screen under "result"; the caller starts it and the user's answer comes back as
     * the activity result (a test gives it).
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (method != null && method.startsWith("create_") && method.endsWith("_request")) {
            requestMethod = method;
            requestUris = new ArrayList<>();
            android.content.ClipData clip = extras != null ? extras.getParcelable("clip_data") : null;
            for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
                requestUris.add(clip.getItemAt(i).getUri());
            }
            requestValues = extras != null ? extras.getParcelable("content_values") : null;
            Intent confirm = new Intent("android.provider.action.CONFIRM_" + method.toUpperCase(Locale.ROOT));
            // The request's items (clip_data) and values (content_values) ride along, so a test answering as the system can apply them.
            if (extras != null) confirm.putExtras(extras);
            Bundle result = new Bundle();
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, confirm,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            return result;
        }
        // Other methods, such as the get_version call behind MediaStore.getVersion, fall through
        // to ContentProvider, which returns null, unlike the platform provider, which answers
        // them.
        return super.call(method, arg, extras);
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> bind = new ArrayList<>();
        Cursor c = db.rawQuery("SELECT _id, _data FROM files WHERE " + where(uri, new Bundle(), bind), bind.toArray(new String[0]));
        try {
            if (!isItem(uri) || !c.moveToFirst()) {
                throw new FileNotFoundException("No item at " + uri);
            }
            if (mode.contains("w")) {
                written.add(c.getLong(0));
            }
            if (mode.equals("r")) {
                File file = new File(c.getString(1));
                // Robolectric backs a descriptor with one RandomAccessFile that all its streams share, and
                // its lseek moves nothing. Glide's descriptor loads wrap it in a stream for each header read
                // and close that stream, which on the JVM closes the descriptor, so their decode read
                // "Stream Closed". Each reader gets a descriptor of its own at the file's start, as a
                // platform descriptor (rewound, and left open by a stream made on it) reads.
                return new ParcelFileDescriptor(new FileDescriptor()) {
                    @Override
                    public FileDescriptor getFileDescriptor() {
                        try {
                            return new RandomAccessFile(file, "r").getFD();
                        } catch (IOException e) {
                            return super.getFileDescriptor();
                        }
                    }
                };
            }
            return ParcelFileDescriptor.open(new File(c.getString(1)), ParcelFileDescriptor.parseMode(mode));
        } finally {
            c.close();
        }
    }

    @Override
    public synchronized String getType(Uri uri) {
        // A collection URI gives null here, unlike the platform, which answers with a directory
        // type such as vnd.android.cursor.dir/image.
        if (!isItem(uri)) {
            return null;
        }
        Cursor c = db.rawQuery("SELECT mime_type FROM files WHERE _id=?", new String[]{uri.getLastPathSegment()});
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    /**
     * The WHERE clause of uri (media type, item id, pending and trashed rows) and the caller's
     * selection; bind receives the arguments in order. Collections leave pending and trashed rows
     * out unless QUERY_ARG_MATCH_PENDING/MATCH_TRASHED say otherwise; an item URI finds its row
     * whatever its state.
     */
    private String where(Uri uri, Bundle args, List<String> bind) {
        int type = typeOf(uri);
        // A file collection here covers only image and video rows, whereas the platform's file
        // collection also returns audio and other files.
        StringBuilder where = new StringBuilder(type == 0 ? "media_type IN (1, 3)" : "media_type=" + type);
        int match = isItem(uri) ? MediaStore.MATCH_INCLUDE : MediaStore.MATCH_EXCLUDE;
        if (isItem(uri)) {
            where.append(" AND _id=?");
            bind.add(uri.getLastPathSegment());
        }
        where.append(match(args.getInt(MediaStore.QUERY_ARG_MATCH_PENDING, match), "is_pending"));
        where.append(match(args.getInt(MediaStore.QUERY_ARG_MATCH_TRASHED, match), "is_trashed"));
        String selection = args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION);
        if (selection != null && !selection.isEmpty()) {
            where.append(" AND (").append(selection).append(")");
            String[] selectionArgs = args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS);
            if (selectionArgs != null) {
                bind.addAll(Arrays.asList(selectionArgs));
            }
        }
        return where.toString();
    }

    private static String match(int match, String column) {
        if (match == MediaStore.MATCH_ONLY) {
            return " AND " + column + "=1";
        }
        return match == MediaStore.MATCH_INCLUDE ? "" : " AND " + column + "=0";
    }

    private static Bundle selectionBundle(String selection, String[] selectionArgs) {
        Bundle args = ContentResolver.createSqlQueryBundle(selection, selectionArgs, null);
        return args != null ? args : new Bundle();
    }

    /** 1 for .../images/..., 3 for .../video/..., 0 for .../file; other URIs are not served. */
    private static int typeOf(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() >= 2 && segments.get(1).equals("file")) {
            return 0;
        }
        if (segments.size() >= 3 && segments.get(2).equals("media")) {
            if (segments.get(1).equals("images")) {
                return TYPE_IMAGE;
            }
            if (segments.get(1).equals("video")) {
                return TYPE_VIDEO;
            }
        }
        // Audio, downloads and other MediaStore URIs throw here, unlike the platform, which serves
        // them.
        throw new IllegalArgumentException("Unknown URI: " + uri);
    }

    private static boolean isItem(Uri uri) {
        List<String> segments = uri.getPathSegments();
        return segments.size() == (typeOf(uri) == 0 ? 3 : 4);
    }

    private static Uri collectionUri(String volume, int type) {
        return type == TYPE_VIDEO ? MediaStore.Video.Media.getContentUri(volume) : MediaStore.Images.Media.getContentUri(volume);
    }

    private void notify(long id, int type) {
        getContext().getContentResolver().notifyChange(ContentUris.withAppendedId(collectionUri("external", type), id), null);
    }

    /** Rows opened for writing are read from their files again. */
    private void refreshWritten() {
        for (Long id : written) {
            Cursor c = db.rawQuery("SELECT _data, media_type FROM files WHERE _id=" + id, null);
            try {
                if (c.moveToFirst()) {
                    db.update("files", fileColumns(new File(c.getString(0)), c.getInt(1)), "_id=" + id, null);
                }
            } finally {
                c.close();
            }
        }
    }

    /** Columns a caller may set; the provider keeps _id, bucket_id and the path columns itself. */
    private static boolean isSettable(String key) {
        return Arrays.asList(COLUMNS).contains(key) && !key.equals("_data") && !key.equals("bucket_id")
                && !key.equals("relative_path") && !key.equals("bucket_display_name") && !key.equals("_display_name")
                && !key.equals("media_type");
    }

    private ContentValues pathColumns(File file) {
        File parent = file.getParentFile();
        String dir = parent.getPath();
        String relative = dir.equals(root.getPath()) ? "" : dir.startsWith(root.getPath() + "/")
                ? dir.substring(root.getPath().length() + 1) : dir.substring(1);
        ContentValues row = new ContentValues();
        row.put("_data", file.getPath());
        row.put("relative_path", relative.isEmpty() ? "" : relative + "/");
        row.put("bucket_id", dir.toLowerCase(Locale.ROOT).hashCode());
        row.put("bucket_display_name", parent.getName());
        row.put("volume_name", MediaStore.VOLUME_EXTERNAL_PRIMARY);
        return row;
    }

    /** The columns read from the file's content and attributes. */
    private static ContentValues fileColumns(File file, int type) {
        ContentValues row = new ContentValues();
        row.put("_size", file.length());
        row.put("date_modified", file.lastModified() / 1000);
        int width = 0;
        int height = 0;
        if (type == TYPE_IMAGE) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            width = Math.max(options.outWidth, 0);
            height = Math.max(options.outHeight, 0);
            try {
                ExifInterface exif = new ExifInterface(file);
                row.put("orientation", exif.getRotationDegrees());
                double[] latLong = exif.getLatLong();
                if (latLong != null) {
                    row.put("latitude", latLong[0]);
                    row.put("longitude", latLong[1]);
                }
            } catch (IOException | RuntimeException e) {
                row.put("orientation", 0);
            }
        } else if (file.length() > 0) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(file.getPath());
                width = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                height = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                row.put("duration", parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                row.put("orientation", parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)));
            } catch (RuntimeException e) {
                row.put("duration", 0);
            } finally {
                try {
                    retriever.release();
                } catch (IOException | RuntimeException ignored) {
                }
            }
        } else {
            row.put("duration", 0);
        }
        row.put("width", width);
        row.put("height", height);
        row.put("resolution", width > 0 && height > 0 ? width + "\u00d7" + height : null);
        return row;
    }

    /** EXIF DateTimeOriginal of an image where it has one, else the file's last modification. */
    private static long dateTaken(File file, int type) {
        if (type == TYPE_IMAGE && file.length() > 0) {
            try {
                Long taken = new ExifInterface(file).getDateTimeOriginal();
                if (taken != null) {
                    return taken;
                }
            } catch (IOException | RuntimeException ignored) {
            }
        }
        return file.lastModified();
    }

    private static int parseInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    private static String baseName(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    private static String mimeOf(String name) {
        return MIME_TYPES.get(extension(name));
    }

    /** 1 for an image name, 3 for a video name, 0 for anything else. */
    private static int mediaType(String name) {
        String mime = mimeOf(name);
        return mime == null ? 0 : mime.startsWith("image/") ? TYPE_IMAGE : TYPE_VIDEO;
    }
}
