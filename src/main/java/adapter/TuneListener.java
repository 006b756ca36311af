package adapter;

import editor.model.AdjustmentParams;

/**
 * The tune panel that the tune strip reports a picked tool to.
 */
public interface TuneListener {
    void onTuneItemClick(AdjustmentParams algorithmItem, int position);
}
