package pages;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

/**
 * A page of scrolling text; its title bar scrolls it back to the top. scrollView is set by the
 * page's view and stays null until then.
 */
public class InfoPageFragment extends Fragment {
    public static final int DEFAULT_FLAG = 0;
    public NestedScrollView scrollView;
}
