package exif;

import app.exif.ExifIfd;

/**
 * One IFD as the EXIF reader meets it (id 0 main image, 1 thumbnail, 2 EXIF, 3 GPS, 4
 * interoperability); it is stored in ExifData.ifdGroups.
 */
public final class IfdData extends ExifIfd {
    public IfdData(int id) {
        super(id);
    }
}
