/*
 * Recolours a bitmap through a colour look-up table: it decodes the table drawable unscaled,
 * copies it into an int array, maps each pixel's RGB to one cell and blends towards that cell's
 * colour while keeping the pixel's alpha. The result is the given bitmap when it is mutable,
 * otherwise a mutable ARGB_8888 copy.
 */
package com.fenvaro.simpleeditor.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import editor.model.FilterConfig;

/**
 * The colour look-up filter: config.id is a LUT drawable laid out as a strip of size square slices
 * (width size * size, height size), blue picking the slice, red the column and green the row. Each
 * pixel moves towards its looked-up colour by config.strength.
 */
public final class ImageFilterFx implements ImageFilter {
    public final Context context;

    public ImageFilterFx(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Bitmap apply(Bitmap bitmap, FilterConfig config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Density scaling would resize the strip and shift the slice boundaries.
        options.inScaled = false;
        Bitmap lut = BitmapFactory.decodeResource(context.getResources(), config.id, options);
        // If either the table or the input is missing, the input comes back unchanged.
        if (lut == null || bitmap == null) {
            return bitmap;
        }
        int lutWidth = lut.getWidth();
        int lutHeight = lut.getHeight();
        int[] table = new int[lutWidth * lutHeight];
        lut.getPixels(table, 0, lutWidth, 0, 0, lutWidth, lutHeight);
        // The slice size comes from the height, and Math.max keeps the divisions below from seeing
        // zero.
        int size = Math.max(1, lutHeight);
        int slices = Math.max(1, lutWidth / size);
        float strength = Math.max(0.0f, Math.min(1.0f, config.strength));

        Bitmap out = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int width = out.getWidth();
        int height = out.getHeight();
        int[] pixels = new int[width * height];
        out.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            int a = color >>> 24;
            int r = (color >> 16) & 0xFF;
            int g = (color >> 8) & 0xFF;
            int b = color & 0xFF;
            // For a 64x8 table (size 8, 8 slices), b=200 picks slice 200*8/256=6 and r=255 picks
            // column 7, so x=6*8+7=55.
            int slice = Math.min(slices - 1, b * slices / 256);
            int column = Math.min(size - 1, r * size / 256);
            int row = Math.min(lutHeight - 1, g * size / 256);
            int x = Math.min(lutWidth - 1, slice * size + column);
            int mapped = table[row * lutWidth + x];
            int mr = (mapped >> 16) & 0xFF;
            int mg = (mapped >> 8) & 0xFF;
            int mb = mapped & 0xFF;
            // Linear blend: with r=100, mr=200 and strength 0.5, r becomes 150.
            r = Math.round(r + (mr - r) * strength);
            g = Math.round(g + (mg - g) * strength);
            b = Math.round(b + (mb - b) * strength);
            pixels[i] = a << 24 | r << 16 | g << 8 | b;
        }
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        lut.recycle();
        return out;
    }
}
