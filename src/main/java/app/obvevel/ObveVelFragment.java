/*
 * Full-screen list of the media in one clean category, held in select mode, from which the
 * selection can be deleted. onCreate reads the category, onAttach prepares the progress dialog,
 * grouping mode and theme, and onViewReady wires the toolbar, select bar and delete label.
 * refreshData asks the view model for a count, and the observers set in setupViews pass loaded
 * media and deletion progress to ObveVelInvokeLambda. onDataLoaded files every listed item under
 * its group; selection events add or remove items there and refresh that group's row; and each
 * selection change updates the count, all-selected state and byte total.
 */
package app.obvevel;

import kotlin.jvm.internal.Reflection;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import app.detail.FunctionObserver;
import kotlin.Lazy;

import app.cutout.FragmentVmLambda;
import app.delegate.ViewActionDelegate;
import app.dialog2.ProgressDialog;
import app.event.MediaItemSelectedEvent;
import app.gallery.album.DispatchingClickListener;
import app.gallery.album.ViewModelFactory;
import app.gallery.detail.DetailActionClickListener;
import app.gallery.media.BaseMediaFragment;
import app.gallery.media.GalleryDelegate;
import app.gallery.ui.TimelineAdapter;
import app.gallery.ui2.MediaAdapter;
import app.gallery.ui4.ClickRouter;
import gift.GiftConfig;
import app.media3.MediaHelper;
import app.media4.MediaBase;
import app.media4.MediaItem;
import gift.PackageUtils;
import app.settings2.SettingsStore;

import com.fenvaro.photos.gallery.simple.widget.SelectTopView;
import com.google.android.gms.internal.measurement.m3_2;

import gallery.ai.photoeditor.R;
import gallery.startup.ObveVelViewModel;
import gallery.startup.ItemCounter;
import gallery.startup.ListLoader;
import gallery.startup.SaveItemLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

import kotlin.jvm.internal.Intrinsics;

import za.b0_2;
import za.x_2;

public class ObveVelFragment extends BaseMediaFragment {

    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_MODE = 0;
    /**
     * Category id from the "key-clean-item" argument, left at 0 when there are no arguments. It is
     * what refreshData and saveSelectedItem ask for, and the value 5 changes how deletion is
     * requested.
     */
    public int cleanItemType;
    /**
     * Image count of the last MediaData; together with cleanableSize it sets how many selected
     * items count as all selected.
     */
    public int cleanableCount;
    /**
     * Holds the video count of the last MediaData, not a size.
     */
    public int cleanableSize;
    /**
     * Themed wrapper built in onAttach; onCreateView throws if it is still unset.
     */
    public androidx.appcompat.view.ContextThemeWrapper contextThemeWrapper;
    public SelectTopView selectTopView;
    public TextView deleteTextView;
    public Toolbar toolbar;
    /**
     * Created on the first getViewModel2 call and shared by the count, save and delete requests.
     */
    public final Lazy viewModel2 = com.bumptech.glide.d_2.i(this, Reflection.getOrCreateKotlinClass(ObveVelViewModel.class), new FragmentVmLambda(18, this), new ViewModelFactory(this, 23), new FragmentVmLambda(19, this));

    public ProgressDialog progressDialog;
    /**
     * Grouping mode handed to MediaItem.getPart and ItemCounter.
     */
    public int timeLineType = 2;
    /**
     * Maps each group key to the items in that group, keeping keys in first-seen order.
     */
    public final LinkedHashMap groupedItems = new LinkedHashMap();
    /**
     * Snapshot of the selection taken when a delete starts and reused when the delete result
     * arrives.
     */
    public final ArrayList updatedMediaItems = new ArrayList();
    public final GalleryDelegate adapterCallback = new GalleryDelegate(this, 1);
    public final ViewActionDelegate selectCallback = new ViewActionDelegate(4, this);

    @Override
    public final int getLayoutType() {
        return 0;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_clean_media;
    }

    @Override
    public final MediaAdapter createAdapter() {
        LayoutInflater layoutInflater = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
        return new TimelineAdapter(layoutInflater, this.adapterCallback, this.selectionChangeListener, this.scrollListener, new MediaHelper(), null);
    }

    @Override
    public final boolean isSelectModeFragment() {
        return true;
    }

    @Override
    public final boolean isDetailSupported() {
        return false;
    }

