/*
 * Crop panel with rotate and mirror buttons, a rule view for number input and a horizontal list of
 * aspect ratios, all editing one CropParams object. onCreate takes the export callback and crop
 * overlay from the host activity, and onViewCreated builds the ratio list, shows the overlay and
 * pushes the current params to editorRef. Button taps change cropState and notify editorRef.
 * onDestroyView hands the same cropState object to the activity's registry and overlay, stores the
 * crop rectangle in unit coordinates, hides the overlay and, if the params changed, schedules
 * handler message 2 with the loading bar shown.
 */
package app.editor.fragments;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.brush.BrushLayer;
import app.gesture.TouchController;
import app.ui.scroll.ScrollDirection;

import com.fenvaro.simpleeditor.SimpleEditorActivity;
import com.fenvaro.simpleeditor.view.CropControllerView;
import com.fenvaro.simpleeditor.view.RuleView;

import crop.CropController;
import crop2.CropCallback;
import crop2.CropHost;

import editor.adapter.RatioAdapter;
import editor.adapter.RatioSelectListener;
import editor.messages.DetailFragment;

import gallery.ai.photoeditor.R;

import gesture.OnNumberChangedListener;

import host.EditorHost;
import loading.Loadable;

import editor.model.CropRatio;
import editor.model.EffectItem;

import editor.model.CropParams;

import java.util.ArrayList;

public class CropFragment extends Fragment implements View.OnClickListener, RatioSelectListener, OnNumberChangedListener {
    /**
     * Set only when the activity implements CropHost; the code then casts it to
     * SimpleEditorActivity to reach the export callback and overlay.
     */
    public EditorHost editorHost;

    /**
     * Receives notifyCropChanged and notifyRotationChanged, and its host field leads back to the
     * editor activity; when null, no state is written back on close.
     */
    public DetailFragment editorRef;
    /**
     * Created anew in each onCreate; onDestroyView assigns this same object, not a copy, to the
     * registry and to the overlay's cropParameter.
     */
    public CropParams cropState;

    /**
     * Index into ratioItems of the highlighted ratio; it outlives view recreation and is reset to
     * 0 (Free) when the activity reports restoreDone.
     */
    public int selectedIndex = 0;

    public AppCompatImageView rotateButton, mirrorButton;
    public RuleView ruleView;
    public RecyclerView ratioRecycler;
    public RatioAdapter ratioAdapter;

    public final ArrayList<EffectItem> ratioItems = new ArrayList<>();
    /**
     * Parallel to ratioTypes: item i pairs ratioValues[i] with ratioTypes[i], so both arrays must
     * keep the same length (11); e.g. index 2 pairs 5 with Ratio11.
     */
    public final int[] ratioValues = {1, 2, 5, 3, 4, 6, 7, 8, 9, 12, 13};
    public final CropRatio[] ratioTypes = {
            CropRatio.Free, CropRatio.Origin, CropRatio.Ratio11, CropRatio.Ratio12,
            CropRatio.Ratio21, CropRatio.Ratio23, CropRatio.Ratio32, CropRatio.Ratio34,
            CropRatio.Ratio43, CropRatio.Ratio916, CropRatio.Ratio169
    };

    /**
     * The activity's crop overlay, shared with it; stays null when the host is not a CropHost, and
     * every use below checks for that.
     */
    public CropControllerView cropView;

