/*
 * Observer callbacks for CleanFragment's scan. Type 0 turns ProgressData into a percentage label.
 * Any other type shows the results from a pair of an overall CleanItem and a list of category
 * CleanItems. Once progress reports finished, the label is fixed at 100% and the fragment stops
 * observing progressLiveData. The result branch fills the four total labels, switches from the
 * scanning layout to the totals layout while the former is still visible, and binds each category
 * item to its view by id.
 */
package app.obvevel;

import kotlin.jvm.internal.Lambda;

import android.view.View;
import android.widget.TextView;

import app.media4.CleanItem;

import com.fenvaro.photos.gallery.widget.PhotosCleanView;

import gallery.ai.photoeditor.R;

import java.util.List;

import mediamodel.ProgressData;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class ScanProgressInvokeLambda extends Lambda implements Function1 {
    /**
     * 0 selects the progress branch; any other value selects the result branch.
     */
    public final int type;
    public final CleanFragment fragment;

    public ScanProgressInvokeLambda(CleanFragment cleanFragment, int i) {
        super(1);
        this.type = i;
        this.fragment = cleanFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.type;
        CleanFragment cleanFragment = this.fragment;
        switch (i) {
            case 0:
                ProgressData progressData = (ProgressData) obj;
                // The percent is completed over total times 100, truncated: 3 of 8 gives 37.5,
                // shown as 37 followed by "%". With totalCount 0, the float division gives NaN
                // (cast to 0) when completed is 0, and infinity (cast to 2147483647) otherwise.
                String progressText = cleanFragment.getString(R.string.clean_scanning, (int) ((((float) progressData.completed) * 1.0f) / ((float) progressData.totalCount) * 100)) + "%";
                TextView progressTxt = cleanFragment.progressTxt;
                if (progressTxt != null) {
                    progressTxt.setText(progressText);
                    // When finished is set, the text is overwritten with 100% regardless of the
                    // computed value.
                    if (progressData.finished) {
                        // The 100 is written directly, so the label reads 100% even if completed
                        // never reached totalCount.
                        String doneText = cleanFragment.getString(R.string.clean_scanning, 100) + "%";
                        TextView progressTxt2 = cleanFragment.progressTxt;
                        if (progressTxt2 != null) {
                            progressTxt2.setText(doneText);
                            // removeObservers drops every observer this view lifecycle owner has
                            // on progressLiveData, so no later progress value can overwrite the
                            // final text.
                            cleanFragment.getViewModel().progressLiveData.removeObservers(cleanFragment.getViewLifecycleOwner());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mProgressTxt");
                            throw null;
                        }
                    }
                    return unit;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mProgressTxt");
                    throw null;
                }
            default:
                kotlin.Pair result = (kotlin.Pair) obj;
                // The pair's first value holds the overall totals; its second holds the
                // per-category items.
                CleanItem total = (CleanItem) result.getFirst();
                TextView imageSizeTxt = cleanFragment.imageSizeTxt;
                if (imageSizeTxt == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTotalImageSizeTxt");
                    throw null;
                }
                // Image and video sizes are shown as raw values, while the total uses the
                // ready-made fileSizeStr with its unit in a separate view.
                imageSizeTxt.setText(String.valueOf(total.imageSize));
                TextView videoSizeTxt = cleanFragment.videoSizeTxt;
                if (videoSizeTxt == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTotalVideoSizeTxt");
                    throw null;
                }
                videoSizeTxt.setText(String.valueOf(total.videoSize));
                TextView totalSizeTxt = cleanFragment.totalSizeTxt;
                if (totalSizeTxt == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTotalSizeTxt");
                    throw null;
                }
                totalSizeTxt.setText(total.fileSizeStr);
                TextView totalUnitTxt = cleanFragment.totalUnitTxt;
                if (totalUnitTxt == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTotalUnitTxt");
                    throw null;
                }
                totalUnitTxt.setText(total.unit);
                View scanningLayout = cleanFragment.scanningLayout;
                if (scanningLayout != null) {
                    // The switch to the totals layout happens only while the scanning layout is
                    // visible (0), so later results update the numbers without changing layout
                    // visibility.
                    if (scanningLayout.getVisibility() == 0) {
                        View scanningLayout2 = cleanFragment.scanningLayout;
                        if (scanningLayout2 != null) {
                            scanningLayout2.setVisibility(8);
                            View totalLayout = cleanFragment.totalLayout;
                            if (totalLayout != null) {
                                totalLayout.setVisibility(0);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mTotalLayout");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mScanningLayout");
                            throw null;
                        }
                    }
                    // Each category item is routed by mId: 2 to screenShotView, 3 to
                    // overSizeVideoView, 4 to downloadVideoView and 5 to the recyclerView field;
                    // any other id is skipped.
                    for (CleanItem cleanItem : (List<CleanItem>) result.getSecond()) {
                        int itemId = cleanItem.mId;
                        if (itemId != 2) {
                            if (itemId != 3) {
                                if (itemId != 4) {
                                    if (itemId == 5) {
                                        PhotosCleanView recyclerBinView = cleanFragment.recyclerView;
                                        if (recyclerBinView != null) {
                                            recyclerBinView.bindCleanItem(cleanItem);
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("mRecyclerBinView");
                                            throw null;
                                        }
                                    }
                                } else {
                                    PhotosCleanView downloadVideoView = cleanFragment.downloadVideoView;
                                    if (downloadVideoView != null) {
                                        downloadVideoView.bindCleanItem(cleanItem);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("mDownloadVideoView");
                                        throw null;
                                    }
                                }
                            } else {
                                PhotosCleanView overSizeVideoView = cleanFragment.overSizeVideoView;
                                if (overSizeVideoView != null) {
                                    overSizeVideoView.bindCleanItem(cleanItem);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mOverSizedVideoView");
                                    throw null;
                                }
                            }
                        } else {
                            PhotosCleanView screenShotView = cleanFragment.screenShotView;
                            if (screenShotView != null) {
                                screenShotView.bindCleanItem(cleanItem);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mScreenShotView");
                                throw null;
                            }
                        }
                    }
                    return unit;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mScanningLayout");
                    throw null;
                }
        }
    }
}
