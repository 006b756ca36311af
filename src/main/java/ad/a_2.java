package ad;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.fenvaro.photos.gallery.simple.widget.FitSystemWindowLinearLayout;
import com.fenvaro.photos.gallery.simple.widget.SelectDetailFitSystemLayout;

/**
 * Window-insets listener shared by the edge-to-edge layouts; kind selects the owner.
 * Kind 8: a FitSystemWindowLinearLayout pads itself by the system bars.
 * Kind 9: a SelectDetailFitSystemLayout pads its detail content layout by the system bars, so the
 * media behind it still runs under the bars.
 */
public final class a_2 implements OnApplyWindowInsetsListener {
    public final int kind;
    public final Object owner;

    public a_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        switch (this.kind) {
            case 8: {
                FitSystemWindowLinearLayout layout = (FitSystemWindowLinearLayout) this.owner;
                layout.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            default: {
                SelectDetailFitSystemLayout layout = (SelectDetailFitSystemLayout) this.owner;
                ViewGroup content = layout.mDetailContent;
                if (content != null) {
                    content.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                }
                return insets;
            }
        }
    }
}
