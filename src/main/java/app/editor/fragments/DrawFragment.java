/*
 * Draw panel with a color row, a brush size seek bar and a clear button. The host activity's
 * MultiHandler gets each size through setMode(size, flag), with true while the thumb is dragged
 * and false on setup and release. Fragment arguments supply the starting color, size and scroll
 * position, and clear empties the brush layer's history.
 */
package app.editor.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.brush.BrushHost;
import app.brush.BrushLayer;

import com.fenvaro.simpleeditor.SimpleEditorActivity;

import crop2.CropHost;

import editor.adapter.ColorAdapter;
import editor.adapter.ColorSelectListener;

import gallery.ai.photoeditor.R;

import app.library.MultiHandler;

import host.EditorHost;

public class DrawFragment extends Fragment implements View.OnClickListener, ColorSelectListener, SeekBar.OnSeekBarChangeListener {
    public EditorHost editorHost;
    /**
     * Taken from the activity's progressCallback only when the host is a CropHost; every handler
     * checks it for null.
     */
    public MultiHandler drawController;

    /**
     * Defaults stay when there are no arguments; a bundle without a key makes getInt return 0,
     * which replaces the default.
     */
    public int drawColor = Color.WHITE;
    public int drawSize = 10;
    public int drawPosition = 1;

    public AppCompatSeekBar sizeSeekBar;
    public RecyclerView drawRecycler;
    public ColorAdapter colorAdapter;

    // ── Lifecycle ──────────────────────────────────────────────

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity hostActivity = getActivity();
        if (hostActivity instanceof CropHost) {
            editorHost = (EditorHost) hostActivity;
        }
        if (editorHost != null) {
            drawController = ((SimpleEditorActivity) editorHost).progressCallback;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.simple_fragment_draw, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstance) {
        drawRecycler = view.findViewById(R.id.draw_recycler);
        sizeSeekBar = view.findViewById(R.id.draw_seekbar);
        AppCompatImageView clearButton = view.findViewById(R.id.iv_draw_clear);

        clearButton.setOnClickListener(this);
        sizeSeekBar.setOnSeekBarChangeListener(this);

        Bundle args = getArguments();
        if (args != null) {
            drawColor = args.getInt("key_draw_color");
            drawSize = args.getInt("key_draw_size");
            drawPosition = args.getInt("key_draw_position");
        }

        getActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), 0, false);
        drawRecycler.setLayoutManager(layoutManager);
        colorAdapter = new ColorAdapter(getActivity(), drawColor);
        drawRecycler.setAdapter(colorAdapter);
        colorAdapter.listener = this;

        // The bar is offset by 5 from the size: size 10 gives progress 5, and progress 0 maps back
        // to size 5, the smallest brush.
        sizeSeekBar.setProgress(drawSize - 5);
        drawRecycler.scrollToPosition(drawPosition);

        if (drawController != null) {
            // The starting size is sent with false, the same flag used when a drag ends.
            drawController.setMode(drawSize, false);
        }
    }

    // ── Click listener ─────────────────────────────────────────

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.iv_draw_clear && drawController != null) {
            BrushLayer brushLayer = ((SimpleEditorActivity) drawController.target).imageEditor;
            if (brushLayer != null) {
                // Done and undone strokes are both cleared, so nothing can be redone after
                // clearing; history state 3 goes to the layer, the activity and its buttons before
                // the redraw.
                brushLayer.undoneStrokes.clear();
                brushLayer.strokes.clear();
                brushLayer.historyMode = 3;
                BrushHost brushHost = brushLayer.host;
                if (brushHost != null) {
                    SimpleEditorActivity editorActivity = (SimpleEditorActivity) brushHost;
                    editorActivity.drawHistoryState = 3;
                    editorActivity.updateDrawButtons(3);
                }
                brushLayer.invalidateView();
            }
        }
    }

    // ── SeekBar change listener ────────────────────────────────

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (drawController != null) {
            // Sent with true on every change, including changes not made by the user.
            drawSize = progress + 5;
            drawController.setMode(drawSize, true);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (drawController != null) {
            int progress = seekBar.getProgress();
            // The final size is computed again from the bar's resting progress and sent with
            // false.
            int newSize = progress + 5;
            drawSize = newSize;
            drawController.setMode(newSize, false);
        }
    }
}