    // ── Lifecycle ──────────────────────────────────────────────

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity hostActivity = getActivity();
        // For any other activity, editorHost, editorRef and cropView stay null, and the lifecycle
        // methods skip all overlay and callback work.
        if (hostActivity instanceof CropHost) {
            editorHost = (EditorHost) hostActivity;
        }
        if (editorHost != null) {
            SimpleEditorActivity frag = (SimpleEditorActivity) editorHost;
            editorRef = frag.exportCallback;
            cropView = frag.cropControllerView;
        }
        cropState = new CropParams();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.simple_fragment_crop, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Becomes true only through the activity's restoreDone flag, and then the ratio is reset
        // to the first item before the crop is applied.
        boolean needsDefault = false;
        if (editorRef != null) {
            CropParams cropState = this.cropState;
            SimpleEditorActivity editorActivity = (SimpleEditorActivity) editorRef.host;
            editorActivity.algorithmRegistry.cropParams = cropState;
            RectF rectF = editorActivity.cropControllerView.getCropRectF();
            RectF cropRect = (RectF) editorActivity.algorithmRegistry.cropRect;
            // The registry rectangle is overwritten in place with the overlay's crop rectangle,
            // still in overlay pixels until the mapping below.
            if (cropRect != null) {
                cropRect.set(rectF);
                // Kept relative to the picture: the restore (message 5) puts it on the overlay,
                // which by then shows the turned picture without the panel, at another size.
                Matrix toUnit = new Matrix();
                toUnit.setRectToRect(editorActivity.cropControllerView.imageRect, CropController.UNIT_RECT, Matrix.ScaleToFit.FILL);
                toUnit.mapRect(cropRect);
            }
            if (editorActivity.imageEditor != null) {
                // True for an odd quarter turn with a changed rect: rotation 90 gives 90 % 180 =
                // 90, so true if the rects differ, while 180 gives 0, so false; without an
                // imageEditor the previous flag is reused.
                editorActivity.restoreDone = cropState.rotation % 180.0f != 0.0f && !cropState.originalRect.equals(cropState.currentRect);
            }
            needsDefault = editorActivity.restoreDone;
        }
        if (needsDefault && ratioItems != null && ratioItems.size() > 0) {
            selectedIndex = 0;
            CropRatio ratio = ratioItems.get(selectedIndex).ratio;
            cropView.setCropRatio(ratio);
            cropView.setCropParameter(cropState);
        }
        if (cropView != null) {
            // The crop is applied first; fitInto then places the params against the overlay's
            // image rect and model crop rect before the overlay keeps them as its parameter.
            cropView.applyCrop();
            CropControllerView controllerView = cropView;
            CropParams params = cropState;
            params.fitInto(controllerView.imageRect, controllerView.cropModel.cropRect);
            controllerView.cropParameter = params;
        }
        if (editorRef != null) {
            CropParams cropParamsChanged = cropState;
            boolean hasChanges = cropParamsChanged != null && cropParamsChanged.hasChanges();
            SimpleEditorActivity editorActivity = (SimpleEditorActivity) editorRef.host;
            CropControllerView activityCropView = editorActivity.cropControllerView;
            // Cleared here and set again in onViewCreated, so the overlay counts as initialized
            // only while this panel's view exists.
            activityCropView.initialized = false;
            activityCropView.setVisibility(View.GONE);
            if (hasChanges && editorActivity.handler != null) {
                editorActivity.keepResult = false;
                editorActivity.filterPending = true;
                editorActivity.loadingBar.setVisibility(View.VISIBLE);
                // Removing pending message 2 before posting it leaves one request that fires 100
                // ms later, however often the panel is closed in a row.
                editorActivity.handler.removeMessages(2);
                editorActivity.handler.sendEmptyMessageDelayed(2, 100L);
                BrushLayer brushLayer = editorActivity.imageEditor;
                if (brushLayer != null) {
                    brushLayer.showMagnifier = false;
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstance) {
        rotateButton = view.findViewById(R.id.crop_rotate);
        ruleView = view.findViewById(R.id.crop_rule_view);
        mirrorButton = view.findViewById(R.id.crop_mirror);
        ratioRecycler = view.findViewById(R.id.crop_recycler);

        ruleView.setNumberListener(this);
        mirrorButton.setOnClickListener(this);
        rotateButton.setOnClickListener(this);

        Bundle args = getArguments();
        if (args != null) {
            args.getInt("key_screen_width");
            args.getInt("key_screen_height");
        }

        // ratioItems is a final field that survives view recreation, so it is emptied before
        // rebuilding to avoid duplicate entries.
        ratioItems.clear();
        for (int i = 0; i < ratioValues.length; i++) {
            EffectItem item = new EffectItem();
            item.value = ratioValues[i];
            item.ratio = ratioTypes[i];
            ratioItems.add(item);
        }

        getContext();
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, giving one scrolling row of ratios.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), 0, false);
        ratioRecycler.setLayoutManager(layoutManager);
        ratioAdapter = new RatioAdapter(getContext(), ratioItems);
        ratioRecycler.setAdapter(ratioAdapter);
        ratioAdapter.listener = this;

        // Refresh both the previously and the newly selected ratio
        int index = selectedIndex;
        int previous = ratioAdapter.selectedIndex;
        ratioAdapter.selectedIndex = index;
        ratioAdapter.notifyItemChanged(previous);
        ratioAdapter.notifyItemChanged(ratioAdapter.selectedIndex);

        if (cropView != null) {
            CropControllerView cropController = cropView;
            CropController model = cropController.cropModel;
            if (model != null) {
                // The model takes the overlay's saved image size before its size label is redrawn.
                model.imageWidth = cropController.saveImageSize;
                model.updateSizeLabel();
            }
            if (model != null) {
                // Any ratio other than Free makes the model wait for layout before fixing the crop
                // frame.
                model.awaitingLayout = cropController.cropRatio != CropRatio.Free;
            }
            cropController.initialized = true;
            Loadable listener = cropController.cropParamsListener;
            if (listener != null) {
                // The overlay's params listener is expected to be the BrushLayer; its fit rect is
                // reset to its base rect and the callback gets that same rect for both arguments.
                BrushLayer brushLayer = (BrushLayer) listener;
                brushLayer.resized = false;
                TouchController touchController = brushLayer.controller;
                if (touchController != null) {
                    CropCallback callback = touchController.callback;
                    if (callback != null) {
                        RectF targetRect = brushLayer.fitRect;
                        RectF baseRect = brushLayer.baseRect;
                        targetRect.set(baseRect);
                        callback.onRectChanged(baseRect, targetRect, false);
                    }
                }
            }
            // The overlay is shown before editorRef is notified, so the update reaches a visible
            // view.
            cropController.setVisibility(View.VISIBLE);
            if (editorRef != null) {
                editorRef.notifyCropChanged(cropState);
            }
        }
    }

    // ── Click listener ─────────────────────────────────────────

    @Override
    public final void onClick(View v) {
        int viewId = v.getId();
        // Mirror toggles between HORIZONTAL and NONE; any other value is left as is but still
        // reported to editorRef.
        if (viewId == R.id.crop_mirror) {
            CropParams cropParams = cropState;
            if (cropParams != null) {
                ScrollDirection current = cropParams.mirror;
                if (current == ScrollDirection.HORIZONTAL) {
                    cropParams.mirror = ScrollDirection.NONE;
                } else if (current == ScrollDirection.NONE) {
                    cropParams.mirror = ScrollDirection.HORIZONTAL;
                }
                if (editorRef != null) {
                    editorRef.notifyCropChanged(cropParams);
                }
            }
        } else if (viewId == R.id.crop_rotate) {
            if (editorRef != null) {
                CropParams cropParams = cropState;
                if (cropParams != null) {
                    // Each tap adds a quarter turn modulo 360: 270 + 90 = 360, which gives 0;
                    // unlike mirror, nothing changes when editorRef is null.
                    cropParams.rotation = (cropParams.rotation + 90.0f) % 360.0f;
                    editorRef.notifyRotationChanged(cropParams);
                }
            }
        }
    }
}
