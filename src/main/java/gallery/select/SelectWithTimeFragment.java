/*
 * Runs a media picker screen with a row of slots, one per requested video duration, which the user
 * fills with picked media. onCreate reads the arguments to build the slots and the media-type
 * filter. onCreateView wires the views, the optional filter tabs and the slot strip, and
 * onViewCreated creates or recovers the child list fragment and starts the media load. The slot
 * list items is shared by the slot adapter and SelectViewModel, and EventBus events from the child
 * list fill or clear slots in place. Once the filled count reaches maxSelectCount, the next button
 * returns the chosen URIs, paths and MIME types to the calling activity.
 */
package gallery.select;

import kotlin.jvm.internal.Reflection;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import app.albums.AlbumListAdapter;
import app.cutout.FragmentVmLambda;
import app.event.MediaItemSelectedEvent;
import app.event.MediaUpdatedEvent;
import app.event.RestoreRecentEvent;
import app.gallery.album.AlbumAdapter;
import app.gallery.album.ViewModelFactory;
import app.gallery.scroll.RecyclerAdapterHelper;
import app.gallery.ui4.ItemClickForwarder;
import app.media.picker.SelectionAdapter;
import app.media4.AlbumItem;
import app.media4.MediaItem;
import app.sync.ImageLoader;
import app.sync.MediaViewModel;
import app.sync.SelectViewModel;
import app.transaction.AnimatorUpdateHandler;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.measurement.m3_2;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.Subscribe;

import util.EventBusHelper;

import gallery.ai.photoeditor.R;

import permission.PermissionHelper;

import selection.SelectedItem;

import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.internal.Intrinsics;

import config.FeatureFlags;


import java.text.DecimalFormat;
import java.text.Format;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Collections;

/**
 * Acts as its own click listener for every clickable view wired in onCreateView; album rows use
 * albumClickListener instead.
 */
public final class SelectWithTimeFragment extends Fragment implements View.OnClickListener {

	/**
	 * Album shown by the child list; null until assigned, for example by
	 * restoreSelectAlbumToRecent, and while null onCreateView leaves the popup title unset.
	 */
	public AlbumItem currentAlbum;
	public boolean containVideo4K;
	/**
	 * Filter handed to the list fragment and used to order the tabs; derived in onCreate from the
	 * media-type argument.
	 */
	public int mediaType;
	public boolean containCamera;
	/**
	 * Defaults to 9 but becomes the slot count whenever durations are passed; the next button
	 * needs this many filled slots.
	 */
	public int maxSelectCount;
	public boolean fullScreen;
	/**
	 * Per-slot durations in milliseconds from the arguments; -1 gives a slot with an empty label,
	 * and an empty array builds no slots.
	 */
	public long[] selectedVideoTimes;
	public AlbumAdapter albumAdapter;
	public SelectionAdapter selectedAdapter;
	public SelectFragment2 selectListFragment;
	public TextView multiTipsText;
	public ImageView multiNextButton;
	public View tipsNeedMorePermission;
	public ViewGroup albumCard;
	public View albumCardMask;
	public ImageView upDownImage;
	public TextView popupText;
	public LottieAnimationView lottieAnimator;
	public ViewGroup upDownLayout;
	public LinearLayoutManager pickedLayoutManager;

	/**
	 * Both view models are resolved lazily on the first getValue call.
	 */
	public final Lazy mediaViewModel;
	public final Lazy selectViewModel;

	/**
	 * Set true here and never changed in this class; when false, taps on the mask or the arrow row
	 * leave the album card where it is.
	 */
	public boolean cardToggleEnabled;
	/**
	 * Filter kept after onCreate normalises the argument: any odd value becomes 1, which turns on
	 * the tabs and is what the media loader receives.
	 */
	public int mediaTypeArg;
	/**
	 * Slot list of SelectedItem objects, one per duration; the same instance backs the slot
	 * adapter and is pushed into SelectViewModel.selectedItems, so slots are edited in place
	 * rather than replaced.
	 */
	public final ArrayList items;
	public boolean autoSelectEnabled;
	public final ItemClickForwarder albumClickListener;
	public final FragmentHolder pickedItemListener;

	public static final int DEFAULT_ZERO = 0;

