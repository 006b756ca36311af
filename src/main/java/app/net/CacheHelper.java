/*
 * Bundles many unrelated small roles into one class. Each constructor stores a role number in mId
 * and the role's object in value. Most methods cast value to the type they need, so an instance
 * only works with the methods that match what it was built with. The roles cover merging media
 * lists and grouping items into TimeLocationItem groups, copying network streams into a cache
 * directory, and reading big-endian shorts from a byte buffer. They also cover ad-request test
 * settings, connection callbacks, pager navigation, bitmap resource wrapping, and supplying
 * dispatchers, digests or load tasks.
 */
package app.net;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.p_2;
import androidx.viewpager2.widget.ViewPager2;

import app.adload.AdRequestHandler;
import app.ads.AdRequestParams;
import app.async.Dispatcher;
import app.async.DispatcherDefaults;
import app.async.ScopeProvider;
import app.async.ScopedDispatcher;
import app.callback.ResultCallback;
import com.google.android.gms.common.ConnectionResult;
import app.common.ImageEventListener;
import app.connect.ConnectionFailureHandler;
import app.db.adapter.MediaDao;
import app.db.adapter.MediaDao2;
import app.gallery.scroll.ScrollGestureListener;
import app.hash.DelayedAction;
import app.hash.SupplierHolder;
import app.item.SelectableItem;
import app.layout.LayoutData;
import app.load.LoadConfig;
import app.media4.ImageItem;
import app.media4.MediaItem;
import app.media4.TimeLocationItem;
import app.media4.VideoItem;
import app.option.Options;
import app.pager.PagerController;
import app.provider.Supplier;
import app.resource.ImageLoadTask;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import app.scrollbar.ScrollBarAnimator;
import app.select.MediaSelectFragment;
import app.source.DetailPagerCallback;
import app.source.MediaLoader;
import app.source.MediaSource;
import app.text.TextViewHelper;
import app.transform.Transformer;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.internal.ads.ce1;
import com.google.android.gms.internal.ads.hk0;
import com.google.android.gms.internal.ads.yc1;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import playservices.ConnectionFailedListener;
import playservices.ConnectionReportCallback;
import playservices.ServiceClient;

import ui.animation.GrainFilter;

public final class CacheHelper implements p_2, MediaSelectFragment, GrainFilter, ScrollBarAnimator, MediaSource, Supplier, Transformer, ConnectionReportCallback, ConnectionFailedListener, ResultCallback, ScopeProvider {
    
    /**
     * Role number fixed by the constructor, for example 19 for a MediaDao and 17 for a byte
     * buffer; in this class only get() reads it, building a load task for 14 and a digest wrapper
     * for any other value.
     */
    public final int mId;

    /**
     * Role object whose type depends on the constructor; a method called on an instance built for
     * a different role fails at its cast.
     */
    public Object value;

    public CacheHelper(int id, int dummy) {
        mId = id;
    }
    
    public CacheHelper(int id, Object value) {
        mId = id;
        this.value = value;
    }

    public CacheHelper(MediaDao mediaDao) {
        mId = 19;
        this.value = mediaDao;
    }
    
    public CacheHelper(LayoutData layoutData) {
        mId = 13;
        // The entries are copied into a new map before being wrapped, so later changes to
        // layoutData.entries do not show through and the stored map cannot be modified.
        value = Collections.unmodifiableMap(new HashMap<>(layoutData.entries));
    }

    public CacheHelper(Object value) {
        mId = 16;
        // The stored holder wraps this instance itself.
        this.value = new SupplierHolder(this);
    }

    public CacheHelper(Resources resources) {
        mId = 18;
        this.value = resources;
    }

    public CacheHelper(com.google.android.material.datepicker.f_2 analytics) {
        mId = 21;
        AdRequestParams holder = new AdRequestParams();
        this.value = holder;
        // Params built here start with this fixed test device id; applyExtras removes it again
        // when the extras ask for live ads.
        holder.testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
    }

    public CacheHelper(int limit, byte[] buffer) {
        mId = 17;
        // Wraps the array without copying, reads the high byte first and caps the readable range
        // at limit; with bytes 0x01 0x02 at offset 0, readShort(0) returns 258.
        this.value =
            (ByteBuffer) ((Buffer) ByteBuffer.wrap(buffer).order(ByteOrder.BIG_ENDIAN)).limit(limit);
    }

    public CacheHelper(List selectList, List browseList) {
        mId = 20;
        // Items from selectList come first and browseList after, then the whole list is sorted
        // with the shared date comparator; an item present in both lists is kept twice.
        ArrayList differenceList = new ArrayList<>();
        this.value = differenceList;
        differenceList.addAll((Collection) selectList);
        ((List) value).addAll((Collection) browseList);
        Collections.sort((List) value, MediaItem.DATE_SORTER.get());
    }

    public CacheHelper(Context context, ScrollGestureListener listener) {
        mId = 5;
        this.value = new GestureDetector(context, listener, null);
    }

    public CacheHelper(TextView bb) {
        mId = 8;
        // Rejects a null view before any helper is created.
        if (bb == null) {
            throw new NullPointerException("textView cannot be null");
        }
        value = new TextViewHelper(bb);
    }

