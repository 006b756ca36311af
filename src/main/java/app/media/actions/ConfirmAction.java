package app.media.actions;

import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;

import app.album3.PrivateFragment;
import app.album3.RecycleBinFragment;
import app.feed.AlbumLoadContinuation;
import app.feed.GalleryDeleteContinuation;
import app.feed.MediaViewModel;
import gallery.ai.photoeditor.R;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * What MediaActionHandler runs once the user confirms its dialog (za.b0_2.N / O). kind keeps the
 * numbers of the R8 lambda (androidx.lifecycle.y0_2) this stands for: 5 moves the private album's
 * selected items back to the gallery (PrivateFragment's "move out"), 6 restores the recycle bin's
 * selected items (RecycleBinFragment). Each titles the progress dialog, which the job's progress
 * then shows, and launches the job in the view model's scope with its progress tracker.
 */
public final class ConfirmAction implements Function0<Unit> {
    public final int kind;
    public final Object owner;

    public ConfirmAction(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Unit invoke() {
        if (kind == 5) {
            PrivateFragment privateFragment = (PrivateFragment) owner;
            privateFragment.getProgressDialog().setTitleText(R.string.cgallery_private_decrypting);
            MediaViewModel viewModel = privateFragment.getMediaViewModel();
            ArrayList items = new ArrayList(privateFragment.selectedItems);
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new AlbumLoadContinuation(viewModel, items, viewModel.progressTracker, privateFragment.clickListener, null));
        } else {
            RecycleBinFragment recycleBinFragment = (RecycleBinFragment) owner;
            // The job gets its own copy of the selection, as the permission paths do.
            recycleBinFragment.selectedItems2.clear();
            recycleBinFragment.selectedItems2.addAll(recycleBinFragment.selectedItems);
            recycleBinFragment.getProgressDialog().setTitleText(R.string.other_project_photos_selection_cabmode_menu_restore_photo);
            MediaViewModel viewModel = recycleBinFragment.getMediaViewModel();
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new GalleryDeleteContinuation(viewModel, recycleBinFragment.selectedItems2, viewModel.progressTracker, null));
        }
        return Unit.INSTANCE;
    }
}
