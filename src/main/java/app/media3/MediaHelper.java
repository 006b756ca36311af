/*
 * Static helpers and interface callbacks share this class, which has no instance fields. The
 * MediaStore helpers query trashed images or videos, drop expired rows and fill date-based display
 * strings on each item. createRequestConfiguration merges a per-request ad config, the global ad
 * settings and the stack frame that called loadAd into one AdRequestParcel. verifyApkSignature
 * checks an APK's single signer against two stored SHA-256 digests, and h validates a serialized
 * Tink AesCtrHmacAead key before building it. The lazily created SettingsStore and
 * PlayerController singletons are guarded by the lock of whichever MediaHelper instance is called.
 */
package app.media3;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import core.DismissCallback;
import core.FlagRegistry;
import core.FlagSupplier;

import com.fenvaro.photos.gallery.simple.widget.video.PlayerController;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.internal.ads.a01;
import com.google.android.gms.internal.ads.al0;
import com.google.android.gms.internal.ads.b21;
import com.google.android.gms.internal.ads.b71;
import com.google.android.gms.internal.ads.d30;
import com.google.android.gms.internal.ads.g10;
import com.google.android.gms.internal.ads.h11;
import com.google.android.gms.internal.ads.io0;
import com.google.android.gms.internal.ads.jv;
import com.google.android.gms.internal.ads.k10;
import com.google.android.gms.internal.ads.k40;
import com.google.android.gms.internal.ads.m31;
import com.google.android.gms.internal.ads.nk0;
import com.google.android.gms.internal.ads.p21;
import com.google.android.gms.internal.ads.pq;
import com.google.android.gms.internal.ads.pw;
import com.google.android.gms.internal.ads.qr;
import com.google.android.gms.internal.ads.s11;
import com.google.android.gms.internal.ads.th1;
import com.google.android.gms.internal.ads.v11;
import com.google.android.gms.internal.ads.v71;
import com.google.android.gms.internal.ads.xz0;
import com.google.android.gms.internal.ads.yk;
import com.google.android.gms.internal.ads.yl0;
import com.google.android.gms.internal.ads.yz0;
import com.google.android.gms.internal.ads.z11;
import com.google.android.gms.internal.ads.z4_2;
import com.google.android.gms.internal.ads.zl0;
import com.google.android.gms.internal.ads.zz0;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.f0_2;
import com.google.android.gms.internal.measurement.v6_2;
import com.google.android.gms.internal.measurement.x6_2;

import app.json.bind.FileMover;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentHashMap;

import text.DirectionHeuristic;
import text.ImageEventListener;
import text.MediaSource;

import app.format.TimeFormatter;

import org.json.JSONException;
import org.json.JSONObject;

import selection.AdSettings;
import selection.MediaSelectFragment;

import gallery.GalleryFragment;

import kotlin.jvm.internal.Intrinsics;

import parsing.JsonValueParser;

import adrequest.AdRequestData;
import app.ads.binder.AdRequestParcel;
import adrequest.DetailFragment;
import adrequest.NullableStringComparator;
import app.ads.binder.RequestConfigManager;

import app.media4.ImageItem;
import app.media4.MediaItemCreator;
import app.media4.VideoCursorParser;
import app.media4.VideoItem;

import logging.AdLog;

import crypto.CryptoKey;

import app.settings2.SettingsStore;

public final class MediaHelper implements AlbumUpdateListener, DismissCallback, FlagSupplier, app.media.access.SearchCallback, pq, d30, MediaSelectFragment, io0, k40, h11, v11, th1, MediaSource, JsonValueParser {
    /**
     * Fifteen separate instances are created eagerly; with no instance state they behave alike,
     * but each has its own monitor for the synchronized methods.
     */
    public static final MediaHelper firstInstance = new MediaHelper();
    public static final MediaHelper secondInstance = new MediaHelper();
    public static final MediaHelper thirdInstance = new MediaHelper();
    public static final MediaHelper fourthInstance = new MediaHelper();
    public static final MediaHelper fifthInstance = new MediaHelper();
    public static final MediaHelper sixthInstance = new MediaHelper();
    public static final MediaHelper seventhInstance = new MediaHelper();
    public static final MediaHelper eighthInstance = new MediaHelper();
    public static final MediaHelper ninthInstance = new MediaHelper();
    public static final MediaHelper tenthInstance = new MediaHelper();
    public static final MediaHelper eleventhInstance = new MediaHelper();
    public static final MediaHelper twelfthInstance = new MediaHelper();
    public static final MediaHelper thirteenthInstance = new MediaHelper();
    public static final MediaHelper fourteenthInstance = new MediaHelper();
    public static final MediaHelper fifteenthInstance = new MediaHelper();
    /**
     * Both arrays are 32-byte SHA-256 digests that verifyApkSignature compares against the digest
     * of the signer certificate; any change must keep that length and encoding.
     */
    public static final byte[] releaseSignatureHash = {61, 122, 18, 35, 1, -102, -93, -99, -98, -96, -29, 67, 106, -73, -64, -119, 107, -5, 79, -74, 121, -12, -34, 95, -25, -62, 63, 50, 108, -113, -103, 74};
    public static final byte[] debugSignatureHash = {-110, -13, -34, 70, -83, 43, 97, 21, -44, 16, -54, -125, -28, -57, -125, -127, -7, 17, 102, -69, 116, -121, -79, 43, -13, 120, 58, 55, -29, -108, 95, 83};
    public static volatile MediaHelper sharedInstance;

