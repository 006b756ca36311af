/*
 * Reads duration, location and frame size from each video file with MediaMetadataRetriever. It
 * writes the changed videos and their featured-video rows back through the store and passes videos
 * that gained coordinates to the data-source contract. Everything happens in one pass of
 * loadMetadata; the store must be a MediaDao2, and all database writes come after the loop.
 */
package app.media.scan;

import app.db.adapter.MediaDao;
import app.db.adapter.MediaDao2;
import app.media.geo.BufferPair;
import app.media.geo.DataSourceContract;
import app.media4.ExtraLabelMediaItem;
import app.media4.VideoItem;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import kotlin.jvm.internal.Intrinsics;

public final class MetadataLoader extends BufferPair {

    public final MediaDao store;
    public final DataSourceContract contract;

    public MetadataLoader(MediaDao store, DataSourceContract contract) {
        Intrinsics.checkNotNullParameter(contract, "dataSourceContract");
        this.store = store;
        this.contract = contract;
    }

    /**
     * Every element must be a VideoItem; one that is not, or whose file cannot be read or parsed,
     * throws inside the try. Fields set before such a failure stay on the object, but that video
     * is neither saved nor returned.
     */
    public final List loadMetadata(List data) {
        Intrinsics.checkNotNullParameter(data, "data");
        ArrayList updatedVideos = new ArrayList();
        ArrayList updatedItems = new ArrayList();
        ListIterator iterator = data.listIterator();
        ArrayList locatedVideos = new ArrayList();
        while (iterator.hasNext()) {
            MediaMetadataRetriever retriever = null;
            try {
                VideoItem video = (VideoItem) iterator.next();
                retriever = new MediaMetadataRetriever();
                retriever.setDataSource(video.filePath);
                // 24: rotation, 18: width, 19: height, 9: duration
                String rotation = retriever.extractMetadata(24);
                String rawWidth = retriever.extractMetadata(18);
                String rawHeight = retriever.extractMetadata(19);
                String rawDuration = retriever.extractMetadata(9);
                // The duration is stored when present but does not by itself mark the video as
                // updated.
                if (rawDuration != null) {
                    Number number = Long.decode(rawDuration);
                    Intrinsics.checkNotNullExpressionValue(number, "decode(it)");
                    video.duration = number.longValue();
                }

                boolean updated = false;
                // The location is read only while at least one coordinate is still zero.
                if (video.longitude == 0.0 || video.latitude == 0.0) {
                    // 23: location as "+lat-lon/"
                    String location = retriever.extractMetadata(23);
                    if (location != null && !TextUtils.isEmpty(location)) {
                        char[] chars = location.toCharArray();
                        Intrinsics.checkNotNullExpressionValue(chars, "this as java.lang.String).toCharArray()");
                        int length = chars.length;
                        String latitude = null;
                        String longitude = null;
                        // The split is at the first sign after index 0, and the last character is
                        // dropped: "+12.5-045.3/" gives latitude "+12.5" and longitude "-045.3".
                        for (int index = 0; index < length; index++) {
                            char sign = chars[index];
                            if ((sign == '+' || sign == '-') && index > 0) {
                                latitude = location.substring(0, index);
                                Intrinsics.checkNotNullExpressionValue(latitude, "this as java.lang.String…ing(startIndex, endIndex)");
                                longitude = location.substring(index, chars.length - 1);
                                Intrinsics.checkNotNullExpressionValue(longitude, "this as java.lang.String…ing(startIndex, endIndex)");
                                break;
                            }
                        }

                        if (latitude != null) {
                            video.latitude = Double.parseDouble(latitude);
                        }

                        if (longitude != null) {
                            video.longitude = Double.parseDouble(longitude);
                        }

                        // Only a pair with both parts non-zero counts as located and marks the
                        // video updated.
                        if (video.latitude != 0.0 && video.longitude != 0.0) {
                            locatedVideos.add(video);
                            updated = true;
                        }
                    }
                }

                // Released before parsing and then nulled, so the catch does not release it a
                // second time.
                retriever.release();
                retriever = null;
                if (rotation != null) {
                    // Portrait rotations swap the reported width and height
                    if (Integer.parseInt(rotation) / 90 % 2 == 1) {
                        if (rawWidth != null) {
                            video.height = Integer.parseInt(rawWidth);
                        }

                        if (rawHeight != null) {
                            video.width = Integer.parseInt(rawHeight);
                        }
                    } else {
                        if (rawWidth != null) {
                            video.width = Integer.parseInt(rawWidth);
                        }

                        if (rawHeight != null) {
                            video.height = Integer.parseInt(rawHeight);
                        }
                    }

                    video.resolution = video.width + " x " + video.height;
                    updated = true;
                }

                if (updated) {
                    updatedVideos.add(video);
                    // The featured-video row with this media id, if one exists, gets the same
                    // size, resolution and duration, so both records agree.
                    ExtraLabelMediaItem item = ((MediaDao2) store).getFeaturedVideo(video.mediaId);
                    if (item != null) {
                        item.width = video.width;
                        item.height = video.height;
                        item.resolution = video.resolution;
                        item.duration = video.duration;
                        updatedItems.add(item);
                    }
                }
            } catch (Exception e) {
                // Items whose metadata cannot be read are skipped
                if (retriever != null) {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        // Both updates run even with empty lists; the contract only hears of videos that gained
        // coordinates, and the caller gets every updated video.
        MediaDao2 dao = (MediaDao2) store;
        dao.updateVideos(updatedVideos);
        dao.updateFeaturedVideos(updatedItems);
        if (!locatedVideos.isEmpty()) {
            this.contract.onLoaded(locatedVideos);
        }

        return updatedVideos;
    }
}
