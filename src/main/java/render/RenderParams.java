package render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import app.gesture.LayerTouchController;

/**
 * What a save renders: the editor's layers (editor) drawn at the editor view's size, kept within
 * the largest bitmap the view's canvas allows (maxWidth, maxHeight; 0 means no limit).
 */
public final class RenderParams {
    public int maxWidth;
    public int maxHeight;
    public LayerTouchController editor;

    /**
     * Draws every layer into a new bitmap of the editor's view bounds, scaled down (aspect kept)
     * when larger than the limits. Returns null without an editor or with empty bounds.
     */
    public Bitmap render() {
        if (editor == null) {
            return null;
        }
        RectF bounds = editor.viewBounds;
        float width = bounds.width();
        float height = bounds.height();
        if (width < 1.0f || height < 1.0f) {
            return null;
        }
        float scale = 1.0f;
        if (maxWidth > 0 && width > maxWidth) {
            scale = Math.min(scale, maxWidth / width);
        }
        if (maxHeight > 0 && height > maxHeight) {
            scale = Math.min(scale, maxHeight / height);
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(scale, scale);
        canvas.translate(-bounds.left, -bounds.top);
        editor.draw(canvas);
        return bitmap;
    }
}
