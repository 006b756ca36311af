package app.camera.detail;

import android.view.View;

import app.callback.ViewActionListener;

/**
 * The camera simple detail screen's bottom-bar callback: every bar action does nothing unless the
 * screen overrides it; onVideoClick is the screen's own (edit) action.
 */
public abstract class CallbackAdapter implements ViewActionListener {

    /** The edit action of the camera detail bar. */
    public void onVideoClick() {
    }

    @Override
    public void bindView(View sourceView) {
    }

    @Override
    public void setLoading(boolean isLoading) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onReset() {
    }
}
