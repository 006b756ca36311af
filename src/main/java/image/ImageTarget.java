package image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import model.IconLoader;

/** Shows a loaded gift picture in its view; kind tells which picture it is (2 and 4-5 icons, 3 the banner). */
public final class ImageTarget implements IconLoader.Target {
    public final ImageView view;
    public final int kind;

    public ImageTarget(ImageView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
}
