package app.observers;

import android.view.View;

import java.util.List;

import app.gallery.ui4.MultiTypeAdapter;
import app.gallery.ui4.SearchResultFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * One-argument observer bodies of the app (compiled lambdas), selected by kind; wrapped in
 * androidx.lifecycle.e1_2 to observe a LiveData.
 * Kind 5 (SearchResultFragment, adapter = its MultiTypeAdapter): the date, place and text
 * categories found for the typed text (MediaViewModel.refreshState) replace the fragment's
 * results list, which the adapter shows; the count line shows how many categories matched, and
 * the "no photos" layout replaces the result layout when there are none.
 */
public final class ObserverLambda extends Lambda<Unit> implements Function1<Object, Unit> {
    public final Object owner;
    public final int kind;
    public final Object adapter;

    public ObserverLambda(Object owner, int kind, Object adapter) {
        super(1);
        this.owner = owner;
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public Unit invoke(Object value) {
        switch (kind) {
            case 5:
            default: {
                SearchResultFragment fragment = (SearchResultFragment) owner;
                List list = value instanceof List ? (List) value : java.util.Collections.emptyList();
                fragment.results.clear();
                fragment.results.addAll(list);
                ((MultiTypeAdapter) adapter).notifyDataSetChanged();
                boolean empty = list.isEmpty();
                if (fragment.noPhotosLayout != null) {
                    fragment.noPhotosLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
                }
                if (fragment.hasResultLayout != null) {
                    fragment.hasResultLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
                }
                if (fragment.resultCountView != null) {
                    fragment.resultCountView.setText(String.valueOf(list.size()));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
