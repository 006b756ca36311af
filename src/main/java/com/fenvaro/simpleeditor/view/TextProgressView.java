package com.fenvaro.simpleeditor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import gesture.ProgressClickListener;

/**
 * The tune panel's slider. By default (setDefault(true)) its value runs from 0 to max; otherwise
 * it is centred and runs from -max to max. setMax and setProgress take values in that range, and
 * a move by the user is reported to the listener with the value.
 */
public class TextProgressView extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {
    private ProgressClickListener listener;
    /** False while the base class is being constructed: its calls then go straight through. */
    private boolean ready;
    private boolean fromZero;
    private int valueMax;

    public TextProgressView(Context context) {
        this(context, null);
    }

    public TextProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fromZero = true;
        valueMax = getMax();
        ready = true;
        setOnSeekBarChangeListener(this);
    }

    public void setSeekBarProgressClickListener(ProgressClickListener listener) {
        this.listener = listener;
    }

    /**
     * True: values from 0 to max; false: centred values from -max to max. The value is kept.
     */
    public void setDefault(boolean fromZero) {
        int value = getValue();
        this.fromZero = fromZero;
        super.setMax(fromZero ? valueMax : valueMax * 2);
        setProgress(value);
    }

    @Override
    public synchronized void setMax(int max) {
        if (!ready) {
            super.setMax(max);
            return;
        }
        int value = getValue();
        valueMax = max;
        super.setMax(fromZero ? max : max * 2);
        setProgress(value);
    }

    @Override
    public synchronized void setProgress(int value) {
        if (!ready) {
            super.setProgress(value);
            return;
        }
        super.setProgress(fromZero ? value : value + valueMax);
    }

    /**
     * The bar's value, in the range setDefault picked.
     */
    public int getValue() {
        if (!ready) {
            return getProgress();
        }
        return fromZero ? getProgress() : getProgress() - valueMax;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && listener != null) {
            listener.onTuneProgress(this, getValue());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
