package gallery.select;

import ae.Reflection;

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

import androidx.fragment.app.b0_2;
import androidx.fragment.app.k1_2;
import androidx.fragment.app.u0_2;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.e1_2;
import androidx.lifecycle.h1_2;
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

import df.Subscribe;

import events.EventBusHelper;

import gallery.ai.photoeditor.R;

import permission.PermissionHelper;

import selection.SelectedItem;

import org.greenrobot.eventbus.ThreadMode;

import uc.Intrinsics;

import util.FeatureFlags;

import zb.Tab;
import zb.TabView;

import java.text.DecimalFormat;
import java.text.Format;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Picker screen with a fixed row of slots, one per duration in "key-select-video-times". Media
 * chosen in the child SelectFragment2 fills the current slot, and Next returns the URIs, paths and
 * MIME types of the filled slots to the activity.
 */
public final class SelectWithTimeFragment extends b0_2 implements View.OnClickListener {

	public AlbumItem currentAlbum;
	public boolean containVideo4K;
	public int mediaType;
	public boolean containCamera;
	public int maxSelectCount;
	public boolean fullScreen;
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

	public final h1_2 mediaViewModel;
	public final h1_2 selectViewModel;

	public boolean cardToggleEnabled;
	public int mediaTypeArg;
	public final ArrayList items;
	public boolean autoSelectEnabled;
	public final ItemClickForwarder albumClickListener;
	public final FragmentHolder pickedItemListener;

	public static final int DEFAULT_ZERO = 0;

