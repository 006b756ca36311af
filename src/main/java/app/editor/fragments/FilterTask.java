/*
 * Background task for the filter panel with two modes sharing one FilterFragment. Mode 0 loads the
 * owner's image through its Glide request, copies it into an ARGB_8888 thumbnail, then on the main
 * thread gives it to the GPU processor with eleven adjustment algorithms. Next it either starts a
 * mode 1 task when activeCount is 0 or reapplies the stored adjustments that are non-zero. Mode 1
 * renders one filtered preview per catalog entry, then hands the list to the adapter and hides the
 * progress bar. doInBackground and onPostExecute only dispatch to runInBackground and finishTask.
 */
package app.editor.fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.view.View;

import com.bumptech.glide.RequestBuilder;
import com.fenvaro.media.matrix.proc.GpuImageProc;
import com.fenvaro.media.matrix.proc.algorithms.Algorithm;
import com.fenvaro.simpleeditor.filter.ImageFilter;
import com.fenvaro.simpleeditor.filter.ImageFilterFx;

import app.adjust.AdjustAlgorithm;
import app.adjust.LutAlgorithm;
import app.adjust.ToneAlgorithm;

import editor.adapter.FilterAdapter;

import editor.model.AdjustmentParams;
import items.FilterResult;

import model.AlgorithmHolder;
import editor.model.FilterCatalog;
import editor.model.FilterConfig;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import com.bumptech.glide.request.FutureTarget;

public final class FilterTask extends AsyncTask {

    /**
     * 0 loads the thumbnail and builds the GPU chain; any other value builds the filter previews.
     */
    public final int mode;
    public final FilterFragment owner;

