/*
 * Runs a full-screen pager for picking media items, with a check button, a title showing the
 * selected count, and play and mute controls over the current page. A local list of selected items
 * is kept, and each toggle is announced on the event bus as a MediaItemSelectedEvent, with 0 for
 * an add and 1 for a remove. When the maximum is 1, the check button announces the item and
 * finishes the activity instead. Callbacks from the base class drive the visibility of the bar and
 * controls, and onCreate reads saved state and arguments and registers for events. onViewReady
 * must run before the other view methods, because they throw while their views are unassigned.
 */
package app.detail;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.album4.LiveDataHolder;
import util.EventBusHelper;
import app.event.MediaItemSelectedEvent;
import app.event.MinVideoDurationEvent;
import app.media4.ImageItem;
import app.media4.MediaItem;
import app.media4.VideoItem;
import toast.ToastTimer;
import util.DbUtil;

import com.fenvaro.photos.gallery.simple.widget.video.PlayerController;

import gallery.ai.photoeditor.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class DetailSelectFragment extends DetailBaseFragment implements View.OnClickListener {

    /**
     * Not read anywhere in this class.
     */
    public static final int UNUSED_FLAG = 0;

    /**
     * Selection cap: 1 turns the check button into a finish action, -1 removes the limit in
     * onClick, and any other value caps the size of selectedItems. It is restored from saved state
     * and defaults to 0.
     */
    public int maxSelectCount;
    /**
     * Set from the "key-full-screen" argument. When true, onViewReady adds a status-bar spacer and
     * applyFullScreen also toggles contentLayout.
     */
    public boolean fullScreen2;
    /**
     * Membership uses contains and remove, so it depends on MediaItem equality. onClick adds an
     * item only when it is not already contained, so it never creates duplicates.
     */
    public final ArrayList selectedItems = new ArrayList();

    public ImageView checkBtn;
    public ViewGroup contentLayout;
    public ViewGroup topBar;
    public TextView title;
    /**
     * Passed unchanged to setMuted when the view is built.
     */
    public boolean volumeOn = true;
    public AppCompatImageView playBtn;
    public ImageView muteBtn;
    public PlayerController playerController;

    public ViewGroup topView;
    public View toolbarTopView;
    /**
     * Filters videos in updateCheckState, and 0 or below disables the filter. It comes from the
     * "args-min-video-duration" argument, which reads 0 when absent, and is later replaced by
     * MinVideoDurationEvent.
     */
    public long minVideoDuration;
    /**
     * Starts true and becomes false when the fragment is recreated from saved state. It is
     * reported through isFullScreenTransition.
     */
    public boolean selectable = true;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_detail_select;
    }

    @Override
    public final ViewGroup getDetailContainer() {
        // Returns topView, so it only works after onViewReady has assigned it; before that the
        // Kotlin helper throws.
        ViewGroup viewgroup = topView;
        if (viewgroup != null) {
            return viewgroup;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mTopView");
            return null;
        }
    }

    @Override
    public final void observeLiveData() {
        // Both observers are bound to the view lifecycle owner, so LiveData stops delivering to
        // them once the view is destroyed.
        LiveDataHolder.resultLiveData.observe(getViewLifecycleOwner(), new FunctionObserver(new ListUpdateLambda(this, 0), 1));
        LiveDataHolder.errorLiveData.observe(getViewLifecycleOwner(), new FunctionObserver(new ListUpdateLambda(this, 1), 1));
    }

    @Override
    public final boolean isVideoMode() {
        return true;
    }

    @Override
    public final void onPageShown() {
        // While a transition runs, visibility is left untouched so the animation is not disturbed.
        if (!transitionRunning) {
            View view = topBar;
            if (view != null) {
                byte b;
                // 0 is View.VISIBLE and 8 is View.GONE here and throughout the class.
                view.setVisibility(0);
                MediaItem mediaitem = getCurrentItem();
                view = playBtn;
                if (view != null) {
                    // The play and mute controls appear only when the current page holds a
                    // VideoItem.
                    boolean flag = mediaitem instanceof VideoItem;
                    if (flag) {
                        b = 0;
                    } else {
                        b = 8;
                    }
                    view.setVisibility(b);
                    // muteBtn is looked up without a not-null check, so a layout without it is
                    // tolerated, unlike playBtn.
                    view = muteBtn;
                    if (view != null) {
                        byte b1;
                        if (flag) {
                            b1 = 0;
                        } else {
                            b1 = 8;
                        }
                        view.setVisibility(b1);
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mPlayBtn");
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mTopBar");
            }
        }
    }

    @Override
    public final void onItemChanged(MediaItem mediaitem) {
        // The check state is refreshed first, even when mediaitem is null, so the button never
        // shows the previous item's state.
        updateCheckState();
        if (mediaitem != null) {
            boolean flag = mediaitem instanceof VideoItem;
            ImageView imageview;
            // Controls show only for a video outside a transition; in every other case, including
            // a video during a transition, they are hidden.
            if (flag && !transitionRunning) {
                AppCompatImageView appcompatimageview = playBtn;
                if (appcompatimageview != null) {
                    appcompatimageview.setVisibility(0);
                    imageview = muteBtn;
                    if (imageview != null) {
                        imageview.setVisibility(0);
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mPlayBtn");
                }
            } else {
                AppCompatImageView appcompatimageview1 = playBtn;
                if (appcompatimageview1 != null) {
                    appcompatimageview1.setVisibility(8);
                    imageview = muteBtn;
                    if (imageview != null) {
                        imageview.setVisibility(8);
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mPlayBtn");
                }
            }
            // Every new video starts with the play button unselected, matching onDetailStarted.
            if (flag) {
                AppCompatImageView appcompatimageview2 = playBtn;
                if (appcompatimageview2 != null) {
                    appcompatimageview2.setSelected(false);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mPlayBtn");
                }
            }
        }
    }

    @Override
    public final void onPageHidden() {
        // Mirrors onPageShown, hiding the bar and the controls, and is also skipped during a
        // transition.
        if (!transitionRunning) {
            View view = topBar;
            if (view != null) {
                view.setVisibility(8);
                view = playBtn;
                if (view != null) {
                    view.setVisibility(8);
                    ImageView imageview = muteBtn;
                    if (imageview != null) {
                        imageview.setVisibility(8);
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mPlayBtn");
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mTopBar");
            }
        }
    }

    @Override
    public final void onViewReady(View view) {
        // Finds and wires every view the other methods rely on: back, toolbar and check click
        // through onClick, and play and mute use their own listeners.
        Intrinsics.checkNotNullParameter(view, "view");
        View view1 = view.findViewById(R.id.select_detail_back);
        Intrinsics.checkExpressionValueIsNotNull(view1, "view.findViewById(R.id.select_detail_back)");
        ((ImageView) view1).setOnClickListener(this);
        view1 = view.findViewById(R.id.select_detail_toolbar);
        Intrinsics.checkExpressionValueIsNotNull(view1, "view.findViewById(R.id.select_detail_toolbar)");
        topBar = (ViewGroup) view1;
        view1.setOnClickListener(this);
        view1 = view.findViewById(R.id.select_detail_check);
        Intrinsics.checkExpressionValueIsNotNull(view1, "view.findViewById(R.id.select_detail_check)");
        checkBtn = (ImageView) view1;
        view1.setOnClickListener(this);
        // In single-pick mode the check button shows a finish icon, because pressing it ends the
        // activity.
        if (maxSelectCount == 1) {
            ImageView checkImage = checkBtn;
            if (checkImage != null) {
                checkImage.setImageResource(R.drawable.ic_preview_finish);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mCheckBtn");
            }
        }
        view1 = view.findViewById(R.id.select_detail_title);
        Intrinsics.checkExpressionValueIsNotNull(view1, "view.findViewById(R.id.select_detail_title)");
        title = (TextView) view1;
        // The selected-count title is only meaningful when several items can be picked, so
        // progress is observed only then.
        if (maxSelectCount != 1) {
            LiveDataHolder.progressLiveData.observe(getViewLifecycleOwner(), new FunctionObserver(new ListUpdateLambda(this, 2), 1));
        }
        View view2 = view.findViewById(R.id.detail_play_btn);
        Intrinsics.checkExpressionValueIsNotNull(view2, "view.findViewById(R.id.detail_play_btn)");
        playBtn = (AppCompatImageView) view2;
        view2.setOnClickListener(new ToggleClickListener(this, 0));
        muteBtn = (ImageView) view.findViewById(R.id.cgallery_detail_video_mute);
        Context applicationContext = view.getContext().getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "view.context.applicationContext");
        // The controller is obtained with the application context, and its mute state is set
        // before the mute listener is attached.
        playerController = PlayerController.getPlayerController(applicationContext);
        playerController.setMuted(volumeOn);
        ImageView imageview = muteBtn;
        if (imageview != null) {
            imageview.setOnClickListener(new ToggleClickListener(this, 1));
        }
        Context context = getViewPager().getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "mViewPager.context");
        // When the helper asks for it, both the pager and the detail layout fit system windows, so
        // their content is inset below the system bars.
        if (DbUtil.shouldFitSystemWindows(context)) {
            getViewPager().setFitsSystemWindows(true);
            ViewGroup viewgroup = (ViewGroup) view.findViewById(R.id.detail_layout);
            viewgroup.setFitsSystemWindows(true);
        }
        if (fullScreen2) {
            contentLayout = (ViewGroup) view.findViewById(R.id.detail_content_layout);
        }
        int i;
        if (fullScreen2) {
            Context context1 = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context1, "context");
            Resources resources = context1.getResources();
            // Looks up the framework's status_bar_height dimension by name in the "android"
            // package. An identifier of 0 means no such resource, and the height falls back to 0.
            int j = resources.getIdentifier("status_bar_height", "dimen", "android");
            int k;
            if (j > 0) {
                i = resources.getDimensionPixelSize(j);
            } else {
                i = 0;
            }
            view1 = contentLayout;
            ViewGroup.LayoutParams layoutparams;
            if (view1 != null) {
                layoutparams = view1.getLayoutParams();
            } else {
                layoutparams = null;
            }
            // The top margin is applied only for ConstraintLayout parameters. When contentLayout
            // is absent, layoutparams is null and both following calls are skipped.
            if (layoutparams instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) layoutparams).topMargin = i;
            }
            view1 = contentLayout;
            if (view1 != null) {
                view1.setLayoutParams(layoutparams);
            }
            view1 = contentLayout;
            if (view1 != null) {
                view1.setFitsSystemWindows(false);
            }
            // Placeholder view that paints the status bar area
            view1 = new View(context1);
            // -1 is MATCH_PARENT, so the spacer spans the full width and is exactly the status bar
            // height tall.
            view1.setLayoutParams(new ConstraintLayout.LayoutParams(-1, i));
            TypedArray typedarray = context1.obtainStyledAttributes(new int[]{R.attr.systemBarBg});
            Intrinsics.checkExpressionValueIsNotNull(typedarray, "context.obtainStyledAttributes(intArrayOf(attrId))");
            // The themed systemBarBg colour is read with 0xffff00ff as the fallback when the
            // attribute does not resolve, and the TypedArray is recycled right after reading.
            k = typedarray.getColor(0, 0xffff00ff);
            typedarray.recycle();
            view1.setBackgroundColor(k);
            // The spacer is added only when the root is a ViewGroup. Being added last, it is drawn
            // above earlier children.
            if (view instanceof ViewGroup) {
                ((ViewGroup) view).addView(view1);
            }
        }
        view1 = view.findViewById(R.id.detail_top_view);
        Intrinsics.checkExpressionValueIsNotNull(view1, "view.findViewById(R.id.detail_top_view)");
        topView = (ViewGroup) view1;
        view1 = view.findViewById(R.id.toolbar_top_view);
        Intrinsics.checkExpressionValueIsNotNull(view1, "view.findViewById(R.id.toolbar_top_view)");
        toolbarTopView = view1;
        context = view1.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "mToolbarTopView.context");
        Resources resources1 = context.getResources();
        // Runs whether or not fullScreen2 is set. For example, a 24dp status bar on a density-2
        // screen sizes toolbarTopView to 48 px.
        int k = resources1.getIdentifier("status_bar_height", "dimen", "android");
        if (k > 0) {
            i = resources1.getDimensionPixelSize(k);
        } else {
            i = 0;
        }
        View view3 = toolbarTopView;
        if (view3 != null) {
            ViewGroup.LayoutParams layoutparams1 = view3.getLayoutParams();
            layoutparams1.height = i;
            view3 = toolbarTopView;
            if (view3 != null) {
                view3.setLayoutParams(layoutparams1);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mToolbarTopView");
                return;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mToolbarTopView");
            return;
        }
    }

    @Override
    public final boolean isFullScreenTransition() {
        // After recreation from saved state this returns false, because onCreate cleared
        // selectable.
        return selectable;
    }

    @Override
    public final void onDetailReady() {
        AppCompatImageView appcompatimageview = playBtn;
        if (appcompatimageview != null) {
            // onDetailReady selects the play button and onDetailStarted clears it again.
            appcompatimageview.setSelected(true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayBtn");
        }
    }

    @Override
    public final void onDetailStarted() {
        AppCompatImageView appcompatimageview = playBtn;
        if (appcompatimageview != null) {
            appcompatimageview.setSelected(false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayBtn");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The key is the simple class name followed by "key-max-select-count", the same key
            // onSaveInstanceState writes. getInt yields 0 when the key is missing.
            maxSelectCount = savedInstanceState.getInt(DetailSelectFragment.class.getSimpleName() + "key-max-select-count");
            selectable = false;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            boolean flag;
            // A missing "key-full-screen" reads as false and a missing duration reads as 0.
            if (bundle.getBoolean("key-full-screen")) {
                flag = true;
            } else {
                flag = false;
            }
            fullScreen2 = flag;
            minVideoDuration = bundle.getLong("args-min-video-duration");
        }
        // Registration here pairs with unregistering in onDestroy, so events such as
        // MinVideoDurationEvent reach the fragment for its whole life, not just while its view
        // exists.
        EventBusHelper.register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * Sets the check button's selected state from list membership and its visibility from the
     * duration rules. With no current item the button stays visible as it was, but becomes
     * unselected.
     */
    public final void updateCheckState() {
        boolean flag;
        MediaItem mediaitem = getCurrentItem();
        if (mediaitem != null) {
            flag = selectedItems.contains(mediaitem);
        } else {
            flag = false;
        }
        mediaitem = getCurrentItem();
        if (mediaitem != null) {
            boolean flag1;
            // The button is visible when there is no minimum, when the item is a non-GIF image,
            // when it is a video at least minVideoDuration long, or when it is already selected so
            // it can still be removed. For example, with a minimum of 3000, a 2000-long video or a
            // GIF that is not selected hides the button.
            if (minVideoDuration <= 0L || ((mediaitem instanceof ImageItem) && !TextUtils.equals(mediaitem.mimeType, "image/gif")) || ((mediaitem instanceof VideoItem) && ((VideoItem) mediaitem).duration >= minVideoDuration) || flag) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            ImageView imageview = checkBtn;
            if (imageview != null) {
                byte b;
                if (flag1) {
                    b = 0;
                } else {
                    b = 8;
                }
                imageview.setVisibility(b);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mCheckBtn");
            }
        }
        ImageView imageview1 = checkBtn;
        if (imageview1 != null) {
            imageview1.setSelected(flag);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mCheckBtn");
        }
    }

    /**
     * Formats the current size of selectedItems, as a string, into the title resource. The
     * progress observer keeps the title current in multi-select mode, and onClick updates it after
     * each check-button press.
     */
    public final void updateTitle() {
        TextView textview = title;
        if (textview != null) {
            textview.setText(getString(R.string.other_project_music_eq_selected_s, new Object[] {
                String.valueOf(selectedItems.size())
            }));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mTitle");
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onCreate reads back.
        outState.putInt(DetailSelectFragment.class.getSimpleName() + "key-max-select-count", maxSelectCount);
        // Publishes the current page index through errorLiveData, which observeLiveData also
        // subscribes to. setValue must be called on the main thread.
        LiveDataHolder.errorLiveData.setValue(Integer.valueOf(currentIndex));
    }

    @Override
    public final void onClick(View view) {
        Integer id;
        if (view != null) {
            id = Integer.valueOf(view.getId());
        } else {
            id = null;
        }
        // Back runs the activity's back handling, and check toggles the selection. Any other id,
        // including the toolbar and a null view, does nothing.
        if (id == null || id.intValue() != R.id.select_detail_back) {
            if (id != null && id.intValue() == R.id.select_detail_check) {
                // Single-pick mode posts an add event and closes the activity without touching
                // selectedItems.
                if (maxSelectCount == 1) {
                    MediaItem mediaitem = getCurrentItem();
                    if (mediaitem != null) {
                        EventBus.getDefault().post(new MediaItemSelectedEvent(0, mediaitem));
                    }
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                } else {
                    MediaItem mediaitem = getCurrentItem();
                    if (mediaitem != null) {
                        MediaItem currentItem = getCurrentItem();
                        boolean selected;
                        if (currentItem != null) {
                            selected = selectedItems.contains(currentItem);
                        } else {
                            selected = false;
                        }
                        // Toggles membership: a remove posts 1 and an add posts 0. For example,
                        // with a maximum of 9 and 9 already selected, the add is refused and only
                        // the toast may appear. A maximum of -1 is never refused.
                        if (selected) {
                            selectedItems.remove(mediaitem);
                            EventBus.getDefault().post(new MediaItemSelectedEvent(1, mediaitem));
                        } else if (selectedItems.size() >= maxSelectCount && maxSelectCount != -1) {
                            Context context = getContext();
                            if (context != null) {
                                // Throttle the limit toast to one per 500 ms
                                long currentTimeMillis = System.currentTimeMillis();
                                // ToastTimer.lastShowTime is a shared static, so a toast shown by
                                // other code using it within 500 ms also suppresses this one. A
                                // duration of 0 is Toast.LENGTH_SHORT.
                                if (currentTimeMillis - ToastTimer.lastShowTime > 500L) {
                                    String text = context.getString(R.string.toast_limit_decos, Integer.valueOf(maxSelectCount));
                                    Intrinsics.checkExpressionValueIsNotNull(text, "it.getString(R.string.to\u2026it_decos, maxSelectCount)");
                                    Toast.makeText(context, text, 0).show();
                                    ToastTimer.lastShowTime = currentTimeMillis;
                                }
                            }
                        } else {
                            selectedItems.add(mediaitem);
                            EventBus.getDefault().post(new MediaItemSelectedEvent(0, mediaitem));
                        }
                        // Refreshes the check button and title after every outcome, including a
                        // refused add.
                        updateCheckState();
                        updateTitle();
                    }
                }
            }
        } else {
            ComponentActivity componentactivity = getActivity();
            if (componentactivity != null) {
                componentactivity.onBackPressed();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onSelectMinVideoDurationChanged(MinVideoDurationEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        minVideoDuration = event.duration;
    }

    @Override
    public final void applyFullScreen(boolean fullScreen) {
        // In full screen the video controls are hidden, while non-video pages are left as they
        // are. The content layout is toggled only in fullScreen2 mode.
        super.applyFullScreen(fullScreen);
        MediaItem mediaitem = getCurrentItem();
        if (mediaitem != null && mediaitem instanceof VideoItem) {
            AppCompatImageView appcompatimageview = playBtn;
            if (appcompatimageview != null) {
                appcompatimageview.setVisibility(!fullScreen ? 0 : 8);
                ImageView imageview = muteBtn;
                if (imageview != null) {
                    imageview.setVisibility(!fullScreen ? 0 : 8);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mPlayBtn");
            }
        }
        if (fullScreen2) {
            ViewGroup viewgroup = contentLayout;
            if (viewgroup != null) {
                viewgroup.setVisibility(fullScreen ? 8 : 0);
            }
        }
    }
}
