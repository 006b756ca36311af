/*
 * Drives the adjust panel: a horizontal TuneAdapter list of the shared AdjustmentStore entries,
 * one main slider for AdjustAlgorithm entries, and a grain panel with film and roughness sliders
 * for ToneAlgorithm entries. Choosing an item in onTuneItemClick sets currentAlgorithm, shows the
 * matching panel and turns the algorithm's stored amount into slider values. Slider moves and
 * reset taps then write the values into currentAlgorithm and into the store entry at
 * selectedPosition, and pass currentAlgorithm to the activity's BrushLayer through the
 * adjustCallback. onViewCreated must run first, because these paths use the views and adapter it
 * creates.
 */
package app.editor.fragments;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.brush.BrushLayer;

import editor.SaveResultHandler;

import editor.adapter.TuneAdapter;
import adapter.TuneListener;

import com.fenvaro.media.matrix.proc.algorithms.Algorithm;
import com.fenvaro.simpleeditor.SimpleEditorActivity;
import com.fenvaro.simpleeditor.view.TextProgressView;

import listener.EditorListener;

import gesture.ProgressClickListener;

import data.AdjustmentStore;

import host.EditorHost;

import java.util.ArrayList;
import java.util.List;

import editor.model.AdjustmentParams;

import app.adjust.AdjustAlgorithm;
import app.adjust.SaturationAlgorithm;
import app.adjust.ToneAlgorithm;
import app.adjust.VignetteAlgorithm;

