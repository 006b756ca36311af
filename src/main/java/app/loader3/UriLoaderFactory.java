/*
 * Glide factory that builds a fresh MediaModelLoader with its stored kind and context on every
 * build call. The one-argument constructor picks kind 3, the Thumbnail loader.
 */
package app.loader3;

import android.content.Context;

public final class UriLoaderFactory implements ModelLoaderFactory {
    @Override
    public final ModelLoader build(com.bumptech.glide.load.model.MultiModelLoaderFactory multiFactory) {

        switch (this.kind){
            case 0:return new MediaModelLoader(this.context, 0);
            case 1: return new MediaModelLoader(this.context, 1);
            case 2: return new MediaModelLoader(this.context, 2);
            // Any kind other than 0 to 2 builds a kind 3 loader, and only this branch rejects a
            // null multiFactory.
            default:kotlin.jvm.internal.Intrinsics.checkNotNullParameter(multiFactory, "multiFactory");
            return new MediaModelLoader(this.context, 3);
        }
    }

    public UriLoaderFactory(Context context) {
        this.kind = 3;
        this.context = context;
    }

    public UriLoaderFactory(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    // Passed on to MediaModelLoader to pick its variant.
    public final int kind;
    /**
     * Handed to every loader built; kinds 1 and 2 swap it for the application context.
     */
    public final Context context;
}
