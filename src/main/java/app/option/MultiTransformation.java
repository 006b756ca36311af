/*
 * Chains several transformations into one Glide cache Key. transform passes each step's output to
 * the next step. The disk cache key digests every step's key in list order, so the same steps in
 * another order give another key. Equality and hash come from the list, which must hold at least
 * one element.
 */
package app.option;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import com.bumptech.glide.load.engine.Resource;

public final class MultiTransformation implements Transformation {
    public final List<Transformation> transformations;

    public MultiTransformation(Transformation... transformationArr) {
        // An empty array is rejected; the list is a view of the given array, so later writes to
        // that array show through.
        if (transformationArr.length != 0) {
            this.transformations = Arrays.asList(transformationArr);
        } else {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        }
    }

    public final boolean equals(Object obj) {
        if (obj instanceof MultiTransformation) {
            return this.transformations.equals(((MultiTransformation) obj).transformations);
        }
        return false;
    }

    public final int hashCode() {
        return this.transformations.hashCode();
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        Iterator<Transformation> it = this.transformations.iterator();
        while (it.hasNext()) {
            it.next().updateDiskCacheKey(messageDigest);
        }
    }

    @Override
    public final Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        Resource resource3;
        Resource resource2 = resource;
        Iterator<Transformation> it = this.transformations.iterator();
        while (true) {
            if (!it.hasNext()) {
                // With the non-empty list the constructor requires, this exit always follows at
                // least one step, so the result is the last step's output.
                resource3 = resource2;
                break;
            }
            resource3 = it.next().transform(context, resource2, outWidth, outHeight);
            // Release intermediate results that are neither the input nor the new result.
            if (resource2 != null && !resource2.equals(resource) && !resource2.equals(resource3)) {
                resource2.recycle();
            }
            resource2 = resource3;
        }
        return resource3;
    }
}
