package gesture;

import com.fenvaro.simpleeditor.view.TextProgressView;

/**
 * Told when the user moves a TextProgressView (the tune panel's bars), with the bar's value.
 */
public interface ProgressClickListener {
    void onTuneProgress(TextProgressView seekBar, int progress);
}
