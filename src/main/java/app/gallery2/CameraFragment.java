/*
 * Takes a photo through an external camera app and saves it to the shared media store. onAttach
 * fixes the target folder. requestCameraPermission either launches at once or asks for the
 * permission, and onRequestPermissionsResult turns the answer into a launch or a dialog.
 * launchCamera inserts a MediaStore row, passes its URI as the capture output and starts request
 * 23. onActivityResult then scans the saved file or deletes the row. DataSourceObserver.selfChange
 * is raised for the capture and lowered when the start fails or the result arrives.
 */
package app.gallery2;


import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;

import gallery.startup.SharedViewModel;

import java.io.File;
import java.util.ArrayList;


import gallery.select.MediaScanListener;

import kotlin.jvm.internal.Intrinsics;

import app.media.geo.DataSourceObserver;

import app.gallery.media.DeferredStateLambda;

import app.dialog2.ControlDialog;

import app.cutout.FragmentVmLambda;

import app.callback.ControlListener;

import config.FeatureFlags;

import db.DbUtil;

public class CameraFragment extends Fragment {

    /**
     * Created on first access. The two FragmentVmLambda producers supply the ViewModelStore and
     * the factory, in the order createViewModelLazy takes them.
     */
    public final kotlin.Lazy viewModel =
            FragmentViewModelLazyKt.createViewModelLazy(this,
                    kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SharedViewModel.class),
                    new FragmentVmLambda(22, this),
                    new FragmentVmLambda(23, this));

    /**
     * Set in onAttach and required by launchCamera, which throws while it is still null.
     */
    public String cameraPath;
    /**
     * The MediaStore row for the current capture. A failed start, or a result without a saved
     * file, deletes it again.
     */
    public Uri imageUri;
    /**
     * The path where the photo is expected. onActivityResult treats the capture as saved only if a
     * file exists here.
     */
    public String imagePath;

    public static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // DCIM/Camera is preferred, then Pictures/Camera. The last resort is the external storage
        // root itself, with no Camera folder appended.
        File storageDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        String path;
        if (storageDir != null) {
            path =
                    storageDir.getPath() + File.separator + "Camera";
        } else {
            File fallbackDir =
                    Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES);
            if (fallbackDir != null) {
                path = fallbackDir.getPath() + File.separator + "Camera";
            } else {
                path = Environment.getExternalStorageDirectory().getPath();
            }
            Intrinsics.checkNotNullExpressionValue(path, "{\n            val pictur\u2026h\n            }\n        }");
        }
        this.cameraPath = path;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                 int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // Only code 22, which requestCameraPermission sends, is handled, and nothing happens while
        // the fragment has no activity.
        if (requestCode == 22) {
            FragmentActivity fragmentManager = getActivity();
            if (fragmentManager != null) {
                ArrayList<String> grantedPermissions = new ArrayList<>();
                ArrayList<String> deniedPermissions = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    // A result other than 0, the platform's granted value, counts as refused.
                    // Refused permissions that should show a rationale go into grantedPermissions;
                    // the rest go into deniedPermissions.
                    if (grantResults[i] != 0) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(fragmentManager, permissions[i])) {
                            grantedPermissions.add(permissions[i]);
                        } else {
                            deniedPermissions.add(permissions[i]);
                        }
                    }
                }
                // The deniedPermissions case takes precedence and shows a non-cancelable dialog
                // handled by DeferredStateLambda. The other case shows the same text, but its
                // listener runs CameraTask id 0, which asks again. When all permissions are
                // granted, or grantResults is empty, both lists stay empty and the camera
                // launches.
                if (deniedPermissions.size() > 0) {
                    DeferredStateLambda dialogLambda =
                            new DeferredStateLambda(this, 3, fragmentManager);
                    ControlDialog permissionDialog =
                            new ControlDialog(fragmentManager, 0);
                    permissionDialog.setContentText(
                            gallery.ai.photoeditor.R.string.permission_need_camera);
                    permissionDialog.setCancelable(false);
                    permissionDialog.listener = new ControlListener(dialogLambda, 3);
                    permissionDialog.show();
                } else if (grantedPermissions.size() > 0) {
                    CameraTask cameraTask = new CameraTask(this, 0);
                    ControlDialog permissionDialog =
                            new ControlDialog(fragmentManager, 0);
                    permissionDialog.setContentText(
                            gallery.ai.photoeditor.R.string.permission_need_camera);
                    permissionDialog.setCancelable(false);
                    permissionDialog.listener = new ControlListener(cameraTask, 3);
                    permissionDialog.show();
                } else {
                    launchCamera();
                }
            }
        }
    }

    /**
     * If the permission is already held, CameraTask id 1 launches the camera at once. Otherwise
     * the request goes out with code 22.
     */
    public final void requestCameraPermission() {
        Context context = getContext();
        if (context != null) {
            CameraTask cameraTask = new CameraTask(this, 1);
            String[] permissions = {"android.permission.CAMERA"};
            ArrayList<String> missingPermissions = new ArrayList<>();
            String permission = permissions[0];
            if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                missingPermissions.add(permission);
            }
            if (missingPermissions.size() == 0) {
                cameraTask.invoke();
            }
            if (missingPermissions.size() != 0) {
                requestPermissions(CAMERA_PERMISSIONS, 22);
            }
        }
    }

    public final void launchCamera() {
        DbUtil.prepare(this);
        // The flag is raised before the insert and stays raised after a successful start until
        // onActivityResult. The two failure paths below lower it again.
        DataSourceObserver.selfChange = true;
        Context context = getContext();
        if (context != null) {
            // The file name is the current time in milliseconds followed by .jpg.
            String fileName =
                    System.currentTimeMillis() + ".jpg";
            String cameraPath = this.cameraPath;
            if (cameraPath == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCameraPath");
                throw null;
            }
            File cameraDir = new File(cameraPath);
            if (!cameraDir.exists()) {
                // mkdir creates only the last folder, so its parent must already exist.
                cameraDir.mkdir();
            }
            this.imagePath = new File(cameraDir, fileName)
                    .getPath();
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            ContentResolver contentResolver = context.getContentResolver();
            if (contentResolver != null) {
                ContentValues values = new ContentValues();
                values.put("mime_type", "image/jpeg");
                values.put("date_added", Long.valueOf(System.currentTimeMillis()));
                values.put("datetaken", Long.valueOf(System.currentTimeMillis()));
                values.put("_display_name", fileName);
                // When FeatureFlags.supportsRelativePath() is true, the row is placed in
                // DCIM/Camera through relative_path and _data is not set. Otherwise the absolute
                // imagePath goes into _data.
                if (FeatureFlags.supportsRelativePath()) {
                    StringBuilder relativePath = new StringBuilder();
                    relativePath.append(Environment.DIRECTORY_DCIM);
                    relativePath.append(File.separator);
                    relativePath.append("Camera");
                    values.put("relative_path", relativePath.toString());
                } else {
                    String imagePath = this.imagePath;
                    if (imagePath != null) {
                        values.put("_data", imagePath);
                    }
                }
                Uri insertedUri;
                try {
                    insertedUri =
                            contentResolver.insert(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    this.imageUri = insertedUri;
                } catch (IllegalArgumentException | UnsupportedOperationException | SecurityException e) {
                    insertedUri = null;
                }
                if (insertedUri != null) {
                    // The camera app writes the photo to this URI, passed in the "output" extra.
                    intent.putExtra("output", insertedUri);
                } else {
                    intent = null;
                }
            } else {
                intent = null;
            }

            if (intent == null) {
                DataSourceObserver.selfChange = false;
                Toast.makeText(context, gallery.ai.photoeditor.R.string.open_camera_error,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                startActivityForResult(intent, 23, null);
            } catch (Exception e) {
                // If no camera activity can be started, the row just inserted is deleted so no
                // empty entry is left behind.
                Toast.makeText(context, "Can't find camera", Toast.LENGTH_SHORT).show();
                try {
                    contentResolver.delete(this.imageUri, null, null);
                } catch (SecurityException se) {
                }
                DataSourceObserver.selfChange = false;
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 23) {
            // Code 24 re-runs the permission check when that activity returns, whatever its
            // result.
            if (requestCode == 24) {
                requestCameraPermission();
            }
        } else {
            boolean wasSelfChange = DataSourceObserver.selfChange;
            boolean deleteInsertedImage = true;
            Context ctx = getContext();
            // Without a context nothing can be scanned or deleted, so only the flag is cleared and
            // the inserted row stays.
            if (ctx == null) {
                DataSourceObserver.selfChange = false;
                return;
            }
            // Only RESULT_OK (-1) with an existing file at imagePath counts as a saved photo. That
            // file is scanned so the media store picks it up, and the row is kept.
            if (resultCode == -1 && this.imagePath != null) {
                String imagePath = this.imagePath;
                Intrinsics.checkNotNull(imagePath);
                if (new File(imagePath).exists()) {
                    String[] paths = new String[1];
                    paths[0] = this.imagePath;

                    Intrinsics.checkNotNull(paths[0]);
                    MediaScannerConnection.scanFile(ctx, paths,
                            new String[]{"image/jpeg"},
                            new MediaScanListener(1, this));
                    deleteInsertedImage = false;
                }
            }
            // Without a saved photo the pending MediaStore entry is removed again.
            if (deleteInsertedImage) {
                Uri imageUri = this.imageUri;
                if (imageUri != null) {
                    try {
                        ctx.getContentResolver().delete(imageUri, null, null);
                    } catch (SecurityException e) {
                        StringBuilder msg = new StringBuilder();
                        msg.append("SecurityException ");
                        msg.append(e.getMessage());
                        Intrinsics.checkNotNullParameter(msg.toString(), "msg");
                    }
                }
            }
            // Cleared only after the app's own delete, so that delete does not reload the whole index.
            DataSourceObserver.selfChange = false;
        }
    }
}
