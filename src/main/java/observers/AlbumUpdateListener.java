package observers;

import java.util.List;

import androidx.lifecycle.LiveData;

import gallery.select.SelectFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * SelectFragment's observer of the view model's selectedList (compiled lambda numbered by kind;
 * kind 8 is the only one the app creates). SelectFragment posts a copy of its picked items there
 * on every change and when its state is saved; after a recreation the fragment starts with an
 * empty strip, so a posted list that differs from the strip replaces it (strip, count and Next
 * follow). liveData is the observed list.
 */
public final class AlbumUpdateListener extends Lambda<Unit> implements Function1<Object, Unit> {
    public final SelectFragment owner;
    public final int kind;
    public final LiveData liveData;

    public AlbumUpdateListener(SelectFragment owner, int kind, LiveData liveData) {
        super(1);
        this.owner = owner;
        this.kind = kind;
        this.liveData = liveData;
    }

    @Override
    public Unit invoke(Object value) {
        SelectFragment fragment = owner;
        if (!(value instanceof List) || fragment.mSelectedItems.equals(value)) {
            return Unit.INSTANCE;
        }
        fragment.mSelectedItems.clear();
        fragment.mSelectedItems.addAll((List) value);
        if (fragment.mSelectedAdapter != null && fragment.mMultiNext != null) {
            fragment.mSelectedAdapter.notifyDataSetChanged();
            fragment.updateMultiCount();
        }
        return Unit.INSTANCE;
    }
}
