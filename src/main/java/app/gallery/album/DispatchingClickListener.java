/*
 * One click listener class serves many different owners: the type picks which class the target is
 * cast to and which handler runs. The album and media row cases read the holder's position at
 * click time and pass it to the holder's callback. Many screen cases back out through the host
 * activity, either with onBackPressed or with finish. Other cases forward to a listener that the
 * target holds, or they act on the target directly. Any type without its own case treats the
 * target as an AdCallback.
 */
package app.gallery.album;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import actions.ActionRunnable;
import app.album2.AlbumListFragment;
import app.album2.MoreAlbumFragment;
import app.album3.AlbumChildFragment;
import app.callback.AdCallback;
import app.callback.HolderListener;
import app.callback.MediaClickCallbacks;
import app.callback.ViewActionListener;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import app.obvevel.CleanFragment;
import app.obvevel.ObveVelFragment;
import app.obvevel.ObveVelCallbackHolder;
import app.media4.CleanItem;
import app.cutout.CutoutChildrenFragment;
import gallery.detail.DetailCutoutFragment;
import app.dialog2.InputDialog;
import gallery.album.ui.AlbumItemHolder;
import gallery.album.ui.CreateAlbumHolder;
import messages.MessageFragment;
import mediamodel.MediaData;
import ui.CallbackProxyProvider;
import app.delegate.MoreEventFragment;
import app.delegate.TimeAdapter;
import app.delegate.TimeFragment;
import app.gallery4.MoreListFragment;
import app.media.picker.MediaSelectAdapter;
import app.media.picker.MediaSelectWithTimeAdapter;
import app.ui.viewholder.ThumbnailViewHolder;
import app.zalvolia.ZalvoLiaFragment;
import pages.InfoPageFragment;
import app.delegate.ViewActionDelegate;
import permissions.PermissionUtils;
import gallery.select.SelectLambda;
import app.gallery.media.BaseMediaFragment;
import app.gallery.media.GalleryDelegate;
import gallery.select.MediaSelectFragment;
import app.settings.SettingsFragment;
import app.shared.SharedCallback;
import storage.StorageAccessActivity;
import ui.timedetail.TimeDetailFragment;
import app.gallery3.MediaViewHolder;

import com.fenvaro.photos.gallery.simple.widget.DetailBottomControlBar;
import com.fenvaro.photos.gallery.ui.activity.ObveVelActivity;
import com.fenvaro.photos.gallery.widget.PhotosCleanView;
import com.fenvaro.pinview.ForgotPinActivity;
import com.fenvaro.pinview.fragment.InputLayout;

import gallery.ai.photoeditor.R;

import java.util.ArrayList;

// The type selects which owner class the target is and how its click is handled.
public final class DispatchingClickListener implements View.OnClickListener {

    /**
     * Values 0 to 28 each pick their own case. Any other value falls to the default branch.
     */
    public final int type;
    /**
     * Must be an instance of the class that the chosen case casts to, or the click throws
     * ClassCastException.
     */
    public final Object target;

