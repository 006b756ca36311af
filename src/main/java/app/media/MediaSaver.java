/*
 * Writes an edited bitmap or the original image bytes to shared storage and registers the result
 * in MediaStore's external images table. saveToMediaStore inserts a pending row first, writes
 * through the row's file descriptor and then clears the pending flag; saveToFile writes to a plain
 * file path and inserts a row pointing at it afterwards. Both use buildContentValues for
 * dimensions, names and MIME type. Both encode JPEG from the bitmap with a current date-time EXIF
 * tag and copy imgStream unchanged for any other type.
 */
package app.media;

import app.io.FileNameUtils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.exif.ExifWriter;

import gallery.detail.SaveListener;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

import ui.CallbackProxyProvider;

import config.FeatureFlags;

public final class MediaSaver {
	public final Context context;

	public boolean cancelled;

	public final ContentResolver contentResolver;

	public final SaveListener listener;

	public MediaSaver(Context context, ContentResolver contentResolver, SaveListener listener) {
		// The context and resolver must be non-null; the listener is stored as given.
		Intrinsics.checkNotNullParameter(context, "mContext");
		Intrinsics.checkNotNullParameter(contentResolver, "mContentResolver");
		this.context = context;
		this.contentResolver = contentResolver;
		this.listener = listener;
	}
	/**
	 * Width and height always come from the bitmap, even when the bytes written come from
	 * imgStream.
	 */
	public static ContentValues buildContentValues(Bitmap bitmap, String path, String mimeType) {
		ContentValues values = new ContentValues();
		values.put("width", bitmap.getWidth());
		values.put("height", bitmap.getHeight());
		values.put("_display_name", FileNameUtils.getDisplayName(path));
		values.put("title", FileNameUtils.getTitle(path));
		// When FeatureFlags.isSupported() is true the whole path is stored as relative_path;
		// saveToMediaStore then overwrites that value.
		if (FeatureFlags.isSupported()) {
			values.put("relative_path", path);
		}

		// A null mimeType leaves the column unset.
		if (mimeType != null) {
			values.put("mime_type", mimeType);
		}

		return values;
	}
	public final Uri saveToMediaStore(String path, String mimeType, Bitmap bitmap, FileInputStream imgStream) throws IOException {
		ContentValues values = buildContentValues(bitmap, path, mimeType);
		// Example: the path /sdcard/Pictures/Cutout/a.png gives relative_path DCIM/Cutout, and a
		// path with no parent gives just DCIM; only the parent folder's name is kept.
		String tempRelativePath = Environment.DIRECTORY_DCIM;
		// is_pending=1 keeps the row hidden from other apps while its bytes are still being
		// written.
		values.put("is_pending", 1);
		File parentDirectory = new File(path).getParentFile();
		if (parentDirectory != null) {
			tempRelativePath = tempRelativePath + File.separator + parentDirectory.getName();
		}

		values.put("relative_path", tempRelativePath);
		Uri insertUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		// If insert returns null, nothing is written and null is returned.
		if (insertUri != null) {
			ParcelFileDescriptor fileDescriptor = contentResolver.openFileDescriptor(insertUri, "w", null);
			if (fileDescriptor == null) {
				throw new IOException("OpenFileDescriptor failed");
			}

			try {
				FileDescriptor descriptor = fileDescriptor.getFileDescriptor();
				FileOutputStream fileOutputStream = new FileOutputStream(descriptor);
				try {
					// For JPEG the bitmap is re-encoded and imgStream is not read; any other type,
					// a null mimeType included, copies imgStream as it is.
					if (TextUtils.equals(mimeType, "image/jpeg")) {
						ExifWriter exifInterface = new ExifWriter();
						exifInterface.addDateTimeTag(ExifWriter.TAG_DATE_TIME, System.currentTimeMillis(), TimeZone.getDefault());
						exifInterface.writeExif(bitmap, fileOutputStream);
					} else {
						CallbackProxyProvider.copy(imgStream, fileOutputStream);
					}
				} finally {
					// The stream is closed before the descriptor, each in its own finally, so both
					// are closed even when writing throws.
					fileOutputStream.close();
				}
			} finally {
				fileDescriptor.close();
			}
			ContentValues contentValues = new ContentValues();
			// Clearing the flag publishes the item, and this happens only after both closes
			// succeed.
			contentValues.put("is_pending", 0);
			contentResolver.update(insertUri, contentValues, null, null);
		}

		return insertUri;
	}
	public final Uri saveToFile(String path, String mimeType, Bitmap bitmap, FileInputStream imgStream) throws IOException {
		File outFile = new File(path);
		boolean createSuccess = true;
		// An existing file is reused and overwritten, because FileOutputStream truncates it.
		if (!outFile.exists()) {
			File parentDirectory = outFile.getParentFile();
			boolean parentReady = true;
			if (parentDirectory != null && !parentDirectory.exists()) {
				// mkdir creates only one missing level; if more levels are missing, parentReady
				// becomes false.
				parentReady = parentDirectory.mkdir();
			}

			// the file itself is only created when its parent directory is in place
			if (parentReady) {
				createSuccess = outFile.createNewFile();
			}
		}

		// Null is returned when createNewFile reports that it could not create the file.
		if (!createSuccess) {
			return null;
		}
		FileOutputStream fileOutputStream = new FileOutputStream(outFile);
		try {
			if (TextUtils.equals(mimeType, "image/jpeg")) {
				ExifWriter exifInterface = new ExifWriter();
				exifInterface.addDateTimeTag(ExifWriter.TAG_DATE_TIME, System.currentTimeMillis(), TimeZone.getDefault());
				exifInterface.writeExif(bitmap, fileOutputStream);
			} else {
				CallbackProxyProvider.copy(imgStream, fileOutputStream);
				fileOutputStream.flush();
			}
		} finally {
			fileOutputStream.close();
		}

		ContentValues values = buildContentValues(bitmap, path, mimeType);
		// The row points at the written file, as rows do before scoped storage.
		values.put("_data", path);
		// The row is inserted only after the file has been fully written and closed.
		return contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}
}
