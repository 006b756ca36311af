/*
 * Hosts a single-image editor screen. It reads the image URI and save path from the launching
 * intent and rates the device by memory and CPU speed to size the edit bitmap. It then builds one
 * BrushLayer image layer and sends it a preview request through the processing service. Crop,
 * tune, filter, brush and mosaic panels open as fragments in one container. currentToolMode and
 * the panel fields decide which panel is open, and setToolSelected keeps button highlights, the
 * reset and contrast buttons and gesture locking in step with them. Saving checks storage
 * permission, sizes the editor view to the output and hands a render to FinalProcessor; onDestroy
 * frees native GPU handles and bitmaps.
 */
package com.fenvaro.simpleeditor;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import actions.ExitListener;

import app.adjust.AdjustAlgorithm;
import app.adjust.LutAlgorithm;
import app.adjust.ToneAlgorithm;
import app.brush.BrushEventListener;
import app.brush.BrushLayer;
import app.editor.fragments.CropFragment;
import app.editor.fragments.DrawFragment;
import app.editor.fragments.ExitDialog;
import app.editor.fragments.FilterFragment;
import app.editor.fragments.MosaicFragment;
import app.editor.fragments.TuneFragment;
import app.gallery.detail.DetailTouchListener;
import app.gallery2.AppUtils;
import app.gesture.LayerTouchController;
import app.gesture.TouchItems;
import app.ui.scroll.ScrollDirection;

import callbacks.ProcessCallback;

import com.fenvaro.layerlib.EditorView;
import com.fenvaro.media.matrix.proc.GpuImageProcNativeBridge;
import com.fenvaro.media.matrix.proc.algorithms.Algorithm;
import com.fenvaro.simpleeditor.view.CropControllerView;
import com.fenvaro.simpleeditor.view.EditorGestureFrameLayout;
import com.fenvaro.simpleeditor.view.EditorScrollView;
import com.google.android.gms.internal.measurement.m3_2;

import crop2.CropCallback;
import crop2.CropParamsListener;

import editor.model.CropParams;
import editing.EffectCatalog;
import editing.ServiceBinder;

import editor.adapter.RatioAdapter;
import editor.adapter.TuneAdapter;
import editor.messages.ActivityTask;
import editor.messages.BaseActivity;
import editor.messages.EditorMessageHandler;

import gallery.ai.photoeditor.R;

import handlers.ActivityListener;

import gift.PackageUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import editor.model.AdjustmentParams;
import editor.model.CropRatio;
import editor.model.EffectItem;
import editor.model.SaveOptions;

import pipeline.LoadStage;

import processing.FinalProcessor;
import processing.FinalResult;
import processing.PreviewResult;
import processing.ResultDispatcher;

import render.RenderParams;

import results.ResultListener;

import service.ProcessingConnection;

import state.EditState;

import utils.CoroutineLauncher;

/**
 * Simple editor activity for basic image editing operations
 */
