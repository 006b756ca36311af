/*
 * Collects helpers for a gallery app around one class whose integer variant, fixed at
 * construction, decides what several instance methods do. It picks which provider instance to
 * return, which ad slot and keyed loaders to build, which filter name to report and how to choose
 * a local or remote module version. The static helpers compute tab indicator bounds and search the
 * base and split APKs for native libraries and their ABI folders. They also create the shared
 * AdsHelper once from a stored creator and launch overlay intents. openOverlayUrl takes a ready
 * intent or builds a VIEW intent, then hands it to launchIntent, which reports the outcome to the
 * listener.
 */
package app.gallery2;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.google.android.gms.internal.ads.ee_2;
import com.google.android.gms.internal.ads.ie_2;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.material.tabs.TabLayout;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import com.google.android.material.internal.ViewUtils;

import holders.SingletonHolder;

import adslot.AdSlot;
import adslot.AppOpenAdSlot;
import adslot.KeyedAdSlot;
import adslot.NativeAdSlot;
import adslot.RewardedAdSlot;
import adslot.SelfKeyedAdSlot;

import kotlin.jvm.internal.Intrinsics;

import adflags.FlagRegistry;

import overlay.MediaSelectFragment;
import overlay.OverlayInfo;
import overlay.OverlayListener;

import adcore.AdServices;

import logging.AdLog;
import adutil.IntentLauncher;

import provider.FreshInstance;
import provider.InstanceProvider;
import provider.SharedInstance;
import provider.SharedInstances;

import com.google.android.material.tabs.TabLayout.TabView;

import app.transform2.Transformer;

import com.google.android.material.animation.AnimationUtils;

import nativelib.LibraryLogger;

import ads.AppOpenAdLoader;
import ads.AppOpenAds;
import ads.callback.RewardedAdCallbackBase;
import ads.callback.RewardedAds;
import adkeyed.KeyedAdLoader;
import adkeyed.KeyedAds;
import app.ads4.SelfKeyedAdLoader;
import app.ads4.SelfKeyedAds;
import app.ads5.NativeAdLoader;
import app.ads5.NativeAdSource;
import app.ads5.NativeAds;

import nativelib.ZipLibraryEntry;

public class AppUtils implements DynamiteModule.VersionPolicy, InstanceProvider
{

    /**
     * Each switch in the class reads this value, and a value no case matches falls to that
     * switch's default branch, so one variant can take different defaults in different methods.
     */
    public final int variant;

    /**
     * Variant 19 matches no case anywhere, so createInstance returns the shared instance,
     * createFilter builds the rewarded slot, getFilterName gives "SHADOWS" and selectModule runs
     * its default policy.
     */
    public AppUtils() {
        this.variant = 19;
    }

