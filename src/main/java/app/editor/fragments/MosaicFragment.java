/*
 * Controls mosaic brushing: a seek bar sets the mosaic size on the activity's BrushLayer, and a
 * clear button wipes that layer's mask strokes. The size is always the seek bar progress plus 10,
 * starting from the "key_mosaic_size" argument or from 30. While the bar is being dragged each
 * change reaches the layer with pendingUpdate true, and releasing the bar sends the final size
 * with pendingUpdate false. All calls go through the brushCallback taken in onCreate, and none
 * reaches the layer while it is null.
 */
package app.editor.fragments;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.brush.BrushHost;
import app.brush.BrushLayer;

import editor.SaveResultHandler;

import com.fenvaro.simpleeditor.SimpleEditorActivity;

import host.EditorHost;

import listener.EditorListener;

public class MosaicFragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public AppCompatImageView clearButton;
    public AppCompatSeekBar sizeSeekBar;
    public EditorListener editorListener;
    public SaveResultHandler editor;
    /**
     * The default of 30 corresponds to seek bar progress 20.
     */
    public int mosaicSize = 30;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentActivity activity = getActivity();
        if (activity instanceof EditorHost) {
            editorListener = (EditorListener) activity;
        }
        if (editorListener != null) {
            SimpleEditorActivity editorActivity = (SimpleEditorActivity) editorListener;
            // The brush callback, not the filter or adjust one, so the mosaic size reaches the
            // same BrushLayer that draws strokes.
            editor = editorActivity.brushCallback;
        }

    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(gallery.ai.photoeditor.R.layout.simple_fragment_mosaic, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        RecyclerView mosaicRecycler = view.findViewById(gallery.ai.photoeditor.R.id.mosaic_recycler);
        clearButton = view.findViewById(gallery.ai.photoeditor.R.id.iv_mosaic_clear);
        sizeSeekBar = view.findViewById(gallery.ai.photoeditor.R.id.mosaic_seekbar);
        sizeSeekBar.setOnSeekBarChangeListener(this);
        clearButton.setOnClickListener(this);

        BaseBundle args = getArguments();
        if (args != null) {
            // A value below 10 would give negative progress, which the seek bar clamps, while
            // mosaicSize still holds the argument value.
            mosaicSize = args.getInt("key_mosaic_size", 30);
        }

        // the seek bar starts at a mosaic size of 10
        sizeSeekBar.setProgress(mosaicSize - 10);

        // The listener is attached before setProgress, so that call may already have run
        // onProgressChanged and set pendingUpdate to true; this block sends the starting size
        // again with the flag cleared.
        if (editor != null) {
            BrushLayer brushLayer = editor.activity.imageEditor;
            if (brushLayer != null) {
                brushLayer.pendingUpdate = false;
                brushLayer.setMosaicSize(mosaicSize);
            }
        }
    }


    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == gallery.ai.photoeditor.R.id.iv_mosaic_clear) {
            if (editor != null) {
                BrushLayer brushLayer = editor.activity.imageEditor;
                if (brushLayer != null) {
                    // Empties both the stroke list and its redo list before switching the mask
                    // mode.
                    brushLayer.maskStrokes.clear();
                    brushLayer.redoMaskStrokes.clear();
                    brushLayer.maskMode = 3;
                    BrushHost stateListener = brushLayer.host;
                    if (stateListener != null) {
                        // The host is cast to SimpleEditorActivity, and the same value 3 is stored
                        // in drawHistoryState and passed to onDrawStateChanged.
                        SimpleEditorActivity activity = (SimpleEditorActivity) stateListener;
                        activity.drawHistoryState = 3;
                        activity.onDrawStateChanged(3);
                    }
                    // Refreshes the layer only after the strokes and states have changed.
                    brushLayer.refresh();
                }
            }
        }

    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (editor != null) {
            // fromUser is ignored, so changes made in code update the layer too; with no editor,
            // mosaicSize is not updated either.
            mosaicSize = progress + 10;
            BrushLayer brushLayer = editor.activity.imageEditor;
            if (brushLayer != null) {
                brushLayer.pendingUpdate = true;
                brushLayer.setMosaicSize(mosaicSize);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (editor != null) {
            // Recomputes the size from the bar's final progress and clears pendingUpdate, closing
            // the drag started in onProgressChanged.
            mosaicSize = seekBar.getProgress() + 10;
            BrushLayer brushLayer = editor.activity.imageEditor;
            if (brushLayer != null) {
                brushLayer.pendingUpdate = false;
                brushLayer.setMosaicSize(mosaicSize);
            }
        }
    }
}
