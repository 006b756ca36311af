package app.gallery.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.dialog2.MediaDetailDialog;
import app.media4.MediaItem;
import com.fenvaro.photos.gallery.common.lib.ui.detail.DetailScreen;
import gallery.ai.photoeditor.R;

@RunWith(RobolectricTestRunner.class)
public class BaseGalleryDetailFragmentTest {
    @Test
    public void favouriteFromTheBottomBarDetailsAndLabelFromTheMoreMenu() throws Exception {
        DetailScreen screen = new DetailScreen();
        screen.image("Camera/a.png");
        screen.image("Camera/b.png");
        List<MediaItem> items = screen.load(false);
        BaseGalleryDetailFragment fragment = screen.open(items, 0);
        long id = items.get(0).mediaId;

        fragment.bottomControlBar.favoriteLayout.performClick();
        DetailScreen.waitFor(() -> screen.repository.imageList.stream().anyMatch(item -> item.mediaId == id && item.isFavorite));
        assertTrue(fragment.bottomControlBar.favorited);

        // The popup's entries reach the popup branch of DetailMenuClickListener (info, label, private...).
        screen.clickMoreMenu(fragment, R.id.cgallery_detail_action_info);
        assertTrue(fragment.getChildFragmentManager().findFragmentByTag(MediaDetailDialog.class.getSimpleName()) != null);
        screen.clickMoreMenu(fragment, R.id.cgallery_detail_action_add_label);
        View label = ((AddLabelDialogFragment) fragment.getChildFragmentManager()
                .findFragmentByTag(AddLabelDialogFragment.class.getSimpleName())).requireView();
        ((EditText) label.findViewById(R.id.detail_add_label_input)).setText("Beach");
        label.findViewById(R.id.detail_add_label_confirm).performClick();
        DetailScreen.waitFor(() -> "Beach".equals(fragment.getCurrentItem().tag));
        assertEquals("Beach", fragment.mLabel.getText().toString());
        assertEquals(items.get(0), fragment.getCurrentItem());
    }
}
