/*
 * Receives the result of an app-open ad load. On success it stores the ad and the time of the load
 * in the shared AppOpenAdLoader, clears isLoading and signals the optional result callback. On
 * failure it passes only the error's text to errorListener and leaves the loader's fields
 * unchanged.
 */
package ads;

import android.content.Context;


import callback.ResultCallback;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import com.google.android.gms.ads.LoadAdError;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class AdLoadCallback extends com.google.android.gms.ads.AdLoadCallback {
	
	public final AppOpenAdLoader cache;
	public final Context context;
	public final ResultCallback callback;
	public final Function1 errorListener;
	
	public AdLoadCallback(AppOpenAdLoader cache, Context context, ResultCallback callback, Function1 errorListener) {
		super();
		this.cache = cache;
		this.context = context;
		this.callback = callback;
		this.errorListener = errorListener;
	}
	
	@Override
	public final void onAdFailedToLoad(LoadAdError error) {
		String errorMessage = error.toString();
		Intrinsics.checkNotNullExpressionValue(errorMessage, "error.toString()");
		errorListener.invoke(errorMessage);
	}
	
	@Override
	public final void onAdLoaded(Object appOpenAd) {
		AppOpenAd ad_ = (AppOpenAd) appOpenAd;
		AppOpenAdLoader cache_ = cache;
		cache_.checkApplication(context);
		cache_.isLoading = false;
		// The load time is in epoch milliseconds, the same value as System.currentTimeMillis().
		cache_.loadTime = new Date().getTime();
		cache_.appOpenAd = ad_;
		ResultCallback callback_ = callback;
		// Unit.INSTANCE carries no data, so the callback only learns that loading finished.
		if (callback_ != null) callback_.onResult(Unit.INSTANCE);
	}
}