    public DispatchingClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            // Album row: the position is read when the click happens, not when the listener was
            // built, so a recycled holder that is bound to a new row needs no new listener.
            case 0: {
                AlbumViewHolder holder = (AlbumViewHolder) this.target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                int position = holder.getPosition();
                ((ViewActionDelegate) holder.callback).onItemClick(view, position);
                return;
            }
            // Create-album tile: it acts only when the delegate's type is 0, where the delegate's
            // fragment is the album list. Other delegate types and a detached fragment do nothing.
            case 1: {
                CreateAlbumHolder holder = (CreateAlbumHolder) this.target;
                int flag = CreateAlbumHolder.CREATE_ALBUM_TYPE;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                ViewActionDelegate delegate = (ViewActionDelegate) holder.callback;
                switch (delegate.type) {
                    case 0: {
                        Fragment fragment = (AlbumListFragment) delegate.fragment;
                        Context context = fragment.getContext();
                        if (context != null) {
                            new ActionRunnable(context, 3, fragment).run();
                        }
                        break;
                    }
                    default:
                        break;
                }
                return;
            }
            // Album item row: same flow as case 0, with the position taken at click time.
            case 2: {
                AlbumItemHolder holder = (AlbumItemHolder) this.target;
                int flag = AlbumItemHolder.ITEM_TYPE;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                int position = holder.getPosition();
                ((ViewActionDelegate) holder.callback).onItemClick(view, position);
                return;
            }
            // Close buttons of list and child screens (cases 3, 4, 5, 7, 17, 18, 20, 23 and 24)
            // call onBackPressed, so the host activity decides whether to pop a fragment or
            // finish. A detached fragment does nothing.
            case 3: {
                Fragment fragment = (MoreAlbumFragment) this.target;
                int flag = MoreAlbumFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 4: {
                Fragment fragment = (AlbumChildFragment) this.target;
                int flag = AlbumChildFragment.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 5: {
                Fragment fragment = (CutoutChildrenFragment) this.target;
                int flag = CutoutChildrenFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            // Cases 6 and 19 call finish instead of going back, so the whole host activity closes
            // whatever its back stack holds.
            case 6: {
                Fragment fragment = (DetailCutoutFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
            case 7: {
                Fragment fragment = (TimeDetailFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            // The select screen handles closing itself through onCloseClick.
            case 8: {
                MediaSelectFragment fragment = (MediaSelectFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.onCloseClick();
                return;
            }
            // Media row: the view id decides between an open and a zoom. Both are ignored until
            // holder.loaded is true, and a null view is ignored. The listener receives the
            // holder's image view, not the clicked view.
            case 9: {
                MediaViewHolder holder = (MediaViewHolder) this.target;
                int flag = MediaViewHolder.viewType;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                if (view != null) {
                    int id = view.getId();
                    ImageView imageView = holder.image;
                    MediaClickCallbacks listener = holder.listener;
                    if (id == R.id.iv_image) {
                        if (holder.loaded) {
                            int position = holder.getPosition();
                            ((GalleryDelegate) listener).onItemClick(imageView, position);
                        }
                    } else if (id == R.id.cgallery_zoom_icon && holder.loaded) {
                        int position = holder.getPosition();
                        ((GalleryDelegate) listener).onZoomClick(imageView, position);
                    }
                }
                return;
            }
            // Cases 10 and 11 run the adapter's optional extra action; a null extraListener means
            // the click does nothing.
            case 10: {
                MediaSelectAdapter holder = (MediaSelectAdapter) this.target;
                int flag = AlbumClickHolder.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Function0 action = (Function0) holder.extraListener;
                if (action != null) {
                    action.invoke();
                }
                return;
            }
            case 11: {
                MediaSelectWithTimeAdapter holder = (MediaSelectWithTimeAdapter) this.target;
                int flag = AlbumClickHolder.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Function0 action = (Function0) holder.extraListener;
                if (action != null) {
                    action.invoke();
                }
                return;
            }
            // Camera tile. If the holder has no listener, or the delegate's kind is 0, nothing
            // happens. Otherwise the camera permission is checked: 0 is PERMISSION_GRANTED, so a
            // granted permission leaves missing empty and runs the select action. A denied one
            // adds one entry, and the fragment requests permissions with request code 22. missing
            // does not change between the two tests, so exactly one of them runs.
            case 12: {
                AlbumClickHolder holder = (AlbumClickHolder) this.target;
                int flag = AlbumClickHolder.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                HolderListener listener = (HolderListener) holder.data;
                if (listener != null) {
                    GalleryDelegate delegate = (GalleryDelegate) listener;
                    switch (delegate.kind) {
                        case 0:
                            break;
                        default: {
                            MediaSelectFragment fragment = (MediaSelectFragment) delegate.host;
                            Context context = fragment.getContext();
                            if (context != null) {
                                SelectLambda action = new SelectLambda(fragment, 2);
                                String[] permissions = {"android.permission.CAMERA"};
                                ArrayList<String> missing = new ArrayList<>();
                                String permission = permissions[0];
                                if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                                    missing.add(permission);
                                }
                                if (missing.size() == 0) {
                                    action.invoke();
                                }
                                if (missing.size() != 0) {
                                    fragment.requestPermissions(MediaSelectFragment.CAMERA_PERMISSIONS, 22);
                                }
                            }
                            break;
                        }
                    }
                }
                return;
            }
            // Thumbnail row: with a listener whose kind is not 0, it toggles the selection of this
            // position in the host select fragment. A null listener and kind 0 both do nothing.
            case 13: {
                ThumbnailViewHolder holder = (ThumbnailViewHolder) this.target;
                int flag = ThumbnailViewHolder.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                MediaClickCallbacks listener = holder.clickListener;
                if (listener != null) {
                    int position = holder.getPosition();
                    GalleryDelegate delegate = (GalleryDelegate) listener;
                    switch (delegate.kind) {
                        case 0:
                            break;
                        default: {
                            MediaSelectFragment fragment = (MediaSelectFragment) delegate.host;
                            String[] permissions = MediaSelectFragment.CAMERA_PERMISSIONS;
                            BaseMediaFragment.toggleMediaSelection(fragment, position);
                            break;
                        }
                    }
                }
                return;
            }
            // Bottom bar: the clicked view's id picks share, edit, delete or more. A null view
            // leaves viewId null, so no branch matches. Each branch is skipped when mCallback is
            // null, and only the more action receives the clicked view.
            case 14: {
                DetailBottomControlBar bar = (DetailBottomControlBar) this.target;
                int flag = DetailBottomControlBar.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(bar, "this$0");
                Integer viewId = null;
                if (view != null) {
                    viewId = view.getId();
                }
                if (viewId != null && viewId.intValue() == R.id.bottom_control_share) {
                    ViewActionListener listener = bar.mCallback;
                    if (listener != null) {
                        listener.onShareClick();
                    }
                } else if (viewId != null && viewId.intValue() == R.id.bottom_control_edit) {
                    ViewActionListener listener = bar.mCallback;
                    if (listener != null) {
                        listener.onEditClick();
                    }
                } else if (viewId != null && viewId.intValue() == R.id.bottom_control_delete) {
                    ViewActionListener listener = bar.mCallback;
                    if (listener != null) {
                        listener.onDeleteClick();
                    }
                } else if (viewId != null && viewId.intValue() == R.id.bottom_control_more) {
                    ViewActionListener listener = bar.mCallback;
                    if (listener != null) {
                        Intrinsics.checkNotNullExpressionValue(view, "v");
                        listener.onMoreClick(view);
                    }
                }
                return;
            }
            // cancel, unlike dismiss, also triggers the dialog's cancel listener.
            case 15: {
                Dialog dialog = (InputDialog) this.target;
                int flag = InputDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.cancel();
                return;
            }
            // When PermissionUtils says settings should be shown, this opens the app-details
            // settings page for this package (a package: URI), for result with request code 2. It
            // sets openedSettings once that page has been started. Otherwise it asks for access
            // again through requestAccess(true).
            case 16: {
                StorageAccessActivity activity = (StorageAccessActivity) this.target;
                int flag = StorageAccessActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (PermissionUtils.shouldShowSettings(activity)) {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivityForResult(intent, 2);
                    activity.openedSettings = true;
                } else {
                    activity.requestAccess(true);
                }
                return;
            }
            case 17: {
                Fragment fragment = (SettingsFragment) this.target;
                int flag = SettingsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 18: {
                Fragment fragment = (ObveVelFragment) this.target;
                int flag = ObveVelFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 19: {
                Fragment fragment = (CleanFragment) this.target;
                int flag = CleanFragment.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
            case 20: {
                Fragment fragment = (MoreEventFragment) this.target;
                int flag = MoreEventFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            // The time page's more button adds a MoreEventFragment into child_fragment_container,
            // tagged with its simple class name, and then marks showMore. Nothing happens when the
            // fragment is detached or the host is not an AppCompatActivity, and in that case
            // showMore stays as it was.
            case 21: {
                TimeAdapter holder = (TimeAdapter) this.target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                ViewActionDelegate delegate = (ViewActionDelegate) holder.callback;
                // Type 0 is the time page's delegate (TimeFragment hands it to TimeAdapter).
                switch (delegate.type) {
                    default:
                        break;
                    case 0: {
                        TimeFragment fragment = (TimeFragment) delegate.fragment;
                        FragmentActivity activity = fragment.getActivity();
                        if (activity != null && activity instanceof AppCompatActivity) {
                            CallbackProxyProvider.addFragment(activity, new MoreEventFragment(),
                                    R.id.child_fragment_container,
                                    Reflection.getOrCreateKotlinClass(MoreEventFragment.class).getSimpleName(), 24);
                            fragment.showMore = true;
                        }
                        break;
                    }
                }
                return;
            }
            // Scrolls the info page back to the top. A null scroll view skips this.
            case 22: {
                InfoPageFragment fragment = (InfoPageFragment) this.target;
                int flag = InfoPageFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                NestedScrollView scrollView = fragment.scrollView;
                if (scrollView != null) {
                    scrollView.scrollTo(0, 0);
                }
                return;
            }
            case 23: {
                Fragment fragment = (MoreListFragment) this.target;
                int flag = MoreListFragment.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 24: {
                Fragment fragment = (ZalvoLiaFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            // Clean view: with a listener set, it first posts a new MediaData event to the clean
            // fragment's view model, whether or not an item is set. Only when both the item and a
            // context exist does it start ObveVelActivity, passing the item's id under
            // key-clean-item.
            case 25: {
                PhotosCleanView cleanView = (PhotosCleanView) this.target;
                int flag = PhotosCleanView.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(cleanView, "this$0");
                SharedCallback listener = cleanView.mListener;
                if (listener != null) {
                    CleanItem item = cleanView.cleanItem;
                    ObveVelCallbackHolder callback = (ObveVelCallbackHolder) listener;
                    int cleanFlag = CleanFragment.DEFAULT_TYPE;
                    CleanFragment fragment = callback.fragment;
                    fragment.getViewModel().cleanEvent.setValue(new MediaData(null, null, 15));
                    if (item != null) {
                        Context context = fragment.getContext();
                        if (context != null) {
                            int activityFlag = ObveVelActivity.DEFAULT_INT;
                            Intent intent = new Intent(context, ObveVelActivity.class);
                            intent.putExtra("key-clean-item", item.mId);
                            context.startActivity(intent);
                        }
                    }
                }
                return;
            }
            // The target is the activity itself, so it is finished directly with no attached
            // check.
            case 26: {
                Activity activity = (ForgotPinActivity) this.target;
                int flag = ForgotPinActivity.DEFAULT_FLAG;
                activity.finish();
                return;
            }
            // Clears the text that has been typed into the input layout's field.
            case 27:
                ((InputLayout) this.target).editText.setText("");
                return;
            // closePage runs first; then, on an AppCompatActivity, the top back-stack entry is
            // popped. popBackStack only enqueues the pop, so it completes after this click
            // returns.
            case 28: {
                MessageFragment fragment = (MessageFragment) this.target;
                int flag = MessageFragment.DEFAULT_FLAG;
                fragment.closePage();
                FragmentActivity activity = fragment.getActivity();
                if (activity instanceof AppCompatActivity) {
                    ((AppCompatActivity) activity).getSupportFragmentManager().popBackStack();
                }
                return;
            }
            // A null target is tolerated here: onAdClosed is simply skipped.
            default: {
                AdCallback holder = (AdCallback) this.target;
                if (holder != null) {
                    holder.onAdClosed();
                }

                return;
            }
        }
    }
}