    public AppUtils(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object createInstance() {
        // Variant 26 gets a new FreshInstance on every call. Any other variant returns the one
        // shared instance, and checkNotNull throws a NullPointerException if
        // SharedInstances.instance has not been set yet.
        switch (this.variant) {
            case 26:
                return new FreshInstance();
            default: {
                SharedInstance instance = SharedInstances.instance;
                Intrinsics.checkNotNull(instance);
                return instance;
            }
        }
    }

    /**
     * Builds a new slot on each call and fills its SparseArray of loaders by integer key. Variants
     * 5 to 8 get the app-open, keyed, self-keyed and native slots, and every other variant gets
     * the rewarded slot.
     */
    public final AdSlot createFilter() {
        switch (this.variant) {
            case 5: {
                AppOpenAdSlot slot = new AppOpenAds();
                AppOpenAdLoader loader = new AppOpenAdLoader();
                slot.loaders.put(500, loader);
                return slot;
            }
            case 6: {
                KeyedAdSlot slot = new KeyedAds();
                SparseArray loaders = slot.loaders;
                // The key is not the constructor argument plus 200: key 201, for example, holds
                // KeyedAdLoader(4).
                loaders.put(200, new KeyedAdLoader(0));
                loaders.put(201, new KeyedAdLoader(4));
                loaders.put(202, new KeyedAdLoader(3));
                loaders.put(203, new KeyedAdLoader(1));
                loaders.put(204, new KeyedAdLoader(2));
                return slot;
            }
            case 7: {
                SelfKeyedAdSlot slot = new SelfKeyedAds();
                SelfKeyedAdLoader loader0 = new SelfKeyedAdLoader(0);
                SparseArray loaders = slot.loaders;
                // Here each loader reports its own key through getKey(). A SparseArray put with a
                // key already present replaces the earlier loader.
                loaders.put(loader0.getKey(), loader0);
                SelfKeyedAdLoader loader1 = new SelfKeyedAdLoader(1);
                loaders.put(loader1.getKey(), loader1);
                SelfKeyedAdLoader loader2 = new SelfKeyedAdLoader(2);
                loaders.put(loader2.getKey(), loader2);
                return slot;
            }
            case 8: {
                NativeAdSlot slot = new NativeAds();
                NativeAdSource source4 = new NativeAdSource(4);
                SparseArray loaders = slot.loaders;
                loaders.put(source4.getKey(), source4);
                NativeAdSource source5 = new NativeAdSource(5);
                loaders.put(source5.getKey(), source5);
                NativeAdSource source1 = new NativeAdSource(1);
                loaders.put(source1.getKey(), source1);
                NativeAdSource source6 = new NativeAdSource(6);
                loaders.put(source6.getKey(), source6);
                NativeAdSource source0 = new NativeAdSource(0);
                loaders.put(source0.getKey(), source0);
                NativeAdSource source2 = new NativeAdSource(2);
                loaders.put(source2.getKey(), source2);
                loaders.put(305, new NativeAdLoader());
                NativeAdSource source3 = new NativeAdSource(3);
                loaders.put(source3.getKey(), source3);
                return slot;
            }
            default: {
                RewardedAdSlot slot = new RewardedAds();
                RewardedAdCallbackBase callback = new RewardedAdCallbackBase();
                slot.loaders.put(400, callback);
                return slot;
            }
        }
    }

    /**
     * Returns the rectangle the indicator should cover for one tab. A null view gives an empty
     * RectF. When the indicator spans the full tab, or the view is not a TabView, the result is
     * the view's own edges. Otherwise it is a box centred on the tab and sized to its content.
     */
    public static RectF getViewBounds(TabLayout tabLayout, View targetView) {
        if (targetView == null) {
            return new RectF();
        }

        boolean tabSizeConsistent = tabLayout.isTabIndicatorFullWidth();
        if (!tabSizeConsistent && targetView instanceof TabView) {
            TabView tabView = (TabView) targetView;
            // Both sizes fall back to 0 when reflection fails. A failed read therefore gives a box
            // of zero height, whose width is still raised to the minimum below.
            int calculatedContentWidth = contentSize(tabView, "getContentWidth");
            int calculatedContentHeight = contentSize(tabView, "getContentHeight");
            Context context = tabView.getContext();
            // At a density of 2 the minimum is 48 pixels, so a 40 pixel wide label still gets a 48
            // pixel indicator.
            int recommendedMinWidth = (int) ViewUtils.dpToPx(context, 24);
            if (calculatedContentWidth < recommendedMinWidth) {
                calculatedContentWidth = recommendedMinWidth;
            }
            // Integer halves are used: a tab from 100 to 300 with width 48 gives centerX 200 and
            // edges 176 and 224, and an odd height such as 31 loses one pixel.
            int centerX = (tabView.getLeft() + tabView.getRight()) / 2;
            int centerY = (tabView.getTop() + tabView.getBottom()) / 2;
            int width = calculatedContentWidth / 2;
            return new RectF(centerX - width,
                    centerY - (calculatedContentHeight / 2),
                    centerX + width,
                    centerY + (calculatedContentHeight / 2));
        }

        return new RectF(targetView.getLeft(), targetView.getTop(), targetView.getRight(), targetView.getBottom());
    }

    /**
     * A TabView's content width or height (the text, icon or custom view it shows), which material
     * keeps package-private. 0 when it cannot be read.
     */
    private static int contentSize(TabView tabView, String getter) {
        try {
            // getDeclaredMethod finds only methods declared on TabView itself, and setAccessible
            // is what allows the non-public getter to be invoked.
            java.lang.reflect.Method method = TabView.class.getDeclaredMethod(getter);
            method.setAccessible(true);
            return (Integer) method.invoke(tabView);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /**
     * The shared AdsHelper, as getAdsHelper gives it. Callers mark launchingExternal on it before
     * they open another app.
     */
    public static AdsHelper getInstance(Application application) {
        return getAdsHelper(application);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ioException) {
                // Ignored.
            }
        }
    }

    /**
     * Tries the base APK first and then each split, looking for lib/<abi>/<soname> with the ABIs
     * in the given order. With {"arm64-v8a", "armeabi-v7a"} and "libfoo.so" it first asks for
     * lib/arm64-v8a/libfoo.so. An earlier APK wins over a later one, and within one APK an earlier
     * ABI wins. Returns null when nothing matches.
     */
    public static ZipLibraryEntry findNativeLibrary(Context myContext, String[] supportedArchs, String soname, LibraryLogger libraryLoadListener) {
        String[] sourceDirs = getApkPaths(myContext);
        for (String sourceDir : sourceDirs) {
            ZipFile zipFile = null;

            // Opening the APK is tried up to five times.
            int count = 0;
            while (zipFile == null && ++count <= 5) {
                try {
                    zipFile = new ZipFile(new File(sourceDir), 1);
                } catch (IOException ioException) {
                    // Ignored.
                }
            }
            // A path that still cannot be opened after five attempts is skipped, and the search
            // goes on with the next path.
            if (zipFile == null) {
                continue;
            }

            // The entry lookup is repeated five times.
            count = 0;
            while (++count <= 5) {
                for (String supportedArch : supportedArchs) {
                    String entryName = "lib" + File.separatorChar + supportedArch + File.separatorChar + soname;
                    Object[] objArr = {entryName, sourceDir};
                    // This getClass() call only throws a NullPointerException when the listener is
                    // null; the log call itself is static.
                    libraryLoadListener.getClass();
                    LibraryLogger.log("Looking for %s in APK %s...", objArr);
                    ZipEntry zipEntry = zipFile.getEntry(entryName);
                    if (zipEntry != null) {
                        // On a match the ZipFile stays open and passes into the returned entry;
                        // this method closes it only when this APK has no match.
                        return new ZipLibraryEntry(zipFile, zipEntry);
                    }
                }
            }
            try {
                zipFile.close();
            } catch (IOException e) {
                // Ignored.
            }
        }
        return null;
    }

    /**
     * Returns the single AdsHelper, creating it on first use by passing the application to the
     * creator stored in AdsHelper.instanceHolder. That creator must be set before the first call,
     * or checkNotNull throws.
     */
    public static AdsHelper getAdsHelper(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        SingletonHolder holder = AdsHelper.instanceHolder;
        Object helper;
        // Double-checked creation of the shared helper; the creator is dropped once used.
        if (holder.instance != null) {
            helper = holder.instance;
            Intrinsics.checkNotNull(helper);
        } else {
            // The second check inside the lock stops two threads that both saw null from each
            // creating a helper.
            synchronized (holder) {
                if (holder.instance != null) {
                    helper = holder.instance;
                    Intrinsics.checkNotNull(helper);
                } else {
                    Transformer creator = (Transformer) holder.creator;
                    Intrinsics.checkNotNull(creator);
                    helper = creator.invoke(application);
                    holder.instance = helper;
                    // If creator.invoke throws, neither assignment runs, so the instance stays
                    // null and the creator is kept for a later call.
                    holder.creator = null;
                }
            }
        }
        return (AdsHelper) helper;
    }

    /**
     * Lists the distinct folder names directly under lib/ that hold an entry with the given name,
     * across all APK paths. For "libfoo.so", an entry lib/x86_64/libfoo.so adds "x86_64". The
     * order follows the HashSet, and the array is empty when nothing matches.
     */
    public static String[] findLibAbis(Context context, String name) {
        // The captured group excludes the separator, so it spans exactly one folder level.
        // matches() requires the whole entry name to fit the pattern.
        Pattern pattern =
                Pattern.compile("lib" + File.separatorChar + "([^\\" +
                        File.separatorChar + "]*)" + File.separatorChar +
                        name);
        HashSet<String> abis = new HashSet<>();
        for (String sourceDir : getApkPaths(context)) {
            ZipFile zipFile;
            try {
                zipFile = new ZipFile(new File(sourceDir), 1);
            } catch (IOException ioException) {
                continue;
            }
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                Matcher matcher = pattern.matcher(entries.nextElement().getName());
                if (matcher.matches()) {
                    abis.add(matcher.group(1));
                }
            }
            closeQuietly(zipFile);
        }
        return abis.toArray(new String[abis.size()]);
    }

