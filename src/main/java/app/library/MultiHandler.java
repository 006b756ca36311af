/*
 * Bundles many unrelated callback implementations into one class. Each instance stores a kind and
 * a single target object, and every method casts target to the type it works on, so an instance
 * only supports the methods that match how it was built. The main work is in a few places: copying
 * an InputStream to a file with a pooled buffer, a small capped object pool, menu-click
 * forwarding, routing log calls by level and argument count, and reacting to overlay event codes.
 * It also groups geotagged media into address-based time sections and reads EXIF data by driving a
 * parser's event stream. The int-only constructor chooses the target by kind; the other
 * constructors set it directly.
 */
package app.library;

import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.f1_2;
import androidx.appcompat.widget.p_2;
import androidx.appcompat.widget.z3_2;
import androidx.profileinstaller.ProfileInstallReceiver;

import bb.b3_2;
import bb.d3_2;
import bb.r3_2;
import bb.w3_2;

import com.bumptech.glide.load.data.g_2;
import com.bumptech.glide.manager.l_2;
import com.bumptech.glide.manager.o_2;
import com.bumptech.glide.RequestManager;
import com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView;
import com.fenvaro.simpleeditor.SimpleEditorActivity;
import com.google.android.gms.internal.ads.ee_2;
import com.google.android.gms.internal.ads.fy0;
import com.google.android.gms.internal.ads.ie_2;
import com.google.android.gms.internal.ads.ns0;

import app.coroutine.ElementComparator;

import app.db.adapter.MediaDao;
import app.db.adapter.MediaDao2;

import app.exif.CountingDataInputStream;
import app.exif.ExifData;
import exif.ExifException;
import exif.ExifParser;
import app.exif.ExifTag;
import app.exif.ExifWriter;
import exif.IfdData;
import exif.TagEvent;

import fa.h_2;

import j.m_2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import ma.j_2;

import app.media4.MediaItem;
import app.media4.SearchResult;
import app.media4.TimeItem;

import app.format.TimeFormatter;

import u7.i_2;

import app.ads.binder.r_2;

import y9.k_2;

import z9.g0_2;

import za.b0_2;
import za.o0_2;
import za.p0_2;
import za.q_2;

public class MultiHandler implements f1_2, Toolbar.OnMenuItemClickListener, m_2, f1.d_2, y3.d_2, s3.c_2, g_2, o_2, i_2, fy0, j_2, o0_2 {
    public static volatile MultiHandler instance;
    /**
     * Apart from the constructors, only toString reads kind; it does not restrict which methods
     * may be called.
     */
    public final int kind;
    /**
     * Its runtime type depends on construction; calling a method whose cast does not match that
     * type throws ClassCastException.
     */
    public Object target;

    @Override
    public final Object c_4() {
        // Wraps the Application supplied by the p0_2 target in a new q_2 on each call.
        Application application = (Application) ((p0_2) target).c_4();
        return new q_2(application);
    }

    @Override
    public final void p() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final void f() {
    }

    @Override
    public final void q() {
    }

    @Override
    public final void s() {
    }

    /**
     * General constructor: the caller supplies both the kind and a target of the type that the
     * intended methods cast to.
     */
    public MultiHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind at 18 and stores the DAO that buildMediaSections casts target to.
     */
    public MultiHandler(MediaDao dao) {
        this.kind = 18;
        uc.o_2.f(dao, "mDao");
        this.target = dao;
    }

    public MultiHandler(b0_2 scope) {
        this.kind = 4;
        this.target = scope;
    }

    /**
     * Picks a logger from the target's d3_2 events by a one-based level: 1 uses E, 4 uses F, 2 and
     * 5 choose by the two flags, and 3 or any other value uses D.
     */
    public final void dispatchCall(int what, String identifier, List string, boolean caller, boolean resources) {
        d3_2 events = ((w3_2) ((r3_2) target).s).z;
        w3_2.f(events);
        b3_2 logger;
        switch (what - 1) {
            case 0:
                logger = events.E;
                break;
            case 1:
                // Example for what 2: caller true gives y whatever resources is; caller false with
                // resources false gives z; caller false with resources true gives x.
                if (caller) {
                    logger = events.y;
                } else if (!resources) {
                    logger = events.z;
                } else {
                    logger = events.x;
                }
                break;
            case 3:
                logger = events.F;
                break;
            case 4:
                if (caller) {
                    logger = events.B;
                } else if (!resources) {
                    logger = events.C;
                } else {
                    logger = events.A;
                }
                break;
            default:
                logger = events.D;
                break;
        }
        // The list size picks the logger overload: one or two items go before the identifier,
        // three items go after it, and an empty list or more than three items logs only the
        // identifier.
        int size = string.size();
        if (size == 1) {
            logger.b(string.get(0), identifier);
        } else if (size == 2) {
            logger.c(string.get(0), string.get(1), identifier);
        } else if (size != 3) {
            logger.a(identifier);
        } else {
            logger.d(identifier, string.get(0), string.get(1), string.get(2));
        }
    }

