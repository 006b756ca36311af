/*
 * Intercepts rich-content commits on an editor connection. commitContent first offers the content
 * to the host callback, wrapped for API 25 and above. The call goes on to the wrapped connection
 * only when the callback returns false.
 */
package input.commit;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import callback.HostCallback;
import compat.ContentInfoHolder;

public final class CommitContentWrapper extends InputConnectionWrapper {

    public final HostCallback callback;

    public CommitContentWrapper(InputConnection target, HostCallback callback) {
        super(target, false);
        this.callback = callback;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        // With null content or an API level below 25, the callback receives null instead of a
        // holder.
        ContentInfoHolder compat =  inputContentInfo != null && Build.VERSION.SDK_INT >= 25 ? new ContentInfoHolder(8, new InputContentApi25(inputContentInfo)) : null;
        boolean result = this.callback.onCommitContent(compat, flags, opts);
        return result ? true : super.commitContent(inputContentInfo, flags, opts);
    }
}
