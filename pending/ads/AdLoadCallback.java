package ads;

import android.content.Context;

import adload.LoadCallback;

import callback.ResultCallback;

import com.google.android.gms.internal.ads.va_2;

import java.util.Date;

import q9.k_2;

import qd.i_2;

import app.transform2.Transformer;

import uc.o_2;

public final class AdLoadCallback extends LoadCallback {
	
	public final AppOpenAdLoader cache;
	public final Context context;
	public final ResultCallback callback;
	public final Transformer errorListener;
	
	public AdLoadCallback(AppOpenAdLoader cache, Context context, ResultCallback callback, Transformer errorListener) {
		super();
		this.cache = cache;
		this.context = context;
		this.callback = callback;
		this.errorListener = errorListener;
	}
	
	@Override
	public final void onAdFailedToLoad(k_2 error) {
		// On failure, only the message is forwarded; the cache fields are left untouched.
		String errorMessage = error.toString();
		o_2.e(errorMessage, "error.toString()");
		errorListener.transform(errorMessage);
	}
	
	@Override
	public final void onAdLoaded(Object appOpenAd) {
		va_2 ad_ = (va_2) appOpenAd;
		AppOpenAdLoader cache_ = cache;
		cache_.bindContext(context);
		// The cache is fully updated before the callback runs, so the callback sees the stored ad.
		// loadTime is in epoch milliseconds.
		cache_.loading = false;
		cache_.loadTime = new Date().getTime();
		cache_.appOpenAd = ad_;
		ResultCallback callback_ = callback;
		if (callback_ != null) callback_.onResult(i_2.a);
	}
}
