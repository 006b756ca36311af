package suggest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * The child that SearchFragment puts in its search_container on a fresh start, before any text is
 * typed, with SearchFragment's own arguments. SearchFragment sets mShowTitle to false, so no title
 * row is shown above it; the first commit names no suggestion source, so the area stays empty
 * until a result fragment covers it.
 */
public class SearchSuggestFragment extends Fragment {
    public boolean mShowTitle = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
