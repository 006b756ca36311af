package app.db.adapter;

import i1.f_2;
import i1.y_2;

import n1.i_2;

import app.media4.ExtraLabelMediaItem;
import app.media4.ExtraTextMediaItem;
import app.media4.TopAlbum;

/**
 * Builds and fills one insert statement for one of seven tables, chosen by type. The switches in
 * m() and s() must agree case for case. s() numbers each value against the column list m() returns
 * for the same type, so adding a table or a column means editing both methods.
 */
public final class MediaEntityInsertAdapter extends f_2 {
    // Selects the entity table this adapter inserts into (0-5, anything else is CacheVideoItem).
    public final int type;

    /**
     * type is final, so one adapter always serves one table. Nothing checks the value here.
     */
    public MediaEntityInsertAdapter(y_2 database, int type) {
        super(database, 1);
        this.type = type;
    }

    /**
     * Each string's ? count must equal the highest position s() writes for that type. For types 0
     * to 5 and the default, that is 33, 34, 34, 35, 3, 33 and 34.
     */
    @Override
    public final String m() {
        switch (type) {
            case 0:
                return "INSERT OR REPLACE INTO `ImageItem` (`orientation`,`_id`,`title`,`_display_name`,`mime_type`,`width`,`height`,`_size`,`_data`,`bucket_id`,`bucket_display_name`,`latitude`,`longitude`,`favorite`,`private`,`privatePath`,`recycled`,`recycledDate`,`recycleBinPath`,`address`,`admin`,`locality`,`thoroughfare`,`countryName`,`clickTimes`,`label`,`datetaken`,`date_added`,`date_modified`,`mediaYear`,`mediaMonth`,`mediaDay`,`mediaTimelineMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `VideoItem` (`duration`,`resolution`,`_id`,`title`,`_display_name`,`mime_type`,`width`,`height`,`_size`,`_data`,`bucket_id`,`bucket_display_name`,`latitude`,`longitude`,`favorite`,`private`,`privatePath`,`recycled`,`recycledDate`,`recycleBinPath`,`address`,`admin`,`locality`,`thoroughfare`,`countryName`,`clickTimes`,`label`,`datetaken`,`date_added`,`date_modified`,`mediaYear`,`mediaMonth`,`mediaDay`,`mediaTimelineMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 2:
                // FeaturedImageItem is ImageItem's 33 columns with featuredYear in front, giving
                // 34 placeholders. Every shared field in case 2 of s() therefore sits one position
                // higher than in case 0.
                return "INSERT OR REPLACE INTO `FeaturedImageItem` (`featuredYear`,`orientation`,`_id`,`title`,`_display_name`,`mime_type`,`width`,`height`,`_size`,`_data`,`bucket_id`,`bucket_display_name`,`latitude`,`longitude`,`favorite`,`private`,`privatePath`,`recycled`,`recycledDate`,`recycleBinPath`,`address`,`admin`,`locality`,`thoroughfare`,`countryName`,`clickTimes`,`label`,`datetaken`,`date_added`,`date_modified`,`mediaYear`,`mediaMonth`,`mediaDay`,`mediaTimelineMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 3:
                // FeaturedVideoItem is VideoItem's 34 columns with featuredYear in front, giving
                // 35 placeholders.
                return "INSERT OR REPLACE INTO `FeaturedVideoItem` (`featuredYear`,`duration`,`resolution`,`_id`,`title`,`_display_name`,`mime_type`,`width`,`height`,`_size`,`_data`,`bucket_id`,`bucket_display_name`,`latitude`,`longitude`,`favorite`,`private`,`privatePath`,`recycled`,`recycledDate`,`recycleBinPath`,`address`,`admin`,`locality`,`thoroughfare`,`countryName`,`clickTimes`,`label`,`datetaken`,`date_added`,`date_modified`,`mediaYear`,`mediaMonth`,`mediaDay`,`mediaTimelineMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 4:
                return "INSERT OR REPLACE INTO `TopAlbum` (`bucket_id`,`_data`,`add_time`) VALUES (?,?,?)";
            case 5:
                // OR ABORT, here and in the default, makes a row that breaks a uniqueness
                // constraint fail the insert. The OR REPLACE tables would instead delete the
                // stored row and write the new one.
                return "INSERT OR ABORT INTO `CacheImageItem` (`orientation`,`_id`,`title`,`_display_name`,`mime_type`,`width`,`height`,`_size`,`_data`,`bucket_id`,`bucket_display_name`,`latitude`,`longitude`,`favorite`,`private`,`privatePath`,`recycled`,`recycledDate`,`recycleBinPath`,`address`,`admin`,`locality`,`thoroughfare`,`countryName`,`clickTimes`,`label`,`datetaken`,`date_added`,`date_modified`,`mediaYear`,`mediaMonth`,`mediaDay`,`mediaTimelineMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR ABORT INTO `CacheVideoItem` (`duration`,`resolution`,`_id`,`title`,`_display_name`,`mime_type`,`width`,`height`,`_size`,`_data`,`bucket_id`,`bucket_display_name`,`latitude`,`longitude`,`favorite`,`private`,`privatePath`,`recycled`,`recycledDate`,`recycleBinPath`,`address`,`admin`,`locality`,`thoroughfare`,`countryName`,`clickTimes`,`label`,`datetaken`,`date_added`,`date_modified`,`mediaYear`,`mediaMonth`,`mediaDay`,`mediaTimelineMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    /**
     * Writes every position of the statement from value, following the column layout m() returns
     * for the current type. value must be an instance of the class cast in the matching case.
     */
    @Override
    public final void s(i_2 statement, Object value) {
        switch (type) {
            case 0:
                // The cast ties type 0 to ImageItem, and any other class throws ClassCastException
                // here. A null value passes the cast but throws NullPointerException on the first
                // field read.
                app.media4.ImageItem imageItem = (app.media4.ImageItem) value;
                // Positions follow the type 0 column list from m(): orientation is 1, mediaId
                // fills _id at 2, and so on up to 33.
                statement.p(imageItem.orientation, 1);
                statement.p(imageItem.mediaId, 2);
                // Each text field is tested for null, and both branches use the same position. A
                // renumbered column must change in both branches.
                if (imageItem.title == null) {
                    statement.n(3);
                } else {
                    statement.B(imageItem.title, 3);
                }
                if (imageItem.displayName == null) {
                    statement.n(4);
                } else {
                    statement.B(imageItem.displayName, 4);
                }
                if (imageItem.mimeType == null) {
                    statement.n(5);
                } else {
                    statement.B(imageItem.mimeType, 5);
                }
                statement.p(imageItem.width, 6);
                statement.p(imageItem.height, 7);
                statement.p(imageItem.size, 8);
                if (imageItem.filePath == null) {
                    statement.n(9);
                } else {
                    statement.B(imageItem.filePath, 9);
                }
                statement.p(imageItem.bucketId, 10);
                if (imageItem.bucketDisplayName == null) {
                    statement.n(11);
                } else {
                    statement.B(imageItem.bucketDisplayName, 11);
                }
                // Latitude and longitude go through o(), which takes the position first and the
                // value second. That is the reverse of the p() and B() calls around it, so keep
                // the argument order when copying a line.
                statement.o(12, imageItem.latitude);
                statement.o(13, imageItem.longitude);
                // Booleans are written as 1 for true and 0 for false.
                statement.p(imageItem.isFavorite ? 1 : 0, 14);
                // Column order decides where a field lands, not its name. hasLocalFile goes into
                // `private`, localPath into privatePath, hasCachedFile into recycled and trashDate
                // into recycledDate.
                statement.p(imageItem.hasLocalFile ? 1 : 0, 15);
                if (imageItem.localPath == null) {
                    statement.n(16);
                } else {
                    statement.B(imageItem.localPath, 16);
                }
                statement.p(imageItem.hasCachedFile ? 1 : 0, 17);
                statement.p(imageItem.trashDate, 18);
                if (imageItem.recycleBinPath == null) {
                    statement.n(19);
                } else {
                    statement.B(imageItem.recycleBinPath, 19);
                }
                // In order, secondaryPath, tertiaryPath, extra1, extra2 and extra3 fill address,
                // admin, locality, thoroughfare and countryName.
                if (imageItem.secondaryPath == null) {
                    statement.n(20);
                } else {
                    statement.B(imageItem.secondaryPath, 20);
                }
                if (imageItem.tertiaryPath == null) {
                    statement.n(21);
                } else {
                    statement.B(imageItem.tertiaryPath, 21);
                }
                if (imageItem.extra1 == null) {
                    statement.n(22);
                } else {
                    statement.B(imageItem.extra1, 22);
                }
                if (imageItem.extra2 == null) {
                    statement.n(23);
                } else {
                    statement.B(imageItem.extra2, 23);
                }
                if (imageItem.extra3 == null) {
                    statement.n(24);
                } else {
                    statement.B(imageItem.extra3, 24);
                }
                // flags fills clickTimes; tag, next, fills label.
                statement.p(imageItem.flags, 25);
                if (imageItem.tag == null) {
                    statement.n(26);
                } else {
                    statement.B(imageItem.tag, 26);
                }
                statement.p(imageItem.dateTaken, 27);
                statement.p(imageItem.dateAdded, 28);
                statement.p(imageItem.dateModified, 29);
                // signature, folderName, fileName and extension fill the last four columns,
                // mediaYear, mediaMonth, mediaDay and mediaTimelineMonth, in that order.
                if (imageItem.signature == null) {
                    statement.n(30);
                } else {
                    statement.B(imageItem.signature, 30);
                }
                if (imageItem.folderName == null) {
                    statement.n(31);
                } else {
                    statement.B(imageItem.folderName, 31);
                }
                if (imageItem.fileName == null) {
                    statement.n(32);
                } else {
                    statement.B(imageItem.fileName, 32);
                }
                if (imageItem.extension == null) {
                    statement.n(33);
                } else {
                    statement.B(imageItem.extension, 33);
                }
                // Without this break, control would fall into case 1 and cast the same value to
                // VideoItem.
                break;
            case 1:
                // Video layouts start with duration and resolution, so each shared field sits one
                // position later than in case 0. For example, mediaId is 3 here and extension is
                // 34.
                app.media4.VideoItem videoItem = (app.media4.VideoItem) value;
                statement.p(videoItem.duration, 1);
                if (videoItem.resolution == null) {
                    statement.n(2);
                } else {
                    statement.B(videoItem.resolution, 2);
                }
                statement.p(videoItem.mediaId, 3);
                if (videoItem.title == null) {
                    statement.n(4);
                } else {
                    statement.B(videoItem.title, 4);
                }
                if (videoItem.displayName == null) {
                    statement.n(5);
                } else {
                    statement.B(videoItem.displayName, 5);
                }
                if (videoItem.mimeType == null) {
                    statement.n(6);
                } else {
                    statement.B(videoItem.mimeType, 6);
                }
                statement.p(videoItem.width, 7);
                statement.p(videoItem.height, 8);
                statement.p(videoItem.size, 9);
                if (videoItem.filePath == null) {
                    statement.n(10);
                } else {
                    statement.B(videoItem.filePath, 10);
                }
                statement.p(videoItem.bucketId, 11);
                if (videoItem.bucketDisplayName == null) {
                    statement.n(12);
                } else {
                    statement.B(videoItem.bucketDisplayName, 12);
                }
                statement.o(13, videoItem.latitude);
                statement.o(14, videoItem.longitude);
                statement.p(videoItem.isFavorite ? 1 : 0, 15);
                statement.p(videoItem.hasLocalFile ? 1 : 0, 16);
                if (videoItem.localPath == null) {
                    statement.n(17);
                } else {
                    statement.B(videoItem.localPath, 17);
                }
                statement.p(videoItem.hasCachedFile ? 1 : 0, 18);
                statement.p(videoItem.trashDate, 19);
                if (videoItem.recycleBinPath == null) {
                    statement.n(20);
                } else {
                    statement.B(videoItem.recycleBinPath, 20);
                }
                if (videoItem.secondaryPath == null) {
                    statement.n(21);
                } else {
                    statement.B(videoItem.secondaryPath, 21);
                }
                if (videoItem.tertiaryPath == null) {
                    statement.n(22);
                } else {
                    statement.B(videoItem.tertiaryPath, 22);
                }
                if (videoItem.extra1 == null) {
                    statement.n(23);
                } else {
                    statement.B(videoItem.extra1, 23);
                }
                if (videoItem.extra2 == null) {
                    statement.n(24);
                } else {
                    statement.B(videoItem.extra2, 24);
                }
                if (videoItem.extra3 == null) {
                    statement.n(25);
                } else {
                    statement.B(videoItem.extra3, 25);
                }
                statement.p(videoItem.flags, 26);
                if (videoItem.tag == null) {
                    statement.n(27);
                } else {
                    statement.B(videoItem.tag, 27);
                }
                statement.p(videoItem.dateTaken, 28);
                statement.p(videoItem.dateAdded, 29);
                statement.p(videoItem.dateModified, 30);
                if (videoItem.signature == null) {
                    statement.n(31);
                } else {
                    statement.B(videoItem.signature, 31);
                }
                if (videoItem.folderName == null) {
                    statement.n(32);
                } else {
                    statement.B(videoItem.folderName, 32);
                }
                if (videoItem.fileName == null) {
                    statement.n(33);
                } else {
                    statement.B(videoItem.fileName, 33);
                }
                if (videoItem.extension == null) {
                    statement.n(34);
                } else {
                    statement.B(videoItem.extension, 34);
                }
                break;
            case 2:
                // Type 2 writes FeaturedImageItem columns from an ExtraTextMediaItem. extraText
                // fills featuredYear at position 1, and the image fields follow shifted up by one:
                // orientation at 2 through extension at 34.
                ExtraTextMediaItem extraTextMediaItem = (ExtraTextMediaItem) value;
                if (extraTextMediaItem.extraText == null) {
                    statement.n(1);
                } else {
                    statement.B(extraTextMediaItem.extraText, 1);
                }
                statement.p(extraTextMediaItem.orientation, 2);
                statement.p(extraTextMediaItem.mediaId, 3);
                if (extraTextMediaItem.title == null) {
                    statement.n(4);
                } else {
                    statement.B(extraTextMediaItem.title, 4);
                }
                if (extraTextMediaItem.displayName == null) {
                    statement.n(5);
                } else {
                    statement.B(extraTextMediaItem.displayName, 5);
                }
                if (extraTextMediaItem.mimeType == null) {
                    statement.n(6);
                } else {
                    statement.B(extraTextMediaItem.mimeType, 6);
                }
                statement.p(extraTextMediaItem.width, 7);
                statement.p(extraTextMediaItem.height, 8);
                statement.p(extraTextMediaItem.size, 9);
                if (extraTextMediaItem.filePath == null) {
                    statement.n(10);
                } else {
                    statement.B(extraTextMediaItem.filePath, 10);
                }
                statement.p(extraTextMediaItem.bucketId, 11);
                if (extraTextMediaItem.bucketDisplayName == null) {
                    statement.n(12);
                } else {
                    statement.B(extraTextMediaItem.bucketDisplayName, 12);
                }
                statement.o(13, extraTextMediaItem.latitude);
                statement.o(14, extraTextMediaItem.longitude);
                statement.p(extraTextMediaItem.isFavorite ? 1 : 0, 15);
                statement.p(extraTextMediaItem.hasLocalFile ? 1 : 0, 16);
                if (extraTextMediaItem.localPath == null) {
                    statement.n(17);
                } else {
                    statement.B(extraTextMediaItem.localPath, 17);
                }
                statement.p(extraTextMediaItem.hasCachedFile ? 1 : 0, 18);
                statement.p(extraTextMediaItem.trashDate, 19);
                if (extraTextMediaItem.recycleBinPath == null) {
                    statement.n(20);
                } else {
                    statement.B(extraTextMediaItem.recycleBinPath, 20);
                }
                if (extraTextMediaItem.secondaryPath == null) {
                    statement.n(21);
                } else {
                    statement.B(extraTextMediaItem.secondaryPath, 21);
                }
                if (extraTextMediaItem.tertiaryPath == null) {
                    statement.n(22);
                } else {
                    statement.B(extraTextMediaItem.tertiaryPath, 22);
                }
                if (extraTextMediaItem.extra1 == null) {
                    statement.n(23);
                } else {
                    statement.B(extraTextMediaItem.extra1, 23);
                }
                if (extraTextMediaItem.extra2 == null) {
                    statement.n(24);
                } else {
                    statement.B(extraTextMediaItem.extra2, 24);
                }
                if (extraTextMediaItem.extra3 == null) {
                    statement.n(25);
                } else {
                    statement.B(extraTextMediaItem.extra3, 25);
                }
                statement.p(extraTextMediaItem.flags, 26);
                if (extraTextMediaItem.tag == null) {
                    statement.n(27);
                } else {
                    statement.B(extraTextMediaItem.tag, 27);
                }
                statement.p(extraTextMediaItem.dateTaken, 28);
                statement.p(extraTextMediaItem.dateAdded, 29);
                statement.p(extraTextMediaItem.dateModified, 30);
                if (extraTextMediaItem.signature == null) {
                    statement.n(31);
                } else {
                    statement.B(extraTextMediaItem.signature, 31);
                }
                if (extraTextMediaItem.folderName == null) {
                    statement.n(32);
                } else {
                    statement.B(extraTextMediaItem.folderName, 32);
                }
                if (extraTextMediaItem.fileName == null) {
                    statement.n(33);
                } else {
                    statement.B(extraTextMediaItem.fileName, 33);
                }
                if (extraTextMediaItem.extension == null) {
                    statement.n(34);
                } else {
                    statement.B(extraTextMediaItem.extension, 34);
                }
                break;
            case 3:
                // Type 3 writes FeaturedVideoItem columns from an ExtraLabelMediaItem. extraLabel
                // fills featuredYear at 1, and the video layout follows shifted up by one:
                // duration at 2 through extension at 35.
                ExtraLabelMediaItem extraLabelMediaItem = (ExtraLabelMediaItem) value;
                if (extraLabelMediaItem.extraLabel == null) {
                    statement.n(1);
                } else {
                    statement.B(extraLabelMediaItem.extraLabel, 1);
                }
                statement.p(extraLabelMediaItem.duration, 2);
                if (extraLabelMediaItem.resolution == null) {
                    statement.n(3);
                } else {
                    statement.B(extraLabelMediaItem.resolution, 3);
                }
                statement.p(extraLabelMediaItem.mediaId, 4);
                if (extraLabelMediaItem.title == null) {
                    statement.n(5);
                } else {
                    statement.B(extraLabelMediaItem.title, 5);
                }
                if (extraLabelMediaItem.displayName == null) {
                    statement.n(6);
                } else {
                    statement.B(extraLabelMediaItem.displayName, 6);
                }
                if (extraLabelMediaItem.mimeType == null) {
                    statement.n(7);
                } else {
                    statement.B(extraLabelMediaItem.mimeType, 7);
                }
                statement.p(extraLabelMediaItem.width, 8);
                statement.p(extraLabelMediaItem.height, 9);
                statement.p(extraLabelMediaItem.size, 10);
                if (extraLabelMediaItem.filePath == null) {
                    statement.n(11);
                } else {
                    statement.B(extraLabelMediaItem.filePath, 11);
                }
                statement.p(extraLabelMediaItem.bucketId, 12);
                if (extraLabelMediaItem.bucketDisplayName == null) {
                    statement.n(13);
                } else {
                    statement.B(extraLabelMediaItem.bucketDisplayName, 13);
                }
                statement.o(14, extraLabelMediaItem.latitude);
                statement.o(15, extraLabelMediaItem.longitude);
                statement.p(extraLabelMediaItem.isFavorite ? 1 : 0, 16);
                statement.p(extraLabelMediaItem.hasLocalFile ? 1 : 0, 17);
                if (extraLabelMediaItem.localPath == null) {
                    statement.n(18);
                } else {
                    statement.B(extraLabelMediaItem.localPath, 18);
                }
                statement.p(extraLabelMediaItem.hasCachedFile ? 1 : 0, 19);
                statement.p(extraLabelMediaItem.trashDate, 20);
                if (extraLabelMediaItem.recycleBinPath == null) {
                    statement.n(21);
                } else {
                    statement.B(extraLabelMediaItem.recycleBinPath, 21);
                }
                if (extraLabelMediaItem.secondaryPath == null) {
                    statement.n(22);
                } else {
                    statement.B(extraLabelMediaItem.secondaryPath, 22);
                }
                if (extraLabelMediaItem.tertiaryPath == null) {
                    statement.n(23);
                } else {
                    statement.B(extraLabelMediaItem.tertiaryPath, 23);
                }
                if (extraLabelMediaItem.extra1 == null) {
                    statement.n(24);
                } else {
                    statement.B(extraLabelMediaItem.extra1, 24);
                }
                if (extraLabelMediaItem.extra2 == null) {
                    statement.n(25);
                } else {
                    statement.B(extraLabelMediaItem.extra2, 25);
                }
                if (extraLabelMediaItem.extra3 == null) {
                    statement.n(26);
                } else {
                    statement.B(extraLabelMediaItem.extra3, 26);
                }
                statement.p(extraLabelMediaItem.flags, 27);
                if (extraLabelMediaItem.tag == null) {
                    statement.n(28);
                } else {
                    statement.B(extraLabelMediaItem.tag, 28);
                }
                statement.p(extraLabelMediaItem.dateTaken, 29);
                statement.p(extraLabelMediaItem.dateAdded, 30);
                statement.p(extraLabelMediaItem.dateModified, 31);
                if (extraLabelMediaItem.signature == null) {
                    statement.n(32);
                } else {
                    statement.B(extraLabelMediaItem.signature, 32);
                }
                if (extraLabelMediaItem.folderName == null) {
                    statement.n(33);
                } else {
                    statement.B(extraLabelMediaItem.folderName, 33);
                }
                if (extraLabelMediaItem.fileName == null) {
                    statement.n(34);
                } else {
                    statement.B(extraLabelMediaItem.fileName, 34);
                }
                if (extraLabelMediaItem.extension == null) {
                    statement.n(35);
                } else {
                    statement.B(extraLabelMediaItem.extension, 35);
                }
                break;
            case 4:
                // TopAlbum takes only three positions: bucketId at 1, filePath into _data at 2,
                // and addTime into add_time at 3.
                TopAlbum topAlbum = (TopAlbum) value;
                statement.p(topAlbum.bucketId, 1);
                if (topAlbum.filePath == null) {
                    statement.n(2);
                } else {
                    statement.B(topAlbum.filePath, 2);
                }
                statement.p(topAlbum.addTime, 3);
                break;
            case 5:
                // CacheImageItem has the same columns in the same order as ImageItem, so every
                // position here matches case 0.
                app.media4.FileProviderMediaItem fileProviderMediaItem = (app.media4.FileProviderMediaItem) value;
                statement.p(fileProviderMediaItem.orientation, 1);
                statement.p(fileProviderMediaItem.mediaId, 2);
                if (fileProviderMediaItem.title == null) {
                    statement.n(3);
                } else {
                    statement.B(fileProviderMediaItem.title, 3);
                }
                if (fileProviderMediaItem.displayName == null) {
                    statement.n(4);
                } else {
                    statement.B(fileProviderMediaItem.displayName, 4);
                }
                if (fileProviderMediaItem.mimeType == null) {
                    statement.n(5);
                } else {
                    statement.B(fileProviderMediaItem.mimeType, 5);
                }
                statement.p(fileProviderMediaItem.width, 6);
                statement.p(fileProviderMediaItem.height, 7);
                statement.p(fileProviderMediaItem.size, 8);
                if (fileProviderMediaItem.filePath == null) {
                    statement.n(9);
                } else {
                    statement.B(fileProviderMediaItem.filePath, 9);
                }
                statement.p(fileProviderMediaItem.bucketId, 10);
                if (fileProviderMediaItem.bucketDisplayName == null) {
                    statement.n(11);
                } else {
                    statement.B(fileProviderMediaItem.bucketDisplayName, 11);
                }
                statement.o(12, fileProviderMediaItem.latitude);
                statement.o(13, fileProviderMediaItem.longitude);
                statement.p(fileProviderMediaItem.isFavorite ? 1 : 0, 14);
                statement.p(fileProviderMediaItem.hasLocalFile ? 1 : 0, 15);
                if (fileProviderMediaItem.localPath == null) {
                    statement.n(16);
                } else {
                    statement.B(fileProviderMediaItem.localPath, 16);
                }
                statement.p(fileProviderMediaItem.hasCachedFile ? 1 : 0, 17);
                statement.p(fileProviderMediaItem.trashDate, 18);
                if (fileProviderMediaItem.recycleBinPath == null) {
                    statement.n(19);
                } else {
                    statement.B(fileProviderMediaItem.recycleBinPath, 19);
                }
                if (fileProviderMediaItem.secondaryPath == null) {
                    statement.n(20);
                } else {
                    statement.B(fileProviderMediaItem.secondaryPath, 20);
                }
                if (fileProviderMediaItem.tertiaryPath == null) {
                    statement.n(21);
                } else {
                    statement.B(fileProviderMediaItem.tertiaryPath, 21);
                }
                if (fileProviderMediaItem.extra1 == null) {
                    statement.n(22);
                } else {
                    statement.B(fileProviderMediaItem.extra1, 22);
                }
                if (fileProviderMediaItem.extra2 == null) {
                    statement.n(23);
                } else {
                    statement.B(fileProviderMediaItem.extra2, 23);
                }
                if (fileProviderMediaItem.extra3 == null) {
                    statement.n(24);
                } else {
                    statement.B(fileProviderMediaItem.extra3, 24);
                }
                statement.p(fileProviderMediaItem.flags, 25);
                if (fileProviderMediaItem.tag == null) {
                    statement.n(26);
                } else {
                    statement.B(fileProviderMediaItem.tag, 26);
                }
                statement.p(fileProviderMediaItem.dateTaken, 27);
                statement.p(fileProviderMediaItem.dateAdded, 28);
                statement.p(fileProviderMediaItem.dateModified, 29);
                if (fileProviderMediaItem.signature == null) {
                    statement.n(30);
                } else {
                    statement.B(fileProviderMediaItem.signature, 30);
                }
                if (fileProviderMediaItem.folderName == null) {
                    statement.n(31);
                } else {
                    statement.B(fileProviderMediaItem.folderName, 31);
                }
                if (fileProviderMediaItem.fileName == null) {
                    statement.n(32);
                } else {
                    statement.B(fileProviderMediaItem.fileName, 32);
                }
                if (fileProviderMediaItem.extension == null) {
                    statement.n(33);
                } else {
                    statement.B(fileProviderMediaItem.extension, 33);
                }
                break;
            default:
                // Every type outside 0 to 5, negative ones included, lands here and uses the
                // CacheVideoItem column order. value must then be a PlainFileMediaItem, or the
                // cast throws ClassCastException.
                app.media4.PlainFileMediaItem plainFileMediaItem = (app.media4.PlainFileMediaItem) value;
                statement.p(plainFileMediaItem.duration, 1);
                if (plainFileMediaItem.resolution == null) {
                    statement.n(2);
                } else {
                    statement.B(plainFileMediaItem.resolution, 2);
                }
                statement.p(plainFileMediaItem.mediaId, 3);
                if (plainFileMediaItem.title == null) {
                    statement.n(4);
                } else {
                    statement.B(plainFileMediaItem.title, 4);
                }
                if (plainFileMediaItem.displayName == null) {
                    statement.n(5);
                } else {
                    statement.B(plainFileMediaItem.displayName, 5);
                }
                if (plainFileMediaItem.mimeType == null) {
                    statement.n(6);
                } else {
                    statement.B(plainFileMediaItem.mimeType, 6);
                }
                statement.p(plainFileMediaItem.width, 7);
                statement.p(plainFileMediaItem.height, 8);
                statement.p(plainFileMediaItem.size, 9);
                if (plainFileMediaItem.filePath == null) {
                    statement.n(10);
                } else {
                    statement.B(plainFileMediaItem.filePath, 10);
                }
                statement.p(plainFileMediaItem.bucketId, 11);
                if (plainFileMediaItem.bucketDisplayName == null) {
                    statement.n(12);
                } else {
                    statement.B(plainFileMediaItem.bucketDisplayName, 12);
                }
                statement.o(13, plainFileMediaItem.latitude);
                statement.o(14, plainFileMediaItem.longitude);
                statement.p(plainFileMediaItem.isFavorite ? 1 : 0, 15);
                statement.p(plainFileMediaItem.hasLocalFile ? 1 : 0, 16);
                if (plainFileMediaItem.localPath == null) {
                    statement.n(17);
                } else {
                    statement.B(plainFileMediaItem.localPath, 17);
                }
                statement.p(plainFileMediaItem.hasCachedFile ? 1 : 0, 18);
                statement.p(plainFileMediaItem.trashDate, 19);
                if (plainFileMediaItem.recycleBinPath == null) {
                    statement.n(20);
                } else {
                    statement.B(plainFileMediaItem.recycleBinPath, 20);
                }
                if (plainFileMediaItem.secondaryPath == null) {
                    statement.n(21);
                } else {
                    statement.B(plainFileMediaItem.secondaryPath, 21);
                }
                if (plainFileMediaItem.tertiaryPath == null) {
                    statement.n(22);
                } else {
                    statement.B(plainFileMediaItem.tertiaryPath, 22);
                }
                if (plainFileMediaItem.extra1 == null) {
                    statement.n(23);
                } else {
                    statement.B(plainFileMediaItem.extra1, 23);
                }
                if (plainFileMediaItem.extra2 == null) {
                    statement.n(24);
                } else {
                    statement.B(plainFileMediaItem.extra2, 24);
                }
                if (plainFileMediaItem.extra3 == null) {
                    statement.n(25);
                } else {
                    statement.B(plainFileMediaItem.extra3, 25);
                }
                statement.p(plainFileMediaItem.flags, 26);
                if (plainFileMediaItem.tag == null) {
                    statement.n(27);
                } else {
                    statement.B(plainFileMediaItem.tag, 27);
                }
                statement.p(plainFileMediaItem.dateTaken, 28);
                statement.p(plainFileMediaItem.dateAdded, 29);
                statement.p(plainFileMediaItem.dateModified, 30);
                if (plainFileMediaItem.signature == null) {
                    statement.n(31);
                } else {
                    statement.B(plainFileMediaItem.signature, 31);
                }
                if (plainFileMediaItem.folderName == null) {
                    statement.n(32);
                } else {
                    statement.B(plainFileMediaItem.folderName, 32);
                }
                if (plainFileMediaItem.fileName == null) {
                    statement.n(33);
                } else {
                    statement.B(plainFileMediaItem.fileName, 33);
                }
                if (plainFileMediaItem.extension == null) {
                    statement.n(34);
                } else {
                    statement.B(plainFileMediaItem.extension, 34);
                }
                break;
        }
    }
}