    /**
     * Applies an overlay event to the k_2 target, first storing the event text in s when it is
     * non-empty and the V8 flag read through r_2.d.c is false.
     */
    public final void handleOverlayEvent(ns0 overlayEvent) {
        k_2 overlay = (k_2) target;
        String str = overlayEvent.b;
        if (!TextUtils.isEmpty(str)) {
            ee_2 flag = ie_2.V8;
            if (!(Boolean) r_2.d.c.a(flag)) {
                overlay.s = str;
            }
        }
        // Codes not listed below are ignored; 8157 resets s, t and r instead of reporting, and
        // 8160 to 8162 share one report path.
        int i = overlayEvent.a;
        switch (i) {
            case 8152:
                overlay.c("onLMDOverlayOpened", new HashMap<>());
                break;
            case 8153:
                overlay.c("onLMDOverlayClicked", new HashMap<>());
                break;
            case 8155:
                overlay.c("onLMDOverlayClose", new HashMap<>());
                break;
            case 8157:
                overlay.s = null;
                overlay.t = null;
                overlay.r = false;
                break;
            case 8160:
            case 8161:
            case 8162: {
                HashMap arguments = new HashMap<>();
                // The code itself becomes the error argument, for example code 8161 reports error
                // as the string 8161.
                arguments.put("error", String.valueOf(i));
                overlay.c("onLMDOverlayFailedToOpen", arguments);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final Class b() {
        return InputStream.class;
    }

    @Override
    public final void d() {
        ((ma.i_2) target).G = false;
    }

    @Override
    public final void e(Object obj) {
        h_2 result = (h_2) obj;
        g0_2.e("Initialized webview successfully for SDKCore.");
    }

    /**
     * The parameter target is the file and this.target is the buffer pool. Copies the whole stream
     * into the file through a 65536-byte pooled buffer and returns true only when the copy and the
     * close finish without IOException.
     */
    @Override
    public final boolean g(Object data, File target, com.bumptech.glide.load.Options options) {
        InputStream source = (InputStream) data;
        byte[] buffer = (byte[]) ((v3.g_2) this.target).d(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(target);
            while (true) {
                int read = source.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.close();
            success = true;
        } catch (IOException e) {
            // Failures are logged only when the StreamEncoder tag is loggable at DEBUG, level 3,
            // and are otherwise swallowed, leaving false as the result.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            // Closing again here covers the case where a write failed; after a successful close,
            // closing a FileOutputStream again has no effect. The buffer goes back to the pool in
            // every case.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException unused) {
                }
            }
            ((v3.g_2) this.target).h(buffer);
        }
        return success;
    }

    /**
     * Rewinds the ByteBuffer target to position 0 before handing it out, so the caller reads from
     * the start; the same buffer object is returned on every call.
     */
    @Override
    public final Object h() {
        ((Buffer) (ByteBuffer) target).position(0);
        return (ByteBuffer) target;
    }

    public o0.m_2 createViewHolder(int i) {
        return null;
    }

    /**
     * Forwards the menu to the M callback of the z3_2 target when one is set; otherwise nothing
     * happens.
     */
    @Override
    public final void j(j.o_2 menu) {
        m_2 callback = ((z3_2) target).M;
        if (callback != null) {
            callback.j(menu);
        }
    }

    public o0.m_2 createAnimator(int i) {
        return null;
    }

    /**
     * Returns a read-only view created under the set's lock; because it is a view, later changes
     * to the set show through it.
     */
    public final Set snapshot() {
        synchronized ((Set) target) {
            return Collections.unmodifiableSet((Set) target);
        }
    }

    /**
     * Takes a pooled w3.b_2 under the queue's lock and creates a fresh one when the queue is
     * empty; recycle puts objects back.
     */
    public final w3.b_2 obtainRecycled() {
        w3.b_2 obj;
        synchronized ((Queue) target) {
            obj = (w3.b_2) ((Queue) target).poll();
        }
        return obj == null ? new w3.b_2() : obj;
    }

    @Override
    public final Object n(byte[] bytes) {
        return new ByteArrayInputStream(bytes);
    }

    /**
     * Returns true only when the R listener exists and either a0.L() reports the item consumed or
     * the c0 click listener handles it; with no R listener the result is false.
     */
    @Override
    public final boolean o(j.o_2 menu, MenuItem menuItem) {
        boolean handled;
        p_2 listener = ((z3_2) target).R;
        if (listener != null) {
            u2.c_2 toolbarListener = (u2.c_2) listener;
            boolean consumed = ((z3_2) toolbarListener.s).a0.L();
            if (!consumed) {
                Toolbar.OnMenuItemClickListener itemClickListener = ((z3_2) toolbarListener.s).c0;
                handled = itemClickListener != null ? itemClickListener.onMenuItemClick(menuItem) : false;
            } else {
                handled = true;
            }
            if (handled) {
                return true;
            }
        }
        return false;
    }

    /**
     * Forwards the click to the f of the e.g0_2 target as a menu selection, with 0 as the first
     * argument.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        return ((e.g0_2) this.target).f.onMenuItemSelected(0, menuItem);
    }

    /**
     * Passes the result code to glide's c_2.e first, then sets it as the receiver's result code.
     */
    @Override
    public final void r(int resultCode, Object obj) {
        com.bumptech.glide.c_2.e.r(resultCode, obj);
        ((ProfileInstallReceiver) target).setResultCode(resultCode);
    }

    /**
     * Failure path for webview setup: records the error under the signal-generator key, reports an
     * sgf event whose sgf_reason is the error message, then logs it.
     */
    @Override
    public final void t(Throwable error) {
        w9.j_2.A.g.h("SignalGeneratorImpl.initializeWebViewForSignalCollection", error);
        fa.b_2 generator = (fa.b_2) target;
        com.bumptech.glide.e_2.u(generator.E, generator.w, "sgf", new Pair("sgf_reason", error.getMessage()));
        g0_2.h("Failed to initialize webview for loading SDKCore. ", error);
    }

    /**
     * Only kind 17 appends the target, cast to l_2, as the fragment entry; every other kind uses
     * Object's default text.
     */
    @Override
    public final String toString() {
        switch (kind) {
            case 17:
                return super.toString() + "{fragment=" + (l_2) this.target + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Drops the object when ten are already pooled, so the queue never holds more than ten; both
     * obtainRecycled and this method lock the same queue.
     */
    public final void recycle(w3.b_2 obj) {
        synchronized ((Queue) target) {
            if (((Queue) target).size() < 10) {
                ((Queue) target).offer(obj);
            }
        }
    }

    /**
     * Collects the non-null u request managers of every l_2 in the set returned by target.a(); the
     * result set is presized to that set's size.
     */
    @Override
    public final Set v() {
        Set fragments = ((l_2) target).a();
        HashSet hashSet = new HashSet<>(fragments.size());
        for (l_2 fragment : (Set<l_2>) fragments) {
            RequestManager requestManager = fragment.u;
            if (requestManager != null) {
                hashSet.add(requestManager);
            }
        }
        return hashSet;
    }

    public boolean onCommand(int i, int i2, Bundle bundle) {
        return false;
    }

    /**
     * Does nothing while the activity has no imageEditor; pendingUpdate is assigned before setMode
     * is called.
     */
    public final void setMode(int i, boolean enabled) {
        if (((SimpleEditorActivity) this.target).imageEditor != null) {
            ((SimpleEditorActivity) this.target).imageEditor.pendingUpdate = enabled;
            ((SimpleEditorActivity) this.target).imageEditor.setMode(i);
        }
    }

    /**
     * Builds the section list from geotagged images and videos. Media are grouped by address, each
     * address group is split into runs of close dates, runs of at least ten items become
     * TimeItems, and the result is arranged according to viewType.
     */
    public final ArrayList buildMediaSections(int viewType) {
        MediaDao dao = (MediaDao) target;
        uc.o_2.f(dao, "mAppMediaDao");
        MediaDao2 mediaDao = (MediaDao2) dao;
        ArrayList images = mediaDao.getImagesWithAddress();
        ArrayList videosWithAddress = mediaDao.getGeotaggedVideosWithAddress();
        // Images and videos are merged and ordered with ElementComparator before grouping, so each
        // address list keeps that order.
        ArrayList allMedia = new ArrayList<>();
        allMedia.addAll(images);
        allMedia.addAll(videosWithAddress);
        rd.g_2.m(allMedia, new ElementComparator());
        HashMap searchResults = new HashMap<>();
        for (MediaItem media : (ArrayList<MediaItem>) allMedia) {
            String address = media.extra1;
            // Items without an address are skipped entirely.
            if (address == null) {
                continue;
            }
            // The first item at an address creates its SearchResult; later items at the same
            // address are appended and counted the same way.
            if (searchResults.get(address) == null) {
                SearchResult searchResult = new SearchResult(media.extra1, address, 3519);
                searchResult.mList.add(media);
                searchResult.mCount++;
                searchResults.put(address, searchResult);
                continue;
            }
            Object found = searchResults.get(address);
            uc.o_2.c(found);
            SearchResult searchResult = (SearchResult) found;
            searchResult.mList.add(media);
            searchResult.mCount++;
        }
        ArrayList searchResultList = new ArrayList<>();
        // HashMap key order is unspecified, so the sort below fixes the order of address groups
        // using SearchResult's own ordering.
        for (String address : (Set<String>) searchResults.keySet()) {
            SearchResult searchResult = (SearchResult) searchResults.get(address);
            if (searchResult != null) {
                searchResultList.add(searchResult);
            }
        }
        if (searchResultList.size() > 1) {
            Collections.sort(searchResultList);
        }
        ArrayList timeItemList = new ArrayList<>();
        Iterator iterator = searchResultList.iterator();
        // also the number of leading items shown as full entries afterwards
        int remaining;
        while (true) {
            boolean hasNext = iterator.hasNext();
            // Reset on every pass, so the loop always leaves it at 2.
            remaining = 2;
            if (!hasNext) {
                break;
            }
            List list = ((SearchResult) iterator.next()).mList;
            // Address groups with fewer than ten items cannot produce a run of ten and are
            // skipped.
            if (list.size() >= 10) {
                ArrayList sameTimeList = new ArrayList<>();
                long dateTaken = ((MediaItem) list.get(0)).dateTaken;
                int size = list.size();
                boolean first = true;
                for (int i = 1; i < size; i++) {
                    TimeFormatter timeFormatter = TimeFormatter.INSTANCE;
                    // Gap to the previous item in whole days, at 86400000 ms per day and truncated
                    // toward zero; a gap of 0 or 1 keeps the run going.
                    int days = Integer.parseInt(String.valueOf((((MediaItem) list.get(i)).dateTaken - dateTaken) / 86400000));
                    if (days >= 0 && days < 2) {
                        // The first close pair also pulls in the previous item, which starts the
                        // run.
                        if (first) {
                            sameTimeList.add(list.get(i - 1));
                            first = false;
                        }
                        sameTimeList.add(list.get(i));
                    } else {
                        // A larger gap ends the run, which is kept only with ten or more items;
                        // its copies are stamped with the dateTaken of its last item, since
                        // dateTaken has not yet moved to item i.
                        if (sameTimeList.size() >= 10) {
                            ArrayList uriList = new ArrayList<>();
                            for (MediaItem media : (ArrayList<MediaItem>) sameTimeList) {
                                uriList.add(media.copy());
                            }
                            timeItemList.add(new TimeItem(3, uriList, null, dateTaken, 12));
                            sameTimeList.clear();
                        } else {
                            sameTimeList.clear();
                        }
                        first = true;
                    }
                    // dateTaken always tracks the previous item, so each gap is measured between
                    // neighbours, not from the start of the run.
                    dateTaken = ((MediaItem) list.get(i)).dateTaken;
                }
                // A run still open at the end is flushed the same way, but its copies are also
                // sorted with NAME_SORTER and it takes the last item's dateTaken. Example: twelve
                // items each one day apart form one run of twelve and one TimeItem here.
                if (sameTimeList.size() >= 10) {
                    ArrayList uriList = new ArrayList<>();
                    for (MediaItem media : (ArrayList<MediaItem>) sameTimeList) {
                        uriList.add(media.copy());
                    }
                    rd.g_2.m(uriList, MediaItem.NAME_SORTER);
                    timeItemList.add(new TimeItem(3, uriList, null, dateTaken, 12));
                    sameTimeList.clear();
                    continue;
                }
                sameTimeList.clear();
            }
        }
        ArrayList resultList = new ArrayList<>();
        if (!timeItemList.isEmpty()) {
            // Items are ordered by the DEFAULT_SPEC comparator. viewType 0 adds a leading type 5
            // header; any other viewType keeps only items from index 2 onward, with no header.
            rd.g_2.m(timeItemList, TimeItem.DEFAULT_SPEC.comparator());
            if (viewType == 0) {
                ((TimeItem) timeItemList.get(0)).itemType = 4;
                resultList.add(0, new TimeItem(5, null, null, 0L, 30));
                // With more than two items, the first two go in as full entries and the rest add
                // only their first media to one closing type 6 item. Example: five items give the
                // header, items 0 and 1, then a type 6 item holding the first media of items 2, 3
                // and 4.
                if (timeItemList.size() > 2) {
                    ArrayList data = new ArrayList<>();
                    for (TimeItem timeItem : (ArrayList<TimeItem>) timeItemList) {
                        if (remaining > 0) {
                            timeItem.itemType = 4;
                            resultList.add(timeItem);
                        } else if (!((Collection) timeItem.data).isEmpty()) {
                            data.add(timeItem.data.get(0));
                        }
                        remaining--;
                    }
                    resultList.add(new TimeItem(6, data, null, 0L, 28));
                } else {
                    // With one or two items, all are added as type 4; item 0 was already set
                    // above.
                    if (timeItemList.size() == 2) {
                        ((TimeItem) timeItemList.get(1)).itemType = 4;
                    }
                    resultList.addAll(timeItemList);
                }
            } else {
                // Example: four items give items 2 and 3; two or fewer items give an empty list.
                int size = timeItemList.size();
                for (; remaining < size; remaining++) {
                    Object timeItem = timeItemList.get(remaining);
                    ((TimeItem) timeItem).itemType = 4;
                    resultList.add(timeItem);
                }
            }
        }
        return resultList;
    }

    /**
     * Drives the parser over the stream, handling each event type until type 5 ends the loop, and
     * fills an ExifData whose byte order comes from the parser's input buffer. Event 0 registers
     * an IFD, events 1 and 2 carry a tag, 3 carries the compressed thumbnail and 4 carries one
     * strip.
     */
    public final ExifData readExif(InputStream inputStream) throws ExifException, IOException {
        ExifWriter writer = (ExifWriter) this.target;
        ExifParser dataReader = new ExifParser(inputStream, writer);
        CountingDataInputStream input;
        ExifData output = new ExifData((input = dataReader.input).scratchBuffer.order());
        for (int type = dataReader.next(); type != 5; type = dataReader.next()) {
            if (type != 0) {
                // size stays 0 when the size tag is absent, which makes readExifBytes return an
                // empty array.
                int size = 0;
                if (type != 1) {
                    if (type != 2) {
                        if (type != 3) {
                            if (type == 4) {
                                ExifTag stripSizeTag = dataReader.stripSizeTag;
                                if (stripSizeTag != null) {
                                    // Only the first value of the strip-size tag is used as the
                                    // byte count.
                                    size = (int) stripSizeTag.getValueAt(0);
                                }
                                byte[] stripBytes = readExifBytes(input, size);
                                if (stripBytes != null) {
                                    int stripIndex = dataReader.currentEvent.stripIndex;
                                    List attributeBytesList = output.attributeBytesList;
                                    // An existing slot is overwritten, otherwise the list is
                                    // padded with nulls. Example: with a list of size 1 and
                                    // stripIndex 3, nulls go at 1 and 2, then the bytes at 3.
                                    if (stripIndex < attributeBytesList.size()) {
                                        attributeBytesList.set(stripIndex, stripBytes);
                                    } else {
                                        for (int j = attributeBytesList.size(); j < stripIndex; j++) {
                                            attributeBytesList.add(null);
                                        }
                                        attributeBytesList.add(stripBytes);
                                    }
                                } else {
                                    Log.w("ExifReader", "Failed to read the strip bytes");
                                }
                            }
                        } else {
                            ExifTag thumbnailTag = dataReader.thumbnailSizeTag;
                            if (thumbnailTag != null) {
                                size = (int) thumbnailTag.getValueAt(0);
                            }
                            byte[] thumbnailBytes = readExifBytes(input, size);
                            if (thumbnailBytes != null) {
                                output.thumbnailBytes = thumbnailBytes;
                            } else {
                                Log.w("ExifReader", "Failed to read the compressed thumbnail");
                            }
                        }
                    } else {
                        ExifTag exifTag = dataReader.tag;
                        // undefined-type tags carry their value in the following bytes
                        if (exifTag.dataType == 7) {
                            dataReader.readFullTagValue(exifTag);
                        }
                        output.getIfd(exifTag.ifd).setTag(exifTag);
                    }
                } else {
                    ExifTag tempTag = dataReader.tag;
                    // A tag that already has its value is stored now. One without a value is
                    // queued in correspondingEvents under its offset when that offset is at or
                    // beyond the bytes read so far; an offset already passed is neither queued nor
                    // stored.
                    boolean hasValue = tempTag.value != null;
                    if (!hasValue) {
                        int offset = tempTag.offset;
                        if (offset >= input.bytesRead) {
                            dataReader.correspondingEvents.put(offset, new TagEvent(tempTag, true));
                        }
                    } else {
                        output.getIfd(tempTag.ifd).setTag(tempTag);
                    }
                }
            } else {
                // Each IFD event replaces the group stored at its id in ifdGroups.
                IfdData data = new IfdData(dataReader.currentIfd);
                int id = data.id;
                output.ifdGroups[id] = data;
            }
        }
        return output;
    }

    /**
     * Reads exactly size bytes in chunks of at most 8192. Returns null for a negative size or if
     * the stream ends early, and an empty array for size 0; the initial capacity is capped at 8192
     * whatever size is declared.
     */
    private static byte[] readExifBytes(CountingDataInputStream in, int size) throws IOException {
        if (size < 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(size, 8192));
        byte[] chunk = new byte[8192];
        int remaining = size;
        while (remaining > 0) {
            int n = in.read(chunk, 0, Math.min(chunk.length, remaining));
            if (n <= 0) {
                return null;
            }
            out.write(chunk, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    public boolean x(int i, int i2, Bundle bundle) {
        return false;
    }

    /**
     * The target depends on kind: 7 gets an o0.p_2, or below API 26 an o0.o_2, each given this
     * instance. 10 gets a Handler on the main looper, 13 gets an ArrayDeque, the Queue that
     * obtainRecycled and recycle cast to, and any other kind gets a HashSet, which snapshot casts
     * to Set.
     */
    public MultiHandler(int kind) throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException {
        this.kind = kind;
        if (kind != 7) {
            if (kind != 10) {
                if (kind != 13) {
                    this.target = new HashSet<>();
                    return;
                } else {
                    this.target = new ArrayDeque<>();
                    return;
                }
            }
            Handler handler;
            Looper mainLooper = Looper.getMainLooper();
            // From API 28 the handler comes from k.d_2.b; older versions reach the Handler(Looper,
            // Callback, boolean) constructor by reflection, passing true for the flag.
            if (Build.VERSION.SDK_INT >= 28) {
                handler = k.d_2.b(mainLooper);
            } else {
                try {
                    handler = (Handler) Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class).newInstance(mainLooper, null, Boolean.TRUE);
                } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                    Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                    handler = new Handler(mainLooper);
                } catch (InvocationTargetException e2) {
                    Throwable cause = e2.getCause();
                    if (cause instanceof RuntimeException) {
                        throw ((RuntimeException) cause);
                    }
                    if (!(cause instanceof Error)) {
                        throw new RuntimeException(cause);
                    }
                    throw ((Error) cause);
                }
            }
            this.target = handler;
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            this.target = new o0.p_2(this);
        }
        else
            this.target = new o0.o_2(this);
    }
}