public class TuneFragment extends Fragment implements TuneListener, ProgressClickListener, View.OnClickListener {
    public EditorListener editorListener;
    public SaveResultHandler editor;
    public RecyclerView tuneRecycler;
    public TuneAdapter tuneAdapter;
    public AppCompatImageView resetButton;
    public AppCompatTextView titleText;
    public AppCompatTextView valueText;
    /**
     * Index into algorithms used by applyValue and syncToEditor; read from "key_tune_position" and
     * 0 when the key is absent.
     */
    public int selectedPosition = 0;
    public TextProgressView tuneSeekBar;
    /**
     * Empty until onViewCreated replaces it with the store list itself.
     */
    public ArrayList algorithms = new ArrayList();
    public LinearLayoutCompat grainLayout;
    public LinearLayoutCompat tuneLayout;
    public AppCompatTextView grainFilmValue;
    public TextProgressView grainFilmProgress;
    public AppCompatTextView grainRoughnessValue;
    public TextProgressView grainRoughnessProgress;
    public AppCompatImageView grainResetButton;
    /**
     * The entry chosen last; it is null until the first onTuneItemClick, and every value path
     * returns early or skips while it is null.
     */
    public AdjustmentParams currentAlgorithm;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity instanceof EditorHost) {
            editorListener = (EditorListener) activity;
        }
        if (editorListener != null) {
            SimpleEditorActivity editorActivity = (SimpleEditorActivity) editorListener;
            // The adjust callback, whose activity holds the BrushLayer that receives each change.
            editor = editorActivity.adjustCallback;
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(gallery.ai.photoeditor.R.layout.simple_fragment_tune, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        tuneRecycler = view.findViewById(gallery.ai.photoeditor.R.id.tune_recycler);
        resetButton = view.findViewById(gallery.ai.photoeditor.R.id.iv_tune_reset);
        tuneSeekBar = view.findViewById(gallery.ai.photoeditor.R.id.tune_seekbar);
        valueText = view.findViewById(gallery.ai.photoeditor.R.id.tv_tune_value);
        titleText = view.findViewById(gallery.ai.photoeditor.R.id.tune_title);

        grainLayout = view.findViewById(gallery.ai.photoeditor.R.id.ll_tune_grain);
        tuneLayout = view.findViewById(gallery.ai.photoeditor.R.id.ll_tune);
        grainFilmValue = view.findViewById(gallery.ai.photoeditor.R.id.tv_tune_grain_film_value);
        grainFilmProgress = view.findViewById(gallery.ai.photoeditor.R.id.tune_grain_film_progress);
        grainRoughnessValue = view.findViewById(gallery.ai.photoeditor.R.id.tv_tune_grain_roughness_value);
        grainRoughnessProgress = view.findViewById(gallery.ai.photoeditor.R.id.tune_grain_roughness_progress);
        grainResetButton = view.findViewById(gallery.ai.photoeditor.R.id.iv_tune_grain_reset);

        tuneSeekBar.setSeekBarProgressClickListener(this);
        grainFilmProgress.setSeekBarProgressClickListener(this);
        grainRoughnessProgress.setSeekBarProgressClickListener(this);
        grainFilmProgress.setDefault(true);
        // Both grain sliders have a maximum of 100, which FilterFragment.applyAdjustment turns
        // into at most 1.0.
        grainFilmProgress.setMax(100);
        grainRoughnessProgress.setDefault(true);
        grainRoughnessProgress.setMax(100);
        grainResetButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);


        BaseBundle args = getArguments();
        if (args != null) {
            selectedPosition = args.getInt("key_tune_position");
        }
        Context context = getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), 0, false);
        tuneRecycler.setLayoutManager(linearLayoutManager);
        // The adapter is built with the still empty initial list; its items are filled from the
        // store below.
        tuneAdapter = new TuneAdapter(context, algorithms);
        tuneAdapter.listener = this;
        tuneRecycler.setAdapter(tuneAdapter);
        algorithms = AdjustmentStore.adjustments;
        // When the store list is null the adapter stays empty and no item is selected at the end.
        if (algorithms != null) {
            List items = tuneAdapter.items;
            items.clear();
            items.addAll(algorithms);
            tuneAdapter.notifyDataSetChanged();
        }
        // move the selection and refresh both the old and the new item
        int previousIndex = tuneAdapter.selectedIndex;
        tuneAdapter.selectedIndex = selectedPosition;
        tuneAdapter.notifyItemChanged(previousIndex);
        tuneAdapter.notifyItemChanged(tuneAdapter.selectedIndex);
        if (algorithms != null && !algorithms.isEmpty() && algorithms.size() > 0) {
            // selectedPosition must be a valid index into the store list, or get throws; the first
            // item is applied straight away so the panel shows its value.
            onTuneItemClick((AdjustmentParams) algorithms.get(selectedPosition), selectedPosition);
        }
    }

    @Override
    public final void onTuneProgress(@NonNull TextProgressView seekBar, int progress) {
        int id = seekBar.getId();
        if (id == gallery.ai.photoeditor.R.id.tune_seekbar) {
            if (editor != null && currentAlgorithm != null) {
                // applyValue runs only when both editor and currentAlgorithm are set, but the
                // adapter still shows the new value when they are not.
                applyValue(progress);
            }
            if (tuneAdapter != null && algorithms != null) {
                tuneAdapter.updateValue(selectedPosition, progress);
            }
        } else if (id == gallery.ai.photoeditor.R.id.tune_grain_film_progress) {
            if (currentAlgorithm != null) {
                currentAlgorithm.grainAmount = progress;
                grainFilmValue.setText(currentAlgorithm.grainAmount + "");
                syncToEditor();
            }
        } else if (id == gallery.ai.photoeditor.R.id.tune_grain_roughness_progress) {
            if (currentAlgorithm != null) {
                currentAlgorithm.grainSize = progress;
                grainRoughnessValue.setText(currentAlgorithm.grainSize + "");
                syncToEditor();
            }
        }

    }

    /**
     * Puts value into the title, slider, label and reset button, into currentAlgorithm and into
     * the store entry, then passes currentAlgorithm to the brush layer. editor is dereferenced
     * without a check, so callers must have it set.
     */
    public final void applyValue(int value) {
        if (currentAlgorithm == null) return;
        titleText.setText(currentAlgorithm.title);
        tuneSeekBar.setProgress(value);
        // The reset button is enabled and highlighted only while the value is nonzero.
        resetButton.setEnabled(value != 0);
        resetButton.setSelected(value != 0);
        valueText.setText(String.valueOf(value));
        currentAlgorithm.value = value;
        // Writes to the store entry as well, in case it is not the same object as
        // currentAlgorithm.
        if (algorithms != null && algorithms.size() > 0) {
            ((AdjustmentParams) algorithms.get(selectedPosition)).value = value;
        }
        BrushLayer brushLayer = editor.activity.imageEditor;
        if (brushLayer != null) {
            // The position is set before applyAdjustment so the layer knows which entry the change
            // belongs to.
            brushLayer.adjustInfo.position = selectedPosition;
            brushLayer.applyAdjustment(currentAlgorithm);
        }
    }


    @Override
    public final void onClick(@NonNull View v) {
        int id = v.getId();
        // Both reset buttons run the same logic, branching on the class of the current algorithm.
        if (id == gallery.ai.photoeditor.R.id.iv_tune_reset) {
            if (currentAlgorithm != null) {
                Algorithm algorithm = currentAlgorithm.algorithm;
                if (algorithm instanceof AdjustAlgorithm) {
                    AdjustAlgorithm adjustment = ((AdjustAlgorithm) algorithm);
                    if (adjustment == null) return;
                    Float totalRange = (Float) adjustment.getRange().getUpper();
                    adjustment.onReset();
                    // The result is 0 in every case: 0 divided by a nonzero bound is 0, 0/0 is
                    // NaN, and casting NaN to int gives 0.
                    int value = (int) (!(algorithm instanceof VignetteAlgorithm) ? 0.0F / totalRange : 0.0F);
                    applyValue(value);
                    if (tuneAdapter != null) {
                        tuneAdapter.updateValue(selectedPosition, value);
                    }
                } else if (algorithm instanceof ToneAlgorithm) {
                    // Zeroes both grain values, shows 0 on both sliders, and lets syncToEditor
                    // push the zeros and disable the grain reset button.
                    currentAlgorithm.grainSize = 0;
                    currentAlgorithm.grainAmount = 0;
                    grainFilmProgress.setProgress(0);
                    grainFilmValue.setText(currentAlgorithm.grainAmount + "");
                    grainRoughnessProgress.setProgress(currentAlgorithm.grainSize);
                    grainRoughnessValue.setText(currentAlgorithm.grainSize + "");
                    syncToEditor();
                    if (tuneAdapter != null) {
                        tuneAdapter.updateValue(selectedPosition, 0);
                    }
                }
            }
        } else if (id == gallery.ai.photoeditor.R.id.iv_tune_grain_reset) {
            if (currentAlgorithm != null) {
                Algorithm algorithm = currentAlgorithm.algorithm;
                if (algorithm instanceof AdjustAlgorithm) {
                    AdjustAlgorithm adjust = (AdjustAlgorithm) algorithm;
                    if (adjust == null) return;
                    Float totalRange = (Float) adjust.getRange().getUpper();
                    adjust.onReset();
                    // Always 0, for the same reason as in the other reset branch.
                    int value = (int) (!(algorithm instanceof VignetteAlgorithm) ? 0.0F / totalRange : 0.0F);
                    applyValue(value);
                    if (tuneAdapter != null) {
                        tuneAdapter.updateValue(selectedPosition, value);
                    }
                } else if (algorithm instanceof ToneAlgorithm) {

                    currentAlgorithm.grainSize = 0;
                    currentAlgorithm.grainAmount = 0;
                    grainFilmProgress.setProgress(0);
                    grainFilmValue.setText(currentAlgorithm.grainAmount + "");
                    grainRoughnessProgress.setProgress(currentAlgorithm.grainSize);
                    grainRoughnessValue.setText(currentAlgorithm.grainSize + "");
                    syncToEditor();
                    if (tuneAdapter != null) {
                        tuneAdapter.updateValue(selectedPosition, 0);
                    }
                }
            }
        }
    }

    /**
     * Copies the grain values into the store entry, updates the grain reset button and the brush
     * layer, and marks the entry selected in the adapter. It returns early while currentAlgorithm
     * or editor is null.
     */
    public final void syncToEditor() {
        if (currentAlgorithm == null || editor == null) return;
        int amount = currentAlgorithm.grainAmount;
        int size = currentAlgorithm.grainSize;
        if (algorithms != null && algorithms.size() > 0) {
            ((AdjustmentParams) algorithms.get(selectedPosition)).grainAmount = amount;
            ((AdjustmentParams) algorithms.get(selectedPosition)).grainSize = size;
        }
        // Enabled while either grain value is nonzero; both at 0 disable it.
        grainResetButton.setEnabled(amount != 0 || size != 0);
        grainResetButton.setSelected(amount != 0 || size != 0);
        BrushLayer brushLayer = editor.activity.imageEditor;
        if (brushLayer != null) {
            brushLayer.adjustInfo.position = selectedPosition;
            brushLayer.applyAdjustment(currentAlgorithm);
        }
        // tuneAdapter is used without a null check, so this relies on onViewCreated having created
        // it.
        int previousIndex = tuneAdapter.selectedIndex;
        tuneAdapter.selectedIndex = selectedPosition;
        tuneAdapter.notifyItemChanged(previousIndex);
        tuneAdapter.notifyItemChanged(tuneAdapter.selectedIndex);
    }

    @Override
    public final void onTuneItemClick(@NonNull AdjustmentParams algorithmItem, int position) {
        this.selectedPosition = position;
        tuneSeekBar.setDefault(position == 0);
        Algorithm algorithm = algorithmItem.algorithm;
        if (algorithm instanceof AdjustAlgorithm) {
            grainLayout.setVisibility(View.GONE);
            tuneSeekBar.setVisibility(View.VISIBLE);
            tuneLayout.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
            AdjustAlgorithm adjustAlgorithm = (AdjustAlgorithm) algorithmItem.algorithm;
            if (adjustAlgorithm == null) return;
            currentAlgorithm = algorithmItem;
            float amount = adjustAlgorithm.amount;
            // The amount comes from the algorithm object shared through AdjustmentStore, whose
            // AdjustAlgorithm entries FilterFragment.onViewCreated resets with onReset.
            float upper = (Float) adjustAlgorithm.getRange().getUpper();
            ((Float) adjustAlgorithm.getRange().getLower()).floatValue();
            float progress;
            Algorithm selected = algorithmItem.algorithm;
            if (selected instanceof SaturationAlgorithm) {
                // Doubled to undo the halving in FilterFragment.applyAdjustment; with an upper
                // bound of 1, an amount of 0.25 gives 50.
                progress = amount * 100.0F / upper * 2.0f;
            } else if (selected instanceof VignetteAlgorithm) {
                // Inverse of the 5000 + 2500 × value mapping: an amount of 6250 gives 50 and 5000
                // gives 0.
                progress = (amount - 5000.0f) * 100.0F / 2500.0F;
                Log.e("TuneFragment", "onTuneMenuClicked value=" + progress);
            } else {
                // Plain percentage of the upper bound; with an upper bound of 1, an amount of 0.3
                // gives 30.
                progress = amount * 100.0F / upper;
            }
            tuneSeekBar.setMax(100);
            // The int cast truncates toward zero, so 49.9 becomes 49 and -0.5 becomes 0.
            int value = (int) (progress);
            applyValue(value);
        } else if (algorithm instanceof ToneAlgorithm) {
            grainLayout.setVisibility(View.VISIBLE);
            tuneSeekBar.setVisibility(View.GONE);
            tuneLayout.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            ToneAlgorithm toneAlgorithm = (ToneAlgorithm) algorithm;
            currentAlgorithm = algorithmItem;
            // The algorithm's amounts are stored as fractions, so 0.5 becomes 50 on the slider.
            int amount = (int) (toneAlgorithm.amount * 100.0f);
            currentAlgorithm.grainSize = (int) (toneAlgorithm.secondaryAmount * 100.0f);
            currentAlgorithm.grainAmount = amount;
            grainFilmProgress.setProgress(currentAlgorithm.grainAmount);
            grainFilmValue.setText(currentAlgorithm.grainAmount + "");
            grainRoughnessProgress.setProgress(currentAlgorithm.grainSize);
            grainRoughnessValue.setText(currentAlgorithm.grainSize + "");
            // Pushes the values read back to the editor and store, and sets the grain reset button
            // from them.
            syncToEditor();
        }
    }

    /**
     * Selects item at position, as a tap on it does (the activity's reset button).
     */
    public final void selectItem(AdjustmentParams item, int position) {
        onTuneItemClick(item, position);
    }
}
