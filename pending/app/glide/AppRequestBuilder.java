/*
 * Subclasses Glide's RequestBuilder so that chained option calls hand back an AppRequestBuilder,
 * the type that AppRequestManager.a creates through the package-private constructor. Most
 * overrides call the superclass method of the same name and cast its result. A few go elsewhere: D
 * goes through E with true; O, Q and R go through S; q goes through r; a, clone and d_4 go through
 * super H_2 or J_2; and l sets K on this instance itself. The class keeps no state of its own, so
 * everything lives in the superclass fields.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import b4.DownsampleStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import h4.BaseRequestOptions;
import h4.RequestListener;

import app.option.Key;
import app.option.Option;
import app.option.Transformation;

import u3.DiskCacheStrategy;

/**
 * Each cast below succeeds only when the superclass returns an AppRequestBuilder; any other type
 * makes the call throw ClassCastException.
 */
public final class AppRequestBuilder extends RequestBuilder {
    @Override
    public final BaseRequestOptions A() {
        return (AppRequestBuilder)super.A();
    }

    @Override
    public final BaseRequestOptions D(Transformation transformation) {
        // Calls E with true rather than super.D, the same route AppRequestOptions.D takes.
        return (AppRequestBuilder)E(transformation, true);
    }

    @Override
    public final BaseRequestOptions F() {
        return (AppRequestBuilder)super.F();
    }

    @Override
    public final RequestBuilder G(RequestListener listener) {
        return (AppRequestBuilder)super.G(listener);
    }

    @Override
    public final RequestBuilder H_2(BaseRequestOptions requestOptions) {
        return (AppRequestBuilder)super.H_2(requestOptions);
    }

    @Override
    public final RequestBuilder J_2() {
        return (AppRequestBuilder)super.J_2();
    }

    @Override
    public final RequestBuilder M(RequestListener listener) {
        return (AppRequestBuilder)super.M(listener);
    }

    @Override
    public final RequestBuilder N(Bitmap bitmap) {
        return (AppRequestBuilder)super.N(bitmap);
    }

    @Override
    public final RequestBuilder O(Uri uri) {
        // O, Q and R all pass their model, whether a Uri, an Object or a String, into S instead of
        // into the superclass method of their own name.
        return (AppRequestBuilder)S(uri);
    }

    @Override
    public final RequestBuilder P(Integer resourceId) {
        return (AppRequestBuilder)super.P(resourceId);
    }

    @Override
    public final RequestBuilder Q(Object model) {
        return (AppRequestBuilder)S(model);
    }

    @Override
    public final RequestBuilder R(String path) {
        return (AppRequestBuilder)S(path);
    }

    @Override
    public final BaseRequestOptions a(BaseRequestOptions requestOptions) {
        // a delegates to super.H_2, the same call that H_2 makes, so both take the given options
        // the same way.
        return (AppRequestBuilder)super.H_2(requestOptions);
    }

    @Override
    public final BaseRequestOptions c() {
        return (AppRequestBuilder)super.c();
    }

    @Override
    public final Object clone() {
        // clone and d_4 both return the result of super.J_2, cast to this class.
        return (AppRequestBuilder)super.J_2();
    }

    @Override
    public final BaseRequestOptions d_4() {
        return (AppRequestBuilder)super.J_2();
    }

    @Override
    public final BaseRequestOptions e(Class resourceClass) {
        return (AppRequestBuilder)super.e(resourceClass);
    }

    @Override
    public final BaseRequestOptions f(DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestBuilder)super.f(diskCacheStrategy);
    }

    @Override
    public final BaseRequestOptions g(DownsampleStrategy downsampleStrategy) {
        return (AppRequestBuilder)super.g(downsampleStrategy);
    }

    @Override
    public final BaseRequestOptions h(Drawable drawable) {
        return (AppRequestBuilder)super.h(drawable);
    }

    @Override
    public final BaseRequestOptions i() {
        return (AppRequestBuilder)super.i();
    }

    @Override
    public final BaseRequestOptions j() {
        return (AppRequestBuilder)super.j();
    }

    @Override
    public final BaseRequestOptions l() {
        // Unlike the other overrides, l does not call the superclass: it sets K to true and
        // returns this same instance.
        this.K = true;
        return this;
    }

    @Override
    public final BaseRequestOptions m() {
        return (AppRequestBuilder)super.m();
    }

    @Override
    public final BaseRequestOptions n() {
        return (AppRequestBuilder)super.n();
    }

    @Override
    public final BaseRequestOptions o() {
        return (AppRequestBuilder)super.o();
    }

    @Override
    public final BaseRequestOptions q(int size) {
        // Makes a square size: q(200) becomes r(200, 200), which goes through this class's own r
        // override.
        return (AppRequestBuilder)this.r(size, size);
    }

    @Override
    public final BaseRequestOptions r(int width, int height) {
        return (AppRequestBuilder)super.r(width, height);
    }

    @Override
    public final BaseRequestOptions s(int resourceId) {
        return (AppRequestBuilder)super.s(resourceId);
    }

    @Override
    public final BaseRequestOptions t(ColorDrawable colorDrawable) {
        return (AppRequestBuilder)super.t(colorDrawable);
    }

    @Override
    public final BaseRequestOptions u(Priority priority) {
        return (AppRequestBuilder)super.u(priority);
    }

    @Override
    public final BaseRequestOptions x(Option option, Object value) {
        return (AppRequestBuilder)super.x(option, value);
    }

    @Override
    public final BaseRequestOptions y(Key key) {
        return (AppRequestBuilder)super.y(key);
    }

    @Override
    public final BaseRequestOptions z(float sizeMultiplier) {
        return (AppRequestBuilder)super.z(sizeMultiplier);
    }

    /**
     * Package-private: AppRequestManager.a calls it with its own r and s fields and the requested
     * resource class.
     */
    AppRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Passes null for all four superclass arguments.
     */
    protected AppRequestBuilder() {
        super(null, null, null, null);
    }
}
