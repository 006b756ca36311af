/*
 * Subclass of Glide's RequestOptions that keeps chained option calls typed as AppRequestOptions,
 * mirroring AppRequestBuilder. Most overrides call the superclass method of the same name and cast
 * the result. D goes through E with true, clone goes through super.d_4, and l sets K on this
 * instance. AppRequestManager.u relies on a to wrap options of any other type.
 */
package app.glide;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import b4.DownsampleStrategy;

import com.bumptech.glide.Priority;

import h4.BaseRequestOptions;
import h4.RequestOptions;

import app.option.Key;
import app.option.Option;
import app.option.Transformation;

import u3.DiskCacheStrategy;

/**
 * Every cast in this class throws ClassCastException if the superclass returns an object of
 * another type.
 */
public final class AppRequestOptions extends RequestOptions {
    @Override
    public final BaseRequestOptions A() {
        return (AppRequestOptions)super.A();
    }

    @Override
    public final BaseRequestOptions D(Transformation transformation) {
        // Uses E with true rather than super.D, the same route AppRequestBuilder.D takes.
        return (AppRequestOptions)E(transformation, true);
    }

    @Override
    public final BaseRequestOptions F() {
        return (AppRequestOptions)super.F();
    }

    @Override
    public final AppRequestOptions a(BaseRequestOptions requestOptions) {
        return (AppRequestOptions)super.a(requestOptions);
    }

    @Override
    public final BaseRequestOptions b() {
        return (AppRequestOptions)super.b();
    }

    @Override
    public final Object clone() {
        // clone returns the same result as d_4, since both come from super.d_4.
        return (AppRequestOptions)super.d_4();
    }

    @Override
    public final BaseRequestOptions d_4() {
        return (AppRequestOptions)super.d_4();
    }

    @Override
    public final BaseRequestOptions e(Class resourceClass) {
        return (AppRequestOptions)super.e(resourceClass);
    }

    @Override
    public final BaseRequestOptions f(DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestOptions)super.f(diskCacheStrategy);
    }

    @Override
    public final BaseRequestOptions g(DownsampleStrategy downsampleStrategy) {
        return (AppRequestOptions)super.g(downsampleStrategy);
    }

    @Override
    public final BaseRequestOptions h(Drawable drawable) {
        return (AppRequestOptions)super.h(drawable);
    }

    @Override
    public final BaseRequestOptions l() {
        // Sets K directly and returns this instance without calling the superclass.
        this.K = true;
        return (AppRequestOptions)this;
    }

    @Override
    public final BaseRequestOptions m() {
        return (AppRequestOptions)super.m();
    }

    @Override
    public final BaseRequestOptions n() {
        return (AppRequestOptions)super.n();
    }

    @Override
    public final BaseRequestOptions o() {
        return (AppRequestOptions)super.o();
    }

    @Override
    public final BaseRequestOptions r(int width, int height) {
        // r takes width, then height; unlike AppRequestBuilder, this class has no q override that
        // turns one size into both.
        return (AppRequestOptions)super.r(width, height);
    }

    @Override
    public final BaseRequestOptions s(int resourceId) {
        return (AppRequestOptions)super.s(resourceId);
    }

    @Override
    public final BaseRequestOptions t(ColorDrawable colorDrawable) {
        return (AppRequestOptions)super.t(colorDrawable);
    }

    @Override
    public final BaseRequestOptions u(Priority priority) {
        return (AppRequestOptions)super.u(priority);
    }

    @Override
    public final BaseRequestOptions x(Option option, Object value) {
        return (AppRequestOptions)super.x(option, value);
    }

    @Override
    public final BaseRequestOptions y(Key key) {
        return (AppRequestOptions)super.y(key);
    }

    @Override
    public final BaseRequestOptions z(float sizeMultiplier) {
        return (AppRequestOptions)super.z(sizeMultiplier);
    }
}
