/*
 * Runs the filter picker: a horizontal RecyclerView of filter items fed by a FilterAdapter, two
 * Glide bitmap requests (rounded item images and 40 dp thumbnails), and a GpuImageProc built
 * around resultListener. onCreate takes the activity's filterCallback. onViewCreated wires the
 * views, resets the AdjustAlgorithm entries of the shared AdjustmentStore list while counting the
 * nonzero ones, and creates the fragment's own eleven algorithm instances; when an image URI
 * arrived in the arguments it also starts a FilterTask behind a visible progress bar.
 * applyAdjustment copies an AdjustmentParams value into the matching instance, and onDestroyView
 * frees the native processor and empties the handler.
 */
package app.editor.fragments;

import android.graphics.Bitmap;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fenvaro.media.matrix.proc.GpuImageProc;
import com.fenvaro.media.matrix.proc.GpuImageProcNativeBridge;
import com.fenvaro.media.matrix.proc.algorithms.Algorithm;
import com.fenvaro.simpleeditor.SimpleEditorActivity;

import editor.messages.EditorMessageHandler;

import listener.EditorListener;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.SimpleItemAnimator;

import data.AdjustmentStore;
import data.FilterSource;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import editor.model.AdjustmentParams;

import editor.SaveResultHandler;

import editor.adapter.FilterAdapter;
import adapter.FilterListener;

import host.EditorHost;

import app.gpu.DecodeParams;

import app.adjust.AdjustAlgorithm;
import app.adjust.ClarityAlgorithm;
import app.adjust.ContrastAlgorithm;
import app.adjust.ExposureAlgorithm;
import app.adjust.HighlightShadowAlgorithm;
import app.adjust.HueAlgorithm;
import app.adjust.SaturationAlgorithm;
import app.adjust.SharpenAlgorithm;
import app.adjust.TemperatureAlgorithm;
import app.adjust.ToneAlgorithm;
import app.adjust.VignetteAlgorithm;
import app.adjust.WhiteBalanceAlgorithm;

import utils.CoroutineLauncher;

import texture.CacoTextureBuffer;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * The fragment is also the FilterAdapter's listener, attached in onViewCreated after the adapter
 * is set on the RecyclerView.
 */
public class FilterFragment extends Fragment implements FilterListener {
    /**
     * Drawable ids in a fixed order: nine filtershow effect icons followed by five portrait icons.
     */
    public final int[] filterIconIds = {
            gallery.ai.photoeditor.R.drawable.filtershow_fx_0005_punch,
            gallery.ai.photoeditor.R.drawable.filtershow_fx_0000_vintage,
            gallery.ai.photoeditor.R.drawable.filtershow_fx_0004_bw_contrast,
            gallery.ai.photoeditor.R.drawable.filtershow_fx_0002_bleach,
            gallery.ai.photoeditor.R.drawable.filtershow_fx_0001_instant,
            gallery.ai.photoeditor.R.drawable.filtershow_fx_0007_washout,
            gallery.ai.photoeditor.R.drawable.filtershow_fx_0003_blue_crush,
            gallery.ai.photoeditor.R.drawable.filtershow_fx_0008_washout_color,
            gallery.ai.photoeditor.R.drawable.filtershow_fx_0006_x_process,
            gallery.ai.photoeditor.R.drawable.portrait_1_1,
            gallery.ai.photoeditor.R.drawable.portrait_2_1,
            gallery.ai.photoeditor.R.drawable.portrait_3_1,
            gallery.ai.photoeditor.R.drawable.portrait_4_1,
            gallery.ai.photoeditor.R.drawable.portrait_5_1
    };
    public EditorListener editorListener;
    /**
     * Taken from the activity's filterCallback in onCreate; stays null when the activity is not an
     * EditorHost.
     */
    public SaveResultHandler editorHost;
    /**
     * Item list passed to the FilterAdapter in onViewCreated; it is final, so the list object
     * given to the adapter is never swapped for another.
     */
    public final ArrayList filterItems = new ArrayList();
    /**
     * Bitmap request with center crop and rounded corners, handed to the FilterAdapter for its
     * item images.
     */
    public RequestBuilder requestBuilder;
    /**
     * Separate bitmap request sized to a square of CoroutineLauncher.dpToPx(40) pixels, with
     * hardware bitmaps disallowed.
     */
    public RequestBuilder thumbnailRequest;
    public String imageUri;
    public RecyclerView filterRecycler;
    public ProgressBar progressBar;
    public int adjustedCount = 0;
    /**
     * Number of store entries that held a nonzero value when onViewCreated last ran; recounted
     * from zero each time.
     */
    public int activeCount = 0;
    /**
     * Read from the "key_filter_position" argument; getInt gives 0 when the key is absent.
     */
    public int filterPosition = 0;

