/*
 * Picks how to apply an image as wallpaper from a fragment, depending on the device. It first
 * tests the brand and manufacturer against a fixed vendor string, then a system property, then a
 * second manufacturer string. The matched branch launches a vendor or system activity with request
 * code 1001, or falls back to setWallpaperAsync, which sets the bitmap directly on a new thread.
 * getFileUri supplies the content or file URI those intents carry. Any exception while building or
 * launching an intent ends in the same direct fallback.
 */
package app.wallpaper;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public abstract class WallpaperUtils {

    static {
        new Handler(Looper.getMainLooper());
    }

    /**
     * On API 24 and up, the third argument is the full FileProvider authority, and the file must
     * lie under a path that provider declares or getUriForFile throws; older releases get a plain
     * file URI.
     */
    public static Uri getFileUri(final Context context, final String filePath, final String fileProviderSuffix) {
        Uri data;
        if (Build.VERSION.SDK_INT >= 24) {
            data = FileProvider.getUriForFile(context.getApplicationContext(), fileProviderSuffix, new File(filePath));
        } else {
            data = Uri.fromFile(new File(filePath));
        }
        return data;
    }

    public static void applyWallpaper(final Fragment fragment, final String imagePath) {
        final Context context = fragment.getContext();

        String packageName;
        // The package lookup runs under the class lock. On failure packageName stays null, and the
        // later concatenation then yields the authority "null.fileprovider".
        synchronized (WallpaperUtils.class) {
            try {
                packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
            } catch (Exception e) {
                e.printStackTrace();
                packageName = null;
            }
        }

        final WallpaperManager instance = WallpaperManager.getInstance(fragment.getContext());

        String manufacturer = Build.MANUFACTURER;
        final String lowerManufacturer = manufacturer.toLowerCase();

        // Both tests are exact, case-sensitive matches on the fixed uppercase string, unlike the
        // lowercased check further down.
        final boolean isHuaweiBrand = "HUAWEI".equals(Build.BRAND);
        int readUriFlag = 1;

        boolean isHuawei;
        if (isHuaweiBrand || "HUAWEI".equals(manufacturer)) {
            isHuawei = true;
        } else {
            isHuawei = false;
        }

        if (isHuawei) {
            try {
                // Here the path is given to Uri.parse as is, not through getFileUri, so it reaches
                // the component in whatever form the caller passed.
                if (!TextUtils.isEmpty(imagePath)) {
                    final Uri imageUri = Uri.parse(imagePath);

                    final ComponentName component = new ComponentName("com.android.gallery3d", "com.android.gallery3d.app.Wallpaper");

                    final Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setDataAndType(imageUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.setComponent(component);
                    if (Build.VERSION.SDK_INT >= 24) {
                        intent.addFlags(1);
                    }
                    // All three launched intents share request code 1001.
                    fragment.startActivityForResult(intent, 1001, null);
                } else {
                    fragment.getContext();
                    setWallpaperAsync(imagePath, instance);
                }
            } catch (Exception e) {
                e.printStackTrace();
                fragment.getContext();
                setWallpaperAsync(imagePath, instance);
            }
        } else {
            // A non-empty MIUI version name means the device runs MIUI
            BufferedReader bufferedReader = null;
            String line;
            try {
                // Reads only the first output line of the property query; an IOException or no
                // output leaves line null, which skips this branch.
                final java.lang.Process process = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name");
                bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
                line = bufferedReader.readLine();
                bufferedReader.close();
            } catch (IOException ex) {
                line = null;
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException ignored) {

                    }
                }
            }

            if (!TextUtils.isEmpty(line)) {
                try {
                    if (TextUtils.isEmpty(imagePath)) {
                        fragment.getContext();
                        setWallpaperAsync(imagePath, instance);
                    } else {
                        final ComponentName miuiComponent = new ComponentName("com.android.thememanager", "com.android.thememanager.activity.WallpaperDetailActivity");

                        // For a package named p, this asks for the authority "p.fileprovider".
                        final Uri fileUri = getFileUri(fragment.getContext(), imagePath, packageName + ".fileprovider");

                        final Intent miuiIntent = new Intent("miui.intent.action.START_WALLPAPER_DETAIL");
                        // This branch adds the flag without the API 24 check used by the other two
                        // intents.
                        miuiIntent.addFlags(readUriFlag);
                        miuiIntent.setDataAndType(fileUri, "image/*");
                        miuiIntent.putExtra("mimeType", "image/*");
                        miuiIntent.setComponent(miuiComponent);
                        fragment.startActivityForResult(miuiIntent, 1001, null);
                    }
                } catch (ActivityNotFoundException e) {
                    fragment.getContext();
                    setWallpaperAsync(imagePath, instance);
                } catch (Exception e) {
                    fragment.getContext();
                    setWallpaperAsync(imagePath, instance);
                }
            } else if (lowerManufacturer.equals("vivo")) {
                // This branch never launches an activity. The lowercased manufacturer makes the
                // match case-insensitive, and exceptions are only printed.
                try {
                    fragment.getContext();
                    setWallpaperAsync(imagePath, instance);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                final int sdkInt = Build.VERSION.SDK_INT;
                try {
                    if (!TextUtils.isEmpty(imagePath)) {
                        final Uri cropUri = getFileUri(fragment.getContext(), imagePath, packageName + ".fileprovider");

                        // The system crop-and-set intent receives the content or file URI from
                        // getFileUri; any exception while building or starting it lands in the
                        // fallback below.
                        final Intent cropAndSetWallpaperIntent = WallpaperManager.getInstance(fragment.getContext().getApplicationContext()).getCropAndSetWallpaperIntent(cropUri);

                        if (sdkInt >= 24) {
                            cropAndSetWallpaperIntent.addFlags(readUriFlag);
                        }
                        fragment.startActivityForResult(cropAndSetWallpaperIntent, 1001, null);
                    } else {
                        fragment.getContext();
                        setWallpaperAsync(imagePath, instance);
                    }
                } catch (Exception e) {
                    fragment.getContext();
                    setWallpaperAsync(imagePath, instance);
                }
            }
        }
    }

    /**
     * Returns at once; the wallpaper is set on a fresh unpooled thread, and no result or error
     * reaches the caller.
     */
    public static void setWallpaperAsync(final String s, final WallpaperManager wallpaperManager) {
        new Thread(new WallpaperSetter(wallpaperManager, s)).start();
    }
}