    @Override
    public void forward(hk0 params) {
        ((AdRequestHandler) value).handle(params);
    }

    public void applyExtras(Bundle li) {
        final AdRequestParams parent = (AdRequestParams) value;
        // The extras are stored under the adapter class's fully qualified name, so a later call
        // replaces the bundle put by an earlier one.
        final String name = AdMobAdapter.class.getName();
        parent.networkExtras.putBundle(name, li);
        if (AdMobAdapter.class.equals(AdMobAdapter.class)) {
            // A true _emulatorLiveAds flag drops the test device id added by the constructor;
            // otherwise the id stays.
            if (li.getBoolean("_emulatorLiveAds")) {
                ((AdRequestParams) value).testDeviceIds.remove("B3EEABB8EE11C2BE770B684D95219ECB");
            }
        }
    }

    public static String cacheFileName(String url, CardAnimationListener type, boolean isTemp) {
        url = url.replaceAll("\\W+", "");
        StringBuilder stringBuilder = new StringBuilder("lottie_cache_");
        stringBuilder.append(url);
        String extension = type.extension;
        if (isTemp) {
            extension = ".temp" + extension;
        }
        stringBuilder.append(extension);
        return stringBuilder.toString();
    }

    public File getCacheDir() {
        yc1 context = (yc1) value;
        File file = new File(context.r.getCacheDir(), "lottie_network_cache");
        // A plain file with the directory's name would block mkdirs, so it is deleted first; the
        // directory is then created if absent.
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }

        return file;
    }

    public File writeToCache(String networkCacheName, InputStream inputStream, CardAnimationListener type) throws IOException {
        // The file is written under the temporary name from cacheFileName, replacing any existing
        // file with that name.
        String fileName = cacheFileName(networkCacheName, type, true);
        File file = new File(getCacheDir(), fileName);
        // Copies in 1024-byte chunks until read returns -1. The inner finally closes the output
        // and the outer one closes the input stream even when reading or writing throws, and the
        // exception still propagates.
        try {
            OutputStream output = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }

                output.flush();
            } finally {
                output.close();
            }
        } finally {
            inputStream.close();
        }

        return file;
    }

    @Override
    public void refresh(DetailPagerCallback contents) {
        ((MediaLoader) value).reload();
    }

    /**
     * Merges images and videos that carry an address, sorts them by date and groups them by
     * extra1. Groups appear in the order their address first occurs in the sorted list, and items
     * with a null address are skipped. An IllegalStateException is logged, and the groups built so
     * far are returned.
     */
    public final ArrayList<TimeLocationItem> groupMedia() {
        ArrayList addressGroupList2 = new ArrayList<>();
        try {
            ArrayList arrayList = ((MediaDao2) value).getImagesWithAddress();
            ArrayList arrayList2 = ((MediaDao2) value).getGeotaggedVideosWithAddress();
            ArrayList mediaList = new ArrayList<>();
            mediaList.addAll(arrayList);
            mediaList.addAll(arrayList2);
            Collections.sort(mediaList, MediaItem.DATE_SORTER.get());
            HashMap addressGroupList = new HashMap<>();
            Iterator mediaIterator = mediaList.iterator();
            Object timeLocationItem = null;
            while (true) {
                boolean hasNext = mediaIterator.hasNext();
                if (!hasNext) {
                    break;
                }
                MediaItem mediaItem = (MediaItem) mediaIterator.next();
                String address = mediaItem.extra1;
                if (address != null) {
                    timeLocationItem = (TimeLocationItem) addressGroupList.get(address);
                    if (timeLocationItem == null) {
                        timeLocationItem = new TimeLocationItem(address, 1, mediaItem, 206);
                        addressGroupList2.add(timeLocationItem);
                        addressGroupList.put(address, timeLocationItem);
                    }
                    ((TimeLocationItem) timeLocationItem).mediaList.add(mediaItem);
                    // Each item adds one to count and to its image or video counter, and adds its
                    // size to fileSize; two items of 3000 and 5000 at one address grow fileSize by
                    // 8000, and the long total keeps sums of many int sizes from overflowing.
                    int count = ((TimeLocationItem) timeLocationItem).count;
                    ((TimeLocationItem) timeLocationItem).count = count += 1;
                    if (mediaItem instanceof ImageItem) {
                        ((TimeLocationItem) timeLocationItem).imageCount += 1;
                    } else if (mediaItem instanceof VideoItem) {
                        ((TimeLocationItem) timeLocationItem).videoCount += 1;
                    }
                    long size = ((TimeLocationItem) timeLocationItem).fileSize;
                    int mediaSize = mediaItem.size;
                    size += mediaSize;
                    ((TimeLocationItem) timeLocationItem).fileSize = size;
                }
            }
        } catch (IllegalStateException e) {
            Log.e("AddressProcessor", "getLocationImage error: " + e);
        }
        return addressGroupList2;
    }

    // Returns -1 when fewer than two bytes remain at the given offset.
    public short readShort(int pos) {
        boolean hasData;
        int remaining = ((ByteBuffer) value).remaining() - pos;
        int two = 2;
        if (remaining >= two) {
            hasData = true;
        } else {
            hasData = false;
        }

        if (!hasData) {
            return (short) -1;
        }
        return ((ByteBuffer) value).getShort(pos);
    }

    /**
     * Groups the list held in value, such as the merged list from the two-list constructor, by
     * each item's signature in encounter order; unlike groupMedia it does not sort and catches
     * nothing.
     */
    public ArrayList<TimeLocationItem> groupByName() {
        ArrayList addressGroupList2 = new ArrayList<>();
        HashMap addressGroupList = new HashMap<>();
        List mediaFileList = (List) value;
        Iterator mediaIterator = mediaFileList.iterator();
        Object timeLocationItem = null;
        for (;;) {
            boolean hasNext = mediaIterator.hasNext();
            if (!hasNext) {
                break;
            }
            MediaItem mediaItem = (MediaItem) mediaIterator.next();
            String address;

            // Null entries and items without a signature are skipped rather than grouped.
            if (mediaItem != null) {
                address = mediaItem.signature;
            } else {
                address = null;
            }
            if (address != null) {
                timeLocationItem = (TimeLocationItem) addressGroupList.get(address);
                if (timeLocationItem == null) {
                    timeLocationItem = new TimeLocationItem(address, 0, mediaItem, 222);
                    addressGroupList2.add(timeLocationItem);
                    addressGroupList.put(address, timeLocationItem);
                }
                ((TimeLocationItem) timeLocationItem).mediaList.add(mediaItem);
                int count = ((TimeLocationItem) timeLocationItem).count;
                ((TimeLocationItem) timeLocationItem).count = count += 1;
                if (mediaItem instanceof ImageItem) {
                    ((TimeLocationItem) timeLocationItem).imageCount += 1;
                } else if (mediaItem instanceof VideoItem) {
                    ((TimeLocationItem) timeLocationItem).videoCount += 1;
                }
                long size = ((TimeLocationItem) timeLocationItem).fileSize;
                int itemSize = mediaItem.size;
                size += itemSize;
                ((TimeLocationItem) timeLocationItem).fileSize = size;
            }
        }

        return addressGroupList2;
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        ((ConnectionFailureHandler) value).onConnectionFailed(result);
    }

    @Override
    public int getPosition(Object obj) {
        return ((SelectableItem) obj).position;
    }

    @Override
    public boolean isChecked(Object obj) {
        return ((SelectableItem) obj).checked;
    }

    @Override
    public void dispatch(ConnectionResult result) {
        // Error code 0 is ConnectionResult's success code, and the client is then told it is
        // connected with its own request params. Any other code goes to the client's failure
        // listener, and is dropped when none is set.
        int blue = result.getErrorCode();
        boolean offWithError;

        if (blue == 0) {
            offWithError = true;
        } else {
            offWithError = false;
        }
        if (offWithError) {
            ServiceClient client = (ServiceClient) value;
            client.onServiceConnected(null, client.getRequestParams());
            return;
        }
        ConnectionFailedListener google = ((ServiceClient) value).connectionFailedListener;
        if (google != null) {
            google.onConnectionFailed(result);
        }
    }

    @Override
    public boolean goToPreviousPage(View view) {
        ViewPager2 viewPag = (ViewPager2) view;
        PagerController owner = (PagerController) value;
        ViewPager2 viewPager2 = owner.viewPager;
        // The target page comes from the view passed in, one before its current item, but the move
        // is applied to the owner's pager and only while user input is enabled; true is returned
        // either way, so the event counts as handled.
        final int index = viewPag.getCurrentItem() - 1;
        if (viewPager2.isUserInputEnabled()) {
            viewPager2.setCurrentItem(index, true);
        }
        return true;
    }

    @Override
    public Object provide() {
        // Each call returns a new ScopedDispatcher over the one shared default dispatcher.
        Dispatcher BL = DispatcherDefaults.dispatcher;
        return new ScopedDispatcher(BL);
    }

    @Override
    public Resource apply(Resource path, Options otp) {
        final Resources resource = (Resources) value;
        // A null resource yields null instead of a wrapper; otherwise the bitmap resource is
        // wrapped lazily as a drawable using the stored Resources.
        if (path == null) {
            return null;
        }
        return LazyBitmapDrawableResource.obtain(resource, path);
    }

    // Type 14 builds a load task from the wrapped holder; every other type a SHA-256 digest wrapper.
    @Override
    public Object get() {
        int mId = this.mId;
        if (mId != 14) {
            try {
                // A fresh MessageDigest is made per call, since a digest instance keeps state
                // between updates; a missing SHA-256 provider becomes an unchecked exception.
                MessageDigest md = MessageDigest.getInstance("SHA-256");
                return new DelayedAction(md);
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(e);
            }
        } else {
            // The holder's two fields are cast and passed straight to the new load task.
            ce1 BL = (ce1) this.value;
            return new ImageLoadTask((ImageEventListener) BL.s, (LoadConfig) BL.t);
        }
    }
}
