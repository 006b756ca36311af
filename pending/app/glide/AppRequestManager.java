/*
 * Subclass of Glide's RequestManager whose builders are AppRequestBuilder instances: a constructs
 * them, and the other builder overrides cast what the superclass returns.
 */
package app.glide;

import android.net.Uri;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import h4.RequestOptions;

public final class AppRequestManager extends RequestManager {
    @Override
    public final RequestBuilder a(Class resourceClass) {
        // Passes the class, this manager and its r and s fields to the package-private
        // AppRequestBuilder constructor.
        return new AppRequestBuilder(r, this, resourceClass, s);
    }

    @Override
    public final RequestBuilder b() {
        return (AppRequestBuilder)super.b();
    }

    @Override
    public final RequestBuilder c() {
        return (AppRequestBuilder)super.c();
    }

    @Override
    public final RequestBuilder o(Uri uri) {
        return (AppRequestBuilder)super.o(uri);
    }

    @Override
    public final RequestBuilder p(Integer resourceId) {
        return (AppRequestBuilder)super.p(resourceId);
    }

    @Override
    public final void u(RequestOptions requestOptions) {
        if (requestOptions instanceof AppRequestOptions) {
            super.u(requestOptions);
        } else {
            // Options of any other type are copied into a new AppRequestOptions through its a
            // method, so super.u always receives an AppRequestOptions.
            super.u(new AppRequestOptions().a(requestOptions));
        }
    }

    protected AppRequestManager() {
        super(null, null, null, null);
    }
}