    /**
     * Puts the base APK first and appends the split paths after it in their given order. With no
     * splits the array holds only sourceDir; with two splits it has length 3.
     */
    public static String[] getApkPaths(Context context) {
        ApplicationInfo ai = context.getApplicationInfo();
        if (ai.splitSourceDirs == null || ai.splitSourceDirs.length == 0) {
            return new String[]{ai.sourceDir};
        } else {
            String[] apkPaths = new String[ai.splitSourceDirs.length + 1];
            apkPaths[0] = ai.sourceDir;
            System.arraycopy(ai.splitSourceDirs, 0, apkPaths, 1, ai.splitSourceDirs.length);
            return apkPaths;
        }
    }

    public boolean canHandle(Context context) {
        return false;
    }

    /**
     * Variants 11, 12 and 13 have their own names; every other variant reports "SHADOWS".
     */
    public final String getFilterName() {
        switch (variant) {
            case 11:
                return "BWFILTER";
            case 12:
                return "EXPOSURE";
            case 13:
                return "HUE";
            default:
                return "SHADOWS";
        }
    }

    public int getNetworkType(Context context, TelephonyManager telephonyManager) {
        return 1001;
    }

    /**
     * The indicator's left and right edges move from the start tab's bounds to the end tab's in
     * proportion to progress, and its current top and bottom are kept. With start left 176, end
     * left 376 and progress 0.5, the new left is 276.
     */
    public void drawIndicator(TabLayout tabLayout, View startTitle, View endTitle, float progress, Drawable indicator) {
        RectF startBounds = getViewBounds(tabLayout, startTitle);
        RectF endBounds = getViewBounds(tabLayout, endTitle);

        indicator.setBounds(AnimationUtils.lerp((int) startBounds.left, (int) endBounds.left, progress),
                indicator.getBounds().top,
                AnimationUtils.lerp((int) startBounds.right, (int) endBounds.right, progress),
                indicator.getBounds().bottom);
    }

