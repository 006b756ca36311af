package x9;

import android.os.RemoteException;

import app.ads.binder.AdRequestParcel;

/**
 * Stand-in for the Mobile Ads SDK's internal ad loader client (what AdLoader holds as {@code b}):
 * {@code q1} loads up to a count of ads, {@code f} tells whether a load is running.
 */
public interface IAdLoader {
    void q1(AdRequestParcel request, int count) throws RemoteException;

    boolean f() throws RemoteException;
}
