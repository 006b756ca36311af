package app.db.adapter;

import app.media4.ExtraLabelMediaItem;
import app.media4.ExtraTextMediaItem;
import app.media4.FileProviderMediaItem;
import app.media4.ImageItem;
import app.media4.PlainFileMediaItem;
import app.media4.TopAlbum;
import entity.VideoItem;
import i1.f_2;
import i1.y_2;
import n1.i_2;

/**
 * Delete and update statements for the media tables; {@link #kind} selects the
 * table and the statement.
 */
public final class MediaWriteAdapter
        extends f_2 {
    /**
     * Selects both the SQL returned by m() and the binding done by s(), so the two switches must
     * stay in step. Kinds 0 to 4 and 9 are single-key deletes, and kinds 5 to 8 are full-row
     * updates. Any other value, negatives included, acts as the VideoItem delete.
     */
    public final int kind;

    /**
     * The kind is fixed for the life of the instance, so one adapter always issues the same
     * statement.
     */
    public MediaWriteAdapter(y_2 database, int kind) {
        super(database, 0);
        this.kind = kind;
    }

    /**
     * For kind 6 this binds the 35 placeholders of the VideoItem update: 34 SET columns plus the
     * WHERE key. Every other kind binds only the id at slot 1, which is what the default VideoItem
     * delete expects.
     */
    public final void bindVideo(i_2 statement, VideoItem item) {
        switch (this.kind) {
            case 6: {
                // Slot numbers follow the SET column order in m(). Inserting or dropping a column
                // there shifts every later slot here.
                statement.p(item.duration, 1);
                // A null string goes to n instead of B, with the same slot number, so B is only
                // handed non-null values. The same pattern repeats for every string field below.
                if (item.resolution == null) {
                    statement.n(2);
                } else {
                    statement.B(item.resolution, 2);
                }
                // The id is written into its own `_id` column and again as the WHERE key at slot
                // 35. Both come from mediaId, so the update never moves a row to another key.
                statement.p(item.mediaId, 3);
                if (item.title == null) {
                    statement.n(4);
                } else {
                    statement.B(item.title, 4);
                }
                if (item.displayName == null) {
                    statement.n(5);
                } else {
                    statement.B(item.displayName, 5);
                }
                if (item.mimeType == null) {
                    statement.n(6);
                } else {
                    statement.B(item.mimeType, 6);
                }
                statement.p(item.width, 7);
                statement.p(item.height, 8);
                statement.p(item.size, 9);
                if (item.filePath == null) {
                    statement.n(10);
                } else {
                    statement.B(item.filePath, 10);
                }
                statement.p(item.bucketId, 11);
                if (item.bucketDisplayName == null) {
                    statement.n(12);
                } else {
                    statement.B(item.bucketDisplayName, 12);
                }
                // o takes the slot first and the value second, the reverse of p and B.
                statement.o(13, item.latitude);
                statement.o(14, item.longitude);
                // Booleans are written as the integers 1 and 0. Here they fill `favorite`,
                // `private` and `recycled` at slots 15, 16 and 18.
                statement.p(item.isFavorite ? 1L : 0L, 15);
                statement.p(item.hasLocalFile ? 1L : 0L, 16);
                if (item.localPath == null) {
                    statement.n(17);
                } else {
                    statement.B(item.localPath, 17);
                }
                statement.p(item.hasCachedFile ? 1L : 0L, 18);
                statement.p(item.trashDate, 19);
                if (item.recycleBinPath == null) {
                    statement.n(20);
                } else {
                    statement.B(item.recycleBinPath, 20);
                }
                if (item.secondaryPath == null) {
                    statement.n(21);
                } else {
                    statement.B(item.secondaryPath, 21);
                }
                if (item.tertiaryPath == null) {
                    statement.n(22);
                } else {
                    statement.B(item.tertiaryPath, 22);
                }
                if (item.extra1 == null) {
                    statement.n(23);
                } else {
                    statement.B(item.extra1, 23);
                }
                if (item.extra2 == null) {
                    statement.n(24);
                } else {
                    statement.B(item.extra2, 24);
                }
                if (item.extra3 == null) {
                    statement.n(25);
                } else {
                    statement.B(item.extra3, 25);
                }
                statement.p(item.flags, 26);
                if (item.tag == null) {
                    statement.n(27);
                } else {
                    statement.B(item.tag, 27);
                }
                statement.p(item.dateTaken, 28);
                statement.p(item.dateAdded, 29);
                statement.p(item.dateModified, 30);
                if (item.signature == null) {
                    statement.n(31);
                } else {
                    statement.B(item.signature, 31);
                }
                if (item.folderName == null) {
                    statement.n(32);
                } else {
                    statement.B(item.folderName, 32);
                }
                if (item.fileName == null) {
                    statement.n(33);
                } else {
                    statement.B(item.fileName, 33);
                }
                if (item.extension == null) {
                    statement.n(34);
                } else {
                    statement.B(item.extension, 34);
                }
                // Slot 35 is the WHERE `_id`, the last placeholder of the statement.
                statement.p(item.mediaId, 35);
                return;
            }
            default: {
                statement.p(item.mediaId, 1);
                return;
            }
        }
    }

    /**
     * Kind 0 binds only the id at slot 1 for the FeaturedImageItem delete. Every other kind binds
     * the 35 slots of the FeaturedImageItem update (kind 7). extraText fills `featuredYear` at
     * slot 1, which pushes each shared column one slot later than in bindImage: title is slot 4
     * here and slot 3 there.
     */
    public final void bindFeaturedImage(i_2 statement, ExtraTextMediaItem item) {
        switch (this.kind) {
            default: {
                if (item.extraText == null) {
                    statement.n(1);
                } else {
                    statement.B(item.extraText, 1);
                }
                statement.p(item.orientation, 2);
                statement.p(item.mediaId, 3);
                if (item.title == null) {
                    statement.n(4);
                } else {
                    statement.B(item.title, 4);
                }
                if (item.displayName == null) {
                    statement.n(5);
                } else {
                    statement.B(item.displayName, 5);
                }
                if (item.mimeType == null) {
                    statement.n(6);
                } else {
                    statement.B(item.mimeType, 6);
                }
                statement.p(item.width, 7);
                statement.p(item.height, 8);
                statement.p(item.size, 9);
                if (item.filePath == null) {
                    statement.n(10);
                } else {
                    statement.B(item.filePath, 10);
                }
                statement.p(item.bucketId, 11);
                if (item.bucketDisplayName == null) {
                    statement.n(12);
                } else {
                    statement.B(item.bucketDisplayName, 12);
                }
                statement.o(13, item.latitude);
                statement.o(14, item.longitude);
                statement.p(item.isFavorite ? 1L : 0L, 15);
                statement.p(item.hasLocalFile ? 1L : 0L, 16);
                if (item.localPath == null) {
                    statement.n(17);
                } else {
                    statement.B(item.localPath, 17);
                }
                statement.p(item.hasCachedFile ? 1L : 0L, 18);
                statement.p(item.trashDate, 19);
                if (item.recycleBinPath == null) {
                    statement.n(20);
                } else {
                    statement.B(item.recycleBinPath, 20);
                }
                if (item.secondaryPath == null) {
                    statement.n(21);
                } else {
                    statement.B(item.secondaryPath, 21);
                }
                if (item.tertiaryPath == null) {
                    statement.n(22);
                } else {
                    statement.B(item.tertiaryPath, 22);
                }
                if (item.extra1 == null) {
                    statement.n(23);
                } else {
                    statement.B(item.extra1, 23);
                }
                if (item.extra2 == null) {
                    statement.n(24);
                } else {
                    statement.B(item.extra2, 24);
                }
                if (item.extra3 == null) {
                    statement.n(25);
                } else {
                    statement.B(item.extra3, 25);
                }
                statement.p(item.flags, 26);
                if (item.tag == null) {
                    statement.n(27);
                } else {
                    statement.B(item.tag, 27);
                }
                statement.p(item.dateTaken, 28);
                statement.p(item.dateAdded, 29);
                statement.p(item.dateModified, 30);
                if (item.signature == null) {
                    statement.n(31);
                } else {
                    statement.B(item.signature, 31);
                }
                if (item.folderName == null) {
                    statement.n(32);
                } else {
                    statement.B(item.folderName, 32);
                }
                if (item.fileName == null) {
                    statement.n(33);
                } else {
                    statement.B(item.fileName, 33);
                }
                if (item.extension == null) {
                    statement.n(34);
                } else {
                    statement.B(item.extension, 34);
                }
                statement.p(item.mediaId, 35);
                return;
            }
            // Kind 0 leaves the switch without returning and reaches the single id bind below. The
            // default branch is the full update.
            case 0: 
        }
        statement.p(item.mediaId, 1);
    }

    /**
     * Kind 1 binds only the id for the FeaturedVideoItem delete. Any other kind binds the 36 slots
     * of the FeaturedVideoItem update (kind 8). extraLabel fills `featuredYear` at slot 1, so each
     * column sits one slot after its place in bindVideo: title is at 5 instead of 4, and the WHERE
     * key is at 36 instead of 35.
     */
    public final void bindFeaturedVideo(i_2 statement, ExtraLabelMediaItem item) {
        switch (this.kind) {
            default: {
                if (item.extraLabel == null) {
                    statement.n(1);
                } else {
                    statement.B(item.extraLabel, 1);
                }
                statement.p(item.duration, 2);
                if (item.resolution == null) {
                    statement.n(3);
                } else {
                    statement.B(item.resolution, 3);
                }
                // `_id` at slot 4 and the WHERE key at slot 36 both take mediaId, keeping the row
                // on its key.
                statement.p(item.mediaId, 4);
                if (item.title == null) {
                    statement.n(5);
                } else {
                    statement.B(item.title, 5);
                }
                if (item.displayName == null) {
                    statement.n(6);
                } else {
                    statement.B(item.displayName, 6);
                }
                if (item.mimeType == null) {
                    statement.n(7);
                } else {
                    statement.B(item.mimeType, 7);
                }
                statement.p(item.width, 8);
                statement.p(item.height, 9);
                statement.p(item.size, 10);
                if (item.filePath == null) {
                    statement.n(11);
                } else {
                    statement.B(item.filePath, 11);
                }
                statement.p(item.bucketId, 12);
                if (item.bucketDisplayName == null) {
                    statement.n(13);
                } else {
                    statement.B(item.bucketDisplayName, 13);
                }
                statement.o(14, item.latitude);
                statement.o(15, item.longitude);
                statement.p(item.isFavorite ? 1L : 0L, 16);
                statement.p(item.hasLocalFile ? 1L : 0L, 17);
                if (item.localPath == null) {
                    statement.n(18);
                } else {
                    statement.B(item.localPath, 18);
                }
                statement.p(item.hasCachedFile ? 1L : 0L, 19);
                statement.p(item.trashDate, 20);
                if (item.recycleBinPath == null) {
                    statement.n(21);
                } else {
                    statement.B(item.recycleBinPath, 21);
                }
                if (item.secondaryPath == null) {
                    statement.n(22);
                } else {
                    statement.B(item.secondaryPath, 22);
                }
                if (item.tertiaryPath == null) {
                    statement.n(23);
                } else {
                    statement.B(item.tertiaryPath, 23);
                }
                if (item.extra1 == null) {
                    statement.n(24);
                } else {
                    statement.B(item.extra1, 24);
                }
                if (item.extra2 == null) {
                    statement.n(25);
                } else {
                    statement.B(item.extra2, 25);
                }
                if (item.extra3 == null) {
                    statement.n(26);
                } else {
                    statement.B(item.extra3, 26);
                }
                statement.p(item.flags, 27);
                if (item.tag == null) {
                    statement.n(28);
                } else {
                    statement.B(item.tag, 28);
                }
                statement.p(item.dateTaken, 29);
                statement.p(item.dateAdded, 30);
                statement.p(item.dateModified, 31);
                if (item.signature == null) {
                    statement.n(32);
                } else {
                    statement.B(item.signature, 32);
                }
                if (item.folderName == null) {
                    statement.n(33);
                } else {
                    statement.B(item.folderName, 33);
                }
                if (item.fileName == null) {
                    statement.n(34);
                } else {
                    statement.B(item.fileName, 34);
                }
                if (item.extension == null) {
                    statement.n(35);
                } else {
                    statement.B(item.extension, 35);
                }
                statement.p(item.mediaId, 36);
                return;
            }
            // Kind 1 drops through to the id bind after the switch.
            case 1: 
        }
        statement.p(item.mediaId, 1);
    }

    /**
     * The roles are reversed here. Only kind 5 falls out of the switch into the full 34-slot
     * ImageItem update. The default, reached by kind 9's ImageItem delete, binds just the id.
     */
    public final void bindImage(i_2 statement, ImageItem item) {
        switch (this.kind) {
            default: {
                statement.p(item.mediaId, 1);
                return;
            }
            case 5: 
        }
        // With no `featuredYear` column, orientation takes slot 1 and `_id` slot 2, one lower than
        // in bindFeaturedImage.
        statement.p(item.orientation, 1);
        statement.p(item.mediaId, 2);
        if (item.title == null) {
            statement.n(3);
        } else {
            statement.B(item.title, 3);
        }
        if (item.displayName == null) {
            statement.n(4);
        } else {
            statement.B(item.displayName, 4);
        }
        if (item.mimeType == null) {
            statement.n(5);
        } else {
            statement.B(item.mimeType, 5);
        }
        statement.p(item.width, 6);
        statement.p(item.height, 7);
        statement.p(item.size, 8);
        if (item.filePath == null) {
            statement.n(9);
        } else {
            statement.B(item.filePath, 9);
        }
        statement.p(item.bucketId, 10);
        if (item.bucketDisplayName == null) {
            statement.n(11);
        } else {
            statement.B(item.bucketDisplayName, 11);
        }
        statement.o(12, item.latitude);
        statement.o(13, item.longitude);
        statement.p(item.isFavorite ? 1L : 0L, 14);
        statement.p(item.hasLocalFile ? 1L : 0L, 15);
        if (item.localPath == null) {
            statement.n(16);
        } else {
            statement.B(item.localPath, 16);
        }
        statement.p(item.hasCachedFile ? 1L : 0L, 17);
        statement.p(item.trashDate, 18);
        if (item.recycleBinPath == null) {
            statement.n(19);
        } else {
            statement.B(item.recycleBinPath, 19);
        }
        if (item.secondaryPath == null) {
            statement.n(20);
        } else {
            statement.B(item.secondaryPath, 20);
        }
        if (item.tertiaryPath == null) {
            statement.n(21);
        } else {
            statement.B(item.tertiaryPath, 21);
        }
        if (item.extra1 == null) {
            statement.n(22);
        } else {
            statement.B(item.extra1, 22);
        }
        if (item.extra2 == null) {
            statement.n(23);
        } else {
            statement.B(item.extra2, 23);
        }
        if (item.extra3 == null) {
            statement.n(24);
        } else {
            statement.B(item.extra3, 24);
        }
        statement.p(item.flags, 25);
        if (item.tag == null) {
            statement.n(26);
        } else {
            statement.B(item.tag, 26);
        }
        statement.p(item.dateTaken, 27);
        statement.p(item.dateAdded, 28);
        statement.p(item.dateModified, 29);
        if (item.signature == null) {
            statement.n(30);
        } else {
            statement.B(item.signature, 30);
        }
        if (item.folderName == null) {
            statement.n(31);
        } else {
            statement.B(item.folderName, 31);
        }
        if (item.fileName == null) {
            statement.n(32);
        } else {
            statement.B(item.fileName, 32);
        }
        if (item.extension == null) {
            statement.n(33);
        } else {
            statement.B(item.extension, 33);
        }
        // The 33 SET columns plus this WHERE key make 34 slots.
        statement.p(item.mediaId, 34);
    }

    /**
     * Column order in each UPDATE is the slot order used by the bind methods, and `_id` appears
     * both in SET and in WHERE. OR ABORT makes a constraint violation cancel this statement's
     * changes and raise an error, leaving earlier statements in the transaction in place.
     */
    @Override
    public final String m() {
        switch (this.kind) {
            default: {
                // Reached by any kind outside 0 to 9.
                return "DELETE FROM `VideoItem` WHERE `_id` = ?";
            }
            case 9: {
                return "DELETE FROM `ImageItem` WHERE `_id` = ?";
            }
            case 8: {
                // 35 SET columns plus the WHERE key give 36 placeholders, matching
                // bindFeaturedVideo.
                return "UPDATE OR ABORT `FeaturedVideoItem` SET `featuredYear` = ?,`duration` = ?,`resolution` = ?,`_id` = ?,`title` = ?,`_display_name` = ?,`mime_type` = ?,`width` = ?,`height` = ?,`_size` = ?,`_data` = ?,`bucket_id` = ?,`bucket_display_name` = ?,`latitude` = ?,`longitude` = ?,`favorite` = ?,`private` = ?,`privatePath` = ?,`recycled` = ?,`recycledDate` = ?,`recycleBinPath` = ?,`address` = ?,`admin` = ?,`locality` = ?,`thoroughfare` = ?,`countryName` = ?,`clickTimes` = ?,`label` = ?,`datetaken` = ?,`date_added` = ?,`date_modified` = ?,`mediaYear` = ?,`mediaMonth` = ?,`mediaDay` = ?,`mediaTimelineMonth` = ? WHERE `_id` = ?";
            }
            case 7: {
                return "UPDATE OR ABORT `FeaturedImageItem` SET `featuredYear` = ?,`orientation` = ?,`_id` = ?,`title` = ?,`_display_name` = ?,`mime_type` = ?,`width` = ?,`height` = ?,`_size` = ?,`_data` = ?,`bucket_id` = ?,`bucket_display_name` = ?,`latitude` = ?,`longitude` = ?,`favorite` = ?,`private` = ?,`privatePath` = ?,`recycled` = ?,`recycledDate` = ?,`recycleBinPath` = ?,`address` = ?,`admin` = ?,`locality` = ?,`thoroughfare` = ?,`countryName` = ?,`clickTimes` = ?,`label` = ?,`datetaken` = ?,`date_added` = ?,`date_modified` = ?,`mediaYear` = ?,`mediaMonth` = ?,`mediaDay` = ?,`mediaTimelineMonth` = ? WHERE `_id` = ?";
            }
            case 6: {
                return "UPDATE OR ABORT `VideoItem` SET `duration` = ?,`resolution` = ?,`_id` = ?,`title` = ?,`_display_name` = ?,`mime_type` = ?,`width` = ?,`height` = ?,`_size` = ?,`_data` = ?,`bucket_id` = ?,`bucket_display_name` = ?,`latitude` = ?,`longitude` = ?,`favorite` = ?,`private` = ?,`privatePath` = ?,`recycled` = ?,`recycledDate` = ?,`recycleBinPath` = ?,`address` = ?,`admin` = ?,`locality` = ?,`thoroughfare` = ?,`countryName` = ?,`clickTimes` = ?,`label` = ?,`datetaken` = ?,`date_added` = ?,`date_modified` = ?,`mediaYear` = ?,`mediaMonth` = ?,`mediaDay` = ?,`mediaTimelineMonth` = ? WHERE `_id` = ?";
            }
            case 5: {
                return "UPDATE OR ABORT `ImageItem` SET `orientation` = ?,`_id` = ?,`title` = ?,`_display_name` = ?,`mime_type` = ?,`width` = ?,`height` = ?,`_size` = ?,`_data` = ?,`bucket_id` = ?,`bucket_display_name` = ?,`latitude` = ?,`longitude` = ?,`favorite` = ?,`private` = ?,`privatePath` = ?,`recycled` = ?,`recycledDate` = ?,`recycleBinPath` = ?,`address` = ?,`admin` = ?,`locality` = ?,`thoroughfare` = ?,`countryName` = ?,`clickTimes` = ?,`label` = ?,`datetaken` = ?,`date_added` = ?,`date_modified` = ?,`mediaYear` = ?,`mediaMonth` = ?,`mediaDay` = ?,`mediaTimelineMonth` = ? WHERE `_id` = ?";
            }
            case 4: {
                return "DELETE FROM `CacheVideoItem` WHERE `_id` = ?";
            }
            case 3: {
                return "DELETE FROM `CacheImageItem` WHERE `_id` = ?";
            }
            case 2: {
                // TopAlbum rows are keyed by `bucket_id`, not `_id`, so s() binds the album's
                // bucketId for this kind.
                return "DELETE FROM `TopAlbum` WHERE `bucket_id` = ?";
            }
            case 1: {
                return "DELETE FROM `FeaturedVideoItem` WHERE `_id` = ?";
            }
            case 0: 
        }
        return "DELETE FROM `FeaturedImageItem` WHERE `_id` = ?";
    }

    /**
     * The object must be the type this kind expects, or the cast throws ClassCastException before
     * anything is bound. That is VideoItem for 6 and unknown kinds, ImageItem for 5 and 9,
     * ExtraLabelMediaItem for 1 and 8, and ExtraTextMediaItem for 0 and 7. Kind 4 takes
     * PlainFileMediaItem, kind 3 FileProviderMediaItem, and kind 2 TopAlbum.
     */
    @Override
    public final void s(i_2 statement, Object object) {
        switch (this.kind) {
            default: {
                this.bindVideo(statement, (VideoItem)object);
                return;
            }
            case 9: {
                this.bindImage(statement, (ImageItem)object);
                return;
            }
            case 8: {
                this.bindFeaturedVideo(statement, (ExtraLabelMediaItem)object);
                return;
            }
            case 7: {
                this.bindFeaturedImage(statement, (ExtraTextMediaItem)object);
                return;
            }
            case 6: {
                this.bindVideo(statement, (VideoItem)object);
                return;
            }
            case 5: {
                this.bindImage(statement, (ImageItem)object);
                return;
            }
            case 4: {
                // The CacheVideoItem delete takes a PlainFileMediaItem and binds its mediaId at
                // the only slot.
                statement.p(((PlainFileMediaItem)object).mediaId, 1);
                return;
            }
            case 3: {
                // The CacheImageItem delete takes a FileProviderMediaItem and binds its mediaId at
                // the only slot.
                statement.p(((FileProviderMediaItem)object).mediaId, 1);
                return;
            }
            case 2: {
                statement.p(((TopAlbum)object).bucketId, 1);
                return;
            }
            case 1: {
                this.bindFeaturedVideo(statement, (ExtraLabelMediaItem)object);
                return;
            }
            // Kind 0 falls through to the FeaturedImageItem bind below, which for this kind binds
            // only the id.
            case 0:
        }
        this.bindFeaturedImage(statement, (ExtraTextMediaItem)object);
    }
}