    @Override
    public final boolean isAllSelected() {
        // Needs a non-empty selection equal in size to images plus videos. With 3 images and 2
        // videos, 5 selected items count as all; with nothing loaded, the answer is always false.
        return this.selectedItems.size() == this.cleanableCount + this.cleanableSize && this.selectedItems.size() != 0;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK (-1) for request code 2, the code the delete branch of
        // ObveVelInvokeLambda sends, passes the snapshot to ListLoader and ends the selection. Any
        // other result leaves the selection as it is here.
        if (resultCode == -1) {
            if (requestCode == 2) {
                ObveVelViewModel viewModel2 = getViewModel2();
                ArrayList arrayList = this.updatedMediaItems;
                viewModel2.getClass();
                Intrinsics.checkNotNullParameter(arrayList, "mUpdatedMediaItems");
                x_2.n(b0_2.z(viewModel2), null, new ListLoader(viewModel2, arrayList, null), 3);
                clearSelection();
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The dialog is built once per attach and reused for every delete, titled with the
        // waiting-for-delete text.
        ProgressDialog progressDialog2 = new ProgressDialog(context);
        progressDialog2.setTitleText(R.string.fenvaro_waiting_deleting);
        this.progressDialog = progressDialog2;
        // At attach time, the stored grouping mode (or 1 when none is stored) replaces the field's
        // initial 2.
        this.timeLineType = SettingsStore.helper.getCacheInstance(context).defaultPrefs.getInt("key-time-line-type", 1);
        // One of two clean-media styles is picked from the context, and the wrapper carries it to
        // onCreateView.
        int theme = com.google.android.gms.internal.ads.h_2.h(context).a() ? R.style.CGallery_Photos_Clean_Media_Dark : R.style.CGallery_Photos_Clean_Media_Light;
        this.contextThemeWrapper = new androidx.appcompat.view.ContextThemeWrapper(context, theme);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        BaseBundle bundle2 = getArguments();
        if (bundle2 != null) {
            // Read before super.onCreate, so base-class work during creation already sees the
            // category.
            this.cleanItemType = bundle2.getInt("key-clean-item");
        }
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        androidx.appcompat.view.ContextThemeWrapper themedContext = this.contextThemeWrapper;
        if (themedContext != null) {
            // Cloning the inflater with the themed context makes the whole layout use the chosen
            // clean-media style rather than the activity theme.
            LayoutInflater cloneInContext = layoutInflater.cloneInContext(themedContext);
            Intrinsics.checkNotNullExpressionValue(cloneInContext, "localInflater");
            return super.onCreateView(cloneInContext, viewGroup, bundle);
        }
        Intrinsics.throwUninitializedPropertyAccessException("mContextThemeWrapper");
        throw null;
    }

    @Override
    public final void onSelectionEnd() {
        // The group lists are dropped when select mode ends; onDataLoaded rebuilds them.
        this.groupedItems.clear();
    }

    /**
     * Left empty: data arrives through refreshData and the mediaDataLiveData observer instead.
     */
    @Override
    public final void loadData() {
    }

    @Override
    public final void onDataLoaded() {
        // Rebuilds the groups from the adapter's current list, skipping non-MediaItem entries and
        // items without a group key. For example, items keyed A, A, B give {A=[first, second],
        // B=[third]}.
        LinkedHashMap linkedHashMap = this.groupedItems;
        linkedHashMap.clear();
        for (MediaBase mediaBase : (List<MediaBase>) getAdapter().currentList()) {
            if (mediaBase instanceof MediaItem) {
                MediaItem mediaItem = (MediaItem) mediaBase;
                String part = mediaItem.getPart(this.timeLineType);
                if (part != null) {
                    List list = (List) linkedHashMap.get(part);
                    if (list == null) {
                        list = new ArrayList();
                        linkedHashMap.put(part, list);
                    }
                    list.add(mediaItem);
                }
            }
        }
    }

    @Override
    public final void onDataRefresh() {
        // Replays each selected item as an add (action 0) with notification skipped. Items still
        // selected after a reload return to their group without one row refresh per item, and
        // items already present are not added twice.
        Iterator it = this.selectedItems.iterator();
        while (it.hasNext()) {
            updateSelection(new MediaItemSelectedEvent(0, (MediaItem) it.next()), true);
        }
    }

    @Override
    public final boolean isSelectModeEnabled() {
        return true;
    }

    @Override
    public final void onViewReady(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View findViewById = view.findViewById(R.id.clean_media_toolbar);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.clean_media_toolbar)");
        Toolbar toolbar2 = (Toolbar) findViewById;
        this.toolbar = toolbar2;
        toolbar2.setNavigationOnClickListener(new DispatchingClickListener(18, this));
        // The gift view is inflated from its own layout with no parent. It is shown, linked to the
        // menu item and made a lifecycle observer only when gifts are available and not hidden.
        GiftSwitchView giftSwitchView = (GiftSwitchView) getLayoutInflater().inflate(R.layout.layout_toolbar_gift_item, (ViewGroup) null).findViewById(R.id.iv_gift_cover);
        Toolbar toolbar3 = this.toolbar;
        if (toolbar3 != null) {
            MenuItem findItem = toolbar3.getMenu().findItem(R.id.menu_gift_switch);
            Intrinsics.checkNotNullExpressionValue(findItem, "mToolbar.menu.findItem(c…ib.R.id.menu_gift_switch)");
            if (!GiftConfig.isGiftAvailable() || PackageUtils.shouldHideGift()) {
                // 8 is GONE and 0 is VISIBLE.
                giftSwitchView.setVisibility(8);
                findItem.setVisible(false);
            } else {
                giftSwitchView.setVisibility(0);
                PackageUtils.setupGiftMenu(getActivity(), findItem, giftSwitchView);
                findItem.setVisible(true);
                getViewLifecycleOwner().getLifecycle().addObserver(giftSwitchView);
            }
            View findViewById2 = view.findViewById(R.id.select_top_bar);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.select_top_bar)");
            SelectTopView selectTopView2 = (SelectTopView) findViewById2;
            this.selectTopView = selectTopView2;
            selectTopView2.setup();
            SelectTopView selectTopView3 = this.selectTopView;
            if (selectTopView3 != null) {
                selectTopView3.setOnClickListener(new ClickRouter(4));
                SelectTopView selectTopView4 = this.selectTopView;
                if (selectTopView4 != null) {
                    // The select bar starts from the current selection count and all-selected
                    // state, the same values notifySelectionChanged keeps current.
                    selectTopView4.setSelectCount(this.selectedItems.size());
                    SelectTopView selectTopView5 = this.selectTopView;
                    if (selectTopView5 != null) {
                        selectTopView5.setSelectCallback(this.selectCallback);
                        View findViewById3 = view.findViewById(R.id.clean_delete_text);
                        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.clean_delete_text)");
                        this.deleteTextView = (TextView) findViewById3;
                        // The label starts at a fixed "0 MB" until notifySelectionChanged replaces
                        // it with the real total.
                        String deleteText = getString(R.string.clean_delete_text, "0 MB");
                        Intrinsics.checkNotNullExpressionValue(deleteText, "getString(R.string.clean_delete_text, \"0 MB\")");
                        TextView textView = this.deleteTextView;
                        if (textView != null) {
                            textView.setText(deleteText);
                            TextView textView2 = this.deleteTextView;
                            if (textView2 != null) {
                                textView2.setOnClickListener(new DetailActionClickListener(this, 4, view));
                                SelectTopView selectTopView6 = this.selectTopView;
                                if (selectTopView6 != null) {
                                    selectTopView6.setAllSelected(isAllSelected());
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mSelectTopView");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mDeleteTxt");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mDeleteTxt");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mSelectTopView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mSelectTopView");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mSelectTopView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mToolbar");
            throw null;
        }
    }

    @Override
    public final void onItemRemoved(int i) {
    }

    @Override
    public final void refreshData() {
        ObveVelViewModel viewModel2 = getViewModel2();
        int itemType = this.cleanItemType;
        int lineType = this.timeLineType;
        viewModel2.getClass();
        // Hands the category and the grouping mode to an ItemCounter for this view model.
        x_2.n(b0_2.z(viewModel2), null, new ItemCounter(viewModel2, itemType, lineType, null), 3);
    }

    @Override
    public final void notifySelectionChanged() {
        super.notifySelectionChanged();
        SelectTopView selectTopView2 = this.selectTopView;
        if (selectTopView2 != null) {
            selectTopView2.setSelectCount(this.selectedItems.size());
            SelectTopView selectTopView3 = this.selectTopView;
            if (selectTopView3 != null) {
                selectTopView3.setAllSelected(isAllSelected());
                // Sizes are summed in a long, so totals above 2,147,483,647 bytes do not wrap. For
                // example, two 1,500,000,000-byte videos give 3,000,000,000 before formatting into
                // a short size string.
                long j = 0;
                for (MediaItem mediaItem : (ArrayList<MediaItem>) this.selectedItems) {
                    j += (long) mediaItem.size;
                }
                TextView textView = this.deleteTextView;
                if (textView != null) {
                    textView.setText(getString(R.string.clean_delete_text, android.text.format.Formatter.formatShortFileSize(getContext(), j)));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mDeleteTxt");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mSelectTopView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mSelectTopView");
            throw null;
        }
    }

    @Override
    public final void saveSelectedItem(MediaItem mediaItem) {
        ObveVelViewModel viewModel2 = getViewModel2();
        int itemType = this.cleanItemType;
        viewModel2.getClass();
        x_2.n(b0_2.z(viewModel2), null, new SaveItemLoader(viewModel2, itemType, mediaItem, null), 3);
        // The item and category go to SaveItemLoader, and isInDetail is set right after.
        this.isInDetail = true;
    }

    public final ObveVelViewModel getViewModel2() {
        return (ObveVelViewModel) this.viewModel2.getValue();
    }

    @Override
    public final void onSelectedChangedEvent(MediaItemSelectedEvent mediaItemSelectedEvent) {
        Intrinsics.checkNotNullParameter(mediaItemSelectedEvent, "event");
        super.onSelectedChangedEvent(mediaItemSelectedEvent);
        // After the base class handles the event, the group lists follow it and the group's row is
        // refreshed.
        updateSelection(mediaItemSelectedEvent, false);
    }

    @Override
    public final void setupViews() {
        // Both observers are tied to the view lifecycle, so they stop receiving values once the
        // view is destroyed.
        LiveData mediaDataLiveData = getViewModel2().mediaDataLiveData;
        LifecycleOwner owner = getViewLifecycleOwner();
        ObveVelInvokeLambda mediaDataLambda = new ObveVelInvokeLambda(this, 0);
        mediaDataLiveData.observe(owner, new FunctionObserver(mediaDataLambda, 16));
        LiveData progressLiveData = getViewModel2().progressLiveData;
        LifecycleOwner owner2 = getViewLifecycleOwner();
        ObveVelInvokeLambda progressLambda = new ObveVelInvokeLambda(this, 1);
        progressLiveData.observe(owner2, new FunctionObserver(progressLambda, 16));
    }

    public final void updateSelection(MediaItemSelectedEvent mediaItemSelectedEvent, boolean skipNotify) {
        MediaItem mediaItem = mediaItemSelectedEvent.mediaItem;
        // The event's position is used as an action code: 0 adds the item to its group, 1 removes
        // it, and any other value changes nothing.
        int i = mediaItemSelectedEvent.position;
        boolean changed = false;
        String part = mediaItem.getPart(this.timeLineType);
        // Items without a group key leave the groups untouched and trigger no refresh.
        if (part != null) {
            LinkedHashMap linkedHashMap = this.groupedItems;
            List list = (List) linkedHashMap.get(part);
            if (list == null) {
                // A group that does not exist yet is created only for an add; a remove for it is
                // ignored.
                if (i == 0) {
                    linkedHashMap.put(part, m3_2.g(new MediaItem[]{mediaItem}));
                    changed = true;
                }
            } else if (i == 0) {
                // Adds skip items already in the group, so repeats cause no refresh.
                if (!list.contains(mediaItem)) {
                    list.add(mediaItem);
                    changed = true;
                }
            } else if (i == 1) {
                // A remove counts as a change even when the item was not in the list.
                list.remove(mediaItem);
                changed = true;
            }
        }
        // skipNotify lets batch replays such as onDataRefresh update the groups without refreshing
        // rows.
        if (!changed || skipNotify) {
            return;
        }
        if (getAdapter() instanceof TimelineAdapter) {
            // Only the row of the item's group, found through TimelineAdapter.findGroupIndex, is
            // refreshed; other adapters get no refresh.
            getAdapter().notifyItemChanged(((TimelineAdapter) getAdapter()).findGroupIndex(mediaItem));
        }
    }
}
