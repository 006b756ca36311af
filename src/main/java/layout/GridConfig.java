package layout;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Grid geometry of the media lists. sizeMap maps a portrait column count (2 to 8) to how many
 * items of that size fit along the longer screen side, that is the landscape column count;
 * MediaManager fills it at start. spacing is the gap between items in pixels.
 */
public final class GridConfig {
    public static final LinkedHashMap<Integer, Integer> sizeMap = new LinkedHashMap<>();
    /** The same map under the name the gallery fragments read. */
    public static final LinkedHashMap<Integer, Integer> landscapeColumns = sizeMap;
    public static int spacing;

    private GridConfig() {
    }

    /** The screen side the columns run across: the shorter one in portrait (0), the longer one in landscape (1). */
    private static int side(int orientation) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        return orientation == 1 ? longSide : shortSide;
    }

    /** The item size in pixels when columns items, with spacing between them, fill the side. */
    public static int itemSize(int columns, int orientation) {
        int count = Math.max(1, columns);
        return Math.max(1, (side(orientation) - spacing * (count - 1)) / count);
    }

    public static int getItemSize(int columns, int orientation) {
        return itemSize(columns, orientation);
    }

    /** How many items of itemSize fit across the side of this orientation. */
    public static int getSpanCount(int itemSize, int orientation) {
        return Math.max(1, side(orientation) / Math.max(1, itemSize));
    }

    public static int toLandscapeColumns(int portraitColumns) {
        Integer landscape = sizeMap.get(portraitColumns);
        if (landscape != null) {
            return landscape;
        }
        return getSpanCount(itemSize(portraitColumns, 0), 1);
    }

    /** The portrait column count whose landscape count is nearest to landscapeColumns. */
    public static int toPortraitColumns(int landscapeCount) {
        int best = -1;
        int bestDiff = Integer.MAX_VALUE;
        for (Map.Entry<Integer, Integer> entry : sizeMap.entrySet()) {
            int diff = Math.abs(entry.getValue() - landscapeCount);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = entry.getKey();
            }
        }
        if (best != -1) {
            return best;
        }
        return Math.max(2, Math.min(8, landscapeCount * side(0) / Math.max(1, side(1))));
    }
}