    public boolean onConfigChanged(Activity activity, Configuration newConfig) {
        return false;
    }

    /**
     * Builds the intent but does not start it, and carries this package's name and uid as extras.
     * A null activity gives null.
     */
    public Intent createNotificationSettingsIntent(Activity activity) {
        if (activity == null) {
            return null;
        }

        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("app_package", activity.getPackageName());
        intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        return intent;
    }

    public void onPrepare(Context context) {
    }

    public int getStreamType(AudioManager audioManager) {
        return 0;
    }

    public void onResumeHook(Activity activity) {
    }

    public int getNetworkType2(Context context) {
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(
                        Context.TELEPHONY_SERVICE);
        return telephonyManager.getNetworkType();
    }

    /**
     * Launches in one of two ways, and onLaunched runs only when no ActivityNotFoundException
     * occurred. With inResolver, only the intent's data URI goes to IntentLauncher.openUri, and
     * true is returned only for result code 5; a missing handler is reported as 6. Otherwise the
     * whole intent is launched, and true means it started. Only ActivityNotFoundException is
     * caught.
     */
    public static final boolean launchIntent(Context context, Intent intent,
                                             MediaSelectFragment mediaSelectFragment, OverlayListener adsOverlayListener, boolean inResolver) {
        if (inResolver) {
            Uri data = intent.getData();
            int result;

            try {
                AdServices adsApplication = AdServices.instance;
                IntentLauncher adsOpenUri = adsApplication.intentLauncher;
                // This getClass() call only forces a NullPointerException when AdServices.instance
                // has no intentLauncher; openUri itself is static.
                adsOpenUri.getClass();
                result = IntentLauncher.openUri(context, data);
                if (mediaSelectFragment != null) {
                    mediaSelectFragment.onLaunched();
                }
            } catch (ActivityNotFoundException e) {
                AdLog.warn(e.getMessage());
                result = 6;
            }

            if (adsOverlayListener != null) {
                adsOverlayListener.onResolveResult(result);
            }

            return result == 5;
        } else {
            try {
                AdLog.debug("Launching an intent: " + intent.toURI());
                AdServices adsApplication = AdServices.instance;
                IntentLauncher adsOpenUri = adsApplication.intentLauncher;
                IntentLauncher.launch(context, intent);
                if (mediaSelectFragment != null) {
                    mediaSelectFragment.onLaunched();
                }
                if (adsOverlayListener != null) {
                    adsOverlayListener.onLaunchResult(true);
                }
                return true;
            } catch (ActivityNotFoundException e) {
                AdLog.warn(e.getMessage());
                if (adsOverlayListener != null) {
                    adsOverlayListener.onLaunchResult(false);
                }
                return false;
            }
        }
    }

