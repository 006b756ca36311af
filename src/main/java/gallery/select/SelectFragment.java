/*
 * Runs a media picker screen made of a collapsible album list, a child MediaSelectFragment that
 * shows the media grid, and a horizontal strip of picked items with a count and a confirm button.
 * onCreate reads its settings from saved state and arguments. onCreateView turns those settings
 * into tabs and tip text, and onViewCreated copies them into the child fragment and starts
 * observing SelectViewModel. Selection changes arrive as EventBus events; they update the
 * mSelectedItems list, which the strip adapter shares, then the count, and are mirrored into the
 * view model's selectedList. Confirming either returns URIs, paths and MIME types as the activity
 * result or, for single selection without finishing, hands the item to the child fragment.
 */
package gallery.select;

import app.gallery.ui4.MultiTypeAdapter;

import app.gallery.album.AlbumAdapter;
import app.gallery.album.ViewModelFactory;

import app.albums.AlbumListAdapter;

import anim.InterpolatedItemAnimator;


import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.e1_2;
import kotlin.Lazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.Subscribe;

import proxy.CallbackProxy;

import kotlin.jvm.internal.Intrinsics;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.measurement.m3_2;
import com.google.android.material.tabs.TabLayout;

import config.FeatureFlags;

import coroutines.CoroutineLauncher;
import coroutines.ViewModelScopeKt;

import app.cutout.FragmentVmLambda;

import app.event.MediaItemSelectedEvent;
import app.event.MediaUpdatedEvent;
import app.event.RestoreRecentEvent;
import event.SampleItemSelectedEvent;

import gallery.ai.photoeditor.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import java.util.Collections;

import app.gallery.media.BaseMediaFragment;


import app.media4.AlbumItem;
import app.media4.MediaItem;

import observers.AlbumUpdateListener;

import org.greenrobot.eventbus.ThreadMode;

import permission.MediaPermissions;

import ui.CallbackProxyProvider;

import kotlin.jvm.internal.Reflection;

import androidx.recyclerview.widget.ItemTouchHelper;
import app.gallery.scroll.RecyclerAdapterHelper;

import app.sync.ImageLoader;
import app.sync.MediaViewModel;
import app.sync.SelectViewModel;


import app.transaction.AnimatorUpdateHandler;

import util.EventBusHelper;

/**
 * Picker fragment that also acts as the click listener for its close button, album mask, up/down
 * toggle, confirm button and permission tip; onClick tells them apart by view id.
 */
public final class SelectFragment extends Fragment implements View.OnClickListener
{
    /**
     * Overlay shown while the album card is open; clicking it collapses the card, and onStart
     * tints it from a theme attribute.
     */
    public View mAlbumCardMask;
    /**
     * Album list panel that animateAlbumCard slides in and out by its own height.
     */
    public ViewGroup mAlbumCard;
    /**
     * Its selected state records whether the album card is currently open; the up/down click flips
     * it and a mask click clears it.
     */
    public ImageView mUpDownImg;
    public ViewGroup mUpDownLayout;
    public ViewGroup mMultiLayout;
    /**
     * Child list that shows media for the current album and type; it is built in onViewCreated
     * only when there is no saved state, and updateSelectListFragment reconfigures it.
     */
    public MediaSelectFragment mSelectListFragment;
    public AlbumAdapter mAlbumAdapter;
    public MultiTypeAdapter mSelectedAdapter;
    /**
     * Horizontal manager for the picked strip, used to scroll to the newest item after each
     * selection change.
     */
    public LinearLayoutManager mSelectedLayoutManager;
    public TextView mMultiTips;
    public TextView mMultiCount;
    public ImageView mMultiNext;
    /**
     * Tip asking for more media access; onResume shows it only when the feature flag is on and
     * permission is not granted, and clicking it requests permission.
     */
    public View mTipsNeedMorePermission;
    public TextView mPopupText;
    /**
     * Hint animation on the up/down toggle; the first toggle tap while it plays stops and hides
     * it.
     */
    public LottieAnimationView mLottieAnimator;

    /**
     * Allowed media kind after normalisation in onCreate: 1 when the requested type has its lowest
     * bit set (all media, with tabs), otherwise the requested value unchanged.
     */
    public int mMediaType = 1;
    /**
     * Media type the list starts on; with mMediaType 1 it also picks the tab order, and
     * updateSelectListFragment passes it to the child list.
     */
    public int mSelectType = 1;
    /**
     * Confirm is enabled only once the picked count reaches this value; the tip text also shows
     * it.
     */
    public int mMinSelectCount = 1;
    /**
     * A value of 1 means single selection: the first pick confirms at once and the multi layout
     * stays hidden. A value of -1 selects the no-limit tip text.
     */
    public int mMaxSelectCount = 9;
    public boolean mContainVideo4K = true;
    /**
     * When true, confirmSelection returns the picks as the activity result and finishes; when
     * false, single selection is handed to the child list instead.
     */
    public boolean mFinishActivity = true;
    /**
     * When true, the root view and list container do not fit system windows, so content can draw
     * under system bars.
     */
    public boolean mFullScreen;
    public boolean mContainCameraBtn;
    public boolean mContainSample;
    public boolean mFilterOutGif;
    /**
     * Album the list currently shows; its display name is the popup title, and it is saved and
     * restored with instance state.
     */
    public AlbumItem mAlbumItem;
    /**
     * Gates both ways of opening or closing the album card; nothing shown here clears it.
     */
    public boolean mUpDownEnabled = true;
    public boolean mSelectEnabled = true;
    /**
     * Static, so it outlives this instance: once cleared by a toggle tap, later instances in the
     * same process hide the hint instead of playing it.
     */
    public static boolean sShowLottieHint = true;