    public FilterTask(FilterFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    public final void runInBackground() {
        switch (mode) {
            case 0: {
                for (Algorithm a : (ArrayList<Algorithm>) AlgorithmHolder.algorithms) {
                    if (a instanceof LutAlgorithm) {
                        LutAlgorithm lut = (LutAlgorithm) a;
                        owner.getClass();
                        break;
                    }
                }
                // The preview list is emptied here and refilled only by a mode 1 task.
                owner.filterItems.clear();
                RequestBuilder requestBuilder = (RequestBuilder) owner.thumbnailRequest.load(
                        owner.imageUri).apply(owner.requestOptions).disallowHardwareConfig();
                requestBuilder.getClass();
                // Each get() blocks this background thread until the load ends; the three calls
                // return the same completed result.
                FutureTarget futureTarget = requestBuilder.submit();
                owner.filterEntries = FilterCatalog.ITEMS;
                try {
                    // disallowHardwareConfig keeps the decoded bitmap drawable on a software
                    // Canvas, and the copy gives the owner a mutable ARGB_8888 thumbnail.
                    owner.thumbnail = Bitmap.createBitmap(((Bitmap) futureTarget.get()).getWidth(), ((Bitmap) futureTarget.get()).getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(owner.thumbnail);
                    canvas.drawBitmap((Bitmap) futureTarget.get(), 0.0f, 0.0f, null);
                } catch (ExecutionException e) {
                    // On failure the thumbnail keeps its old value, possibly null, and finishTask
                    // checks it before the GPU setup.
                    e.printStackTrace();
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }
                return;
            }
            default: {
                owner.filterItems.clear();
                // Position 0 holds the unfiltered thumbnail, so the list ends with size + 1 items;
                // catalog entry i uses filterIconIds[i], which must have at least as many entries
                // as the catalog.
                owner.filterItems.add(0, new FilterResult(owner.filterIconIds[0], owner.thumbnail));
                for (int i = 0; i < owner.filterEntries.size(); i++) {
                    FilterConfig filterItem = (FilterConfig) owner.filterEntries.get(i);
                    // Entries 0 to 8 get strength 0.9 and the rest 1.0, written back onto the
                    // shared catalog items.
                    if (i < 9) {
                        filterItem.strength = 0.9f;
                    } else {
                        filterItem.strength = 1.0f;
                    }
                    FilterConfig filterConfig = new FilterConfig(filterItem.strength,
                            filterItem.id, filterItem.name);
                    try {
                        Bitmap bitmap = owner.thumbnail;
                        // Each filter works on its own mutable copy, so the thumbnail stays
                        // unfiltered for the other entries; with no filterSource the plain copy is
                        // used.
                        Bitmap bitmap2 = bitmap.copy(bitmap.getConfig(), true);
                        if (bitmap2 != null) {
                            if (owner.filterSource != null) {
                                bitmap2 = ((ImageFilter) owner.filterSource.filters.get(ImageFilterFx.class)).apply(bitmap2, filterConfig);
                            }
                        }
                        owner.filterItems.add(new FilterResult(
                                owner.filterIconIds[i], bitmap2));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed entry still adds the plain thumbnail, keeping list positions
                        // aligned with the catalog.
                        owner.filterItems.add(new FilterResult(
                                owner.filterIconIds[i], owner.thumbnail));
                    }
                }
                return;
            }
        }
    }

    public final void finishTask(String str) {
        switch (mode) {
            case 0: {
                super.onPostExecute(str);
                Bitmap bitmap = owner.thumbnail;
                if (bitmap != null) {
                    GpuImageProc gpuImageProc = owner.imageProc;
                    // The processor is used only while it is not released, and the algorithms are
                    // added in this fixed order.
                    if (gpuImageProc != null && !gpuImageProc.released) {
                        gpuImageProc.setInputBitmap(bitmap);
                        owner.imageProc.addAlgorithm(owner.sharpenAlgorithm);
                        owner.imageProc.addAlgorithm(owner.contrastAlgorithm);
                        owner.imageProc.addAlgorithm(owner.vibranceAlgorithm);
                        owner.imageProc.addAlgorithm(owner.brightnessAlgorithm);
                        owner.imageProc.addAlgorithm(owner.saturationAlgorithm);
                        owner.imageProc.addAlgorithm(owner.tintAlgorithm);
                        owner.imageProc.addAlgorithm(owner.exposureAlgorithm);
                        owner.imageProc.addAlgorithm(owner.hueAlgorithm);
                        owner.imageProc.addAlgorithm(owner.intensityAlgorithm);
                        owner.imageProc.addAlgorithm(owner.temperatureAlgorithm);
                        owner.imageProc.addAlgorithm(owner.grainAlgorithm);
                    }
                }
                // With no active adjustments the previews are built by a fresh mode 1 task;
                // otherwise the stored adjustments are reapplied.
                if (owner.activeCount == 0) {
                    new FilterTask(owner, 1).execute(new String[0]);
                } else {
                    for (AdjustmentParams adjustmentParams : (ArrayList<AdjustmentParams>) owner.algorithms) {
                        Algorithm a = adjustmentParams.algorithm;
                        if (a instanceof AdjustAlgorithm) {
                            AdjustAlgorithm adjustAlgorithm = (AdjustAlgorithm) a;
                            // The amount is read before onReset, and only a non-zero value read
                            // here leads to applyAdjustment.
                            float f = adjustAlgorithm.amount;
                            adjustAlgorithm.onReset();
                            if (f != 0.0f) {
                                owner.applyAdjustment(adjustmentParams);
                            }
                        } else if (a instanceof ToneAlgorithm) {
                            ToneAlgorithm toneAlgorithm = (ToneAlgorithm) a;
                            // Tone is reapplied when either amount is non-zero, and it is not
                            // reset first.
                            if (toneAlgorithm.secondaryAmount != 0.0f || toneAlgorithm.amount != 0.0f) {
                                owner.applyAdjustment(adjustmentParams);
                            }
                        }
                    }
                }
                return;
            }
            default: {
                super.onPostExecute(str);
                FilterAdapter adapter = owner.filterAdapter;
                ArrayList<FilterResult> filterResults = owner.filterItems;
                int i = owner.filterPosition;
                if (filterResults != null) {
                    int h2 = adapter.selectedIndex;
                    // The adapter's selection moves to the owner's filterPosition, and its list is
                    // replaced and fully redrawn.
                    adapter.selectedIndex = i;
                    adapter.filters.clear();
                    adapter.filters.addAll(filterResults);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.getClass();
                }
                View view = owner.progressBar;
                if (view != null) {
                    // 8 is View.GONE.
                    view.setVisibility(8);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        switch (mode) {
            case 0: {
                String[] strArr = (String[]) objArr;
                runInBackground();
                return null;
            }
            default: {
                String[] strArr = (String[]) objArr;
                runInBackground();
                return null;
            }
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (mode) {
            case 0: {
                String str = (String) obj;
                finishTask(str);
                return;
            }
            default: {
                String str = (String) obj;
                finishTask(str);
                return;
            }
        }
    }
}
