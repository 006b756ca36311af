package ads.callback;

import com.google.android.gms.internal.ads.ra0;
import com.google.android.gms.internal.ads.up;

import errors.LoadError;

import lang.Unit;

import listeners.LoadListener;

import loading.LoadCallback;

import app.transform2.Transformer;

public final class RewardAdCallback extends LoadCallback {
    /**
     * Selects the behaviour: 0 reports to the app's own listeners, 1 forwards to an ra0.
     */
    public final int kind;
    public final Object target;
    public final Object adapter;
    public final Object listener;

    public RewardAdCallback(AdsApplication adapter,
                            LoadListener listener,
                            Transformer target) {
        this.kind = 0;
        this.adapter = adapter;
        this.listener = listener;
        this.target = target;
    }

    /**
     * With kind 1, adapter and listener hold plain Strings, not an application and a listener.
     */
    public RewardAdCallback(ra0 ra0, String s, String string) {
        this.kind = 1;
        this.target = ra0;
        this.adapter = s;
        this.listener = string;
    }

    @Override
    public void onLoadFailed(LoadError error) {
        // Any kind other than 0 or 1 falls through and does nothing.
        switch (kind) {
            case 0: {
                ((Transformer) target).onError(error.toString());
                break;
            }
            case 1: {
                ((ra0) target).T3(ra0.S3(error), (String) listener);
                break;
            }
        }
    }

    @Override
    public void onLoaded(Object o) {
        switch (kind) {
            case 0: {
                // These casts hold only for kind 0. Loading is cleared and the ad stored before
                // the listener runs, and a null listener is skipped.
                var rewarded = (up) o;
                var applicationUnWrap = (AdsApplication) adapter;
                applicationUnWrap.loading = false;
                applicationUnWrap.adsInitializer = rewarded;

                var callback = (LoadListener) listener;
                if (callback != null) {
                    callback.invoke(Unit.INSTANCE);
                }
                break;
            }
            case 1: {
                ((ra0) target).P3((up) o, (String) adapter, (String)listener);
                break;
            }
        }
    }
}