    /**
     * Returns false without launching when the info is null, or when it has no intent and an empty
     * URL. A ready intent is launched as it is, ignoring the url, mimeType, package, component and
     * flags fields.
     */
    public static final boolean openOverlayUrl(Context context, OverlayInfo adsOverlayInfo,
                                               MediaSelectFragment mediaSelectFragment, OverlayListener adsOverlayListener) {
        if (adsOverlayInfo == null) {
            AdLog.warn("No intent data for launcher overlay.");
            return false;
        }
        ie_2.a(context);
        boolean inResolver = adsOverlayInfo.inResolver;
        Intent intent = adsOverlayInfo.intent;
        if (intent != null) {
            return launchIntent(context, intent, mediaSelectFragment, adsOverlayListener, inResolver);
        }
        Intent viewIntent = new Intent();
        String url = adsOverlayInfo.url;
        if (TextUtils.isEmpty(url)) {
            AdLog.warn("Open GMSG did not contain a URL.");
            return false;
        } else {
            String mimeType = adsOverlayInfo.mimeType;
            // Intent.setData clears any type, so when a MIME type is given, data and type are set
            // together.
            if (!TextUtils.isEmpty(mimeType)) {
                Uri parse = Uri.parse(url);
                viewIntent.setDataAndType(parse, mimeType);
            } else {
                viewIntent.setData(Uri.parse(url));
            }
            viewIntent.setAction("android.intent.action.VIEW");
            String packageName = adsOverlayInfo.packageName;
            if (!TextUtils.isEmpty(packageName)) {
                viewIntent.setPackage(packageName);
            }
            String componentName = adsOverlayInfo.componentName;
            if (!TextUtils.isEmpty(componentName)) {
                // Splits at the first slash only: "com.example/com.example.Main" gives package
                // com.example and class com.example.Main, and "a/b/c" gives package a and class
                // b/c. A value with no slash ends with false.
                String[] split = componentName.split("/", 2);
                if (split.length < 2) {
                    AdLog.warn("Could not parse component name from open GMSG: ".concat(componentName));
                    return false;
                } else {
                    viewIntent.setClassName(split[0], split[1]);
                }
            }
            String flags = adsOverlayInfo.flags;
            if (!TextUtils.isEmpty(flags)) {
                // The flags field is a decimal string, so "3" ORs 3 into the flags. Text that
                // fails to parse is logged and adds 0, and the launch goes ahead.
                int i = 0;
                try {
                    i = Integer.parseInt(flags);
                } catch (NumberFormatException e) {
                    AdLog.warn("Could not parse intent flags.");
                }
                viewIntent.addFlags(i);
            }
            ee_2 ieOptOutFlag = ie_2.K3;
            FlagRegistry flagRegistry = FlagRegistry.instance;
            // The first registry flag wins. When it is true, a fixed flag and the opt-out extra
            // are added and the second flag is never read. Each value is unboxed, so the registry
            // must hold an entry for every flag read here.
            if (((Boolean) flagRegistry.values.get(ieOptOutFlag)).booleanValue()) {
                viewIntent.addFlags(268435456);
                viewIntent.putExtra("android.support.customtabs.extra.user_opt_out", true);
            } else {
                ee_2 ieDebugFlag = ie_2.J3;
                if (((Boolean) flagRegistry.values.get(ieDebugFlag)).booleanValue()) {
                    AdServices adsApplication = AdServices.instance;
                    IntentLauncher adsOpenUri = adsApplication.intentLauncher;
                    IntentLauncher.prepareIntent(context, viewIntent);
                }
            }
            return launchIntent(context, viewIntent, mediaSelectFragment, adsOverlayListener, inResolver);
        }
    }

