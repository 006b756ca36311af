package clean;

import app.obvevel.CleanFragment;

import shared.CleanListener;

/**
 * The cleaner page's listener of its category cards: a tap opens the category's list.
 */
public final class CleanViewCallback implements CleanListener {
    public final CleanFragment fragment;

    public CleanViewCallback(CleanFragment fragment) {
        this.fragment = fragment;
    }
}