	/**
	 * These defaults hold until the arguments override them: mediaType 1, a limit of 9, 4K video
	 * allowed and no slot times.
	 */
	public SelectWithTimeFragment() {
		this.mediaViewModel = com.bumptech.glide.d_2.i(this, Reflection.a(MediaViewModel.class), new FragmentVmLambda(12, this), new ViewModelFactory(this, 20), new FragmentVmLambda(13, this));
		this.selectViewModel = com.bumptech.glide.d_2.i(this, Reflection.a(SelectViewModel.class), new FragmentVmLambda(14, this), new ViewModelFactory(this, 21), new FragmentVmLambda(15, this));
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
	public final void R(Bundle savedInstanceState) {
		super.R(savedInstanceState);
		BaseBundle bundle = this.w;
		if (bundle != null) {
			this.containVideo4K = bundle.getBoolean("args-contain-video-4K");
			this.fullScreen = bundle.getBoolean("key-full-screen");
			this.containCamera = bundle.getBoolean("args-contain-camera-btn");
			long[] longArray = bundle.getLongArray("key-select-video-times");
			if (longArray != null) {
				this.selectedVideoTimes = longArray;
			}
			int i3 = bundle.getInt("args-media-type");
			// When bit 1 of the argument is set, mediaTypeArg becomes 1 and mediaType keeps the
			// other bits. For example, 3 gives 1 and 2, 5 gives 1 and 4, 1 gives 1 and 1, and 2
			// gives 2 and 2. A missing key reads as 0 for both.
			this.mediaTypeArg = (i3 & 1) == 1 ? 1 : i3;
			if (this.mediaTypeArg == 1) {
				i3 = i3 > 1 ? i3 ^ 1 : 1;
			}
			this.mediaType = i3;
		}
		long[] jArr = this.selectedVideoTimes;
		// Each entry in selectedVideoTimes becomes one slot, and the slot count replaces the
		// default limit of 9. With no entries, items stays empty.
		if (!(jArr.length == 0)) {
			int length = this.selectedVideoTimes.length;
			this.maxSelectCount = length;
			for (int j5 = 0; j5 < length; ++j5) {
				ArrayList arrayList = this.items;
				long j6 = this.selectedVideoTimes[j5];
				// Label the slot with its duration in minutes or seconds; -1 leaves it empty
				StringBuilder builder = new StringBuilder();
				// Worked numbers: 90000 ms gives "1.50m", 120000 gives "2m", 2500 gives "2.50s"
				// and 3000 gives "3s". From one minute up the leftover milliseconds are dropped,
				// so 61500 gives "1.02m". The decimal separator follows the default locale.
				if (j6 != -1L) {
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
				Intrinsics.e(plainString, "builder.toString()");
				arrayList.add(j5, new SelectedItem(j6, plainString, j5));
			}
			SelectViewModel selectViewModel = (SelectViewModel) this.selectViewModel.getValue();
			ArrayList arrayList2 = this.items;
			Intrinsics.f(arrayList2, "items");
			// The slot list is handed to selectViewModel.selectedItems as soon as it is built.
			selectViewModel.selectedItems.j(arrayList2);
			return;
		}
	}

	@Override // androidx.fragment.app.b0_2
	public final View S(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
		Intrinsics.f(inflater, "inflater");
		View inflate = inflater.inflate(R.layout.fragment_select_with_time, viewGroup, false);
		Intrinsics.e(inflate, "view");
		inflate.findViewById(R.id.select_close).setOnClickListener(this);
		View findViewById = inflate.findViewById(R.id.select_album_card);
		Intrinsics.e(findViewById, "view.findViewById(R.id.select_album_card)");
		this.albumCard = (ViewGroup) findViewById;
		View findViewById2 = inflate.findViewById(R.id.select_album_card_mask);
		Intrinsics.e(findViewById2, "view.findViewById(R.id.select_album_card_mask)");
		this.albumCardMask = findViewById2;
		findViewById2.setOnClickListener(this);
		View findViewById3 = inflate.findViewById(R.id.select_up_down);
		Intrinsics.e(findViewById3, "view.findViewById(R.id.select_up_down)");
		this.upDownImage = (ImageView) findViewById3;
		View findViewById4 = inflate.findViewById(R.id.select_up_down_layout);
		Intrinsics.e(findViewById4, "view.findViewById(R.id.select_up_down_layout)");
		ViewGroup viewGroup2 = (ViewGroup) findViewById4;
		this.upDownLayout = viewGroup2;
		viewGroup2.setOnClickListener(this);
		View findViewById5 = inflate.findViewById(R.id.select_lottie_animation);
		Intrinsics.e(findViewById5, "view.findViewById(R.id.select_lottie_animation)");
		LottieAnimationView lottieAnimationView = (LottieAnimationView) findViewById5;
		this.lottieAnimator = lottieAnimationView;
		if (SelectFragment.sShowLottieHint) {
			lottieAnimationView.e();
		} else {
			lottieAnimationView.setVisibility(8);
		}
		// Tabs are shown only when mediaTypeArg is 1.
		if (this.mediaTypeArg == 1) {
			TabLayout tabLayout = (TabLayout) inflate.findViewById(R.id.select_tab_layout);
			tabLayout.setVisibility(0);
			int i3 = this.mediaType;
			// Tab order depends on mediaType: 1 puts All first, 2 puts Photo first and 4 puts
			// Video first. Any other value takes rd.k_2.r.
			for (Iterator it = ((i3 == 1 ? m3_2.f(new Integer[]{Integer.valueOf(R.string.cgallery_all), Integer.valueOf(R.string.cgallery_video_edit_picker_photo), Integer.valueOf(R.string.cgallery_video_edit_picker_video)}) : i3 == 2 ? m3_2.f(new Integer[]{Integer.valueOf(R.string.cgallery_video_edit_picker_photo), Integer.valueOf(R.string.cgallery_video_edit_picker_video), Integer.valueOf(R.string.cgallery_all)}) : i3 == 4 ? m3_2.f(new Integer[]{Integer.valueOf(R.string.cgallery_video_edit_picker_video), Integer.valueOf(R.string.cgallery_video_edit_picker_photo), Integer.valueOf(R.string.cgallery_all)}) : rd.k_2.r)).iterator(); it.hasNext();) {
				int textId = ((Number) it.next()).intValue();
				// Create the tab with its text and add it at the end of the tab strip
				Tab tab = tabLayout.e();
				tab.h = textId;
				TabView tabView = tab.g;
				if (tabView != null) {
					tabView.setId(textId);
				}
				TabLayout parent = tab.f;
				if (parent == null) {
					throw new IllegalArgumentException("Tab not attached to a TabLayout");
				}
				CharSequence text = parent.getResources().getText(textId);
				if (TextUtils.isEmpty(tab.c) && !TextUtils.isEmpty(text)) {
					tab.g.setContentDescription(text);
				}
				tab.b = text;
				TabView tabView2 = tab.g;
				if (tabView2 != null) {
					tabView2.e();
				}
				ArrayList tabs = tabLayout.r;
				boolean wasEmpty = tabs.isEmpty();
				int position = tabs.size();
				// Rejects a tab that belongs to another layout before it is inserted here.
				if (tab.f != tabLayout) {
					throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
				}
				tab.d = position;
				tabs.add(position, tab);
				int count = tabs.size();
				// Renumbers the tabs after the insert point. Appending at the end leaves this loop
				// with nothing to do.
				while (++position < count) {
					((Tab) tabs.get(position)).d = position;
				}
				TabView tabView3 = tab.g;
				tabView3.setSelected(false);
				tabView3.setActivated(false);
				int index = tab.d;
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -1);
				if (tabLayout.Q == 1 && tabLayout.N == 0) {
					params.width = 0;
					params.weight = 1.0f;
				} else {
					params.width = -2;
					params.weight = 0.0f;
				}
				tabLayout.t.addView(tabView3, index, params);
				if (wasEmpty) {
					TabLayout owner = tab.f;
					if (owner == null) {
						throw new IllegalArgumentException("Tab not attached to a TabLayout");
					}
					owner.g(tab);
				}
			}
			SharedPrefsHelper2 tabListener = new SharedPrefsHelper2(1, this);
			ArrayList selectedListeners = tabLayout.b0;
			// The listener is added to the list only once.
			if (!selectedListeners.contains(tabListener)) {
				selectedListeners.add(tabListener);
			}
		}
		View findViewById6 = inflate.findViewById(R.id.select_popup_txt_single);
		Intrinsics.e(findViewById6, "view.findViewById(R.id.select_popup_txt_single)");
		this.popupText = (TextView) findViewById6;
		AlbumItem albumItem = this.currentAlbum;
		if (albumItem != null) {
			TextView textView = this.popupText;
			Context context = textView.getContext();
			Intrinsics.e(context, "mPopupText.context");
			textView.setText(albumItem.getDisplayName(context));
		}
		View findViewById7 = inflate.findViewById(R.id.cgallery_select_multi_next);
		Intrinsics.e(findViewById7, "view.findViewById(R.id.cgallery_select_multi_next)");
		ImageView imageView = (ImageView) findViewById7;
		this.multiNextButton = imageView;
		imageView.setOnClickListener(this);
		ImageView imageView2 = this.multiNextButton;
		if (imageView2 != null) {
			// Next starts disabled, and updateMultiNextState then sets its state from the slots.
			imageView2.setEnabled(false);
			View findViewById8 = inflate.findViewById(R.id.cgallery_select_multi_tips);
			Intrinsics.e(findViewById8, "view.findViewById(R.id.cgallery_select_multi_tips)");
			this.multiTipsText = (TextView) findViewById8;
			View findViewById9 = inflate.findViewById(R.id.album_recycler_view);
			Intrinsics.e(findViewById9, "view.findViewById(R.id.album_recycler_view)");
			RecyclerView recyclerView = (RecyclerView) findViewById9;
			LayoutInflater z2 = z();
			Intrinsics.e(z2, "layoutInflater");
			this.albumAdapter = new AlbumAdapter(z2, this.albumClickListener);
			recyclerView.setAdapter(this.albumAdapter);
			inflate.getContext();
			int i6 = 1;
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(i6);
			recyclerView.setLayoutManager(linearLayoutManager);
			View findViewById10 = inflate.findViewById(R.id.cgallery_select_picked_list);
			Intrinsics.e(findViewById10, "view.findViewById(R.id.c\u2026llery_select_picked_list)");
			RecyclerView recyclerView2 = (RecyclerView) findViewById10;
			recyclerView2.getContext();
			this.pickedLayoutManager = new LinearLayoutManager(0);
			recyclerView2.setLayoutManager(this.pickedLayoutManager);
			com.bumptech.glide.c_2.i(recyclerView2);
			LayoutInflater z5 = z();
			Intrinsics.e(z5, "layoutInflater");
			this.selectedAdapter = new SelectionAdapter(z5, this.items, this.pickedItemListener);
			recyclerView2.setAdapter(this.selectedAdapter);
			View findViewById11 = inflate.findViewById(R.id.tips_need_more_permission);
			Intrinsics.e(findViewById11, "view.findViewById(R.id.tips_need_more_permission)");
			this.tipsNeedMorePermission = findViewById11;
			findViewById11.setOnClickListener(this);
			TextView textView2 = this.multiTipsText;
			if (textView2 != null) {
				textView2.setText(F(R.string.cgallery_multi_select_tips_n_all, Integer.valueOf(this.maxSelectCount)));
				updateMultiNextState();
				// In full-screen mode the view does not fit system windows.
				inflate.setFitsSystemWindows(!this.fullScreen);
				return inflate;
			}
			Intrinsics.v("mMultiTips");
			throw null;
		}
		Intrinsics.v("mMultiNext");
		throw null;
	}

	@Override // androidx.fragment.app.b0_2
	public final void U() {
		this.T = true;
		// Unregisters from the event bus, so no events reach the fragment after this point.
		EventBusHelper.unregister(this);
	}

	@Override // androidx.fragment.app.b0_2
	public final void Z() {
		this.T = true;
		if (FeatureFlags.isEnabled()) {
			View view = this.tipsNeedMorePermission;
			if (view != null) {
				// 8 and 0 are View.GONE and View.VISIBLE, so the tip hides once the permission
				// check passes. This check runs only while the feature flag is on.
				view.setVisibility(PermissionHelper.isGranted(i0(), false) ? 8 : 0);
			} else {
				Intrinsics.v("mTipsNeedMorePermission");
				throw null;
			}
		}
	}

	@Override // androidx.fragment.app.b0_2
	public final void b0() {
		this.T = true;
		View view = this.V;
		if (view != null) {
			Context context = view.getContext();
			Intrinsics.e(context, "it.context");
			TypedArray obtainStyledAttributes = context.obtainStyledAttributes(new int[]{R.attr.selectFragmentCardShowMask});
			Intrinsics.e(obtainStyledAttributes, "context.obtainStyledAttributes(intArrayOf(attrId))");
			// The mask colour comes from the theme attribute selectFragmentCardShowMask, with
			// -65281 as the fallback. The TypedArray is recycled right after reading.
			int color = obtainStyledAttributes.getColor(0, -65281);
			obtainStyledAttributes.recycle();
			View view2 = this.albumCardMask;
			if (view2 != null) {
				view2.setBackgroundColor(color);
			} else {
				Intrinsics.v("mAlbumCardMask");
				throw null;
			}
		}
		EventBusHelper.register(this);
	}

	@Override // androidx.fragment.app.b0_2
	public final void d0(View view, Bundle bundle) {
		Intrinsics.f(view, "view");
		EventBusHelper.register(this);
		// A null bundle means no saved state, so a new child list fragment is built from the
		// current options. Otherwise no child is built and the existing child fragments are
		// visited instead.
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
			// Only the first slot's time is passed on as minVideoDuration, including -1 for an
			// unset time.
			if (!(this.selectedVideoTimes.length == 0)) {
				selectFragment2.minVideoDuration = this.selectedVideoTimes[0];
			}
			u0_2 A = v();
			Intrinsics.e(A, "childFragmentManager");
			EventBusHelper.commitTransaction(A, true, new MediaSelectCallback(this, 0));
		} else {
			u0_2 A2 = v();
			Intrinsics.e(A2, "childFragmentManager");
			EventBusHelper.forEachFragment(A2, new MediaSelectCallback(this, 1));
		}
		c0_2 c0_2Var = ((SelectViewModel) this.selectViewModel.getValue()).albums;
		k1_2 G = G();
		MediaSelectCallback mediaSelectCallback = new MediaSelectCallback(this, 2);
		c0_2Var.d(G, new e1_2(mediaSelectCallback, 14));
		// Triggers the first load. The handler ignores its event, so null is accepted.
		onMemoryUpdatedEvent(null);
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
		if (valueOf != null && valueOf.intValue() == R.id.select_close) {
			Activity r = r();
			if (r != null) {
				r.finish();
				return;
			}
			return;
		}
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
				Intrinsics.v("mUpDownImg");
				throw null;
			}
		}
		if (valueOf != null && valueOf.intValue() == R.id.select_up_down_layout) {
			if (this.cardToggleEnabled) {
				ImageView imageView3 = this.upDownImage;
				if (imageView3 == null) {
					Intrinsics.v("mUpDownImg");
					throw null;
				}
				// The arrow's selected state doubles as the open flag: the card opens when the
				// arrow was not selected.
				boolean z2 = !imageView3.isSelected();
				animateAlbumCard(z2);
				ImageView imageView4 = this.upDownImage;
				if (imageView4 != null) {
					imageView4.setSelected(z2);
				} else {
					Intrinsics.v("mUpDownImg");
					throw null;
				}
			}
			// Any tap on this toggle, even while card toggling is off, stops a running hint
			// animation. It also clears the static sShowLottieHint, so later inflations hide the
			// hint instead of playing it.
			LottieAnimationView lottieAnimationView = this.lottieAnimator;
			if (lottieAnimationView != null) {
				x2.c_2 c_2Var = lottieAnimationView.v.s;
				if (c_2Var == null ? false : c_2Var.D) {
					if (lottieAnimationView != null) {
						lottieAnimationView.c();
						View view2 = this.lottieAnimator;
						if (view2 != null) {
							view2.setVisibility(8);
							SelectFragment.sShowLottieHint = false;
							return;
						} else {
							Intrinsics.v("mLottieAnimator");
							throw null;
						}
					}
					Intrinsics.v("mLottieAnimator");
					throw null;
				}
				return;
			}
			Intrinsics.v("mLottieAnimator");
			throw null;
		}
		if (valueOf != null && valueOf.intValue() == R.id.cgallery_select_multi_next) {
			// Only filled slots are exported, in slot order. The three lists grow together, so
			// index i in each refers to the same item.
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
			Activity r2 = r();
			if (r2 != null) {
				// -1 is Activity.RESULT_OK.
				r2.setResult(-1, intent);
			}
			Activity r5 = r();
			if (r5 != null) {
				// Passing zero for both animations turns off the closing transition.
				r5.overridePendingTransition(0, 0);
			}
			Activity r6 = r();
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
		// Loads with mediaTypeArg, not mediaType, so it gets 1 whenever bit 1 of the argument was
		// set.
		za.x_2.n(za.b0_2.z(selectViewModel), null, new ImageLoader(selectViewModel, this.mediaTypeArg, null), 3);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onSelectedChangedEvent(MediaItemSelectedEvent mediaItemSelectedEvent) {
		Intrinsics.f(mediaItemSelectedEvent, "event");
		SelectionAdapter selectionAdapter = this.selectedAdapter;
		if (selectionAdapter != null) {
			int i3 = selectionAdapter.selectedPosition;
			int i6 = mediaItemSelectedEvent.position;
			MediaItem mediaItem = mediaItemSelectedEvent.mediaItem;
			ArrayList arrayList = this.items;
			// A non-zero position removes the item. Only the first slot holding the same mediaId
			// is cleared, and it becomes the current slot. If no slot holds it, nothing changes.
			if (i6 != 0) {
				// Clear the slot that holds this media item
				int size = arrayList.size();
				boolean z2 = false;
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
							Intrinsics.v("mSelectedAdapter");
							throw null;
						}
					}
				}
			} else {
				// Put the media item into the current slot, then move on to the first empty slot
				SelectedItem item = selectionAdapter.getItem(i3);
				// A zero position adds the item to the current slot. Media already in that slot is
				// first passed to removeSelectedItem on the list fragment. If getItem returns null
				// the event is dropped, but the Next state is still refreshed.
				if (item != null) {
					MediaItem mediaItem3 = item.source;
					if (mediaItem3 != null) {
						SelectFragment2 selectFragment2 = this.selectListFragment;
						if (selectFragment2 != null) {
							selectFragment2.removeSelectedItem(mediaItem3);
						} else {
							Intrinsics.v("mSelectListFragment");
							throw null;
						}
					}
					item.source = mediaItem;
					int size = arrayList.size();
					boolean z5 = false;
					for (int i8 = 0; i8 < size; ++i8) {
						if (((SelectedItem) arrayList.get(i8)).source == null) {
							SelectionAdapter selectionAdapter3 = this.selectedAdapter;
							if (selectionAdapter3 != null) {
								selectionAdapter3.selectPosition(i8);
								z5 = true;
								break;
							} else {
								Intrinsics.v("mSelectedAdapter");
								throw null;
							}
						}
					}
					// When no slot is left empty, the current slot index goes to f.
					if (!z5) {
						RecyclerAdapterHelper recyclerAdapterHelper = this.selectedAdapter;
						if (recyclerAdapterHelper != null) {
							recyclerAdapterHelper.f(i3);
						} else {
							Intrinsics.v("mSelectedAdapter");
							throw null;
						}
					}
				}
			}
		} else {
			Intrinsics.v("mSelectedAdapter");
			throw null;
		}
		updateMultiNextState();
	}

	public final void animateAlbumCard(boolean z2) {
		float f2;
		final float f3;
		ViewGroup viewGroup = this.albumCard;
		if (viewGroup != null) {
			float f4 = viewGroup.getHeight();
			// Opening slides the card from minus its height to 0, and closing does the reverse.
			// The height is read now, so a card not yet laid out has height 0 and does not move.
			// Two more 500 ms animators run alongside: one from 0 to 1 (1 to 0 when closing), and
			// the mask from 0 to 0.9 (0.9 to 0 when closing).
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
		Intrinsics.v("mAlbumCard");
		throw null;
	}

	public final void updateMultiNextState() {
		SelectViewModel selectViewModel = (SelectViewModel) this.selectViewModel.getValue();
		ArrayList arrayList = this.items;
		Intrinsics.f(arrayList, "items");
		// The slots are published again on every change, before the filled ones are counted.
		selectViewModel.selectedItems.j(arrayList);
		int i3 = 0;
		Iterator it = arrayList.iterator();
		while (it.hasNext()) {
			if (((SelectedItem) it.next()).source != null) {
				i3++;
			}
		}
		if (i3 > 0) {
			// Next is enabled and selected only once the filled slots reach maxSelectCount, which
			// equals the slot count when times were given. For example, 3 slots with 2 filled keep
			// it disabled.
			if (i3 >= this.maxSelectCount) {
				ImageView imageView = this.multiNextButton;
				if (imageView != null) {
					imageView.setEnabled(true);
					ImageView imageView2 = this.multiNextButton;
					if (imageView2 != null) {
						imageView2.setSelected(true);
						return;
					} else {
						Intrinsics.v("mMultiNext");
						throw null;
					}
				}
				Intrinsics.v("mMultiNext");
				throw null;
			}
			ImageView imageView3 = this.multiNextButton;
			if (imageView3 != null) {
				imageView3.setSelected(false);
				ImageView imageView4 = this.multiNextButton;
				if (imageView4 != null) {
					imageView4.setEnabled(false);
				} else {
					Intrinsics.v("mMultiNext");
					throw null;
				}
			} else {
				Intrinsics.v("mMultiNext");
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
					Intrinsics.v("mMultiNext");
					throw null;
				}
			}
			Intrinsics.v("mMultiNext");
			throw null;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void restoreSelectAlbumToRecent(RestoreRecentEvent restoreRecentEvent) {
		Intrinsics.f(restoreRecentEvent, "event");
		AlbumListAdapter albumAdapter = this.albumAdapter;
		if (albumAdapter != null) {
			// Index 0 of the album list is taken as the album to restore, and nothing changes when
			// it is null. Without a context the list fragment is still updated, but the title is
			// left unchanged.
			AlbumItem album = albumAdapter.getAlbum(0);
			if (album != null) {
				this.currentAlbum = album;
				updateSelectListFragment();
				Context x5 = x();
				if (x5 != null) {
					TextView textView = this.popupText;
					if (textView != null) {
						textView.setText(album.getDisplayName(x5));
						return;
					} else {
						Intrinsics.v("mPopupText");
						throw null;
					}
				}
				return;
			}
			return;
		}
		Intrinsics.v("mAlbumAdapter");
		throw null;
	}

	public final void updateSelectListFragment() {
		boolean z2 = this.containCamera;
		if (z2) {
			// The camera button is offered only when containCamera is set and mediaType is 1.
			z2 = this.mediaType == 1;
		}
		SelectFragment2 selectFragment2 = this.selectListFragment;
		if (selectFragment2 != null) {
			AlbumItem albumItem = this.currentAlbum;
			int i3 = this.mediaType;
			// The previous type and album are saved into the restored fields before being
			// overwritten, and then refreshData reloads.
			selectFragment2.restoredMediaType = selectFragment2.mediaType;
			selectFragment2.restoredAlbum = selectFragment2.selectedAlbum;
			selectFragment2.selectedAlbum = albumItem;
			selectFragment2.mediaType = i3;
			selectFragment2.containsCameraButton = z2;
			selectFragment2.refreshData();
			return;
		}
		Intrinsics.v("mSelectListFragment");
		throw null;
	}
}
