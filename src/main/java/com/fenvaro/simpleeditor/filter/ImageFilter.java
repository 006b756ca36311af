package com.fenvaro.simpleeditor.filter;

import android.graphics.Bitmap;

import editor.model.FilterConfig;

/**
 * A CPU image filter: returns the filtered bitmap (it may filter the given one in place).
 */
public interface ImageFilter {
    Bitmap apply(Bitmap bitmap, FilterConfig config);
}
