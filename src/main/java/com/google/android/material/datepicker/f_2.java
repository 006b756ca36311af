package com.google.android.material.datepicker;

import android.util.Log;

/**
 * Small helpers the app's build gathered under this name: the constructor marker of an ad-request
 * builder, a debug log of two joined texts and a join of three texts.
 */
public final class f_2 {
    private f_2() {
    }

    /** Logs first + second; tag names what the text is. */
    public static void t(String first, String second, String tag) {
        Log.d(tag, first + second);
    }

    /** A builder holding a + b + c + d + e (the start of a data class's toString). */
    public static StringBuilder o(String a, int b, String c, int d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /** The ratio strip's icon for a ratio code (CropFragment's ratioValues), unselected. */
    public static int c(int ratioCode) {
        switch (ratioCode) {
            case 2: return gallery.ai.photoeditor.R.drawable.ic_ratio_origin;
            case 3: return gallery.ai.photoeditor.R.drawable.ic_ratio_1_2;
            case 4: return gallery.ai.photoeditor.R.drawable.ic_ratio_2_1;
            case 5: return gallery.ai.photoeditor.R.drawable.ic_ratio_1_1;
            case 6: return gallery.ai.photoeditor.R.drawable.ic_ratio_2_3;
            case 7: return gallery.ai.photoeditor.R.drawable.ic_ratio_3_2;
            case 8: return gallery.ai.photoeditor.R.drawable.ic_ratio_3_4;
            case 9: return gallery.ai.photoeditor.R.drawable.ic_ratio_4_3;
            case 12: return gallery.ai.photoeditor.R.drawable.ic_ratio_9_16;
            case 13: return gallery.ai.photoeditor.R.drawable.ic_ratio_16_9;
            default: return gallery.ai.photoeditor.R.drawable.ic_ratio_free;
        }
    }

    /** The ratio strip's icon for a ratio code, selected. */
    public static int d(int ratioCode) {
        switch (ratioCode) {
            case 2: return gallery.ai.photoeditor.R.drawable.ic_ratio_origin_selected;
            case 3: return gallery.ai.photoeditor.R.drawable.ic_ratio_1_2_selected;
            case 4: return gallery.ai.photoeditor.R.drawable.ic_ratio_2_1_selected;
            case 5: return gallery.ai.photoeditor.R.drawable.ic_ratio_1_1_selected;
            case 6: return gallery.ai.photoeditor.R.drawable.ic_ratio_2_3_selected;
            case 7: return gallery.ai.photoeditor.R.drawable.ic_ratio_3_2_selected;
            case 8: return gallery.ai.photoeditor.R.drawable.ic_ratio_3_4_selected;
            case 9: return gallery.ai.photoeditor.R.drawable.ic_ratio_4_3_selected;
            case 12: return gallery.ai.photoeditor.R.drawable.ic_ratio_9_16_selected;
            case 13: return gallery.ai.photoeditor.R.drawable.ic_ratio_16_9_selected;
            default: return gallery.ai.photoeditor.R.drawable.ic_ratio_free_selected;
        }
    }

    public static String x(String first, String second, String third) {
        return first + second + third;
    }
}