    public MediaHelper() {
    }

    /**
     * Queries trashed images and returns them as ImageItem objects; withDates and detailMode
     * choose which date strings are filled. A failed query yields an empty list instead of an
     * exception.
     */
    public static ArrayList getTrashedImages(ContentResolver contentResolver, boolean withDates, int detailMode) {
        Intrinsics.checkNotNullParameter(contentResolver, "contentResolver");
        ArrayList arrayList = new ArrayList();
        Bundle bundle = new Bundle();
        // The query-arg-match-trashed value 3 is MediaStore's MATCH_ONLY, so only rows in the
        // trash come back.
        bundle.putInt("android:query-arg-match-trashed", 3);
        Cursor cursor;
        try {
            ImageItem.CREATOR.getClass();
            cursor = FileMover.query(
                    contentResolver,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    ImageItem.PROJECTION,
                    bundle
            );
        } catch (Exception e) {
            // A null cursor makes the loop and the close below skip, so the method returns the
            // empty list.
            cursor = null;
            Log.i("getTrashedImage", "Exception " + e.getMessage());
        }

        while (cursor != null && cursor.moveToNext()) {
            ImageItem.CREATOR.getClass();
            // A row that fromCursor cannot turn into an item is skipped and does not end the loop.
            ImageItem imageItem = MediaItemCreator.fromCursor(cursor, true);
            if (imageItem == null) {
                continue;
            }
            // Integer division truncates toward zero, so an item 12 hours past its trash date
            // gives -43,200,000 ms, then -12 hours, then 0 days, and is still listed; at 25 hours
            // past it gives -1 day and is dropped.
            long currentTimeMillis = imageItem.trashDate - System.currentTimeMillis();
            TimeFormatter timeFormatter = TimeFormatter.INSTANCE;
            // Only items whose remaining whole days are not negative are listed.
            if (((int) (((currentTimeMillis / 1000) / 3600) / 24)) >= 0) {
                // detailMode 0 fills signature, 1 fills folderName and extension, and any other
                // value, such as the 2 used by the *All helpers, fills neither.
                if (withDates) {
                    if (detailMode != 0) {
                        if (detailMode == 1) {
                            imageItem.folderName = timeFormatter.formatFolderName(imageItem.dateTaken);
                            imageItem.extension = timeFormatter.formatExtension(imageItem.dateTaken);
                        }
                    } else {
                        imageItem.signature = timeFormatter.formatSignature(imageItem.dateTaken);
                    }
                }
                // fileName is set for every listed item, whatever withDates and detailMode are.
                imageItem.fileName = timeFormatter.formatFileName(imageItem.dateTaken);
                arrayList.add(imageItem);
            }
        }
        // The cursor is closed only after all rows are read.
        if (cursor != null) {
            cursor.close();
        }
        return arrayList;
    }

    public static ArrayList getTrashedImagesAll(ContentResolver contentResolver) {
        // Passing false and 2 leaves only fileName filled on each item.
        return getTrashedImages(contentResolver, false, 2);
    }

