/*
 * Holds parsed EXIF content: up to five IFD groups, indexed by ids 0 to 4 and created on demand,
 * plus a list of byte arrays, the byte order and optional thumbnail bytes. Tags enter through
 * addAttribute, which routes each tag to the IFD named by its ifd id. equals compares all of this
 * by content.
 */
package app.exif;

import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;

public final class ExifData {
    /**
     * One slot per IFD id from 0 to 4, null until a tag for that id is added.
     */
    public final ExifIfd[] ifdGroups;
    public final ArrayList<byte[]> attributeBytesList;
    public final ByteOrder byteOrder;
    public byte[] thumbnailBytes;

    public ExifData(ByteOrder byteOrder) {
        this.ifdGroups = new ExifIfd[5];
        this.attributeBytesList = new ArrayList<>();
        this.byteOrder = byteOrder;
    }

    /**
     * Returns whatever putTag returns. A null tag or an ifd id outside 0 to 4 is dropped and gives
     * null. Example: a tag with ifd 2 on empty data creates ExifIfd(2) in slot 2.
     */
    public final ExifTag addAttribute(ExifTag tag) {
        if (tag == null) {
            return null;
        }
        int ifdId = tag.ifd;
        if (ifdId != 0 && ifdId != 1 && ifdId != 2 && ifdId != 3 && ifdId != 4) {
            return null;
        }
        ExifIfd ifd = ifdGroups[ifdId]; // select IFD
        if (ifd == null) {
            ifd = new ExifIfd(ifdId);
            ifdGroups[ifdId] = ifd;
        }
        return ifd.putTag(tag);
    }

    public final ExifIfd getIfd(int ifdId) {
        Charset charset = ExifTag.DEFAULT_CHARSET;
        // Ids outside 0 to 4 give null instead of an array index exception.
        if (ifdId == 0 || ifdId == 1 || ifdId == 2 || ifdId == 3 || ifdId == 4) {
            return ifdGroups[ifdId];
        } else {
            return null;
        }
    }

    @Override
    public final boolean equals(Object object) {
        // 1. 基础校验（自反性、非null、类型一致性）
        if (this == object) return true;
        if (object == null) return false;
        if (!(object instanceof ExifData)) return false;

        ExifData other = (ExifData) object;

        // 2. 校验核心基础字段（字节序、附件数量、缩略图）
        if (other.byteOrder != byteOrder ||
                other.attributeBytesList.size() != attributeBytesList.size() ||
                !Arrays.equals(other.thumbnailBytes, thumbnailBytes)) {
            return false;
        }

        // 3. 校验附件字节列表（逐个比较，避免引用相等）
        for (int i = 0; i < attributeBytesList.size(); i++) {
            // Arrays.equals compares content, and two null entries count as equal.
            if (!Arrays.equals(other.attributeBytesList.get(i), attributeBytesList.get(i))) {
                return false;
            }
        }

        // 4. 校验IFD组（null仅与null相等）
        for (int i = 0; i < 5; i++) {
            ExifIfd otherIfd = other.getIfd(i);
            ExifIfd thisIfd = getIfd(i);

            // The same reference, including both null, passes. Otherwise the other side must be
            // non-null, and the test falls to its ExifIfd.equals.
            if (otherIfd != thisIfd && (otherIfd == null || !otherIfd.equals(thisIfd))) {
                return false;
            }
        }

        // 所有校验通过
        return true;
    }
}
