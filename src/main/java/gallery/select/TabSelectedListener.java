package gallery.select;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import gallery.ai.photoeditor.R;

/**
 * The pickers' All / Photo / Video tabs. Each tab's id is its title resource; selecting a tab sets
 * the select type it stands for (All 1, Photo 2, Video 4) and reloads the list fragment with it.
 * Kind 0 serves a SelectFragment (mSelectType), any other kind a SelectWithTimeFragment
 * (mediaType). Reselecting or leaving a tab does nothing.
 */
public class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final int kind;
    public final Fragment owner;

    public TabSelectedListener(int kind, Fragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int titleId = tab.getId();
        int selectType;
        if (titleId == R.string.cgallery_video_edit_picker_photo) {
            selectType = 2;
        } else if (titleId == R.string.cgallery_video_edit_picker_video) {
            selectType = 4;
        } else {
            selectType = 1;
        }
        if (kind == 0) {
            SelectFragment fragment = (SelectFragment) owner;
            fragment.mSelectType = selectType;
            fragment.updateSelectListFragment();
        } else {
            SelectWithTimeFragment fragment = (SelectWithTimeFragment) owner;
            fragment.mediaType = selectType;
            fragment.updateSelectListFragment();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