    public static final int defaultFlag = 0;

    /**
     * These eleven fields are filled in onViewCreated and written by applyAdjustment, which picks
     * the field by the class of the incoming algorithm; for example a ContrastAlgorithm updates
     * sharpenAlgorithm under the "sharpness" key.
     */
    public ContrastAlgorithm sharpenAlgorithm;
    public SaturationAlgorithm contrastAlgorithm;
    public HueAlgorithm vibranceAlgorithm;
    public SharpenAlgorithm brightnessAlgorithm;
    public WhiteBalanceAlgorithm saturationAlgorithm;
    public HighlightShadowAlgorithm tintAlgorithm;
    public ExposureAlgorithm exposureAlgorithm;
    public TemperatureAlgorithm hueAlgorithm;
    public ClarityAlgorithm intensityAlgorithm;
    public VignetteAlgorithm temperatureAlgorithm;
    public ToneAlgorithm grainAlgorithm;
    public FilterSource filterSource;
    public List filterEntries;
    public ByteBuffer pixelBuffer;
    /**
     * The GPU preview frame: the native bridge copies each rendered frame in while frameIndex is
     * targetFrameIndex.
     */
    public Bitmap previewBitmap;
    public int frameIndex;
    public int targetFrameIndex;
    public Bitmap thumbnail;
    /**
     * Built in onViewCreated from DecodeParams carrying resultListener; onDestroyView sets its
     * released flag and frees its native handle and texture buffer.
     */
    public GpuImageProc imageProc;
    public ArrayList algorithms = new ArrayList();
    /**
     * Created with the fragment, so it already exists when onViewCreated passes it into
     * DecodeParams.
     */
    public final IndexedOutput resultListener = new IndexedOutput(0, this);
    /**
     * Created in onViewCreated and set back to null in onDestroyView once its queue is emptied.
     */
    public EditorMessageHandler handler;
    public FilterAdapter filterAdapter;
    public RequestOptions requestOptions;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity instanceof EditorHost) {
            editorListener = (EditorListener) activity;
        }
        if (editorListener != null) {
            SimpleEditorActivity editorActivity = (SimpleEditorActivity) editorListener;
            // The cast assumes the listener activity is a SimpleEditorActivity; editorHost stays
            // null when there is no listener.
            editorHost = editorActivity.filterCallback;
        }

    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(gallery.ai.photoeditor.R.layout.simple_fragment_filter, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (imageProc != null) {
            // The released flag is set before the native handle is freed; the texture buffer, when
            // present, is then freed through its own handle.
            imageProc.released = true;
            GpuImageProcNativeBridge.releaseGpuImageProc(imageProc.nativeHandle);
            CacoTextureBuffer cacoTextureBuffer = imageProc.textureBuffer;
            if (cacoTextureBuffer != null) {
                CacoTextureBuffer localCacoTextureBuffer = cacoTextureBuffer;
                long l = localCacoTextureBuffer.handle;
                GpuImageProcNativeBridge.releaseCACOTextureBuffer(l);
            }
        }
        if (handler != null) {
            // A null token makes removeCallbacksAndMessages drop every pending message and
            // callback, so none runs after the view is gone.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        filterRecycler = view.findViewById(gallery.ai.photoeditor.R.id.filter_recycler);
        progressBar = view.findViewById(gallery.ai.photoeditor.R.id.filter_progressBar);
        BaseBundle args = getArguments();
        if (args != null) {
            imageUri = args.getString("key_image_uri");
            // Without arguments imageUri stays null and filterPosition stays 0, and then no
            // FilterTask starts.
            filterPosition = args.getInt("key_filter_position");
        }
        handler = new EditorMessageHandler(this);
        IndexedOutput output = resultListener;
        DecodeParams param = new DecodeParams(0L, "", output, false, false);
        // resultListener receives this processor's output, since it is the only listener passed in
        // through DecodeParams.
        imageProc = new GpuImageProc(param);

        // Assigns the shared store list itself rather than a copy, so the loop below acts on the
        // same entries TuneFragment reads.
        algorithms = AdjustmentStore.adjustments;
        // Reset before counting so that a recreated view does not add to the previous count.
        activeCount = 0;
        for (Object item : algorithms) {
            AdjustmentParams adjust = (AdjustmentParams) item;
            Algorithm algorithm = adjust.algorithm;
            if (algorithm instanceof AdjustAlgorithm) {
                // The amount is read before onReset, so the count reflects values from before this
                // reset; for example, entries at 0.5, 0 and -0.2 give activeCount 2.
                float value = ((AdjustAlgorithm) algorithm).amount;
                ((AdjustAlgorithm) algorithm).onReset();
                if (value != 0) {
                    activeCount += 1;
                }
            } else if (algorithm instanceof ToneAlgorithm) {
                // ToneAlgorithm entries are counted but not reset; a nonzero value in either grain
                // field adds one.
                if (((ToneAlgorithm) algorithm).secondaryAmount != 0 || ((ToneAlgorithm) algorithm).amount != 0)
                    activeCount += 1;
            }
        }
        // A set of algorithm instances separate from the store's, and the one that applyAdjustment
        // writes to.
        sharpenAlgorithm = new ContrastAlgorithm();
        contrastAlgorithm = new SaturationAlgorithm();
        vibranceAlgorithm = new HueAlgorithm();
        brightnessAlgorithm = new SharpenAlgorithm();
        saturationAlgorithm = new WhiteBalanceAlgorithm();
        tintAlgorithm = new HighlightShadowAlgorithm();
        exposureAlgorithm = new ExposureAlgorithm();
        hueAlgorithm = new TemperatureAlgorithm();
        intensityAlgorithm = new ClarityAlgorithm();
        temperatureAlgorithm = new VignetteAlgorithm();
        grainAlgorithm = new ToneAlgorithm();
        // Without an activity, filterSource stays null and no layout manager is set, so the
        // RecyclerView lays out no items.
        if (getActivity() != null) {
            filterSource = new FilterSource(getActivity(), 0);
            getActivity();
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false means the items are not
            // laid out in reverse.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), 0, false);
            filterRecycler.setLayoutManager(linearLayoutManager);
        }
        RecyclerView.ItemAnimator animator = (filterRecycler.getItemAnimator());
        // Turning off change animations makes notifyItemChanged rebind an item in place instead of
        // cross-fading between two copies.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        } else if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        int radius = getResources().getDimensionPixelSize(gallery.ai.photoeditor.R.dimen.simple_editor_filter_radius);
        // The crop runs first and the corners are then rounded on the cropped bitmap, with the
        // radius converted from the dimen resource to pixels.
        RequestOptions transform = new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius)));
        requestBuilder = Glide.with(this).asBitmap().apply(transform);
        filterAdapter = new FilterAdapter(getActivity(), filterItems, requestBuilder);
        filterRecycler.setAdapter(filterAdapter);
        filterAdapter.listener = this;
        int size = (int) CoroutineLauncher.dpToPx(getActivity(), 40.0F);
        requestOptions = new RequestOptions().override(size, size);
        FragmentActivity tempContext = getActivity();
        // Without hardware bitmaps Glide returns bitmaps whose pixels can be read in software,
        // which a Bitmap.Config.HARDWARE bitmap does not allow.
        thumbnailRequest = (RequestBuilder) Glide.with(tempContext).asBitmap().apply(requestOptions).disallowHardwareConfig();
        // TextUtils.isEmpty is true for both null and "", so the spinner and the FilterTask start
        // only when a URI was actually passed.
        if (!TextUtils.isEmpty(imageUri)) {
            progressBar.setVisibility(View.VISIBLE);
            new FilterTask(this, 0).execute(new String[]{});
        }
    }

    /**
     * The incoming algorithm is used only to choose a branch by its class; the value always goes
     * to this fragment's own instance of that class, and any other class is ignored.
     */
    public final void applyAdjustment(AdjustmentParams params) {
        Algorithm algorithm = params.algorithm;
        // Slider values arrive as percentages, so 50 becomes 0.5 and -100 becomes -1.
        float value = params.value / 100.0F;
        if (algorithm instanceof ContrastAlgorithm) {
            sharpenAlgorithm.amount = value;
            sharpenAlgorithm.params.setFloat("sharpness", value);
        } else if (algorithm instanceof SaturationAlgorithm) {
            SaturationAlgorithm temp = contrastAlgorithm;
            // The value is halved before it is stored, so 50 gives amount 0.25 and contrast 1.25;
            // TuneFragment.onTuneItemClick doubles it again when it rebuilds the slider value.
            value = value / 2.0F;
            temp.amount = value;
            temp.params.setFloat("contrast", 1.0F + value);
        } else if (algorithm instanceof HueAlgorithm) {
            HueAlgorithm temp = vibranceAlgorithm;
            temp.amount = value;
            temp.params.setFloat("vibrance", value + 0.0F);
        } else if (algorithm instanceof SharpenAlgorithm) {
            SharpenAlgorithm temp = brightnessAlgorithm;
            temp.amount = value;
            // Only the "brightness" parameter is scaled, so 50 stores amount 0.5 but brightness
            // 0.1.
            temp.params.setFloat("brightness", value * 0.2F);
        } else if (algorithm instanceof WhiteBalanceAlgorithm) {
            WhiteBalanceAlgorithm temp = saturationAlgorithm;
            temp.amount = value;
            // Offset from 1, so -100 gives a saturation of 0 and 100 gives 2.
            temp.params.setFloat("saturation", 1.0F + value);
        } else if (algorithm instanceof HighlightShadowAlgorithm) {
            tintAlgorithm.setStrength(value);
        } else if (algorithm instanceof ExposureAlgorithm) {
            ExposureAlgorithm temp = exposureAlgorithm;
            temp.amount = value;
            temp.params.setFloat("exposure", value);

        } else if (algorithm instanceof TemperatureAlgorithm) {
            TemperatureAlgorithm temp = hueAlgorithm;
            // Converted to degrees from -180 to 180 for inputs from -100 to 100; 50 gives 90. This
            // one writes to extraParams rather than params.
            value = 180.0F * value;
            temp.amount = value;
            temp.extraParams.setFloat("hueAdjust", value);

        } else if (algorithm instanceof ClarityAlgorithm) {
            ClarityAlgorithm temp = intensityAlgorithm;
            temp.amount = value;
            temp.params.setFloat("intensity", value);
        } else if (algorithm instanceof VignetteAlgorithm) {
            VignetteAlgorithm temp = temperatureAlgorithm;
            // Mapped around 5000: -100 gives 2500, 0 gives 5000 and 50 gives 6250.
            // TuneFragment.onTuneItemClick reverses this using the same 5000 and 2500.
            value = 5000.0F + 2500.0F * value;
            temp.amount = value;
            temp.params.setFloat("temperature", value);

        } else if (algorithm instanceof ToneAlgorithm) {
            ToneAlgorithm temp = grainAlgorithm;
            // Grain ignores params.value and takes its two percentages from grainSize and
            // grainAmount; for example 40 and 70 become 0.4 and 0.7.
            value = params.grainSize / 100.0F;
            temp.secondaryAmount = value;
            temp.params.setFloat("grain_size", value);

            temp = grainAlgorithm;
            value = params.grainAmount / 100.0F;
            temp.amount = value;
            temp.params.setFloat("grain_amount", value);
        }
    }

}
