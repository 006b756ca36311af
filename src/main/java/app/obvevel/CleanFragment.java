/*
 * Builds a screen that shows a scanning progress line and then four PhotosCleanView sections with
 * total, image and video size fields, all fed by an ObveVelViewModel. onAttach reads the stored
 * time-line type first, so the value is ready when onViewCreated starts the first load.
 * onViewCreated subscribes to the event bus, binds every view and gives all four sections one
 * shared click holder. It then observes two LiveData streams of the view model with the view's
 * lifecycle and launches a load. Each MediaUpdatedEvent starts another load with the same type,
 * and onDestroyView drops the bus subscription.
 */
package app.obvevel;

import kotlin.jvm.internal.Reflection;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import app.detail.FunctionObserver;
import kotlin.Lazy;

import app.cutout.FragmentVmLambda;
import app.event.MediaUpdatedEvent;
import app.gallery.album.DispatchingClickListener;
import app.gallery.album.ViewModelFactory;
import app.settings2.SettingsStore;

import com.fenvaro.photos.gallery.widget.PhotosCleanView;
import com.google.android.material.appbar.AppBarLayout;

import org.greenrobot.eventbus.Subscribe;

import util.EventBusHelper;

import gallery.ai.photoeditor.R;
import gallery.startup.ObveVelViewModel;
import gallery.startup.LiveDataLoader;
import gallery.startup.LiveDataLoaderWithArg;

import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.internal.Intrinsics;

import za.b0_2;
import za.x_2;

public class CleanFragment extends Fragment
{
  public static final int DEFAULT_TYPE;
  public ViewGroup contentLayout;
  public ViewGroup scanningLayout;
  public TextView progressTxt;
  public PhotosCleanView screenShotView;
  public PhotosCleanView overSizeVideoView;
  public PhotosCleanView recyclerView;
  public PhotosCleanView downloadVideoView;
  public ViewGroup totalLayout;
  public AppCompatTextView totalSizeTxt;
  public AppCompatTextView totalUnitTxt;
  public AppCompatTextView imageSizeTxt;
  public AppCompatTextView videoSizeTxt;
  public AppBarLayout appbarLayout;
  public ViewGroup topBarLayout;
  /**
   * Lazy holder for the ObveVelViewModel, read only through getViewModel; building it is deferred
   * until that first read.
   */
  public final Lazy viewModel;
  /**
   * Starts at 2 from the constructor, but onAttach always overwrites it from preferences with a
   * fallback of 1, so a fresh install loads with 1, not 2. Both loaders receive this value.
   */
  public int timeLineType;
  /**
   * One instance is shared by all four PhotosCleanView sections, so it cannot tell them apart by
   * owning state per section.
   */
  public final ObveVelCallbackHolder clickListener;

  static
  {
    DEFAULT_TYPE = 0;
  }

  public CleanFragment()
  {
    // The factory and lambdas only describe how to obtain the view model; nothing is created here,
    // which keeps the constructor free of work before the fragment is attached.
    viewModel = com.bumptech.glide.d_2.i(this, Reflection.getOrCreateKotlinClass(ObveVelViewModel.class), new FragmentVmLambda(20, this), new ViewModelFactory(this, 24), new FragmentVmLambda(21, this));
    timeLineType = 2;
    clickListener = new ObveVelCallbackHolder(this);
  }

