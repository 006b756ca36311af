package com.fenvaro.photos.gallery.simple.widget.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.decoder.DecoderFactory;
import com.davemorrissey.labs.subscaleview.decoder.ImageDecoder;
import com.davemorrissey.labs.subscaleview.decoder.ImageRegionDecoder;

import app.imagesource.UriImageSource;
import app.view.ViewCallback;

/**
 * The zoomable, tiled image view of a detail page: the subsampling-scale-image-view library's view
 * with what the pages use on top of it: a double-tap listener, the listeners kept in fields, an
 * image given as a UriImageSource, and reset.
 */
public class SubsamplingScaleImageView extends com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView {
    public OnImageEventListener imageEventListener;
    public ViewCallback doubleTapClickListener;
    // Kept so the page can drop them with the view; the library holds its own decoders.
    public DecoderFactory<? extends ImageDecoder> bitmapDecoderFactory;
    public DecoderFactory<? extends ImageRegionDecoder> regionDecoderFactory;
    private final GestureDetector doubleTapDetector;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        doubleTapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                ViewCallback listener = doubleTapClickListener;
                if (listener != null && isZoomEnabled()) {
                    listener.onDoubleTapClick();
                }
                return false;
            }
        });
    }

    @Override
    public void setOnImageEventListener(OnImageEventListener listener) {
        imageEventListener = listener;
        super.setOnImageEventListener(listener);
    }

    public void setOnDoubleTapClickListener(ViewCallback listener) {
        doubleTapClickListener = listener;
    }

    public final void setImage(UriImageSource source) {
        setImage(ImageSource.uri(source.uri));
    }

    /** Releases the image and its decoders; the view shows nothing until setImage is called again. */
    public void reset(boolean newImage) {
        recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Watched alongside the library's own gestures, which zoom on the same double tap.
        doubleTapDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
