package app.delegate;

import androidx.fragment.app.Fragment;

import app.media4.TimeItem;

/**
 * A month page of the memories timeline, as ViewActionDelegate's openTimeDetail (types other than
 * 0) uses it: it remembers whether its memory was opened expanded, and which memory was opened.
 * Nothing in the app builds one yet.
 */
public class TimeMonthFragment extends Fragment {
    /** The memory was opened as an expanded list (ZalvoLiaFragment) rather than as its detail. */
    public boolean expanded;
    /** A memory of this page has been opened. */
    public boolean detailOpened;
    /** The memory opened last. */
    public TimeItem openedTimeItem;
}