    /**
     * Same flow as getTrashedImages, but against the video table, using VideoItem.projection and
     * VideoCursorParser.
     */
    public static ArrayList getTrashedVideos(ContentResolver contentResolver, boolean withDates, int detailMode) {
        Intrinsics.checkNotNullParameter(contentResolver, "contentResolver");
        ArrayList arrayList = new ArrayList();
        Bundle bundle = new Bundle();
        bundle.putInt("android:query-arg-match-trashed", 3);
        Cursor cursor;
        try {
            VideoItem.CREATOR.getClass();
            cursor = FileMover.query(
                    contentResolver,
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    VideoItem.projection,
                    bundle
            );
        } catch (Exception e) {
            cursor = null;
            Log.i("getTrashedVideo", "Exception " + e.getMessage());
        }

        while (cursor != null && cursor.moveToNext()) {
            VideoItem.CREATOR.getClass();
            // A null video item is skipped like a null image item.
            VideoItem videoItem = VideoCursorParser.fromCursor(cursor, true);
            if (videoItem == null) {
                continue;
            }
            long currentTimeMillis = videoItem.trashDate - System.currentTimeMillis();
            TimeFormatter timeFormatter = TimeFormatter.INSTANCE;
            // Only items whose remaining whole days are not negative are listed.
            if (((int) (((currentTimeMillis / 1000) / 3600) / 24)) >= 0) {
                if (withDates) {
                    if (detailMode != 0) {
                        if (detailMode == 1) {
                            videoItem.folderName = timeFormatter.formatFolderName(videoItem.dateTaken);
                            videoItem.extension = timeFormatter.formatExtension(videoItem.dateTaken);
                        }
                    } else {
                        videoItem.signature = timeFormatter.formatSignature(videoItem.dateTaken);
                    }
                }
                videoItem.fileName = timeFormatter.formatFileName(videoItem.dateTaken);
                arrayList.add(videoItem);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return arrayList;
    }

    public static ArrayList getTrashedVideosAll(ContentResolver contentResolver) {
        // Like getTrashedImagesAll: only fileName is filled on each item.
        return getTrashedVideos(contentResolver, false, 2);
    }

    /**
     * The trashed images, as getTrashedImages (the cleaner's name for it).
     */
    public static ArrayList queryImages(ContentResolver contentResolver, boolean withDates, int detailMode) {
        return getTrashedImages(contentResolver, withDates, detailMode);
    }

    /**
     * The trashed videos, as getTrashedVideos (the cleaner's name for it).
     */
    public static ArrayList queryVideos(ContentResolver contentResolver, boolean withDates, int detailMode) {
        return getTrashedVideos(contentResolver, withDates, detailMode);
    }

    /**
     * Builds an AdRequestParcel from the request config, the RequestConfigManager settings and the
     * current call stack. Request values take precedence for the listed check and the larger level
     * wins; the label, setting and caller come only from the global settings or the stack.
     */
    public static AdRequestParcel createRequestConfiguration(Context context, AdRequestData adRequestConfig) {
        Date date = adRequestConfig.date;
        // A missing date is encoded as -1 instead of null.
        long time = date != null ? date.getTime() : -1L;
        int code = adRequestConfig.code;
        Set tags = adRequestConfig.tags;
        // An empty tag set becomes null, not an empty list; otherwise an unmodifiable copy is
        // passed on.
        List list = !tags.isEmpty() ? Collections.unmodifiableList(new ArrayList(tags)) : null;
        AdSettings settings = RequestConfigManager.getInstance().settings;
        qr adUtil = DetailFragment.INSTANCE.adUtil;
        String contextId = qr.l(context);
        boolean isListed;
        // The context id counts as listed when it appears in either the request's ids or the
        // global settings' ids; the global list is checked only when the request's list misses.
        if (!adRequestConfig.ids.contains(contextId)) {
            settings.getClass();
            isListed = new ArrayList(settings.ids).contains(contextId);
        } else {
            isListed = true;
        }
        Bundle bundleForAdapter = adRequestConfig.extras.getBundle(AdMobAdapter.class.getName());
        String callerClass = null;
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            String packageName = applicationContext.getPackageName();
            // getStackTrace is read here, so the frames depend on which method calls
            // createRequestConfiguration.
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            String caller;
            int i = 0;
            // Finds the class that called one of the loadAd methods.
            while (true) {
                // The loop stops one frame early because a match reads stackTrace[i + 1]; if no
                // loadAd frame from the six listed classes is found, caller stays null.
                if (i + 1 >= stackTrace.length) {
                    caller = null;
                    break;
                }
                StackTraceElement stackTraceElement = stackTrace[i];
                String className = stackTraceElement.getClassName();
                if ("loadAd".equalsIgnoreCase(stackTraceElement.getMethodName()) && (qr.c.equalsIgnoreCase(className) || qr.d.equalsIgnoreCase(className) || qr.e.equalsIgnoreCase(className) || qr.f.equalsIgnoreCase(className) || qr.g.equalsIgnoreCase(className) || qr.h.equalsIgnoreCase(className))) {
                    // The next frame down the stack is the class that invoked loadAd.
                    caller = stackTrace[i + 1].getClassName();
                    break;
                }
                i++;
            }
            if (packageName != null) {
                // Shortens the package name to its first three parts.
                StringTokenizer stringTokenizer = new StringTokenizer(packageName, ".");
                StringBuilder sb = new StringBuilder();
                if (stringTokenizer.hasMoreElements()) {
                    sb.append(stringTokenizer.nextToken());
                    // Keeps at most three dot-separated parts: "com.example.app.feature" becomes
                    // "com.example.app", while "app" stays "app".
                    for (int remaining = 2; remaining > 0 && stringTokenizer.hasMoreElements(); remaining--) {
                        sb.append(".");
                        sb.append(stringTokenizer.nextToken());
                    }
                    packageName = sb.toString();
                }
                // The caller is recorded only when it lies outside the shortened app package, so
                // calls from the app's own classes leave callerClass null.
                if (caller != null && !caller.contains(packageName)) {
                    callerClass = caller;
                }
            }
        } else {
            callerClass = null;
        }
        boolean enabled = adRequestConfig.enabled;
        AdSettings currentSettings = RequestConfigManager.getInstance().settings;
        // The stricter of the request and global levels is sent, e.g. request 1 and global 2 give
        // 2.
        int level = Math.max(adRequestConfig.level, currentSettings.level);
        String label = currentSettings.label;
        String[] strArr = new String[2];
        strArr[0] = null;
        // A null global label is replaced by "" before it enters the comparison.
        if (label == null) {
            label = "";
        }
        strArr[1] = label;
        // The max is taken with NullableStringComparator because the first slot of the array is
        // always null.
        String maxLabel = Collections.max(Arrays.asList(strArr), NullableStringComparator.INSTANCE);
        ArrayList entries = new ArrayList(adRequestConfig.entries);

        // Lists are copied into new ArrayLists, so later changes to the request config do not
        // reach the parcel.
        return new AdRequestParcel(8, time, bundleForAdapter, code, list, isListed, level, false, null, null, null, null, adRequestConfig.extras, adRequestConfig.content, Collections.unmodifiableList(new ArrayList(adRequestConfig.contentList)), null, callerClass, enabled, null, currentSettings.setting, maxLabel, entries, adRequestConfig.options, null);
    }

    /**
     * Returns true only when the APK has exactly one signer whose first certificate hashes to the
     * release digest, or, on a build whose Build.TYPE is not "user", to the debug digest. Read or
     * parse failures are thrown as GeneralSecurityException with the cause kept.
     */
    public static boolean verifyApkSignature(File apkFile) throws GeneralSecurityException {
        String apkPath = apkFile.getAbsolutePath();
        X509Certificate[][] certArr;
        try {
            // A z4_2 thrown here is reported as an unsigned package; IO and runtime errors become
            // a general verification failure.
            certArr = signing.CallbackProxyProvider.getSignerCertificates(apkPath);
        } catch (z4_2 apkNoSignatureException) {
            throw new GeneralSecurityException("Package is not signed", apkNoSignatureException);
        } catch (IOException | RuntimeException e) {
            throw new GeneralSecurityException("Failed to verify signatures", e);
        }

        // Zero signers also fail this check, though the message speaks only of more than one.
        if (certArr.length != 1) {
            throw new GeneralSecurityException("APK has more than one signature.");
        }

        // Accepts the release signature, or the debug one on non-user builds.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(certArr[0][0].getEncoded());
        boolean z = true;
        if (Arrays.equals(releaseSignatureHash, digest)) {
            return true;
        }
        // On "user" builds z becomes false, so only the release digest can pass.
        if ("user".equals(Build.TYPE)) {
            z = false;
        }

        return z && Arrays.equals(debugSignatureHash, digest);
    }

    @Override
    public Object getFlagValue() {
        // Touches the flag list so that it is loaded first.
        List flags = FlagRegistry.FLAGS;
        ((x6_2) v6_2.s.a()).getClass();
        // The stored value is unboxed and boxed again, so a null Long there would throw
        // NullPointerException.
        return ((Long) x6_2.p.b()).longValue();
    }

    @Override
    public void clearState() {
    }

    @Override
    public String resolveString(String str, String str2) {
        // Returns null for every pair of inputs.
        return null;
    }

    // Returns 1 for a first strong left-to-right character, 0 for right-to-left, 2 if none is found.
    @Override
    public int getTextDirection(CharSequence charSequence, int length) {
        // 2 means undecided; the loop ends at the first character that sets a strong direction.
        int result = 2;
        int end = length + 0;
        for (int index = 0; index < end && result == 2; index++) {
            // Worked case "12 abc": the digits and the space leave the result at 2, then 'a'
            // (directionality 0) sets 1 and the loop stops. charAt throws if length exceeds the
            // sequence.
            byte directionality = Character.getDirectionality(charSequence.charAt(index));
            DirectionHeuristic heuristic = ImageEventListener.DEFAULT;
            if (directionality != 0) {
                if (directionality == 1 || directionality == 2) {
                    result = 0;
                    continue;
                }
                // Embedding and override codes also decide: 14 and 15 (left-to-right) fall through
                // to 1, 16 and 17 (right-to-left) give 0, and every other class leaves 2.
                switch (directionality) {
                    case 14:
                    case 15:
                        break;
                    case 16:
                    case 17:
                        result = 0;
                        continue;
                    default:
                        result = 2;
                        continue;
                }
            }
            result = 1;
        }
        return result;
    }

    /**
     * The store is created once with the first context passed in; later contexts are ignored. The
     * lock is this MediaHelper instance, so calls made through different instances do not exclude
     * each other.
     */
    public synchronized SettingsStore getCacheInstance(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (SettingsStore.instance == null) {
            SettingsStore.instance = new SettingsStore(context);
        }
        SettingsStore store = SettingsStore.instance;
        Intrinsics.checkNotNull(store);
        return store;
    }

    @Override
    public Object f(jv source) {
        // The casts to yk and e1_2 throw ClassCastException if source has another runtime type.
        e1_2 dataRepository = (e1_2) ((yk) source).r.s;
        dataRepository.getClass();
        return e1_2.q(dataRepository, new f0_2(), 0, 500L);
    }

    @Override
    public void g(Object obj) {
        ((g10) obj).c();
    }

    /**
     * Parses a Tink AesCtrHmacAeadKey from its serialized form into a key object, validating each
     * parameter in order and throwing at the first one that fails.
     */
    @Override
    public CryptoKey h(b21 keyData) {
        try {
            s11 profile = a01.a;
            // Only this exact type URL is accepted; any other URL fails before any bytes are
            // parsed.
            if (!((z11) keyData).r.equals("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")) {
                throw new IllegalArgumentException("Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseKey");
            }
            try {
                // Lets the catch below compile; the parser does not declare this exception.
                if (false) {
                    throw (v71) null;
                }
                // Only version 0 keys pass; any other version is rejected before its sizes are
                // read.
                m31 key = m31.z(((z11) keyData).t, b71.b);
                if (key.w() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                }

                al0 params = new al0();
                // The AES key must be 16, 24 or 32 bytes, e.g. 20 is rejected.
                int aesKeySize = key.A().C().m();
                if (aesKeySize != 16 && aesKeySize != 24 && aesKeySize != 32) {
                    throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", aesKeySize));
                }
                params.s = aesKeySize;

                // The HMAC key must be at least 16 bytes and the tag at least 10 bytes.
                int hmacKeySize = key.B().C().m();
                if (hmacKeySize < 16) {
                    throw new InvalidAlgorithmParameterException(String.format("Invalid key size in bytes %d; HMAC key must be at least 16 bytes", hmacKeySize));
                }
                params.t = hmacKeySize;

                int tagSize = key.B().B().w();
                if (tagSize < 10) {
                    throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes", tagSize));
                }
                params.u = tagSize;

                int hashType = key.B().B().B();
                xz0 hashTypeEnum;
                // Codes 3 to 7 each map to a distinct constant. Code 1 throws
                // IllegalArgumentException, and any other code throws GeneralSecurityException
                // reporting the code minus 2, e.g. 9 reports 7.
                switch (hashType) {
                    case 3:
                        hashTypeEnum = xz0.b;
                        break;
                    case 4:
                        hashTypeEnum = xz0.e;
                        break;
                    case 5:
                        hashTypeEnum = xz0.d;
                        break;
                    case 6:
                        hashTypeEnum = xz0.f;
                        break;
                    case 7:
                        hashTypeEnum = xz0.c;
                        break;
                    case 1:
                        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                    default:
                        throw new GeneralSecurityException("Unable to parse HashType: " + (hashType - 2));
                }
                params.v = hashTypeEnum;

                int prefixValue = ((z11) keyData).v;
                // Ordinals 2 and 4 share one prefix constant; an ordinal outside 1 to 4 is
                // rejected.
                int prefixCase = GalleryFragment.ordinalOf(prefixValue);
                yz0 tinkPrefixType;
                if (prefixCase == 1) {
                    tinkPrefixType = yz0.b;
                } else if (prefixCase == 2 || prefixCase == 4) {
                    tinkPrefixType = yz0.c;
                } else if (prefixCase == 3) {
                    tinkPrefixType = yz0.d;
                } else {
                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + String.valueOf(prefixValue));
                }
                params.w = tinkPrefixType;

                // The parameters are built only after every field is set, then paired with the AES
                // and HMAC key bytes and keyData's w value.
                zz0 parameters = params.p();
                zl0 builder = new zl0((yl0) null);
                builder.r = parameters;
                builder.s = nk0.B(key.A().C().f());
                builder.t = nk0.B(key.B().C().f());
                builder.u = ((z11) keyData).w;

                // A v71 raised inside the parser is replaced by a GeneralSecurityException with a
                // fixed message and no cause.
                return builder.Z();
            } catch (v71 e) {
                throw new GeneralSecurityException("Parsing AesCtrHmacAeadKey failed");
            }
        } catch (Throwable thrown) {
            // Every failure, checked or not, leaves through sneakyThrow, so
            // GeneralSecurityException escapes although h does not declare it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object i(CryptoKey key) throws GeneralSecurityException {
        // The cast to p21 throws ClassCastException for any other CryptoKey type.
        return new nk0((p21) key);
    }

    @Override
    public void k(pw event) {
    }

    @Override
    public Object parseColor(json.JsonTokenReader jsonReader, float scale) throws json.JsonReadException {
        // The color may be a JSON array or bare numbers already inside one; only the array case is
        // opened and closed here.
        int firstToken = jsonReader.peek();
        boolean isArray = firstToken == 1;
        if (isArray) {
            jsonReader.beginArray();
        }

        double red = jsonReader.nextDouble();
        double green = jsonReader.nextDouble();
        double blue = jsonReader.nextDouble();
        // A fourth component is read only when the next token has code 7; otherwise alpha defaults
        // to 1.0.
        double alpha = jsonReader.peek() == 7 ? jsonReader.nextDouble() : 1.0d;
        if (isArray) {
            jsonReader.endArray();
        }

        // Values given in the 0..1 range are scaled to 0..255.
        if (red <= 1.0d && green <= 1.0d && blue <= 1.0d) {
            // Worked case [1, 0.5, 0] gives 255, 127.5 and 0, with alpha 1.0 scaled to 255. In
            // [255, 0, 0, 1] red exceeds 1, so nothing is scaled and alpha stays 1.
            red *= 255.0d;
            green *= 255.0d;
            blue *= 255.0d;
            if (alpha <= 1.0d) {
                alpha *= 255.0d;
            }
        }

        // The int casts truncate, so 127.5 becomes 127.
        return Color.argb((int) alpha, (int) red, (int) green, (int) blue);
    }

    /**
     * The controller is created on the first call; each later call replaces its context, so the
     * last caller's context wins. The lock is this MediaHelper instance.
     */
    public synchronized PlayerController getPlayerController(Context context) {
        PlayerController controller = PlayerController.instance;
        if (controller == null) {
            PlayerController.instance = new PlayerController(context);
        } else {
            controller.context = context;
        }

        PlayerController current = PlayerController.instance;
        Intrinsics.checkNotNull(current);
        return current;
    }

    @Override
    public void z(boolean enabled, Context ctx, k10 listener) {
    }

    public MediaHelper(app.net.CacheHelper cacheHelper) {
        util.ViewModelScopeKt.checkNotNull(cacheHelper);
        new ConcurrentHashMap();
    }

    @Override
    public Object g_5(Object signals) throws JSONException {
        // The cast throws ClassCastException if signals is not a JSONObject.
        JSONObject jSONObject = (JSONObject) signals;
        AdLog.log("Ad request signals:");
        // The signals are logged indented by two spaces, and the same object is returned
        // unchanged.
        AdLog.log(jSONObject.toString(2));
        return jSONObject;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * SearchCallback for timelines without a search button (the clean screen's TimelineAdapter):
     * there is no search page to attach.
     */
    @Override
    public void attachChildFragment() {
    }
}