  @Override
  public final void onAttach(Context context)
  {
    Intrinsics.checkNotNullParameter(context, "context");
    super.onAttach(context);
    // Read in onAttach because it runs before onViewCreated, where the first load uses this value.
    timeLineType = SettingsStore.helper.getCacheInstance(context).defaultPrefs.getInt("key-time-line-type", 1);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.fragment_photos_clean, container, false);
  }

  @Override
  public final void onDestroyView()
  {
    super.onDestroyView();
    // Pairs with the register call in onViewCreated, so the subscription lives exactly as long as
    // the view, and events never reach a destroyed view's widgets.
    EventBusHelper.unregister(this);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState)
  {
    Intrinsics.checkNotNullParameter(view, "view");
    // Registered per view creation; after a back-stack return a new view registers again only
    // because onDestroyView unregistered the old one.
    EventBusHelper.register(this);

    ((Toolbar)view.findViewById(R.id.clean_toolbar)).setNavigationOnClickListener(new DispatchingClickListener(19, this));
    View found = view.findViewById(R.id.clean_top_scanning_layout);
    Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.clean_top_scanning_layout)");
    scanningLayout = (ViewGroup)found;
    found = view.findViewById(R.id.clean_progress_txt);
    Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.clean_progress_txt)");
    progressTxt = (TextView)found;
    // The scanning text is formatted with 0 and then has "%" appended, so the line starts as the
    // clean_scanning text for 0 followed by a percent sign before any progress arrives.
    Object[] array = new Object[]{0};
    String str = getString(R.string.clean_scanning, array);
    str = str + "%";
    TextView textView = progressTxt;
    // Kotlin-style lateinit check: a null here jumps to the exception thrown at the end of the
    // method.
    if (textView != null) {
      textView.setText(str);
      View child = view.findViewById(R.id.clean_screen_shot);
      Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.clean_screen_shot)");
      screenShotView = (PhotosCleanView)child;
      PhotosCleanView cleanView = screenShotView;
      cleanView.setMListener(clickListener);
      child = view.findViewById(R.id.clean_over_size_video);
      Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.clean_over_size_video)");
      overSizeVideoView = (PhotosCleanView)child;
      cleanView = overSizeVideoView;
      cleanView.setMListener(clickListener);
      child = view.findViewById(R.id.clean_recycler);
      Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.clean_recycler)");
      recyclerView = (PhotosCleanView)child;
      cleanView = recyclerView;
      cleanView.setMListener(clickListener);
      child = view.findViewById(R.id.clean_download_video);
      Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.clean_download_video)");
      downloadVideoView = (PhotosCleanView)child;
      cleanView = downloadVideoView;
      cleanView.setMListener(clickListener);
      child = view.findViewById(R.id.clean_total_layout);
      Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.clean_total_layout)");
      totalLayout = (ViewGroup)child;
      child = view.findViewById(R.id.clean_total_size);
      Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.clean_total_size)");
      totalSizeTxt = (AppCompatTextView)child;
      child = view.findViewById(R.id.clean_total_unit);
      Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.clean_total_unit)");
      totalUnitTxt = (AppCompatTextView)child;
      child = view.findViewById(R.id.clean_image_size);
      Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.clean_image_size)");
      imageSizeTxt = (AppCompatTextView)child;
      child = view.findViewById(R.id.clean_video_size);
      Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.clean_video_size)");
      videoSizeTxt = (AppCompatTextView)child;
      child = view.findViewById(R.id.clean_appbar);
      Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.clean_appbar)");
      appbarLayout = (AppBarLayout)child;
      child = view.findViewById(R.id.clean_top_bar);
      Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.clean_top_bar)");
      topBarLayout = (ViewGroup)child;
      child = view.findViewById(R.id.clean_content);
      Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.clean_content)");
      contentLayout = (ViewGroup)child;
      child = contentLayout;
      // The content background starts fully transparent; a layout without a background on
      // clean_content would make getBackground return null and throw here.
      child.getBackground().setAlpha(0);
      AppBarLayout appBar = appbarLayout;
      if (appBar != null) {
        // The listener gets this fragment so it can act on its views as the app bar scrolls.
        appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        LiveData liveData = getViewModel().progressLiveData;
        LifecycleOwner owner = getViewLifecycleOwner();
        ScanProgressInvokeLambda observer = new ScanProgressInvokeLambda(this, 0);
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so recreated views never stack duplicate observers.
        liveData.observe(owner, new FunctionObserver(observer, 17));
        liveData = getViewModel().pageItemsLiveData;
        owner = getViewLifecycleOwner();
        observer = new ScanProgressInvokeLambda(this, 1);
        // The second observer uses the same lambda type with argument 1 and watches the page items
        // instead of the progress.
        liveData.observe(owner, new FunctionObserver(observer, 17));
        ObveVelViewModel model = getViewModel();
        // Starts the first load with the current timeLineType; it is launched after both observers
        // are in place, so whatever the load posts to the LiveData reaches this screen.
        x_2.n(b0_2.z(model), null, new LiveDataLoaderWithArg(model, this.timeLineType, null), 3);
        return;
      }

      // Reached only when appbarLayout is null, mirroring the lateinit check for the progress
      // text.
      Intrinsics.throwUninitializedPropertyAccessException("mAppbarLayout");
      throw null;
    }

    Intrinsics.throwUninitializedPropertyAccessException("mProgressTxt");
    throw null;
  }

  /**
   * Delivered on the main thread, so the load below is started from the UI thread like the first
   * one.
   */
  @Subscribe(
      threadMode = ThreadMode.MAIN
  )
  public final void onMemoryUpdatedEvent(MediaUpdatedEvent event)
  {
    Intrinsics.checkNotNullParameter(event, "event");
    ObveVelViewModel model = getViewModel();
    // Reloads with LiveDataLoader rather than the loader used at start-up, still passing the
    // current timeLineType; the results come back through the observers set up in onViewCreated.
    x_2.n(b0_2.z(model), null, new LiveDataLoader(model, this.timeLineType, null), 3);
  }

  public final ObveVelViewModel getViewModel()
  {
    return (ObveVelViewModel)viewModel.getValue();
  }
}
