package compat;

import android.content.ClipDescription;
import android.net.Uri;

import input.commit.InputContentApi;

/**
 * A keyboard content item handed to the app's commit-content callback (kind 8: content committed
 * through CommitContentWrapper). It forwards to the platform item behind impl.
 */
public final class ContentInfoHolder {
    public final int kind;
    public final InputContentApi impl;

    public ContentInfoHolder(int kind, InputContentApi impl) {
        this.kind = kind;
        this.impl = impl;
    }

    public Uri getContentUri() {
        return impl.getContentUri();
    }

    public ClipDescription getDescription() {
        return impl.getDescription();
    }

    public Uri getLinkUri() {
        return impl.getLinkUri();
    }

    public void requestPermission() {
        impl.requestPermission();
    }

    public Object unwrap() {
        return impl.getInputContentInfo();
    }
}
