package editor.model;

import gallery.ai.photoeditor.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The colour filters of the filter strip, in the strip's order (the order of FilterFragment's
 * filterIconIds): each is a LUT drawable with a name; strength is set when previews are built.
 */
public final class FilterCatalog {
    public static final ArrayList ITEMS = new ArrayList(Arrays.asList(
            new FilterConfig(1.0f, R.drawable.filtershow_fx_0005_punch, "Punch"),
            new FilterConfig(1.0f, R.drawable.filtershow_fx_0000_vintage, "Vintage"),
            new FilterConfig(1.0f, R.drawable.filtershow_fx_0004_bw_contrast, "B&W contrast"),
            new FilterConfig(1.0f, R.drawable.filtershow_fx_0002_bleach, "Bleach"),
            new FilterConfig(1.0f, R.drawable.filtershow_fx_0001_instant, "Instant"),
            new FilterConfig(1.0f, R.drawable.filtershow_fx_0007_washout, "Washout"),
            new FilterConfig(1.0f, R.drawable.filtershow_fx_0003_blue_crush, "Blue crush"),
            new FilterConfig(1.0f, R.drawable.filtershow_fx_0008_washout_color, "Washout color"),
            new FilterConfig(1.0f, R.drawable.filtershow_fx_0006_x_process, "X-process"),
            new FilterConfig(1.0f, R.drawable.portrait_1_1, "Portrait 1"),
            new FilterConfig(1.0f, R.drawable.portrait_2_1, "Portrait 2"),
            new FilterConfig(1.0f, R.drawable.portrait_3_1, "Portrait 3"),
            new FilterConfig(1.0f, R.drawable.portrait_4_1, "Portrait 4"),
            new FilterConfig(1.0f, R.drawable.portrait_5_1, "Portrait 5")));

    private FilterCatalog() {
    }
}
