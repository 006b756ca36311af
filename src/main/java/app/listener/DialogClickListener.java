/*
 * Dialog click handler whose behaviour is fixed at construction by actionType. Types 0 and 1 both
 * dismiss the dialog, regardless of which button was pressed. Any other type does nothing.
 */
package app.listener;

import android.content.DialogInterface;

import com.fenvaro.photos.gallery.simple.widget.video.GalleryVideoView;

import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int actionType;

    public DialogClickListener(int actionType) {
        this.actionType = actionType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (actionType) {
            case 0:
                // read only so that GalleryVideoView is initialised
                int unset = GalleryVideoView.UNSET;
                // Type 0 tolerates a null dialog and simply skips the dismiss.
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 1:
                // read only so that FeedbackActivity is initialised
                int mode = FeedbackActivity.MODE;
                // Type 1 calls dismiss without a null check, so a null dialog throws
                // NullPointerException here.
                dialog.dismiss();
                break;
            default:
                break;
        }

    }
}