    /**
     * Fills localVersion, remoteVersion and selection according to the variant. The order of the
     * zza and zzb calls differs per case.
     */
    @Override
    public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String name, DynamiteModule.VersionPolicy.IVersions downloadStatus) throws DynamiteModule.LoadingException {
        switch (this.variant) {
            // zza is called only when zzb returned 0. A non-zero zza result then gives -1, and 0
            // from both leaves selection as it was constructed.
            case 22: {
                DynamiteModule.VersionPolicy.SelectionResult ploaderProvider = new DynamiteModule.VersionPolicy.SelectionResult();
                int status = downloadStatus.zzb(context, name, true);
                ploaderProvider.remoteVersion = status;
                if (status != 0) {
                    ploaderProvider.selection = 1;
                } else {
                    status = downloadStatus.zza(context, name);
                    ploaderProvider.localVersion = status;
                    if (status != 0) {
                        ploaderProvider.selection = -1;
                    }
                }
                return ploaderProvider;
            }
            // zza is never called here: any non-zero zzb result gives 1, and 0 gives 0.
            case 23: {
                DynamiteModule.VersionPolicy.SelectionResult ploaderProvider = new DynamiteModule.VersionPolicy.SelectionResult();
                int status = downloadStatus.zzb(context, name, false);
                ploaderProvider.remoteVersion = status;
                if (status == 0) {
                    ploaderProvider.selection = 0;
                } else {
                    ploaderProvider.selection = 1;
                }
                return ploaderProvider;
            }
            // zzb gets false when zza found a non-zero version and true when it found 0. Both 0
            // gives 0. Ties go to -1, so local 5 with remote 5 gives -1, while local 3 with remote
            // 5 gives 1.
            case 24: {
                DynamiteModule.VersionPolicy.SelectionResult ploaderProvider = new DynamiteModule.VersionPolicy.SelectionResult();
                int status = downloadStatus.zza(context, name);
                ploaderProvider.localVersion = status;
                if (status != 0) {
                    status = downloadStatus.zzb(context, name, false);
                    ploaderProvider.remoteVersion = status;
                } else {
                    status = downloadStatus.zzb(context, name, true);
                    ploaderProvider.remoteVersion = status;
                }
                if (ploaderProvider.localVersion == 0 && status == 0) {
                    ploaderProvider.selection = 0;
                } else {
                    if (ploaderProvider.localVersion >= status) {
                        ploaderProvider.selection = -1;
                    } else {
                        ploaderProvider.selection = 1;
                    }
                }
                return ploaderProvider;
            }
            // Same lookups as variant 24 but ties go the other way: local 5 with remote 5 gives 1,
            // and local 7 with remote 5 gives -1.
            default: {
                DynamiteModule.VersionPolicy.SelectionResult ploaderProvider = new DynamiteModule.VersionPolicy.SelectionResult();
                int status = downloadStatus.zza(context, name);
                ploaderProvider.localVersion = status;
                if (status != 0) {
                    status = downloadStatus.zzb(context, name, false);
                    ploaderProvider.remoteVersion = status;
                } else {
                    status = downloadStatus.zzb(context, name, true);
                    ploaderProvider.remoteVersion = status;
                }
                if (ploaderProvider.localVersion == 0 && status == 0) {
                    ploaderProvider.selection = 0;
                } else {
                    if (status >= ploaderProvider.localVersion) {
                        ploaderProvider.selection = 1;
                    } else {
                        ploaderProvider.selection = -1;
                    }
                }
                return ploaderProvider;
            }
        }
    }

}