	public SelectWithTimeFragment() {
		this.mediaViewModel = com.bumptech.glide.d_2.i(this, Reflection.getOrCreateKotlinClass(MediaViewModel.class), new FragmentVmLambda(12, this), new ViewModelFactory(this, 20), new FragmentVmLambda(13, this));
		this.selectViewModel = com.bumptech.glide.d_2.i(this, Reflection.getOrCreateKotlinClass(SelectViewModel.class), new FragmentVmLambda(14, this), new ViewModelFactory(this, 21), new FragmentVmLambda(15, this));
		this.cardToggleEnabled = true;
		this.mediaType = 1;
		this.mediaTypeArg = 1;
		this.maxSelectCount = 9;
		this.containVideo4K = true;
		this.selectedVideoTimes = new long[0];
		this.items = new ArrayList();
		this.autoSelectEnabled = true;
		this.albumClickListener = new ItemClickForwarder(2, this);
		this.pickedItemListener = new FragmentHolder(this);
	}

	@Override // androidx.fragment.app.b0_2
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseBundle bundle = getArguments();
		if (bundle != null) {
			this.containVideo4K = bundle.getBoolean("args-contain-video-4K");
			this.fullScreen = bundle.getBoolean("key-full-screen");
			this.containCamera = bundle.getBoolean("args-contain-camera-btn");
			long[] longArray = bundle.getLongArray("key-select-video-times");
			if (longArray != null) {
				this.selectedVideoTimes = longArray;
			}
			// Example: argument 3 gives mediaTypeArg 1 and mediaType 2; 5 gives 1 and 4; 1 gives 1
			// and 1; an even value such as 4 is kept for both. A missing key reads as 0, leaving
			// both at 0.
			int i3 = bundle.getInt("args-media-type");
			this.mediaTypeArg = (i3 & 1) == 1 ? 1 : i3;
			if (this.mediaTypeArg == 1) {
				i3 = i3 > 1 ? i3 ^ 1 : 1;
			}
			this.mediaType = i3;
		}
		long[] jArr = this.selectedVideoTimes;
		// With durations, the slot count becomes the limit, one labelled slot is built per
		// duration, and the list is published to SelectViewModel. With none, the defaults stay and
		// items stays empty, so the filled count stays at zero.
		if (!(jArr.length == 0)) {
			int length = this.selectedVideoTimes.length;
			this.maxSelectCount = length;
			for (int j5 = 0; j5 < length; ++j5) {
				ArrayList arrayList = this.items;
				long j6 = this.selectedVideoTimes[j5];
				// Label the slot with its duration in minutes or seconds; -1 leaves it empty
				StringBuilder builder = new StringBuilder();
				if (j6 != -1L) {
					// Worked labels: 90000 ms gives 90 s, 1 minute and fraction 0.5, so "1.50m".
					// 120000 gives "2m", 2500 gives 2 s plus 0.5, so "2.50s", and 3000 gives "3s".
					// In the minute branch leftover milliseconds are dropped by the integer
					// seconds.
					int seconds = (int) (j6 / 1000L);
					int minutes = seconds / 60;
					Format format = new DecimalFormat("0.00");
					if (minutes > 0) {
						float fraction = seconds % 60 * 1.0f / 60;
						if (fraction == 0.0f) {
							builder.append(minutes);
							builder.append("m");
						} else {
							builder.append(format.format(Float.valueOf(minutes + fraction)));
							builder.append("m");
						}
					} else {
						float fraction = j6 % 1000L * 1.0f / 1000;
						if (fraction == 0.0f) {
							builder.append(seconds);
							builder.append("s");
						} else {
							builder.append(format.format(Float.valueOf(seconds + fraction)));
							builder.append("s");
						}
					}
				}
				String plainString = builder.toString();
				Intrinsics.checkNotNullExpressionValue(plainString, "builder.toString()");
				// Each slot is built from its duration, its label and the loop index and starts
				// with no media; adding at index j5 keeps list order equal to duration order.
				arrayList.add(j5, new SelectedItem(j6, plainString, j5));
			}
			SelectViewModel selectViewModel = (SelectViewModel) this.selectViewModel.getValue();
			ArrayList arrayList2 = this.items;
			Intrinsics.checkNotNullParameter(arrayList2, "items");
			selectViewModel.selectedItems.setValue(arrayList2);
			return;
		}
	}

	@Override // androidx.fragment.app.b0_2
	public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		View inflate = inflater.inflate(R.layout.fragment_select_with_time, viewGroup, false);
		Intrinsics.checkNotNullExpressionValue(inflate, "view");
		inflate.findViewById(R.id.select_close).setOnClickListener(this);
		View findViewById = inflate.findViewById(R.id.select_album_card);
		Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.select_album_card)");
		this.albumCard = (ViewGroup) findViewById;
		View findViewById2 = inflate.findViewById(R.id.select_album_card_mask);
		Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.select_album_card_mask)");
		this.albumCardMask = findViewById2;
		findViewById2.setOnClickListener(this);
		View findViewById3 = inflate.findViewById(R.id.select_up_down);
		Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.select_up_down)");
		this.upDownImage = (ImageView) findViewById3;
		View findViewById4 = inflate.findViewById(R.id.select_up_down_layout);
		Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.select_up_down_layout)");
		ViewGroup viewGroup2 = (ViewGroup) findViewById4;
		this.upDownLayout = viewGroup2;
		viewGroup2.setOnClickListener(this);
		View findViewById5 = inflate.findViewById(R.id.select_lottie_animation);
		Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.select_lottie_animation)");
		LottieAnimationView lottieAnimationView = (LottieAnimationView) findViewById5;
		this.lottieAnimator = lottieAnimationView;
		// The hint flag is static on SelectFragment, so once a tap in onClick clears it, later
		// instances start with the animation hidden.
		if (SelectFragment.sShowLottieHint) {
			lottieAnimationView.playAnimation();
		} else {
			lottieAnimationView.setVisibility(8);
		}
		// Filter tabs appear only for the combined filter. Tab order depends on mediaType: the
		// cgallery_all string leads for 1, the photo string for 2 and the video string for 4. Any
		// other mediaType yields no tabs.
		if (this.mediaTypeArg == 1) {
			TabLayout tabLayout = (TabLayout) inflate.findViewById(R.id.select_tab_layout);
			tabLayout.setVisibility(0);
			int i3 = this.mediaType;
			for (Iterator it = ((i3 == 1 ? m3_2.f(new Integer[]{Integer.valueOf(R.string.cgallery_all), Integer.valueOf(R.string.cgallery_video_edit_picker_photo), Integer.valueOf(R.string.cgallery_video_edit_picker_video)}) : i3 == 2 ? m3_2.f(new Integer[]{Integer.valueOf(R.string.cgallery_video_edit_picker_photo), Integer.valueOf(R.string.cgallery_video_edit_picker_video), Integer.valueOf(R.string.cgallery_all)}) : i3 == 4 ? m3_2.f(new Integer[]{Integer.valueOf(R.string.cgallery_video_edit_picker_video), Integer.valueOf(R.string.cgallery_video_edit_picker_photo), Integer.valueOf(R.string.cgallery_all)}) : Collections.emptyList())).iterator(); it.hasNext();) {
				int textId = ((Number) it.next()).intValue();
				// Create the tab with its text and add it at the end of the tab strip
				TabLayout.Tab tab = tabLayout.newTab();
				// The string resource id serves as both the tab id and its view id.
				tab.setId(textId);
				TabLayout.TabView tabView = tab.view;
				if (tabView != null) {
					tabView.setId(textId);
				}
				// A tab from newTab already has tabLayout as its parent, so the two guards below
				// pass for these tabs.
				TabLayout parent = tab.parent;
				if (parent == null) {
					throw new IllegalArgumentException("Tab not attached to a TabLayout");
				}
				CharSequence text = parent.getResources().getText(textId);
				if (TextUtils.isEmpty(tab.getContentDescription()) && !TextUtils.isEmpty(text)) {
					tab.view.setContentDescription(text);
				}
				tab.setText(text);
				if (tab.parent != tabLayout) {
					throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
				}
				tabLayout.addTab(tab);
			}
			SharedPrefsHelper2 tabListener = new SharedPrefsHelper2(1, this);
			tabLayout.addOnTabSelectedListener(tabListener);
		}
		View findViewById6 = inflate.findViewById(R.id.select_popup_txt_single);
		Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.select_popup_txt_single)");
		this.popupText = (TextView) findViewById6;
		AlbumItem albumItem = this.currentAlbum;
		if (albumItem != null) {
			TextView textView = this.popupText;
			Context context = textView.getContext();
			Intrinsics.checkNotNullExpressionValue(context, "mPopupText.context");
			textView.setText(albumItem.getDisplayName(context));
		}
		View findViewById7 = inflate.findViewById(R.id.cgallery_select_multi_next);
		Intrinsics.checkNotNullExpressionValue(findViewById7, "view.findViewById(R.id.cgallery_select_multi_next)");
		ImageView imageView = (ImageView) findViewById7;
		this.multiNextButton = imageView;
		imageView.setOnClickListener(this);
		ImageView imageView2 = this.multiNextButton;
		if (imageView2 != null) {
			// Starts disabled; updateMultiNextState at the end sets the real state from the slots.
			imageView2.setEnabled(false);
			View findViewById8 = inflate.findViewById(R.id.cgallery_select_multi_tips);
			Intrinsics.checkNotNullExpressionValue(findViewById8, "view.findViewById(R.id.cgallery_select_multi_tips)");
			this.multiTipsText = (TextView) findViewById8;
			View findViewById9 = inflate.findViewById(R.id.album_recycler_view);
			Intrinsics.checkNotNullExpressionValue(findViewById9, "view.findViewById(R.id.album_recycler_view)");
			RecyclerView recyclerView = (RecyclerView) findViewById9;
			LayoutInflater z2 = getLayoutInflater();
			Intrinsics.checkNotNullExpressionValue(z2, "layoutInflater");
			this.albumAdapter = new AlbumAdapter(z2, this.albumClickListener);
			recyclerView.setAdapter(this.albumAdapter);
			inflate.getContext();
			int i6 = 1;
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(inflate.getContext(), i6, false);
			recyclerView.setLayoutManager(linearLayoutManager);
			View findViewById10 = inflate.findViewById(R.id.cgallery_select_picked_list);
			Intrinsics.checkNotNullExpressionValue(findViewById10, "view.findViewById(R.id.c\u2026llery_select_picked_list)");
			RecyclerView recyclerView2 = (RecyclerView) findViewById10;
			recyclerView2.getContext();
			// The slot strip is horizontal (orientation 0), while the album list above uses
			// vertical orientation 1.
			this.pickedLayoutManager = new LinearLayoutManager(recyclerView2.getContext(), 0, false);
			recyclerView2.setLayoutManager(this.pickedLayoutManager);
			com.bumptech.glide.c_2.i(recyclerView2);
			LayoutInflater z5 = getLayoutInflater();
			Intrinsics.checkNotNullExpressionValue(z5, "layoutInflater");
			// The slot adapter renders the shared items list, so edits made in
			// onSelectedChangedEvent are what it shows.
			this.selectedAdapter = new SelectionAdapter(z5, this.items, this.pickedItemListener);
			recyclerView2.setAdapter(this.selectedAdapter);
			View findViewById11 = inflate.findViewById(R.id.tips_need_more_permission);
			Intrinsics.checkNotNullExpressionValue(findViewById11, "view.findViewById(R.id.tips_need_more_permission)");
			this.tipsNeedMorePermission = findViewById11;
			findViewById11.setOnClickListener(this);
			TextView textView2 = this.multiTipsText;
			if (textView2 != null) {
				textView2.setText(getString(R.string.cgallery_multi_select_tips_n_all, Integer.valueOf(this.maxSelectCount)));
				updateMultiNextState();
				inflate.setFitsSystemWindows(!this.fullScreen);
				return inflate;
			}
			// These throws are reached only if a view field is still null; in this flow each was
			// assigned just above.
			Intrinsics.throwUninitializedPropertyAccessException("mMultiTips");
			throw null;
		}
		Intrinsics.throwUninitializedPropertyAccessException("mMultiNext");
		throw null;
	}

	@Override // androidx.fragment.app.b0_2
	public final void onDestroyView() {
		super.onDestroyView();
		// Stops EventBus delivery once the view is gone, since every handler reads view fields or
		// starts loading for them.
		EventBusHelper.unregister(this);
	}

	@Override // androidx.fragment.app.b0_2
	public final void onResume() {
		super.onResume();
		// The permission tip shows only behind the feature flag and is re-checked on each resume,
		// so it hides once access is granted.
		if (FeatureFlags.isEnabled()) {
			View view = this.tipsNeedMorePermission;
			if (view != null) {
				view.setVisibility(PermissionHelper.isGranted(requireContext(), false) ? 8 : 0);
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("mTipsNeedMorePermission");
				throw null;
			}
		}
	}

	@Override // androidx.fragment.app.b0_2
	public final void onStart() {
		super.onStart();
		View view = getView();
		if (view != null) {
			Context context = view.getContext();
			Intrinsics.checkNotNullExpressionValue(context, "it.context");
			// The mask color comes from the theme attribute selectFragmentCardShowMask, with a
			// fixed fallback when the theme lacks it; the TypedArray is recycled right after
			// reading.
			TypedArray obtainStyledAttributes = context.obtainStyledAttributes(new int[]{R.attr.selectFragmentCardShowMask});
			Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttributes(intArrayOf(attrId))");
			int color = obtainStyledAttributes.getColor(0, -65281);
			obtainStyledAttributes.recycle();
			View view2 = this.albumCardMask;
			if (view2 != null) {
				view2.setBackgroundColor(color);
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("mAlbumCardMask");
				throw null;
			}
		}
		EventBusHelper.register(this);
	}

	@Override // androidx.fragment.app.b0_2
	public final void onViewCreated(View view, Bundle bundle) {
		Intrinsics.checkNotNullParameter(view, "view");
		EventBusHelper.register(this);
		// No saved state means first creation, so a new list fragment is built from this
		// fragment's settings and committed into the child manager. On restore, the existing child
		// is recovered through forEachFragment instead of adding a second one.
		if (bundle == null) {
			int i3 = this.maxSelectCount;
			boolean z2 = this.containVideo4K;
			AlbumItem albumItem = this.currentAlbum;
			int i6 = this.mediaType;
			boolean z5 = this.containCamera;
			SelectFragment2 selectFragment2 = new SelectFragment2();
			selectFragment2.maxSelectCount = i3;
			selectFragment2.allowVideo4K = z2;
			selectFragment2.selectedAlbum = albumItem;
			selectFragment2.mediaType = i6;
			selectFragment2.containsCameraButton = z5;
			this.selectListFragment = selectFragment2;
			// The first slot's duration is passed as minVideoDuration; for example times {5000,
			// 3000} pass 5000.
			if (!(this.selectedVideoTimes.length == 0)) {
				selectFragment2.minVideoDuration = this.selectedVideoTimes[0];
			}
			FragmentManager A = getChildFragmentManager();
			Intrinsics.checkNotNullExpressionValue(A, "childFragmentManager");
			EventBusHelper.commitTransaction(A, true, new MediaSelectCallback(this, 0));
		} else {
			FragmentManager A2 = getChildFragmentManager();
			Intrinsics.checkNotNullExpressionValue(A2, "childFragmentManager");
			EventBusHelper.forEachFragment(A2, new MediaSelectCallback(this, 1));
		}
		// Album list updates from SelectViewModel reach MediaSelectCallback mode 2, tied to the
		// view lifecycle so they stop with the view.
		LiveData c0_2Var = ((SelectViewModel) this.selectViewModel.getValue()).albums;
		LifecycleOwner G = getViewLifecycleOwner();
		MediaSelectCallback mediaSelectCallback = new MediaSelectCallback(this, 2);
		c0_2Var.observe(G, new e1_2(mediaSelectCallback, 14));
		// Triggers the first media load directly; the handler ignores its event argument, so null
		// is passed.
		onMemoryUpdatedEvent(null);
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		// A null view yields a null id, which matches no branch.
		Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
		if (valueOf != null && valueOf.intValue() == R.id.select_close) {
			Activity r = getActivity();
			if (r != null) {
				r.finish();
				return;
			}
			return;
		}
		// A mask tap collapses the card and resets the arrow, unless card toggling is off.
		if (valueOf != null && valueOf.intValue() == R.id.select_album_card_mask) {
			if (!this.cardToggleEnabled) {
				return;
			}
			animateAlbumCard(false);
			ImageView imageView2 = this.upDownImage;
			if (imageView2 != null) {
				imageView2.setSelected(false);
				return;
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("mUpDownImg");
				throw null;
			}
		}
		// The arrow's selected state records whether the card is open, so a tap flips it and
		// animates the other way. The lottie hint is dismissed on this tap even when toggling is
		// off, but only while it is still animating.
		if (valueOf != null && valueOf.intValue() == R.id.select_up_down_layout) {
			if (this.cardToggleEnabled) {
				ImageView imageView3 = this.upDownImage;
				if (imageView3 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("mUpDownImg");
					throw null;
				}
				boolean z2 = !imageView3.isSelected();
				animateAlbumCard(z2);
				ImageView imageView4 = this.upDownImage;
				if (imageView4 != null) {
					imageView4.setSelected(z2);
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("mUpDownImg");
					throw null;
				}
			}
			LottieAnimationView lottieAnimationView = this.lottieAnimator;
			if (lottieAnimationView != null) {
				if (lottieAnimationView.isAnimating()) {
					if (lottieAnimationView != null) {
						lottieAnimationView.cancelAnimation();
						View view2 = this.lottieAnimator;
						if (view2 != null) {
							view2.setVisibility(8);
							SelectFragment.sShowLottieHint = false;
							return;
						} else {
							Intrinsics.throwUninitializedPropertyAccessException("mLottieAnimator");
							throw null;
						}
					}
					Intrinsics.throwUninitializedPropertyAccessException("mLottieAnimator");
					throw null;
				}
				return;
			}
			Intrinsics.throwUninitializedPropertyAccessException("mLottieAnimator");
			throw null;
		}
		// Empty slots are skipped, so the three lists hold only filled slots, in slot order, and
		// always have equal lengths.
		if (valueOf != null && valueOf.intValue() == R.id.cgallery_select_multi_next) {
			ArrayList arrayList = new ArrayList();
			ArrayList arrayList2 = new ArrayList();
			ArrayList arrayList3 = new ArrayList();
			Iterator it = this.items.iterator();
			while (it.hasNext()) {
				MediaItem mediaItem = ((SelectedItem) it.next()).source;
				if (mediaItem != null) {
					arrayList.add(mediaItem.getUri());
					arrayList2.add(mediaItem.filePath);
					arrayList3.add(mediaItem.mimeType);
				}
			}
			Intent intent = new Intent();
			intent.putParcelableArrayListExtra("key-select-uris", arrayList);
			intent.putStringArrayListExtra("key-select-paths", arrayList2);
			intent.putStringArrayListExtra("key-select-mime-types", arrayList3);
			// With exactly one pick, its URI is also set as the intent data.
			if (arrayList.size() == 1) {
				intent.setData((Uri) arrayList.get(0));
			}
			Activity r2 = getActivity();
			if (r2 != null) {
				// -1 is Activity.RESULT_OK; the exit transition is suppressed before the activity
				// finishes.
				r2.setResult(-1, intent);
			}
			Activity r5 = getActivity();
			if (r5 != null) {
				r5.overridePendingTransition(0, 0);
			}
			Activity r6 = getActivity();
			if (r6 != null) {
				r6.finish();
				return;
			}
			return;
		}
		if (valueOf != null && valueOf.intValue() == R.id.tips_need_more_permission) {
			((MediaViewModel) this.mediaViewModel.getValue()).requestPermission(true);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onMemoryUpdatedEvent(MediaUpdatedEvent mediaUpdatedEvent) {
		SelectViewModel selectViewModel = (SelectViewModel) this.selectViewModel.getValue();
		// Reruns ImageLoader with the view model and mediaTypeArg, so each media update reloads
		// using the normalised filter rather than mediaType.
		za.x_2.n(za.b0_2.z(selectViewModel), null, new ImageLoader(selectViewModel, this.mediaTypeArg, null), 3);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onSelectedChangedEvent(MediaItemSelectedEvent mediaItemSelectedEvent) {
		Intrinsics.checkNotNullParameter(mediaItemSelectedEvent, "event");
		SelectionAdapter selectionAdapter = this.selectedAdapter;
		if (selectionAdapter != null) {
			// selectedPosition is the slot currently chosen in the strip. A nonzero event position
			// takes the clearing branch; zero takes the filling branch.
			int i3 = selectionAdapter.selectedPosition;
			int i6 = mediaItemSelectedEvent.position;
			MediaItem mediaItem = mediaItemSelectedEvent.mediaItem;
			ArrayList arrayList = this.items;
			if (i6 != 0) {
				// Clear the slot that holds this media item
				int size = arrayList.size();
				boolean z2 = false;
				// Only the first slot whose media id matches is cleared and becomes the chosen
				// slot; if none matches, nothing changes. Example: slots [A, B, C] with B cleared
				// leave [A, empty, C] and slot 1 chosen.
				for (int i7 = 0; i7 < size; ++i7) {
					SelectedItem selectedItem = (SelectedItem) arrayList.get(i7);
					MediaItem mediaItem2 = selectedItem.source;
					if (mediaItem2 != null && mediaItem.mediaId == mediaItem2.mediaId) {
						z2 = true;
					}
					if (z2) {
						selectedItem.source = null;
						SelectionAdapter selectionAdapter2 = this.selectedAdapter;
						if (selectionAdapter2 != null) {
							selectionAdapter2.selectPosition(i7);
							break;
						} else {
							Intrinsics.throwUninitializedPropertyAccessException("mSelectedAdapter");
							throw null;
						}
					}
				}
			} else {
				// Put the media item into the current slot, then move on to the first empty slot
				SelectedItem item = selectionAdapter.getItem(i3);
				// A null item at the chosen position leaves all slots unchanged.
				if (item != null) {
					MediaItem mediaItem3 = item.source;
					// When the chosen slot already held media, that item is removed from the list
					// fragment so both views stay in step before it is replaced.
					if (mediaItem3 != null) {
						SelectFragment2 selectFragment2 = this.selectListFragment;
						if (selectFragment2 != null) {
							selectFragment2.removeSelectedItem(mediaItem3);
						} else {
							Intrinsics.throwUninitializedPropertyAccessException("mSelectListFragment");
							throw null;
						}
					}
					item.source = mediaItem;
					int size = arrayList.size();
					boolean z5 = false;
					// The search starts at slot 0, not after the current slot. Example: [empty, A,
					// empty] with slot 2 chosen and B picked gives [empty, A, B] and moves the
					// choice to slot 0.
					for (int i8 = 0; i8 < size; ++i8) {
						if (((SelectedItem) arrayList.get(i8)).source == null) {
							SelectionAdapter selectionAdapter3 = this.selectedAdapter;
							if (selectionAdapter3 != null) {
								selectionAdapter3.selectPosition(i8);
								z5 = true;
								break;
							} else {
								Intrinsics.throwUninitializedPropertyAccessException("mSelectedAdapter");
								throw null;
							}
						}
					}
					// With every slot full, the choice stays put, so only the edited row is
					// redrawn.
					if (!z5) {
						RecyclerAdapterHelper recyclerAdapterHelper = this.selectedAdapter;
						if (recyclerAdapterHelper != null) {
							recyclerAdapterHelper.notifyItemChanged(i3);
						} else {
							Intrinsics.throwUninitializedPropertyAccessException("mSelectedAdapter");
							throw null;
						}
					}
				}
			}
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("mSelectedAdapter");
			throw null;
		}
		// Runs after both branches, republishing the list and refreshing the next button.
		updateMultiNextState();
	}

	/**
	 * Runs three 500 ms animators together. Showing (z2 true) slides the card from minus its
	 * height to 0, drives AnimatorUpdateHandler from 0 to 1 and AlbumCardMaskFadeListener from 0
	 * to 0.9; hiding runs each in reverse. Height is read now: 600 px gives -600 to 0, while an
	 * unmeasured card has height 0 and does not move.
	 */
	public final void animateAlbumCard(boolean z2) {
		float f2;
		final float f3;
		ViewGroup viewGroup = this.albumCard;
		if (viewGroup != null) {
			float f4 = viewGroup.getHeight();
			ValueAnimator ofFloat = ValueAnimator.ofFloat(z2 ? -f4 : 0.0f, z2 ? 0.0f : -f4);
			ofFloat.setDuration(500L);
			ofFloat.addUpdateListener(new AlbumCardSlideListener(this, f4, z2, 1));
			float f6 = 1.0f;
			if (z2) {
				f2 = 0.0f;
			} else {
				f2 = 1.0f;
			}
			if (!z2) {
				f6 = 0.0f;
			}
			ValueAnimator ofFloat2 = ValueAnimator.ofFloat(f2, f6);
			ofFloat2.setDuration(500L);
			ofFloat2.addUpdateListener(new AnimatorUpdateHandler(2, this));
			if (z2) {
				f3 = 0.0f;
			} else {
				f3 = 0.9f;
			}
			if (z2) {
				f6 = 0.9f;
			} else {
				f6 = 0.0f;
			}
			ValueAnimator ofFloat3 = ValueAnimator.ofFloat(f3, f6);
			ofFloat3.setDuration(500L);
			ofFloat3.addUpdateListener(new AlbumCardMaskFadeListener(1, this, z2));
			ofFloat.start();
			ofFloat2.start();
			ofFloat3.start();
			return;
		}
		Intrinsics.throwUninitializedPropertyAccessException("mAlbumCard");
		throw null;
	}

	/**
	 * Publishes the slots to SelectViewModel, then counts filled slots. The button is enabled and
	 * selected only when at least one slot is filled and the count reaches maxSelectCount;
	 * otherwise it is unselected and disabled. Example: 3 slots with 2 filled stay disabled, and
	 * the third pick enables it.
	 */
	public final void updateMultiNextState() {
		SelectViewModel selectViewModel = (SelectViewModel) this.selectViewModel.getValue();
		ArrayList arrayList = this.items;
		Intrinsics.checkNotNullParameter(arrayList, "items");
		selectViewModel.selectedItems.setValue(arrayList);
		int i3 = 0;
		Iterator it = arrayList.iterator();
		while (it.hasNext()) {
			if (((SelectedItem) it.next()).source != null) {
				i3++;
			}
		}
		if (i3 > 0) {
			if (i3 >= this.maxSelectCount) {
				ImageView imageView = this.multiNextButton;
				if (imageView != null) {
					imageView.setEnabled(true);
					ImageView imageView2 = this.multiNextButton;
					if (imageView2 != null) {
						imageView2.setSelected(true);
						return;
					} else {
						Intrinsics.throwUninitializedPropertyAccessException("mMultiNext");
						throw null;
					}
				}
				Intrinsics.throwUninitializedPropertyAccessException("mMultiNext");
				throw null;
			}
			ImageView imageView3 = this.multiNextButton;
			if (imageView3 != null) {
				imageView3.setSelected(false);
				ImageView imageView4 = this.multiNextButton;
				if (imageView4 != null) {
					imageView4.setEnabled(false);
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("mMultiNext");
					throw null;
				}
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("mMultiNext");
				throw null;
			}
		} else {
			ImageView imageView5 = this.multiNextButton;
			if (imageView5 != null) {
				imageView5.setSelected(false);
				ImageView imageView6 = this.multiNextButton;
				if (imageView6 != null) {
					imageView6.setEnabled(false);
					return;
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("mMultiNext");
					throw null;
				}
			}
			Intrinsics.throwUninitializedPropertyAccessException("mMultiNext");
			throw null;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void restoreSelectAlbumToRecent(RestoreRecentEvent restoreRecentEvent) {
		Intrinsics.checkNotNullParameter(restoreRecentEvent, "event");
		AlbumListAdapter albumAdapter = this.albumAdapter;
		if (albumAdapter != null) {
			AlbumItem album = albumAdapter.getAlbum(0);
			if (album != null) {
				this.currentAlbum = album;
				updateSelectListFragment();
				Context x5 = getContext();
				if (x5 != null) {
					TextView textView = this.popupText;
					if (textView != null) {
						textView.setText(album.getDisplayName(x5));
						return;
					} else {
						Intrinsics.throwUninitializedPropertyAccessException("mPopupText");
						throw null;
					}
				}
				return;
			}
			return;
		}
		Intrinsics.throwUninitializedPropertyAccessException("mAlbumAdapter");
		throw null;
	}

	/**
	 * The camera button is offered only when requested and the filter is 1. The list fragment's
	 * previous mediaType and album are copied into its restored fields before being overwritten,
	 * and refreshData is called last so it sees the new values.
	 */
	public final void updateSelectListFragment() {
		boolean z2 = this.containCamera;
		if (z2) {
			z2 = this.mediaType == 1;
		}
		SelectFragment2 selectFragment2 = this.selectListFragment;
		if (selectFragment2 != null) {
			AlbumItem albumItem = this.currentAlbum;
			int i3 = this.mediaType;
			selectFragment2.restoredMediaType = selectFragment2.mediaType;
			selectFragment2.restoredAlbum = selectFragment2.selectedAlbum;
			selectFragment2.selectedAlbum = albumItem;
			selectFragment2.mediaType = i3;
			selectFragment2.containsCameraButton = z2;
			selectFragment2.refreshData();
			return;
		}
		Intrinsics.throwUninitializedPropertyAccessException("mSelectListFragment");
		throw null;
	}
}