    /**
     * Lazily created view model used only to request media permission from the tip.
     */
    public final Lazy mPermissionViewModel = com.bumptech.glide.d_2.i(this, Reflection.getOrCreateKotlinClass(MediaViewModel.class), new FragmentVmLambda(6, this), new ViewModelFactory(this, 17), new FragmentVmLambda(7, this));
    /**
     * Lazily created view model holding the album list and the picked list; getValue creates it on
     * first use.
     */
    public final Lazy mViewModel = com.bumptech.glide.d_2.i(this, Reflection.getOrCreateKotlinClass(SelectViewModel.class), new FragmentVmLambda(8, this), new ViewModelFactory(this, 18), new FragmentVmLambda(9, this));
    /**
     * Picked items in selection order; the same list instance goes to the strip adapter, so every
     * add or remove here must be followed by the matching notify call.
     */
    public final ArrayList mSelectedItems = new ArrayList();
    /**
     * Two listeners from the same class, told apart by their second argument; the first goes to
     * the album adapter and the second to the picked strip adapter.
     */
    public final AlbumSelectListener mAlbumListener = new AlbumSelectListener(this, 0);
    public final AlbumSelectListener mSelectedListener = new AlbumSelectListener(this, 1);
    /**
     * Drag support for the picked strip; it is attached to that RecyclerView each time the view is
     * built.
     */
    public final ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new DragScrollCallback(this));

    /**
     * Restores settings from saved state, lets fragment arguments override them, then derives
     * mMediaType and mSelectType from the requested media type.
     */
    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Keys other than the select type carry the class simple name as a prefix, matching what
        // onSaveInstanceState writes.
        if(bundle != null)
        {
            String name = SelectFragment.class.getSimpleName();
            this.mSelectType = bundle.getInt("key-select-media-type");
            this.mMediaType = bundle.getInt(name + "key-media-type");
            this.mMinSelectCount = bundle.getInt(name + "key-min-select-count");
            this.mMaxSelectCount = bundle.getInt(name + "key-max-select-count");
            this.mFinishActivity = bundle.getBoolean(name + "key-finish-activity");
            this.mContainVideo4K = bundle.getBoolean(name + "key-contain-video-4K");
            this.mAlbumItem = (AlbumItem)bundle.getParcelable(name + "key-album-item");
            this.mContainCameraBtn = bundle.getBoolean(name + "args-contain-camera-btn");
            this.mFilterOutGif = bundle.getBoolean(name + "args-filter-out-gif");
        }
        // Without arguments, the requested type falls back to the restored value or to the default
        // of 1.
        int mediaType = this.mMediaType;
        Bundle args = this.getArguments();
        // Arguments overwrite restored counts and flags; a key missing from the arguments reads as
        // 0 or false, not as the field default.
        if(args != null)
        {
            this.mMinSelectCount = args.getInt("args-min-select-count");
            this.mMaxSelectCount = args.getInt("args-max-select-count");
            mediaType = args.getInt("args-media-type");
            this.mContainVideo4K = args.getBoolean("args-contain-video-4K");
            this.mFinishActivity = args.getBoolean("args-finish-activity");
            args.getBundle("args-select-bundle");
            this.mFullScreen = args.getBoolean("key-full-screen");
            this.mContainCameraBtn = args.getBoolean("args-contain-camera-btn");
            this.mContainSample = args.getBoolean("args-contain-sample");
            this.mFilterOutGif = args.getBoolean("args-filter-out-gif");
        }
        // A media type with bit 1 set shows all media; the initial tab then comes from the remaining bits
        int normalizedType;
        if((mediaType & 0x1) == 1)
        {
            normalizedType = 1;
        }
        else
        {
            normalizedType = mediaType;
        }
        this.mMediaType = normalizedType;
        // With all media allowed, the requested type minus its lowest bit becomes the starting
        // type; a bare 1 stays 1. For example 3 gives mMediaType 1 and mSelectType 2, 5 gives 1
        // and 4, and 2 gives 2 and 2.
        if(normalizedType == 1)
        {
            mediaType = mediaType > 1 ? mediaType ^ 0x1 : 1;
        }
        this.mSelectType = mediaType;
    }

    /**
     * Inflates the layout, binds views and click targets, builds the optional tabs, both adapters,
     * the drag helper and the tip text, then syncs the count and the confirm button with any picks
     * already held.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.fragment_select, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        view.findViewById(R.id.select_close).setOnClickListener(this);
        View view2 = view.findViewById(R.id.select_album_card);
        Intrinsics.checkNotNullExpressionValue(view2, "view.findViewById(R.id.select_album_card)");
        this.mAlbumCard = (ViewGroup)view2;
        view2 = view.findViewById(R.id.select_album_card_mask);
        Intrinsics.checkNotNullExpressionValue(view2, "view.findViewById(R.id.select_album_card_mask)");
        this.mAlbumCardMask = view2;
        view2.setOnClickListener(this);
        view2 = view.findViewById(R.id.select_up_down);
        Intrinsics.checkNotNullExpressionValue(view2, "view.findViewById(R.id.select_up_down)");
        this.mUpDownImg = (ImageView)view2;
        view2 = view.findViewById(R.id.select_up_down_layout);
        Intrinsics.checkNotNullExpressionValue(view2, "view.findViewById(R.id.select_up_down_layout)");
        this.mUpDownLayout = (ViewGroup)view2;
        view2.setOnClickListener(this);
        view2 = view.findViewById(R.id.select_lottie_animation);
        Intrinsics.checkNotNullExpressionValue(view2, "view.findViewById(R.id.select_lottie_animation)");
        LottieAnimationView lottieView = (LottieAnimationView)view2;
        this.mLottieAnimator = lottieView;
        // Plays the hint only if no earlier tap in this process has dismissed it; otherwise the
        // view is hidden with GONE.
        if(sShowLottieHint)
        {
            lottieView.playAnimation();
        }
        else
        {
            lottieView.setVisibility(8);
        }
        view2 = view.findViewById(R.id.select_popup_txt_single);
        Intrinsics.checkNotNullExpressionValue(view2, "view.findViewById(R.id.select_popup_txt_single)");
        this.mPopupText = (TextView)view2;
        view2 = view.findViewById(R.id.cgallery_select_multi_next);
        Intrinsics.checkNotNullExpressionValue(view2, "view.findViewById(R.id.cgallery_select_multi_next)");
        this.mMultiNext = (ImageView)view2;
        view2.setOnClickListener(this);
        view2 = this.mMultiNext;
        if(view2 == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("mMultiNext");
            throw null;
        }
        // Starts disabled; updateMultiCount at the end enables it once enough items are picked.
        view2.setEnabled(false);
        // Tabs appear only in all-media mode; single-kind pickers have no tab row.
        if(this.mMediaType == 1)
        {
            TabLayout tabLayout = (TabLayout)view.findViewById(R.id.select_tab_layout);
            tabLayout.setVisibility(0);
            int mSelectType = this.mSelectType;
            List titles;
            // The starting type decides tab order so the first tab, which becomes selected,
            // matches it: 1 gives All, Photo, Video; 2 gives Photo, Video, All; 4 gives Video,
            // Photo, All. Any other value adds no tabs.
            if(mSelectType != 1)
            {
                if(mSelectType != 2)
                {
                    if(mSelectType != 4)
                    {
                        titles = Collections.emptyList();
                    }
                    else
                    {
                        titles = m3_2.f(new Integer[]{Integer.valueOf(R.string.cgallery_video_edit_picker_video), Integer.valueOf(R.string.cgallery_video_edit_picker_photo), Integer.valueOf(R.string.cgallery_all)});
                    }
                }
                else
                {
                    titles = m3_2.f(new Integer[]{Integer.valueOf(R.string.cgallery_video_edit_picker_photo), Integer.valueOf(R.string.cgallery_video_edit_picker_video), Integer.valueOf(R.string.cgallery_all)});
                }
            }
            else
            {
                titles = m3_2.f(new Integer[]{Integer.valueOf(R.string.cgallery_all), Integer.valueOf(R.string.cgallery_video_edit_picker_photo), Integer.valueOf(R.string.cgallery_video_edit_picker_video)});
            }
            // Builds and attaches one tab per title resource
            Iterator iterator = titles.iterator();
            while(iterator.hasNext())
            {
                // Each title resource id also serves as the tab id and the tab view id, so the tab
                // listener can tell tabs apart by id.
                int titleId = ((Number)iterator.next()).intValue();
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setId(titleId);
                TabLayout.TabView tabView = tab.view;
                if(tabView != null)
                {
                    tabView.setId(titleId);
                }
                TabLayout parent = tab.parent;
                if(parent == null)
                {
                    throw new IllegalArgumentException("Tab not attached to a TabLayout");
                }
                CharSequence charSequence = parent.getResources().getText(titleId);
                if(TextUtils.isEmpty(tab.getContentDescription()) && !TextUtils.isEmpty(charSequence))
                {
                    tab.view.setContentDescription(charSequence);
                }
                tab.setText(charSequence);
                if(tab.parent != tabLayout)
                {
                    throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
                }
                // Tabs are appended at the end, so the new position is the old count. The loop
                // renumbers any tabs after it, which here is none.
                // Only the first tab added to an empty layout is selected, which makes the first
                // title the initial one.
                tabLayout.addTab(tab);
            }
            // Added after all tabs exist, so adding tabs does not fire it.
            TabSelectedListener tabListener = new TabSelectedListener(0, this);
            tabLayout.addOnTabSelectedListener(tabListener);
        }
        // A restored album sets the popup title right away; without one the title is left as the
        // layout sets it.
        AlbumItem albumItem = this.mAlbumItem;
        if(albumItem != null)
        {
            TextView view3 = this.mPopupText;
            if(view3 == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("mPopupText");
                throw null;
            }
            Context context = view3.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "mPopupText.context");
            view3.setText((CharSequence)albumItem.getDisplayName(context));
        }
        view2 = view.findViewById(R.id.select_multi_layout);
        Intrinsics.checkNotNullExpressionValue(view2, "view.findViewById(R.id.select_multi_layout)");
        ViewGroup mMultiLayout = (ViewGroup)view2;
        this.mMultiLayout = mMultiLayout;
        // Any limit other than 1, including -1, shows the picked strip and the confirm button.
        if(this.mMaxSelectCount != 1)
        {
            mMultiLayout.setVisibility(0);
            view2 = this.mMultiNext;
            if(view2 == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("mMultiNext");
                throw null;
            }
            view2.setVisibility(0);
        }
        view2 = view.findViewById(R.id.cgallery_select_multi_tips);
        Intrinsics.checkNotNullExpressionValue(view2, "view.findViewById(R.id.cgallery_select_multi_tips)");
        this.mMultiTips = (TextView)view2;
        view2 = view.findViewById(R.id.select_multi_count);
        Intrinsics.checkNotNullExpressionValue(view2, "view.findViewById(R.id.select_multi_count)");
        this.mMultiCount = (TextView)view2;
        view2 = view.findViewById(R.id.album_recycler_view);
        Intrinsics.checkNotNullExpressionValue(view2, "view.findViewById(R.id.album_recycler_view)");
        RecyclerView view3 = (RecyclerView)view2;
        LayoutInflater inflater = this.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(inflater, "layoutInflater");
        AlbumSelectListener mAlbumListener = this.mAlbumListener;
        this.mAlbumAdapter = new AlbumAdapter(inflater, mAlbumListener);
        view3.setAdapter(this.mAlbumAdapter);
        view.getContext();
        // Vertical album list backed by the album adapter, which reports choices through
        // mAlbumListener.
        view3.setLayoutManager(new LinearLayoutManager(view3.getContext(), 1, false));
        view2 = view.findViewById(R.id.cgallery_select_picked_list);
        Intrinsics.checkNotNullExpressionValue(view2, "view.findViewById(R.id.c\u2026llery_select_picked_list)");
        RecyclerView view5 = (RecyclerView)view2;
        view5.getContext();
        // Horizontal layout so picked items form one scrollable row.
        this.mSelectedLayoutManager = new LinearLayoutManager(view5.getContext(), 0, false);
        view5.setLayoutManager(this.mSelectedLayoutManager);
        inflater = this.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(inflater, "layoutInflater");
        ArrayList mSelectedItems = this.mSelectedItems;
        AlbumSelectListener mSelectedListener = this.mSelectedListener;
        // Shares mSelectedItems, so the strip shows exactly the fragment's list and never a copy
        // of it.
        this.mSelectedAdapter = new MultiTypeAdapter(3, inflater, mSelectedListener, mSelectedItems);
        view5.setAdapter(this.mSelectedAdapter);
        // Moves the drag helper from its previous RecyclerView, if any, to the picked list
        // Runs only when the target changed. On a rebuilt view the helper still points at the old
        // list, so it first drops its decoration, touch and child-attach listeners and any running
        // drag state there.
            // Attaching mirrors the detach steps: decoration, touch listener and child-attach
            // listener, then a fresh gesture listener and detector bound to the new list's
            // context.
            Resources resources = view5.getResources();
            resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
            resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
        // Reattached on every view build, so dragging works on the new picked strip after the view
        // is recreated.
        this.mItemTouchHelper.attachToRecyclerView(view5);
        OvershootInterpolator view4 = new OvershootInterpolator(1.0f);
        // Overshoot interpolator with tension 1.0, so strip items slightly pass their end position
        // as they animate in.
        view5.setItemAnimator(new InterpolatedItemAnimator(view4));
        view2 = view.findViewById(R.id.tips_need_more_permission);
        Intrinsics.checkNotNullExpressionValue(view2, "view.findViewById(R.id.tips_need_more_permission)");
        this.mTipsNeedMorePermission = view2;
        view2.setOnClickListener(this);
        int mMaxSelectCount = this.mMaxSelectCount;
        // Tip text depends on the limit and kind: -1 uses the no-select text; for kinds 1, 2 and
        // 4, a fixed count (min equals max) shows one number and a range shows both. For example
        // kind 2 with min 2 and max 9 shows the images text with 2 and 9. Other kinds get no text.
        if(mMaxSelectCount == -1)
        {
            view2 = this.mMultiTips;
            if(view2 == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("mMultiTips");
                throw null;
            }
            ((TextView)view2).setText(R.string.cgallery_select_multi_tips_no_select);
        }
        else
        {
            int mMinSelectCount;
            int mMediaType = this.mMediaType;
            if(mMediaType == 1)
            {
                mMinSelectCount = this.mMinSelectCount;
                if(mMinSelectCount == mMaxSelectCount)
                {
                    view2 = this.mMultiTips;
                    if(view2 == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("mMultiTips");
                        throw null;
                    }
                    ((TextView)view2).setText((CharSequence)getString(R.string.cgallery_multi_select_tips_n_all, new Object[]{Integer.valueOf(mMinSelectCount)}));
                }
                else
                {
                    view2 = this.mMultiTips;
                    if(view2 == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("mMultiTips");
                        throw null;
                    }
                    ((TextView)view2).setText((CharSequence)getString(R.string.cgallery_multi_select_tips_n_alls, new Object[]{Integer.valueOf(mMinSelectCount), Integer.valueOf(this.mMaxSelectCount)}));
                }
            }
            else if(mMediaType == 2)
            {
                mMinSelectCount = this.mMinSelectCount;
                if(mMinSelectCount == mMaxSelectCount)
                {
                    view2 = this.mMultiTips;
                    if(view2 == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("mMultiTips");
                        throw null;
                    }
                    ((TextView)view2).setText((CharSequence)getString(R.string.cgallery_multi_select_tips_image, new Object[]{Integer.valueOf(mMinSelectCount)}));
                }
                else
                {
                    view2 = this.mMultiTips;
                    if(view2 == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("mMultiTips");
                        throw null;
                    }
                    ((TextView)view2).setText((CharSequence)getString(R.string.cgallery_multi_select_tips_images, new Object[]{Integer.valueOf(mMinSelectCount), Integer.valueOf(this.mMaxSelectCount)}));
                }
            }
            else if(mMediaType == 4)
            {
                mMinSelectCount = this.mMinSelectCount;
                if(mMinSelectCount == mMaxSelectCount)
                {
                    view2 = this.mMultiTips;
                    if(view2 == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("mMultiTips");
                        throw null;
                    }
                    ((TextView)view2).setText((CharSequence)getString(R.string.cgallery_multi_select_tips_video, new Object[]{Integer.valueOf(mMinSelectCount)}));
                }
                else
                {
                    view2 = this.mMultiTips;
                    if(view2 == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("mMultiTips");
                        throw null;
                    }
                    ((TextView)view2).setText((CharSequence)getString(R.string.cgallery_multi_select_tips_videos, new Object[]{Integer.valueOf(mMinSelectCount), Integer.valueOf(this.mMaxSelectCount)}));
                }
            }
        }
        // Brings count and confirm state in line with mSelectedItems, which survives view
        // recreation because it belongs to the fragment instance.
        this.updateMultiCount();
        // Inverts mFullScreen so that a full-screen picker lets content extend under system bars.
        view.setFitsSystemWindows(this.mFullScreen ^ true);
        ((ViewGroup)view.findViewById(R.id.select_list_container)).setFitsSystemWindows(this.mFullScreen ^ true);
        return view;
    }

    /**
     * Drops this fragment from the event bus once its view is gone, so selection events stop
     * reaching views that no longer exist.
     */
    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }

    /**
     * Rechecks permission on every resume so the tip hides once access is granted in system
     * settings.
     */
    @Override
    public final void onResume()
    {
        super.onResume();
        if(FeatureFlags.isEnabled())
        {
            View mTipsNeedMorePermission = this.mTipsNeedMorePermission;
            if(mTipsNeedMorePermission != null)
            {
                // GONE when granted, VISIBLE otherwise.
                mTipsNeedMorePermission.setVisibility(MediaPermissions.isGranted(this.requireContext(), false) ? 8 : 0);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mTipsNeedMorePermission");
            throw null;
        }
    }

    /**
     * Writes the same keys onCreate reads and pushes a copy of the picked list into the view
     * model, so the selection survives recreation through selectedList.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle)
    {
        String name = SelectFragment.class.getSimpleName();
        bundle.putInt("key-select-media-type", this.mSelectType);
        bundle.putInt(name + "key-media-type", this.mMediaType);
        bundle.putInt(name + "key-min-select-count", this.mMinSelectCount);
        bundle.putInt(name + "key-max-select-count", this.mMaxSelectCount);
        bundle.putBoolean(name + "key-finish-activity", this.mFinishActivity);
        bundle.putBoolean(name + "key-contain-video-4K", this.mContainVideo4K);
        bundle.putParcelable(name + "key-album-item", this.mAlbumItem);
        bundle.putBoolean(name + "args-contain-camera-btn", this.mContainCameraBtn);
        bundle.putBoolean(name + "args-filter-out-gif", this.mFilterOutGif);
        // A new list is posted, so later changes to mSelectedItems do not alter the posted value.
        androidx.lifecycle.MutableLiveData mSelectedList = ((SelectViewModel)this.mViewModel.getValue()).selectedList;
        ArrayList mSelectedItems = new ArrayList();
        mSelectedItems.addAll(this.mSelectedItems);
        mSelectedList.setValue(mSelectedItems);
    }

    /**
     * Tints the album mask from the theme each time the fragment starts, then registers for bus
     * events.
     */
    @Override
    public final void onStart()
    {
        super.onStart();
        View view = this.getView();
        if(view != null)
        {
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "it.context");
            TypedArray array = context.obtainStyledAttributes(new int[]{R.attr.selectFragmentCardShowMask});
            Intrinsics.checkNotNullExpressionValue(array, "context.obtainStyledAttributes(intArrayOf(attrId))");
            // The fallback color applies when the theme does not define the attribute.
            int color = array.getColor(0, -65281);
            // The TypedArray must be recycled after use; the color has already been copied out.
            array.recycle();
            view = this.mAlbumCardMask;
            if(view != null)
            {
                view.setBackgroundColor(color);
            }
            else
            {
                Intrinsics.throwUninitializedPropertyAccessException("mAlbumCardMask");
                throw null;
            }
        }
        EventBusHelper.register(this);
    }

    /**
     * Registers for events, creates or restores the child list, then observes the album list and
     * the picked list for the lifetime of the view.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle)
    {
        Intrinsics.checkNotNullParameter(view, "view");
        EventBusHelper.register(this);
        // A first creation builds a fresh child list configured from this fragment's fields; the
        // child also receives the same arguments bundle.
        if(bundle == null)
        {
            Bundle args = this.getArguments();
            int mMaxSelectCount = this.mMaxSelectCount;
            boolean mContainVideo4K = this.mContainVideo4K;
            AlbumItem mAlbumItem = this.mAlbumItem;
            int mSelectType = this.mSelectType;
            boolean mContainCameraBtn = this.mContainCameraBtn;
            boolean mContainSample = this.mContainSample;
            boolean mFilterOutGif = this.mFilterOutGif;
            MediaSelectFragment listFragment = new MediaSelectFragment();
            listFragment.setArguments(args);
            listFragment.maxSelectCount = mMaxSelectCount;
            listFragment.allowVideo4K = mContainVideo4K;
            listFragment.selectedAlbum = mAlbumItem;
            listFragment.mediaType = mSelectType;
            listFragment.containsCameraButton = mContainCameraBtn;
            listFragment.containsSample = mContainSample;
            listFragment.filterOutGif = mFilterOutGif;
            this.mSelectListFragment = listFragment;
            FragmentManager fragmentManager = this.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
            // Commits the child transaction through the helper, with a callback bound to this
            // fragment.
            EventBusHelper.commitTransaction(fragmentManager, true, new AlbumLambda(this, 0));
        }
        else
        {
            FragmentManager fragmentManager = this.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
            // After recreation the child already exists in the child fragment manager, so it is
            // recovered rather than built again.
            EventBusHelper.restoreTransaction(fragmentManager, new AlbumLambda(this, 1));
        }
        Lazy mViewModel = this.mViewModel;
        LiveData albumList = ((SelectViewModel)mViewModel.getValue()).albumList;
        LifecycleOwner owner = this.getViewLifecycleOwner();
        AlbumLambda albumObserver = new AlbumLambda(this, 2);
        // Bound to the view lifecycle owner, so updates stop when the view is destroyed and are
        // not delivered twice after recreation.
        albumList.observe(owner, new e1_2(albumObserver, 12));
        // Starts the first media load directly; the handler ignores its event argument, so null is
        // accepted.
        this.onMemoryUpdatedEvent(null);
        LiveData selectedList = ((SelectViewModel)mViewModel.getValue()).selectedList;
        LifecycleOwner owner2 = this.getViewLifecycleOwner();
        AlbumUpdateListener selectedObserver = new AlbumUpdateListener(this, 8, selectedList);
        // The observer receives the LiveData itself along with this fragment.
        selectedList.observe(owner2, new e1_2(selectedObserver, 12));
    }

    /**
     * Dispatches by view id; a null view or an unknown id does nothing.
     */
    @Override
    public final void onClick(View view)
    {
        Integer n;
        if(view != null)
        {
            n = view.getId();
        }
        else
        {
            n = null;
        }
        if(n == null || n.intValue() != R.id.select_close)
        {
            if(n == null || n.intValue() != R.id.select_album_card_mask)
            {
                if(n == null || n.intValue() != R.id.select_up_down_layout)
                {
                    if(n == null || n.intValue() != R.id.cgallery_select_multi_next)
                    {
                        if(n != null && n.intValue() == R.id.tips_need_more_permission)
                        {
                            ((MediaViewModel)mPermissionViewModel.getValue()).requestPermission(true);
                        }
                    }
                    else
                    {
                        this.confirmSelection();
                    }
                }
                else
                {
                    // The first toggle tap while the hint plays stops it, hides it and clears the
                    // static flag for later instances.
                    final LottieAnimationView mLottieAnimator = this.mLottieAnimator;
                    if (mLottieAnimator == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLottieAnimator");
                        throw null;
                    }
                    int d = 0;
                    if (mLottieAnimator.isAnimating()) {
                        d = 1;
                    }
                    if (d != 0) {
                        if (mLottieAnimator == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mLottieAnimator");
                            throw null;
                        }
                        mLottieAnimator.cancelAnimation();
                        final LottieAnimationView mLottieAnimator2 = this.mLottieAnimator;
                        if (mLottieAnimator2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mLottieAnimator");
                            throw null;
                        }
                        mLottieAnimator2.setVisibility(8);
                        SelectFragment.sShowLottieHint = false;
                    }
                    if (this.mUpDownEnabled) {
                        final ImageView mUpDownImg = this.mUpDownImg;
                        if (mUpDownImg == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mUpDownImg");
                            throw null;
                        }
                        // Flips the card: while closed (not selected) a tap opens it and marks the
                        // icon selected, and the next tap closes it.
                        final boolean show = !mUpDownImg.isSelected();
                        this.animateAlbumCard(show);
                        final ImageView mUpDownImg2 = this.mUpDownImg;
                        if (mUpDownImg2 != null) {
                            mUpDownImg2.setSelected(show);
                        }
                        else {
                            Intrinsics.throwUninitializedPropertyAccessException("mUpDownImg");
                            throw null;
                        }
                    }
                }
            }
            else {
                // A mask tap always closes the card and clears the toggle, so the next toggle tap
                // opens it again.
                if (!this.mUpDownEnabled) {
                    return;
                }
                final ImageView mUpDownImg3 = this.mUpDownImg;
                if (mUpDownImg3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mUpDownImg");
                    throw null;
                }
                mUpDownImg3.setSelected(false);
                this.animateAlbumCard(false);
            }
        }
        else
        {
            // Close acts like the back button, so the activity handles it the same way.
            Activity activity = this.getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }

    /**
     * Reloads media for mMediaType in the view model's coroutine scope whenever media storage
     * changes; the loaded results reach this fragment through the albumList observer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMemoryUpdatedEvent(final MediaUpdatedEvent mediaUpdatedEvent) {
        final SelectViewModel selectViewModel = (SelectViewModel)this.mViewModel.getValue();
        CoroutineLauncher.launch(ViewModelScopeKt.getScope(selectViewModel), null, new ImageLoader(selectViewModel, this.mMediaType, null), 3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onSampleItemSelected(final SampleItemSelectedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        throw null;
    }

    /**
     * Applies one pick or unpick from the media list: position 0 means add, any other value means
     * remove. It then refreshes the strip, count and confirm state and mirrors the list into the
     * view model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onSelectedChangedEvent(final MediaItemSelectedEvent mediaItemSelectedEvent) {
        Intrinsics.checkNotNullParameter(mediaItemSelectedEvent, "event");
        final ArrayList<MediaItem> mSelectedItems = this.mSelectedItems;
        final int position = mediaItemSelectedEvent.position;
        final MediaItem mediaItem = mediaItemSelectedEvent.mediaItem;
        if (position == 0) {
            mSelectedItems.add(mediaItem);
            // With single selection the first pick confirms immediately, so the strip is never
            // notified; confirmSelection then uses this item as element 0.
            if (SelectFragment.this.mMaxSelectCount == 1) {
                this.confirmSelection();
            }
            else {
                final RecyclerAdapterHelper mSelectedAdapter = this.mSelectedAdapter;
                if (mSelectedAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSelectedAdapter");
                    throw null;
                }
                // The new item is at the end, so with two items already held it is inserted at
                // index 2.
                final int n = mSelectedItems.size() - 1;
                mSelectedAdapter.notifyItemRangeInserted(n, 1);
            }
        }
        else {
            // Removal finds the item by equals; an item not in the list gives -1 and leaves the
            // list and strip unchanged.
            final int index = mSelectedItems.indexOf(mediaItem);
            if (index >= 0 && index < mSelectedItems.size()) {
                mSelectedItems.remove(index);
                final RecyclerAdapterHelper mSelectedAdapter2 = this.mSelectedAdapter;
                if (mSelectedAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSelectedAdapter");
                    throw null;
                }
                mSelectedAdapter2.notifyItemRangeRemoved(index, 1);
            }
        }
        final LinearLayoutManager mSelectedLayoutManager = this.mSelectedLayoutManager;
        if (mSelectedLayoutManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSelectedLayoutManager");
            throw null;
        }
        // Keeps the newest pick in view after each change.
        mSelectedLayoutManager.scrollToPosition(mSelectedItems.size() - 1);
        this.updateMultiCount();
        // Posts a fresh copy so observers never hold the live list.
        final androidx.lifecycle.MutableLiveData mSelectedList = ((SelectViewModel)this.mViewModel.getValue()).selectedList;
        final ArrayList value = new ArrayList<MediaItem>();
        value.addAll(mSelectedItems);
        mSelectedList.setValue(value);
    }

    /**
     * Opens the album card when b is true and closes it otherwise, running three 500 ms animators
     * in parallel: a slide by the card height, a 0 to 1 progress value whose handler is bound to
     * this fragment, and a mask alpha between 0 and 0.9.
     */
    public final void animateAlbumCard(final boolean b) {
        final ViewGroup mAlbumCard = this.mAlbumCard;
        if (mAlbumCard == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAlbumCard");
            throw null;
        }
        // Height is read when the call is made; a card 600 pixels tall slides from -600 to 0 to
        // open and from 0 to -600 to close.
        final float n = mAlbumCard.getHeight();
        final ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[] { b ? -n : 0.0f, b ? 0.0f : -n });
        ofFloat.setDuration(500L);
        ofFloat.addUpdateListener((ValueAnimator.AnimatorUpdateListener)new AlbumCardSlideListener(this, n, b, 0));
        // Runs 0 to 1 when opening and 1 to 0 when closing.
        final ValueAnimator ofFloat2 = ValueAnimator.ofFloat(new float[] { b ? 0.0f : 1.0f, b ? 1.0f : 0.0f });
        ofFloat2.setDuration(500L);
        ofFloat2.addUpdateListener((ValueAnimator.AnimatorUpdateListener)new AnimatorUpdateHandler(1, this));
        // Mask alpha tops out at 0.9, so the content behind stays faintly visible.
        final ValueAnimator ofFloat3 = ValueAnimator.ofFloat(new float[] { b ? 0.0f : 0.9f, b ? 0.9f : 0.0f });
        ofFloat3.setDuration(500L);
        ofFloat3.addUpdateListener((ValueAnimator.AnimatorUpdateListener)new AlbumCardMaskFadeListener(0, this, b));
        // All three start back to back with equal durations, so they finish together.
        ofFloat.start();
        ofFloat2.start();
        ofFloat3.start();
    }

    /**
     * Shows the picked count and enables and highlights confirm only once the count reaches
     * mMinSelectCount. For example, with a minimum of 2 and one pick, "1" is shown but confirm
     * stays disabled; with no picks the count is hidden.
     */
    public final void updateMultiCount() {
        final int size = this.mSelectedItems.size();
        if (size > 0) {
            final TextView mMultiCount = this.mMultiCount;
            if (mMultiCount == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mMultiCount");
                throw null;
            }
            mMultiCount.setText((CharSequence)String.valueOf(size));
            final TextView mMultiCount2 = this.mMultiCount;
            if (mMultiCount2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mMultiCount");
                throw null;
            }
            mMultiCount2.setVisibility(0);
            if (size >= this.mMinSelectCount) {
                final ImageView mMultiNext = this.mMultiNext;
                if (mMultiNext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mMultiNext");
                    throw null;
                }
                mMultiNext.setEnabled(true);
                final ImageView mMultiNext2 = this.mMultiNext;
                if (mMultiNext2 != null) {
                    mMultiNext2.setSelected(true);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mMultiNext");
                throw null;
            }
            else {
                final ImageView mMultiNext3 = this.mMultiNext;
                if (mMultiNext3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mMultiNext");
                    throw null;
                }
                mMultiNext3.setSelected(false);
                final ImageView mMultiNext4 = this.mMultiNext;
                if (mMultiNext4 != null) {
                    mMultiNext4.setEnabled(false);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mMultiNext");
                throw null;
            }
        }
        else {
            final ImageView mMultiNext5 = this.mMultiNext;
            if (mMultiNext5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mMultiNext");
                throw null;
            }
            mMultiNext5.setSelected(false);
            final ImageView mMultiNext6 = this.mMultiNext;
            if (mMultiNext6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mMultiNext");
                throw null;
            }
            mMultiNext6.setEnabled(false);
            final TextView mMultiCount3 = this.mMultiCount;
            if (mMultiCount3 != null) {
                mMultiCount3.setVisibility(8);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mMultiCount");
            throw null;
        }
    }

    /**
     * Switches the list back to the album at position 0 of the album adapter, reloads the child
     * list and updates the title. It does nothing when the adapter has no album there, and skips
     * the title when the fragment has no context.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void restoreSelectAlbumToRecent(final RestoreRecentEvent restoreRecentEvent) {
        Intrinsics.checkNotNullParameter(restoreRecentEvent, "event");
        final AlbumListAdapter mAlbumAdapter = this.mAlbumAdapter;
        if (mAlbumAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAlbumAdapter");
            throw null;
        }
        final AlbumItem album = mAlbumAdapter.getAlbum(0);
        if (album != null) {
            SelectFragment.this.mAlbumItem = album;
            this.updateSelectListFragment();
            final Context x = this.getContext();
            if (x != null) {
                final TextView mPopupText = this.mPopupText;
                if (mPopupText != null) {
                    mPopupText.setText((CharSequence)album.getDisplayName(x));
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("mPopupText");
                    throw null;
                }
            }
        }
    }

    /**
     * Collects URI, file path and MIME type for each picked item in pick order, then either
     * returns them as the activity result or, in single selection without finishing, hands the
     * first item to the child list.
     */
    public final void confirmSelection() {
        final ArrayList list = new ArrayList();
        final ArrayList<String> list2 = new ArrayList<String>();
        final ArrayList<String> list3 = new ArrayList<String>();
        final ArrayList<MediaItem> mSelectedItems = this.mSelectedItems;
        // The three lists stay parallel: index i in each describes the same picked item.
        for (final MediaItem mediaItem : mSelectedItems) {
            list.add(mediaItem.getUri());
            list2.add(mediaItem.filePath);
            list3.add(mediaItem.mimeType);
        }
        // The full lists always go into the extras; the intent data or clip data only adds a URI
        // form for callers that read the intent directly.
        if (SelectFragment.this.mFinishActivity) {
            final Intent intent = new Intent();
            intent.putParcelableArrayListExtra("key-select-uris", list);
            intent.putStringArrayListExtra("key-select-paths", list2);
            intent.putStringArrayListExtra("key-select-mime-types", list3);
            // One pick is set as the intent data; two or more go into clip data with the first as
            // the initial item and the rest appended in order; with no picks only the extras are
            // set.
            if (list.size() == 1) {
                intent.setData((Uri)list.get(0));
            }
            else if (list.size() > 1) {
                final ClipData.Item item = new ClipData.Item((Uri)list.get(0));
                final ClipData data = new ClipData("text/uri-list", new String[] { "text/uri-list" }, item);
                for (int i = 1; i < list.size(); ++i) {
                    data.addItem(new ClipData.Item((Uri)list.get(i)));
                }
                intent.setClipData(data);
            }
            final Activity r = this.getActivity();
            if (r != null) {
                // -1 is Activity.RESULT_OK.
                r.setResult(-1, intent);
            }
            final Activity r2 = this.getActivity();
            if (r2 != null) {
                // Zero animation resources suppress the transition when the activity closes.
                r2.overridePendingTransition(0, 0);
            }
            final Activity r3 = this.getActivity();
            if (r3 != null) {
                r3.finish();
            }
        }
        else {
            final CallbackProxy p = CallbackProxyProvider.getProxy();
            if (p != null) {
                Intrinsics.checkNotNullExpressionValue(p.cGalleryCallback, "generatedCGalleryCallbackProxy.cGalleryCallback");
                this.getActivity();
            }
            // Requires at least one pick, since element 0 is read; the single-select path in
            // onSelectedChangedEvent adds the item before calling here.
            if (this.mMaxSelectCount == 1) {
                final BaseMediaFragment mSelectListFragment = this.mSelectListFragment;
                if (mSelectListFragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSelectListFragment");
                    throw null;
                }
                final MediaItem mediaItem2 = mSelectedItems.get(0);
                Intrinsics.checkNotNullParameter(mediaItem2, "mediaItem");
                mSelectListFragment.onMediaPicked(mediaItem2);
                EventBusHelper.unregister(mSelectListFragment);
                // Clears the picks and leaves the bus for both fragments, so later selection
                // events are no longer delivered to either after the hand-off.
                mSelectedItems.clear();
                EventBusHelper.unregister(this);
            }
        }
    }

    /**
     * Reconfigures the child list for the current album and starting type and decides whether it
     * shows the camera button. It requires the child to exist, because it is read through its
     * late-initialised field.
     */
    public final void updateSelectListFragment() {
        boolean mContainCameraBtn = this.mContainCameraBtn;
        // The camera button needs the flag and a compatible type: in all-media mode only with
        // starting type 1, never for kind 4, and as given for other kinds. For example kind 1 with
        // starting type 2 hides it.
        if (mContainCameraBtn) {
            final int mMediaType = this.mMediaType;
            if (mMediaType == 1) {
                mContainCameraBtn = (this.mSelectType == 1);
            }
            else if (mMediaType == 4) {
                mContainCameraBtn = false;
            }
        }
        final MediaSelectFragment mSelectListFragment = this.mSelectListFragment;
        if (mSelectListFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSelectListFragment");
            throw null;
        }
        final AlbumItem albumItem = this.mAlbumItem;
        final int selectType = this.mSelectType;
        // Remembers the previous album and type before switching the list to the new ones
        mSelectListFragment.restoredMediaType = mSelectListFragment.mediaType;
        mSelectListFragment.restoredAlbum = mSelectListFragment.selectedAlbum;
        mSelectListFragment.selectedAlbum = albumItem;
        mSelectListFragment.mediaType = selectType;
        mSelectListFragment.containsCameraButton = mContainCameraBtn;
        // Reloads the child list with the values set just above, so the field writes must come
        // before this call.
        mSelectListFragment.refreshData();
    }
}