public class SimpleEditorActivity extends BaseActivity implements
        CropParamsListener, View.OnClickListener, ResultListener, BrushEventListener, host.EditorHost, listener.EditorListener, crop2.CropHost {

    /**
     * Values kept in currentToolMode. DEFAULT_STATE is the crop mode: the crop click sets it, and
     * setToolSelected's DEFAULT_STATE case drives the crop button. The next four name the tune,
     * filter, brush and mosaic panels.
     */
    public static final int DEFAULT_STATE = 0;
    /** DEFAULT_STATE under the name DetailTouchListener (case 2) reads. */
    public static final int defaultState = DEFAULT_STATE;
    private static final int TUNE_STATE = 1;
    private static final int FILTER_STATE = 2;
    private static final int BRUSH_STATE = 3;
    private static final int MOSAIC_STATE = 4;
    /**
     * Set only when a tune, filter, brush or mosaic click finds the crop panel open with changed
     * crop parameters. setToolSelected has no case for it, so only its closing contrast check
     * runs. While it holds, every tool click returns early if the image layer exists with
     * showMagnifier false.
     */
    private static final int CONTRAST_STATE = 5;

    public String savePath;
    public String imagePath;
    public EditorMessageHandler handler;
    /**
     * Renders the layers; onCreate makes it the callback of editorController, and saveImage
     * resizes it to the output size before rendering.
     */
    public EditorView editorView;
    /**
     * Wraps the editor view's gestures; setToolSelected turns its operation on or off and resets
     * its zoom for crop, brush and mosaic.
     */
    public EditorGestureFrameLayout gestureLayout;
    public FrameLayout contentLayout;
    public AppCompatImageView mosaicButton;
    public AppCompatImageView cropButton;
    public AppCompatImageView adjustButton;
    public AppCompatImageView filterButton;
    public AppCompatImageView brushButton;
    public AppCompatImageView closeButton;
    public AppCompatImageView saveButton;
    public AppCompatImageView contrastButton;
    public AppCompatImageView resetButton;
    public EditorScrollView scrollView;
    public LinearLayoutCompat drawLayout;
    public AppCompatImageView drawLastButton;
    public AppCompatImageView drawNextButton;
    public ProgressBar loadingBar;
    /**
     * Holds the ad banner; onResume may hide it, and onDestroy releases the banner, empties it and
     * sets it to null.
     */
    public LinearLayout adContainer;
    /**
     * Read in startPreviewProcessing and saveImage. startPreviewProcessing writes maxSize on it
     * before any null check, so it must be set before that call.
     */
    public ProcessingService processingService;
    public LayerTouchController editorController;
    /**
     * The same TouchItems object as editorController.items, linked in onCreate, so inserting the
     * image layer here is what the controller and its listeners see.
     */
    public TouchItems layerManager;
    public Uri sourceUri;
    /**
     * The single image layer, made in startPreviewProcessing and null until then; tool clicks,
     * reset and undo/redo check it before use.
     */
    public BrushLayer imageEditor;
    /**
     * Panel now shown in the content container. Non-null means a panel is open, which
     * onBackPressed uses to choose between closing it and the exit dialog. The tool fields below
     * may point to the same fragment.
     */
    public Fragment currentFragment;
    /**
     * One field per tool panel, non-null only while that panel is added; the clicks use them to
     * toggle a panel shut on a second tap.
     */
    public MosaicFragment mosaicFragment;
    public CropFragment cropFragment;
    public TuneFragment adjustFragment;
    public FilterFragment filterFragment;
    public DrawFragment brushFragment;
    /**
     * Set in onCreate; every add and remove of a panel goes through a transaction on it.
     */
    public FragmentManager fragmentManager;
    /**
     * The crop overlay drawn over the editor view; it reports crop parameter changes to the image
     * layer once startPreviewProcessing links them.
     */
    public CropControllerView cropControllerView;
    public int screenWidth;
    public int screenHeight;
    /**
     * Device rating, set in onCreate from the memory and CPU scores; the value 3 holds only until
     * then. The result feeds computeMaxEditSize.
     */
    public int performanceLevel = 3;
    /**
     * Source image size in pixels from its EXIF tags. readImageSize replaces a zero with the
     * smaller screen side, and saveImage falls back to these values when the layer has no bitmap.
     */
    public int imageWidth = 0;
    public int imageHeight = 0;
    /**
     * Largest edit size, passed to the processing service as maxSize; the 1080 default is replaced
     * in onCreate by computeMaxEditSize.
     */
    public int maxEditSize = 1080;
    /**
     * Records the newResult flag of the last saveImage call that passed the permission check.
     */
    public boolean keepResult = true;
    /**
     * From the intent extra key_request_code, or -1 when the extra is absent.
     */
    public int requestCode = -1;
    /**
     * When true, startPreviewProcessing does not open the filter panel after sending the preview
     * request.
     */
    public boolean filterPending = false;
    public boolean restoreDone = false;
    /**
     * Undo/redo code shown by updateDrawButtons. The value 3 disables both buttons, so a fresh
     * editor starts with neither active.
     */
    public int drawHistoryState = 3;
    /**
     * Starts on FILTER_STATE, so onCreate's setToolSelected call highlights the filter button
     * before any panel exists.
     */
    public int currentToolMode = FILTER_STATE;
    public final EditState algorithmRegistry = new EditState(17);
    /**
     * Set when a full-size save waits for the editor view's next layout before rendering.
     */
    public boolean pendingCrop = false;
    /**
     * Bound in onCreate with the processing service and unbound in onDestroy.
     */
    public final ProcessingConnection serviceConnection = new ProcessingConnection(1, this);
    public final ProcessCallback adjustCallback = new ProcessCallback(this);
    public final ProcessCallback filterCallback = new ProcessCallback(this);
    public final ActivityTask activityTask = new ActivityTask(18, this);
    public final ActivityListener activityListener = new ActivityListener(20, this);
    public final ProcessCallback brushCallback = new ProcessCallback(this);
    /**
     * Listener and result callback of the FinalResult built by the in-between save path in
     * saveImage.
     */
    public final ProcessCallback saveCallback = new ProcessCallback(this);

    /**
     * Only the given tool's button follows selected; the other four are cleared. Crop and tune
     * show the reset button only while selected. Brush and mosaic hide reset and contrast when
     * selected. A mode with no case, such as CONTRAST_STATE, changes only the contrast button at
     * the end.
     */
    public final void setToolSelected(int tool, boolean selected) {
        switch (tool) {
            case DEFAULT_STATE:
                mosaicButton.setSelected(false);
                cropButton.setSelected(selected);
                adjustButton.setSelected(false);
                filterButton.setSelected(false);
                brushButton.setSelected(false);
                resetButton.setVisibility(selected ? View.VISIBLE : View.GONE);
                if (selected) {
                    // Gestures are turned off, and any zoom reset, only when crop is selected;
                    // deselecting crop leaves gesture operation as it was.
                    gestureLayout.setCanOperate(false);
                    if (gestureLayout.zoomController != null) {
                        gestureLayout.zoomController.resetState();
                    }
                }
                break;
            case TUNE_STATE:
                mosaicButton.setSelected(false);
                cropButton.setSelected(false);
                adjustButton.setSelected(selected);
                filterButton.setSelected(false);
                brushButton.setSelected(false);
                resetButton.setVisibility(selected ? View.VISIBLE : View.GONE);
                // operateLocked keeps gestures off even when tune or filter would turn them on.
                if (!gestureLayout.operateLocked) {
                    gestureLayout.setCanOperate(true);
                }
                break;
            case FILTER_STATE:
                mosaicButton.setSelected(false);
                cropButton.setSelected(false);
                adjustButton.setSelected(false);
                filterButton.setSelected(selected);
                brushButton.setSelected(false);
                if (!gestureLayout.operateLocked) {
                    gestureLayout.setCanOperate(true);
                }
                break;
            case BRUSH_STATE:
                mosaicButton.setSelected(false);
                cropButton.setSelected(false);
                adjustButton.setSelected(false);
                filterButton.setSelected(false);
                brushButton.setSelected(selected);
                if (selected) {
                    resetButton.setVisibility(View.GONE);
                    contrastButton.setVisibility(View.GONE);
                    drawLayout.setVisibility(View.VISIBLE);
                    gestureLayout.setCanOperate(false);
                    if (gestureLayout.zoomController != null) {
                        gestureLayout.zoomController.resetState();
                    }
                    editorView.setWBalanceMode(true);
                    // editorView's WBalanceMode follows the draw tools. editMode is 0 here and 1
                    // in the mosaic case, and the undo/redo state comes from historyMode here and
                    // maskMode there, so switching tools shows that tool's own history.
                    if (imageEditor != null) {
                        imageEditor.editMode = 0;
                        drawHistoryState = imageEditor.historyMode;
                        updateDrawButtons(drawHistoryState);
                    }
                } else {
                    // Deselecting undoes the selected branch: the draw layout is hidden, gestures
                    // come back on whatever operateLocked says, and WBalanceMode is turned off.
                    drawLayout.setVisibility(View.GONE);
                    gestureLayout.setCanOperate(true);
                    editorView.setWBalanceMode(false);
                }
                break;
            case MOSAIC_STATE:
                mosaicButton.setSelected(selected);
                cropButton.setSelected(false);
                adjustButton.setSelected(false);
                filterButton.setSelected(false);
                brushButton.setSelected(false);
                if (selected) {
                    resetButton.setVisibility(View.GONE);
                    contrastButton.setVisibility(View.GONE);
                    drawLayout.setVisibility(View.VISIBLE);
                    gestureLayout.setCanOperate(false);
                    if (gestureLayout.zoomController != null) {
                        gestureLayout.zoomController.resetState();
                    }
                    editorView.setWBalanceMode(true);
                    if (imageEditor != null) {
                        imageEditor.editMode = 1;
                        drawHistoryState = imageEditor.maskMode;
                        updateDrawButtons(drawHistoryState);
                    }
                } else {
                    drawLayout.setVisibility(View.GONE);
                    gestureLayout.setCanOperate(true);
                    editorView.setWBalanceMode(false);
                }
                break;
        }

        // The contrast button comes back once no panel is open
        if (currentFragment == null && cropFragment == null && filterFragment == null
                && brushFragment == null && mosaicFragment == null) {
            contrastButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps a history code to the undo (drawLast) and redo (drawNext) buttons. 2 means every stroke
     * is shown, so only undo works. 1 means none is shown, so only redo works. 3 disables both.
     * Any other code, such as 0 for a position in between, enables both. Selected mirrors enabled
     * so the icons follow it.
     */
    public final void updateDrawButtons(int historyState) {
        if (historyState == 2) {
            drawLastButton.setEnabled(true);
            drawNextButton.setEnabled(false);
            drawLastButton.setSelected(true);
            drawNextButton.setSelected(false);
        } else if (historyState == 1) {
            drawLastButton.setEnabled(false);
            drawNextButton.setEnabled(true);
            drawLastButton.setSelected(false);
            drawNextButton.setSelected(true);
        } else if (historyState == 3) {
            drawLastButton.setEnabled(false);
            drawNextButton.setEnabled(false);
            drawLastButton.setSelected(false);
            drawNextButton.setSelected(false);
        } else {
            drawLastButton.setEnabled(true);
            drawNextButton.setEnabled(true);
            drawLastButton.setSelected(true);
            drawNextButton.setSelected(true);
        }
    }

    /**
     * Skipped once the activity is finishing or destroyed, when its window can no longer host a
     * dialog. Reached from the close button and from back with no panel open.
     */
    public final void showExitDialog() {
        if (!isFinishing() && !isDestroyed()) {
            ExitDialog dialog = new ExitDialog(this);
            dialog.activityRef = new ExitListener(15, this);
            dialog.show();
        }
    }

    /**
     * Does nothing when no crop panel is open; otherwise removes it and clears the highlight of
     * the current mode's button.
     */
    public final void closeCropPanel() {
        if (cropFragment != null) {
            removeFragment(cropFragment);
            cropFragment = null;
            setToolSelected(currentToolMode, false);
        }
    }

    /**
     * First drops the general, crop and tune panels whatever newMode is. Then, by newMode, it
     * clears that tool's button; filter, brush and mosaic also remove their panel and clear the
     * button only if that panel existed. Callers pass the mode they are leaving before they set a
     * new currentToolMode.
     */
    public final void closeActivePanel(int newMode) {
        if (currentFragment != null) {
            detachFragment(currentFragment);
            currentFragment = null;
        }
        if (cropFragment != null) {
            detachFragment(cropFragment);
            cropFragment = null;
        }
        if (adjustFragment != null) {
            detachFragment(adjustFragment);
            adjustFragment = null;
        }

        switch (newMode) {
            case DEFAULT_STATE:
                if (cropFragment != null) {
                    removeFragment(cropFragment);
                    cropFragment = null;
                }
                setToolSelected(currentToolMode, false);
                break;
            case TUNE_STATE:
                if (adjustFragment != null) {
                    removeFragment(adjustFragment);
                    adjustFragment = null;
                }
                setToolSelected(currentToolMode, false);
                break;
            case FILTER_STATE:
                if (filterFragment != null) {
                    removeFragment(filterFragment);
                    filterFragment = null;
                    setToolSelected(currentToolMode, false);
                }
                break;
            case BRUSH_STATE:
                if (brushFragment != null) {
                    removeFragment(brushFragment);
                    brushFragment = null;
                    setToolSelected(currentToolMode, false);
                }
                break;
            case MOSAIC_STATE:
                if (mosaicFragment != null) {
                    removeFragment(mosaicFragment);
                    mosaicFragment = null;
                    setToolSelected(currentToolMode, false);
                }
                break;
        }
    }

    /**
     * Reads the pixel size from the EXIF tags ImageWidth and ImageLength. Any failure is printed
     * and leaves the fields as they were, including a missing tag, since Integer.valueOf(null)
     * throws NumberFormatException. A zero left in either field makes both the smaller screen
     * side: on a 1080 x 2400 screen the image counts as 1080 x 1080. For that reason screenWidth
     * and screenHeight must be set before this call.
     */
    public final void readImageSize(Context context, Uri uri) {
        try {
            imagePath = CoroutineLauncher.getFilePath(context, uri);
            ExifInterface exif;
            // With no save path on API 25 and later, EXIF comes from a content-resolver stream of
            // the URI; otherwise it comes from the file path found above. The stream is closed in
            // finally even when reading fails.
            if (TextUtils.isEmpty(savePath) && Build.VERSION.SDK_INT > 24) {
                androidx.activity.result.d_2.v();
                InputStream in = getContentResolver().openInputStream(uri);
                try {
                    exif = androidx.emoji2.text.b0_2.f(in);
                } finally {
                    if (in != null) {
                        in.close();
                    }
                }
            } else {
                exif = new ExifInterface(imagePath);
            }
            imageWidth = Integer.valueOf(exif.getAttribute("ImageWidth"));
            imageHeight = Integer.valueOf(exif.getAttribute("ImageLength"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (imageWidth == 0 || imageHeight == 0) {
            imageWidth = imageHeight = Math.min(screenWidth, screenHeight);
        }
    }

    /**
     * Also removes whatever panel currentFragment holds and clears that field, then removes the
     * given one. commitAllowingStateLoss lets this run after the activity state was saved, with
     * the change then missing from that saved state.
     */
    public final void removeFragment(Fragment fragment) {
        if (currentFragment != null) {
            detachFragment(currentFragment);
            currentFragment = null;
        }
        FragmentManager fm = fragmentManager;
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * The guard reads currentFragment, not the argument, so callers set currentFragment to the new
     * panel first and it must be non-null. commitNow adds the panel synchronously, so it is
     * attached before the setToolSelected call that follows. commitNow needs the back stack
     * disallowed, which also leaves back presses to onBackPressed.
     */
    public final void addFragment(Fragment fragment) {
        if (!currentFragment.isAdded() && !currentFragment.isRemoving()) {
            FragmentManager fm = fragmentManager;
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.simple_editor_content, fragment, null);
            transaction.disallowAddToBackStack();
            transaction.commitNow();
        }
    }

    /**
     * Builds the one image layer for sourceUri, registers the catalog's algorithms with its GPU
     * processor and puts it at the bottom of the layer list. It then sends the layer a preview
     * load request through the processing service. Nothing happens without a source URI. It must
     * run once per editor: a second call finds the list non-empty and throws.
     */
    public final void startPreviewProcessing() {
        if (sourceUri != null) {
            imageEditor = new BrushLayer(this, editorController);
            BrushLayer layer = imageEditor;
            layer.host = this;
            layer.imageUri = sourceUri;
            // The layer's algorithm list is cleared and refilled so it holds exactly the catalog
            // chain in catalog order, and each algorithm is added to gpuProc in that order. If
            // several are LutAlgorithm, the last one becomes drawPath.
            ArrayList effectChain = EffectCatalog.allAlgorithms;
            ArrayList targetList = layer.algorithms;
            targetList.clear();
            targetList.addAll(effectChain);
            for (Algorithm algo : (ArrayList<Algorithm>) targetList) {
                if (algo instanceof LutAlgorithm) {
                    layer.drawPath = (LutAlgorithm) algo;
                }
                layer.gpuProc.addAlgorithm(algo);
            }
            TouchItems tlList = layerManager;
            BrushLayer brush = imageEditor;
            // Only one image layer may sit at the bottom of the stack
            if (tlList.items.size() > 0) {
                if (tlList.items.size() == 1) {
                    tlList.get(0);
                    throw new IllegalArgumentException("Duplicate [Image]layers are not allowed.");
                }
                tlList.get(0);
                tlList.get(1);
                throw new IllegalArgumentException("Duplicate [Image]layers are not allowed.");
            }
            tlList.items.add(0, brush);
            // Each controller with bounds already set applies them to item 0, the new image layer,
            // and resets its crop callback. A layer added after layout therefore still gets the
            // view's bounds.
            for (Object listener : tlList.listeners) {
                LayerTouchController ltc = (LayerTouchController) listener;
                if (ltc.boundsSet) {
                    ltc.items.get(0).applyBounds(ltc.viewBounds, false);
                    CropCallback cb = ltc.callback;
                    if (cb != null) {
                        cb.onReset();
                    }
                }
            }
            if (cropControllerView != null) {
                cropControllerView.setOnCropParamsChangeListener(imageEditor);
            }
            // processingService is written here without a check, so this method must run after it
            // is set.
            processingService.maxSize = maxEditSize;
            BrushLayer imgLayer = imageEditor;
            imgLayer.consumeTouch = false;
            // The request carries the layer's URI and the layer as target. Under the service's
            // lock a dispatcher is looked up for that URI, and with none registered nothing is
            // dispatched.
            PreviewResult params = new PreviewResult(LoadStage.Preview);
            params.uri = imgLayer.imageUri;
            params.target = imgLayer;
            ProcessingService svc = processingService;
            if (svc != null) {
                synchronized (svc) {
                    if ((Object) params instanceof FinalResult) {
                        FinalProcessor p = new FinalProcessor((FinalResult) (Object) params, svc);
                        p.messageHandler.obtainMessage(3).sendToTarget();
                    } else {
                        ResultDispatcher disp = svc.findDispatcher(params.uri);
                        if (disp != null) {
                            disp.dispatch(params);
                        }
                    }
                }
            }
            // Opens the filter panel as the first panel unless filterPending holds it back.
            if (!filterPending) {
                showFilterPanel();
            }
        }
    }

    /**
     * Null-safe removal used when closing panels. Unlike removeFragment, it leaves currentFragment
     * alone.
     */
    public final void detachFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentManager fm = fragmentManager;
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * newResult true is a real save to savePath; false renders an in-between image to the cache.
     * The permission check always passes on API 34 and up. On 33 it fails only if both
     * READ_MEDIA_IMAGES and READ_MEDIA_VIDEO are denied, and on 31 and 32 if READ_EXTERNAL_STORAGE
     * is denied. On 30 and below it fails only if both WRITE_ and READ_EXTERNAL_STORAGE are
     * denied. A failed check shows a toast and returns before the loading bar appears.
     */
    public final void saveImage(boolean newResult) {
        int sdk = Build.VERSION.SDK_INT;
        boolean ok;
        // checkSelfPermission returns 0, PERMISSION_GRANTED, when granted, so each != 0 test means
        // denied.
        if (sdk < 34 && (sdk == 33
                ? ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") != 0
                && ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_VIDEO") != 0
                : sdk > 30 ? ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != 0
                : ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0
                && ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != 0)) {
            ok = false;
        } else {
            ok = true;
        }
        if (!ok) {
            Toast.makeText(this, "Permission denied!", Toast.LENGTH_SHORT).show();
            return;
        }
        keepResult = newResult;
        loadingBar.setVisibility(View.VISIBLE);
        // An in-between render (newResult false: the editor goes on from it) stays out of the
        // gallery: it goes to the app's cache, as a save with a path does, under a new name each
        // time so that the reload does not get a cached copy of the one before.
        String path = newResult ? savePath : new File(getCacheDir(), "edit-" + System.currentTimeMillis() + ".jpg").getPath();
        SaveOptions saveParams = new SaveOptions(path);
        saveParams.uri = sourceUri;
        BrushLayer img = imageEditor;
        // Saves, but in-between ones with the crop panel open, enlarge the editor view to the full
        // bitmap size. Rendering waits for the next layout change, so it sees the new size.
        if (newResult || cropFragment == null) {
            // Output size starts as the source bitmap's size, each side falling back to imageWidth
            // or imageHeight when the bitmap is missing or reports 0.
            int bmpW = 0;
            if (img.sourceBitmap != null) {
                bmpW = img.sourceBitmap.getWidth();
            }
            int bmpH = 0;
            if (imageEditor.sourceBitmap != null) {
                bmpH = imageEditor.sourceBitmap.getHeight();
            }
            if (bmpW == 0) bmpW = imageWidth;
            if (bmpH == 0) bmpH = imageHeight;
            // A crop or turn on screen (the editor view shows finalRect, in the picture's pixels)
            // is saved at that size: the chosen part at the picture's own resolution.
            if (editorView.useFinalRect && editorView.finalRect.width() >= 1 && editorView.finalRect.height() >= 1) {
                // For example, a finalRect of 1200.4 x 899.6 gives 1200 x 900; a rect under one
                // pixel on either side is ignored.
                bmpW = Math.round(editorView.finalRect.width());
                bmpH = Math.round(editorView.finalRect.height());
            }
            EditorView ev = editorView;
            // finalSave with the new size makes the editor view lay out at output size. The
            // listener added below receives saveParams and rp and renders once that layout change
            // arrives.
            ev.finalSave = true;
            ev.editorWidth = bmpW;
            ev.editorHeight = bmpH;
            ev.requestLayout();
            saveParams.width = bmpW;
            saveParams.height = bmpH;
            saveParams.saveResult = true;
            RenderParams rp = new RenderParams();
            int maxW = editorView.getMaxWidth();
            int maxH = editorView.getMaxHeight();
            rp.maxWidth = maxW;
            rp.maxHeight = maxH;
            rp.editor = editorController;
            pendingCrop = true;
            editorView.addOnLayoutChangeListener(new androidx.viewpager2.adapter.a_2(this, saveParams, rp, 1));
        } else {
            // In-between save with the crop panel open: the view keeps its current size, boundsSet
            // is cleared, and the render is taken at once rather than after layout.
            editorController.boundsSet = false;
            EditorView ev2 = editorView;
            int curW = ev2.getEditorWidth();
            int curH = editorView.getEditorHeight();
            ev2.finalSave = true;
            ev2.editorWidth = curW;
            ev2.editorHeight = curH;
            ev2.requestLayout();
            saveParams.saveResult = newResult;
            RenderParams rp2 = new RenderParams();
            int maxW2 = editorView.getMaxWidth();
            int maxH2 = editorView.getMaxHeight();
            rp2.maxWidth = maxW2;
            rp2.maxHeight = maxH2;
            rp2.editor = editorController;
            // The bitmap is rendered now and wrapped in a FinalResult. saveCallback is both its
            // listener and its result callback, and a request handler is created only if the
            // result has none.
            Bitmap bmp = rp2.render();
            FinalResult fr = new FinalResult(saveParams, bmp);
            ProcessCallback callback = saveCallback;
            fr.listener = callback;
            if (fr.request == null) {
                fr.request = new EditorMessageHandler(fr);
            }
            fr.resultCallback = callback;
            ProcessingService svc2 = processingService;
            if (svc2 != null) {
                // FinalProcessor is built while holding the service's lock, as in
                // startPreviewProcessing; with no service bound, no processor is started.
                synchronized (svc2) {
                    FinalProcessor fp = new FinalProcessor(fr, svc2);
                    fp.messageHandler.obtainMessage(3).sendToTarget();
                }
            }
        }
    }

    /**
     * Closes the panel of the mode being left, then opens the filter panel with the image URI and,
     * when the layer has gesture state, the last filter position. Without an image layer only the
     * mode and buttons change. sourceUri must be non-null here.
     */
    public final void showFilterPanel() {
        closeActivePanel(currentToolMode);
        resetButton.setVisibility(View.GONE);
        contrastButton.setVisibility(View.VISIBLE);
        currentToolMode = FILTER_STATE;
        if (imageEditor != null) {
            filterFragment = new FilterFragment();
            Bundle args = new Bundle();
            args.putString("key_image_uri", sourceUri.toString());
            if (imageEditor.gestureState != null) {
                args.putInt("key_filter_position", imageEditor.gestureState.position);
            }
            filterFragment.setArguments(args);
            currentFragment = filterFragment;
            addFragment(currentFragment);
            setToolSelected(currentToolMode, true);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back first closes the open panel of the current mode; only with no panel open does it
        // ask about leaving.
        if (currentFragment != null) {
            closeActivePanel(currentToolMode);
        } else {
            showExitDialog();
        }
    }

    /**
     * Each tool button toggles. A second click on an open panel removes it and clears its
     * highlight. Otherwise the panel of the mode being left is closed, currentToolMode changes and
     * the new panel opens. Tune, filter, brush and mosaic first check for a crop panel with
     * changed parameters; if so, the click only closes it and sets CONTRAST_STATE.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        int t;
        if (id == R.id.simple_editor_crop) {
            t = currentToolMode;
            // In CONTRAST_STATE a click is ignored while the image layer exists with showMagnifier
            // false.
            if (t == CONTRAST_STATE) {
                BrushLayer img = imageEditor;
                if (img != null && !img.showMagnifier) return;
            }
            if (cropFragment != null) {
                removeFragment(cropFragment);
                cropFragment = null;
                setToolSelected(currentToolMode, false);
            } else {
                // Opening crop hides the contrast button and shows reset, and the crop overlay's
                // save size is set to 0 before the panel is added.
                closeActivePanel(t);
                resetButton.setVisibility(View.VISIBLE);
                contrastButton.setVisibility(View.GONE);
                currentToolMode = DEFAULT_STATE;
                if (cropControllerView != null) cropControllerView.setSaveImageSize(0);
                cropFragment = new CropFragment();
                currentFragment = cropFragment;
                addFragment(cropFragment);
                setToolSelected(currentToolMode, true);
            }

        } else if (id == R.id.simple_editor_adjust) {
            // A changed crop blocks the switch: this click closes the crop panel, leaves the mode
            // at CONTRAST_STATE and opens nothing.
            if (cropFragment != null && imageEditor != null) {
                CropParams tp = imageEditor.transform;
                if (tp != null && tp.hasChanges()) {
                    closeCropPanel();
                    currentToolMode = CONTRAST_STATE;
                    return;
                }
            }
            t = currentToolMode;
            if (t == CONTRAST_STATE) {
                BrushLayer img2 = imageEditor;
                if (img2 != null && !img2.showMagnifier) return;
            }
            if (adjustFragment != null) {
                removeFragment(adjustFragment);
                adjustFragment = null;
                setToolSelected(currentToolMode, false);
            } else {
                closeActivePanel(t);
                contrastButton.setVisibility(View.VISIBLE);
                currentToolMode = TUNE_STATE;
                adjustFragment = new TuneFragment();
                Bundle adjustArgs = new Bundle();
                if (imageEditor != null) {
                    // The tune panel reopens at the layer's last adjustment position.
                    adjustArgs.putInt("key_tune_position", imageEditor.adjustInfo.position);
                }
                adjustFragment.setArguments(adjustArgs);
                currentFragment = adjustFragment;
                addFragment(currentFragment);
                setToolSelected(currentToolMode, true);
            }

        } else if (id == R.id.simple_editor_filter) {
            if (cropFragment != null && imageEditor != null) {
                CropParams tp2 = imageEditor.transform;
                if (tp2 != null && tp2.hasChanges()) {
                    closeCropPanel();
                    currentToolMode = CONTRAST_STATE;
                    return;
                }
            }
            if (currentToolMode == CONTRAST_STATE) {
                BrushLayer img3 = imageEditor;
                if (img3 != null && !img3.showMagnifier) return;
            }
            if (filterFragment != null) {
                removeFragment(filterFragment);
                filterFragment = null;
                setToolSelected(currentToolMode, false);
            } else {
                showFilterPanel();
            }

        } else if (id == R.id.simple_editor_brush) {
            if (cropFragment != null && imageEditor != null) {
                CropParams tp3 = imageEditor.transform;
                if (tp3 != null && tp3.hasChanges()) {
                    closeCropPanel();
                    currentToolMode = CONTRAST_STATE;
                    return;
                }
            }
            t = currentToolMode;
            if (t == CONTRAST_STATE) {
                BrushLayer img4 = imageEditor;
                if (img4 != null && !img4.showMagnifier) return;
            }
            if (brushFragment != null) {
                removeFragment(brushFragment);
                brushFragment = null;
                setToolSelected(currentToolMode, false);
            } else {
                // t holds the mode before this click, so coming from crop mode sets the brush size
                // to 10 before the panel opens.
                if (t == DEFAULT_STATE && imageEditor != null) {
                    imageEditor.setBrushSize(10);
                }
                closeActivePanel(currentToolMode);
                currentToolMode = BRUSH_STATE;
                if (imageEditor != null) {
                    brushFragment = new DrawFragment();
                    if (imageEditor != null) {
                        Bundle da = new Bundle();
                        // The draw panel starts from the layer's current stroke width, colour and
                        // brush mode.
                        da.putInt("key_draw_size", imageEditor.strokeWidth);
                        da.putInt("key_draw_color", imageEditor.strokeColor);
                        da.putInt("key_draw_position", imageEditor.brushMode);
                        brushFragment.setArguments(da);
                    }
                    currentFragment = brushFragment;
                    addFragment(currentFragment);
                    setToolSelected(currentToolMode, true);
                }
            }

        } else if (id == R.id.simple_editor_mosaic) {
            if (cropFragment != null && imageEditor != null) {
                CropParams tp4 = imageEditor.transform;
                if (tp4 != null && tp4.hasChanges()) {
                    closeCropPanel();
                    currentToolMode = CONTRAST_STATE;
                    return;
                }
            }
            t = currentToolMode;
            if (t == CONTRAST_STATE) {
                BrushLayer img5 = imageEditor;
                if (img5 != null && !img5.showMagnifier) return;
            }
            if (mosaicFragment != null) {
                removeFragment(mosaicFragment);
                mosaicFragment = null;
                setToolSelected(currentToolMode, false);
            } else {
                if (t == DEFAULT_STATE && imageEditor != null) {
                    // Coming from crop mode sets the magnifier radius to 30 first.
                    imageEditor.setMagnifierRadius(30);
                }
                closeActivePanel(currentToolMode);
                currentToolMode = MOSAIC_STATE;
                if (imageEditor != null) {
                    mosaicFragment = new MosaicFragment();
                    if (imageEditor != null) {
                        Bundle ma = new Bundle();
                        float px = imageEditor.brushSize;
                        // Pixel size to dp, rounded
                        float dp = px / imageEditor.context.getResources().getDisplayMetrics().density + 0.5f;
                        // For example, a brushSize of 65 px at density 2.75 gives 23.64 + 0.5 =
                        // 24.14, which the int cast turns into 24.
                        ma.putInt("key_mosaic_size", (int) (dp));
                        mosaicFragment.setArguments(ma);
                    }
                    currentFragment = mosaicFragment;
                    addFragment(currentFragment);
                    setToolSelected(currentToolMode, true);
                }
            }

        } else if (id == R.id.simple_editor_reset) {
            // Reset acts on the tune panel in tune mode and on the crop panel in crop mode; in any
            // other mode it does nothing.
            t = currentToolMode;
            if (t != DEFAULT_STATE) {
                if (t == TUNE_STATE && adjustFragment != null) {
                    if (imageEditor != null) {
                        float currentAmt;
                        ToneAlgorithm ta;
                        // Each adjustment is reset on its algorithm, then reapplied to the layer
                        // with value 0 only if its amount was non-zero before, so untouched
                        // adjustments are not reapplied.
                        for (AdjustmentParams p : (ArrayList<AdjustmentParams>) EffectCatalog.adjustments) {
                            Algorithm algo = p.algorithm;
                            if (algo instanceof AdjustAlgorithm) {
                                currentAmt = ((AdjustAlgorithm) algo).amount;
                                ((AdjustAlgorithm) p.algorithm).reset();
                                if (currentAmt != 0.0f) {
                                    p.value = 0.0f;
                                    imageEditor.applyAdjustment(p);
                                }
                            } else if (algo instanceof ToneAlgorithm) {
                                ta = (ToneAlgorithm) algo;
                                if (ta.amount != 0.0f || ta.secondaryAmount != 0.0f) {
                                    p.grainAmount = 0;
                                    p.grainSize = 0;
                                    imageEditor.applyAdjustment(p);
                                }
                            }
                        }
                    }
                    // The tune panel returns to its first item: the list is scrolled to the top,
                    // the value text becomes 0, and the adapter is refilled from the panel's
                    // algorithms with index 0 selected. That first item is then selected again.
                    TuneFragment atf = adjustFragment;
                    if (atf.tuneAdapter != null && atf.tuneSeekBar != null) {
                        atf.selectedPosition = 0;
                        atf.tuneRecycler.scrollToPosition(0);
                        atf.valueText.setText("0");
                        TuneAdapter ta2 = atf.tuneAdapter;
                        ArrayList toneParams = atf.algorithms;
                        int adjType = atf.selectedPosition;
                        int oldSel = ta2.selectedIndex;
                        ta2.selectedIndex = adjType;
                        List itemList = ta2.items;
                        itemList.clear();
                        itemList.addAll(toneParams);
                        ta2.notifyDataSetChanged();
                        ArrayList atParams = atf.algorithms;
                        if (atParams != null && atParams.size() > 0) {
                            AdjustmentParams adjP = (AdjustmentParams) atf.algorithms.get(atf.selectedPosition);
                            atf.selectItem(adjP, atf.selectedPosition);
                        }
                    }
                }
            } else if (cropFragment != null) {
                CropFragment cf = cropFragment;
                if (cf.cropState != null && cf.editorRef != null &&
                        cf.ratioItems.size() > 0) {
                    // The crop reset returns to the first ratio with no mirror, turn or straighten
                    // angle, and applies that to both the crop overlay and the editor view.
                    cf.selectedIndex = 0;
                    CropParams cp2 = cf.cropState;
                    cp2.mirror = ScrollDirection.NONE;
                    cp2.rotation = 0.0f;
                    cp2.angle = 0.0f;
                    CropRatio cr = ((EffectItem) cf.ratioItems.get(0)).ratio;
                    CropControllerView ccv = cf.cropView;
                    if (ccv != null) {
                        ccv.setCropRatio(cr);
                        ccv = cf.cropView;
                        ccv.setCropParameter(cf.cropState);
                    }
                    // Both the previous and the new ratio rows are redrawn, so the old highlight
                    // clears.
                    RatioAdapter ra = cf.ratioAdapter;
                    int newSel = cf.selectedIndex;
                    int prevR = ra.selectedIndex;
                    ra.selectedIndex = newSel;
                    ra.notifyItemChanged(prevR);
                    ra.notifyItemChanged(ra.selectedIndex);
                    editor.messages.DetailFragment ev = cf.editorRef;
                    CropParams cp = cf.cropState;
                    // The reset crop state goes to the editor through editorRef, and the ruler's
                    // centre number is set to 0.
                    ev.applyCropParams(cp);
                    cf.ruleView.setCenterNum(0);
                }
            }

        } else if (id == R.id.simple_editor_save) {
            // In crop mode with the crop panel open, save first commits the crop: the overlay's
            // image and crop rectangles are written into the crop state and the overlay is hidden.
            // Message 3 is then posted 100 ms later, and removing any pending 3 first means quick
            // repeated taps post only one. Any other mode saves directly as a final result.
            if (currentToolMode == DEFAULT_STATE && cropFragment != null) {
                CropFragment saveCF = cropFragment;
                if (saveCF.cropView != null) {
                    saveCF.cropView.commitCrop();
                    CropControllerView saveCCV = saveCF.cropView;
                    CropParams cState = saveCF.cropState;
                    cState.updateCrop(saveCCV.imageRect, saveCCV.getCropRectF());
                    saveCCV.cropParameter = cState;
                }
                CropControllerView v = cropControllerView;
                v.initialized = false;
                v.setVisibility(View.GONE);
                loadingBar.setVisibility(View.VISIBLE);
                handler.removeMessages(3);
                handler.sendEmptyMessageDelayed(3, 100L);
            } else {
                saveImage(true);
            }
        } else if (id == R.id.simple_editor_close) {
            showExitDialog();
        } else if (id == R.id.simple_editor_draw_last) {
            // Undo steps the shown count back one, floored at 0, and rebuilds the shown strokes as
            // the first count entries of the full list. Brush uses strokes and undoneStrokes;
            // mosaic uses maskStrokes and redoMaskStrokes.
            if (imageEditor != null) {
                t = currentToolMode;
                if (t == BRUSH_STATE) {
                    imageEditor.historyCount--;
                    if (imageEditor.historyCount <= 0) {
                        imageEditor.historyCount = 0;
                    }
                    imageEditor.strokes.clear();
                    int si = 0;
                    while (si < imageEditor.historyCount) {
                        imageEditor.strokes.add(imageEditor.undoneStrokes.get(si));
                        si++;
                    }
                    imageEditor.invalidateView();
                    // History code: 2 when the count equals the list size, 0 in between, 1 at
                    // zero. For example, with 3 strokes all shown, one undo gives count 2 and code
                    // 0, so both buttons are on. Two more give count 0 and code 1, so only redo is
                    // on.
                    int hsi = 1;
                    if (imageEditor.undoneStrokes.size() == imageEditor.historyCount) {
                        hsi = 2;
                    } else if (imageEditor.historyCount != 0) {
                        hsi = 0;
                    }
                    drawHistoryState = hsi;
                } else if (t == MOSAIC_STATE) {
                    imageEditor.maskCount--;
                    if (imageEditor.maskCount <= 0) {
                        imageEditor.maskCount = 0;
                    }
                    imageEditor.maskStrokes.clear();
                    int mi = 0;
                    while (mi < imageEditor.maskCount) {
                        imageEditor.maskStrokes.add(imageEditor.redoMaskStrokes.get(mi));
                        mi++;
                    }
                    imageEditor.invalidateView();
                    int hsi = 1;
                    if (imageEditor.redoMaskStrokes.size() == imageEditor.maskCount) {
                        hsi = 2;
                    } else if (imageEditor.maskCount != 0) {
                        hsi = 0;
                    }
                    drawHistoryState = hsi;
                }
                updateDrawButtons(drawHistoryState);
            }

        } else if (id == R.id.simple_editor_draw_next) {
            // Redo steps the count forward, capped at the full list size, then rebuilds and
            // recodes the strokes as undo does. With all 3 of 3 strokes shown it stays at 3 with
            // code 2.
            if (imageEditor != null) {
                t = currentToolMode;
                if (t == BRUSH_STATE) {
                    imageEditor.historyCount++;
                    if (imageEditor.historyCount >= imageEditor.undoneStrokes.size()) {
                        imageEditor.historyCount = imageEditor.undoneStrokes.size();
                    }
                    imageEditor.strokes.clear();
                    int si2 = 0;
                    while (si2 < imageEditor.historyCount) {
                        imageEditor.strokes.add(imageEditor.undoneStrokes.get(si2));
                        si2++;
                    }
                    imageEditor.invalidateView();
                    int hsi2 = 1;
                    if (imageEditor.undoneStrokes.size() == imageEditor.historyCount) {
                        hsi2 = 2;
                    } else if (imageEditor.historyCount != 0) {
                        hsi2 = 0;
                    }
                    drawHistoryState = hsi2;
                } else if (t == MOSAIC_STATE) {
                    imageEditor.maskCount++;
                    if (imageEditor.maskCount >= imageEditor.redoMaskStrokes.size()) {
                        imageEditor.maskCount = imageEditor.redoMaskStrokes.size();
                    }
                    imageEditor.maskStrokes.clear();
                    int mi = 0;
                    while (mi < imageEditor.maskCount) {
                        imageEditor.maskStrokes.add(imageEditor.redoMaskStrokes.get(mi));
                        mi++;
                    }
                    imageEditor.invalidateView();
                    int hsi2 = 1;
                    if (imageEditor.redoMaskStrokes.size() == imageEditor.maskCount) {
                        hsi2 = 2;
                    } else if (imageEditor.maskCount != 0) {
                        hsi2 = 0;
                    }
                    drawHistoryState = hsi2;
                }
                updateDrawButtons(drawHistoryState);
            }
        }
    }

    /**
     * Set-up order: intent values, views and listeners, the effect catalog, the message handler
     * and service binding, the layer controller, the device rating and screen size, then the image
     * size and edit size, and last the button state and ad banner. readImageSize needs the screen
     * size for its fallback, and computeMaxEditSize needs the image size, so those steps must keep
     * this order.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_editor);
        getWindow().setNavigationBarColor(0xFF000000);
        Intent intent = getIntent();
        if (intent != null) {
            // key_background_path wins over the intent's data URI; an empty or missing extra falls
            // back to the data.
            String paramPath = intent.getStringExtra("key_background_path");
            if (!TextUtils.isEmpty(paramPath)) {
                sourceUri = Uri.parse(paramPath);
            }
            if (sourceUri == null) {
                sourceUri = intent.getData();
            }
            savePath = intent.getStringExtra("key-save-path");
            requestCode = intent.getIntExtra("key_request_code", -1);
        }
        editorView = (EditorView) findViewById(R.id.simple_editor_editorView);
        gestureLayout = (EditorGestureFrameLayout) findViewById(R.id.simple_editor_gesture);
        contentLayout = (FrameLayout) findViewById(R.id.simple_editor_content);
        mosaicButton = (AppCompatImageView) findViewById(R.id.simple_editor_mosaic);
        cropButton = (AppCompatImageView) findViewById(R.id.simple_editor_crop);
        adjustButton = (AppCompatImageView) findViewById(R.id.simple_editor_adjust);
        filterButton = (AppCompatImageView) findViewById(R.id.simple_editor_filter);
        brushButton = (AppCompatImageView) findViewById(R.id.simple_editor_brush);
        closeButton = (AppCompatImageView) findViewById(R.id.simple_editor_close);
        saveButton = (AppCompatImageView) findViewById(R.id.simple_editor_save);
        contrastButton = (AppCompatImageView) findViewById(R.id.simple_editor_contrast);
        resetButton = (AppCompatImageView) findViewById(R.id.simple_editor_reset);
        scrollView = (EditorScrollView) findViewById(R.id.simple_editor_scrollView);
        cropControllerView = (CropControllerView) findViewById(R.id.simple_editor_crop_view);
        drawLayout = (LinearLayoutCompat) findViewById(R.id.simple_editor_draw);
        drawLastButton = (AppCompatImageView) findViewById(R.id.simple_editor_draw_last);
        drawNextButton = (AppCompatImageView) findViewById(R.id.simple_editor_draw_next);
        loadingBar = (ProgressBar) findViewById(R.id.simple_editor_loading);
        adContainer = (LinearLayout) findViewById(R.id.simple_editor_ad_view);
        LinearLayoutCompat topBar = (LinearLayoutCompat) findViewById(R.id.simple_editor_top);
        mosaicButton.setOnClickListener(this);
        cropButton.setOnClickListener(this);
        adjustButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        brushButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        // The scroll view is locked from scrolling for the whole session.
        scrollView.setCanScroll(false);
        drawLastButton.setOnClickListener(this);
        drawNextButton.setOnClickListener(this);
        new EffectCatalog();
        handler = new EditorMessageHandler(this);
        // Flag 1 is BIND_AUTO_CREATE, which creates the service for this binding; onDestroy
        // unbinds it.
        bindService(new Intent(this, ProcessingService.class), serviceConnection, 1);
        new ServiceBinder(this);
        fragmentManager = getSupportFragmentManager();
        // The controller's item list is shared as layerManager, and the editor view is its
        // callback and shows it, with the crop overlay above.
        editorController = new LayerTouchController(this);
        layerManager = editorController.items;
        editorController.callback = editorView;
        editorView.setEditor(editorController);
        editorView.setLayerOverEditor(cropControllerView);

        // Rate the device by total memory and CPU speed to pick a performance level
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) getSystemService("activity");
        am.getMemoryInfo(memInfo);
        // totalMem is in bytes, so dividing by 1048576 gives MiB. For example, 7,700,000,000 bytes
        // is 7343, above 6000, so memScore stays 4; 3,500 MiB scores 2.
        long totalMemMB = memInfo.totalMem / 1048576L;
        int memScore = 4;
        if (totalMemMB <= 2000L) memScore = 0;
        else if (totalMemMB <= 3000L) memScore = 1;
        else if (totalMemMB <= 4000L) memScore = 2;
        else if (totalMemMB <= 6000L) memScore = 3;
        try {
            String lastLine = "";
            String hw;
            BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String line = "";
            try {
                while (true) {
                    line = reader.readLine();
                    if (line == null) break;
                    lastLine = line;
                }
            } finally {
                reader.close();
            }
            if (lastLine.contains("Hardware")) {
                hw = lastLine.split(":\\s+", 2)[1];
            } else {
                hw = Build.HARDWARE;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }

        // Highest CPU frequency in kHz, from cpufreq or "cpu MHz" in /proc/cpuinfo as a fallback
        int maxFreqKHz;
        // Starts at -1 and is raised by each readable cpuN maximum; -1 after the loop means no
        // cpufreq value was read.
        try {
            maxFreqKHz = -1;
            int cpuIndex = 0;
            while (true) {
                int cpuCount;
                try {
                    // The CPU count is recomputed on each pass. A -1 from the first path tries the
                    // second, then the number of entries listFiles returns with the m3_2.f filter.
                    // A security or null-pointer failure gives -1, which ends the per-CPU loop at
                    // once.
                    cpuCount = m3_2.c("/sys/devices/system/cpu/possible");
                    if (cpuCount == -1) {
                        cpuCount = m3_2.c("/sys/devices/system/cpu/present");
                    }
                    if (cpuCount == -1) {
                        cpuCount = new File("/sys/devices/system/cpu/").listFiles(m3_2.f).length;
                    }
                } catch (SecurityException | NullPointerException e) {
                    cpuCount = -1;
                }
                if (cpuIndex < cpuCount) {
                    File freqFile = new File("/sys/devices/system/cpu/cpu" + cpuIndex + "/cpufreq/cpuinfo_max_freq");
                    if (freqFile.exists() && freqFile.canRead()) {
                        byte[] buffer = new byte[128];
                        FileInputStream stream = new FileInputStream(freqFile);
                        try {
                            stream.read(buffer);
                            int length;
                            // Only the leading digits are parsed: a file holding 2841600 and a
                            // newline gives 2841600 kHz. No digits gives an empty string, whose
                            // NumberFormatException is swallowed, so that CPU is skipped.
                            for (length = 0; Character.isDigit(buffer[length]) && length < 128; length++) {
                            }
                            Integer freq = Integer.parseInt(new String(buffer, 0, length));
                            if (freq.intValue() > maxFreqKHz) {
                                maxFreqKHz = freq;
                            }
                        } catch (NumberFormatException e) {
                        } finally {
                            stream.close();
                        }
                    }
                    cpuIndex++;
                    continue;
                }
                // Fallback when no cpufreq file was read: scan up to the first 1024 bytes of
                // /proc/cpuinfo for a line starting with cpu MHz.
                if (maxFreqKHz == -1) {
                    FileInputStream stream = new FileInputStream("/proc/cpuinfo");
                    try {
                        int mhz = -1;
                        byte[] buffer = new byte[1024];
                        try {
                            int read = stream.read(buffer);
                            search:
                            for (int i = 0; i < read; i++) {
                                byte b = buffer[i];
                                // A match is tried at the buffer start and after each newline.
                                // offset 6 means all seven characters of cpu MHz matched, and the
                                // value is then read from that point.
                                if (b == '\n' || i == 0) {
                                    if (b == '\n') {
                                        i++;
                                    }
                                    for (int j = i; j < read; j++) {
                                        int offset = j - i;
                                        if (buffer[j] != "cpu MHz".charAt(offset)) {
                                            break;
                                        }
                                        if (offset == 6) {
                                            mhz = m3_2.b(j, buffer);
                                            break search;
                                        }
                                    }
                                }
                            }
                        } catch (IOException | NumberFormatException e) {
                        }
                        // MHz times 1000 gives kHz. With no match, mhz stays -1 and freq is -1000,
                        // so maxFreqKHz stays -1.
                        int freq = mhz * 1000;
                        if (freq > maxFreqKHz) {
                            maxFreqKHz = freq;
                        }
                    } finally {
                        stream.close();
                    }
                }
                break;
            }
        } catch (IOException e) {
            maxFreqKHz = -1;
        }
        int cpuScore = 3;
        // Integer division back to MHz: -1 kHz gives 0, so an unreadable speed scores 0, as does
        // anything up to 1600 MHz. For example, 2841600 kHz is 2841 MHz, above 2500, so cpuScore
        // stays 3.
        int cpuFreqMHz = maxFreqKHz / 1000;
        if (cpuFreqMHz <= 1600) cpuScore = 0;
        else if (cpuFreqMHz <= 2000) cpuScore = 1;
        else if (cpuFreqMHz <= 2500) cpuScore = 2;
        int perfLevel;
        // Low memory (memScore 0 or 1) or a slow CPU gives level 0. For example, memScore 2 with
        // cpuScore 2 gives 1, memScore 4 with cpuScore 3 gives 2, and memScore 3 with cpuScore 1
        // gives 1.
        if (memScore == 0 || memScore == 1 || cpuScore == 0) {
            perfLevel = 0;
        } else if (memScore == 2 && cpuScore >= 1) {
            perfLevel = 1;
        } else if (memScore <= 2) {
            perfLevel = -1;
        } else if (cpuScore > 1) {
            perfLevel = 2;
        } else {
            perfLevel = 1;
        }
        performanceLevel = perfLevel;
        ActivityManager am2 = (ActivityManager) getSystemService("activity");
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am2.getMemoryInfo(mi);
        // Available memory in MiB for computeMaxEditSize; for example, 2,147,483,648 bytes is
        // 2048.
        int availableMemMB = (int) (mi.availMem / 1024f / 1024f);
        WindowManager wm = (WindowManager) getSystemService("window");
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // The smaller screen side, such as 1080 on a 1080 x 2400 screen in either orientation;
        // computeMaxEditSize below replaces it.
        if (screenWidth > screenHeight) {
            maxEditSize = screenHeight;
        } else {
            maxEditSize = screenWidth;
        }
        readImageSize(this, sourceUri);
        // Edit size from screen width, image size, performance level and free memory;
        // startPreviewProcessing passes it to the service.
        maxEditSize = CoroutineLauncher.computeMaxEditSize(screenWidth, imageWidth, imageHeight,
                performanceLevel, availableMemMB);
        // The contrast button starts selected and is driven by touches through DetailTouchListener
        // rather than by onClick.
        contrastButton.setSelected(true);
        contrastButton.setOnTouchListener(new DetailTouchListener(2, this));
        updateDrawButtons(drawHistoryState);
        // Highlights the filter button for the starting mode; updateDrawButtons with code 3 has
        // already disabled undo and redo.
        setToolSelected(currentToolMode, true);
        Application application = getApplication();
        AppUtils.getAdsHelper(application).loadBanner(this, adContainer);
    }

    /**
     * Unbinds the service, then frees the image layer's native GPU processor and texture buffer by
     * their handles and recycles its bitmaps, and last releases the banner.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        if (imageEditor != null) {
            imageEditor.maskReady = true;
            if (imageEditor.gpuProc != null) {
                // released is set before the native handles are freed, and gpuProc is nulled
                // afterwards, so nothing can reach the freed handles through this layer.
                imageEditor.gpuProc.released = true;
                long ptr1 = imageEditor.gpuProc.nativeHandle;
                GpuImageProcNativeBridge.releaseGpuImageProc(ptr1);
                if (imageEditor.gpuProc.textureBuffer != null) {
                    long ptr2 = imageEditor.gpuProc.textureBuffer.handle;
                    GpuImageProcNativeBridge.releaseCACOTextureBuffer(ptr2);
                }
                imageEditor.gpuProc = null;
            }
            // Each bitmap is recycled only if present and not yet recycled, then dropped from the
            // layer.
            if (imageEditor.sourceBitmap != null && !imageEditor.sourceBitmap.isRecycled()) {
                Bitmap bmp = imageEditor.sourceBitmap;
                bmp.recycle();
                imageEditor.sourceBitmap = null;
            }
            if (imageEditor.previewBitmap != null && !imageEditor.previewBitmap.isRecycled()) {
                Bitmap pb = imageEditor.previewBitmap;
                pb.recycle();
                imageEditor.previewBitmap = null;
            }
            if (imageEditor.scaledBitmap != null && !imageEditor.scaledBitmap.isRecycled()) {
                Bitmap sb = imageEditor.scaledBitmap;
                sb.recycle();
                imageEditor.scaledBitmap = null;
            }
        }
        Application application = getApplication();
        // The banner is released before its container's views are removed. adContainer is then
        // null, which the check in onResume allows for.
        AppUtils.getAdsHelper(application).releaseBanner(adContainer);
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A subscriber's ad container is hidden on each resume; nothing here shows it again.
        boolean subbed = PackageUtils.isSubscribed(this);
        if (subbed && adContainer != null) {
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * The crop panel's and the straighten ruler's hook into this editor (CropFragment.editorRef).
     */
    public final editor.messages.DetailFragment exportCallback = new editor.messages.DetailFragment(this);

    /**
     * The draw panel's controller (DrawFragment.drawController): sets the image layer's brush size.
     */
    public final app.library.MultiHandler progressCallback = new app.library.MultiHandler(19, this);

    /**
     * Shows a new undo/redo state (the mosaic panel after clearing its strokes).
     */
    public final void onDrawStateChanged(int historyState) {
        // The codes are those of updateDrawButtons. drawHistoryState is not changed here, so the
        // next undo or redo recomputes it from the stroke counts.
        updateDrawButtons(historyState);
    }
}
