package app.photo.detail;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.detail.DetailBaseFragment;

/**
 * The clicks of the simple detail screen, picked by kind: 0 the toolbar's back arrow (leaves the
 * screen), 1 the play button (plays the current video).
 */
public final class AlbumUpdateListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public AlbumUpdateListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0: {
                FragmentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            default:
                ((DetailBaseFragment) this.fragment).showCurrentItem();
        }
    }
}
