package app.gallery.scroll;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A gallery page whose fadeView is faded by AnimatorUpdateHandler.
 */
public class GalleryFragment extends Fragment implements SaturationFilter {
    public View fadeView;

    @Override
    public View getFadeView() {
        return fadeView;
    }
}
