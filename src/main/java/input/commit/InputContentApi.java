package input.commit;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * What a committed keyboard content item offers, whatever the platform level.
 */
public interface InputContentApi {
    Object getInputContentInfo();

    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    void requestPermission();
}
