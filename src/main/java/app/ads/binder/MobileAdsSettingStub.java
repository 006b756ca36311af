/*
 * Server side of the mobile-ads settings Binder interface. O3 switches on the transaction code and
 * unmarshals arguments in the order the client wrote them. It then calls the matching abstract
 * method and writes writeNoException, followed by the result for getters. Codes 1 to 18 are
 * handled and any other code returns false. Codes 7, 8, 9 and 13 return from inside their case
 * after writing a result, while the rest break to the shared return true.
 */
package app.ads.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.dl;
import com.google.android.gms.internal.ads.el;
import com.google.android.gms.internal.ads.jj;
import com.google.android.gms.internal.ads.lj;
import com.google.android.gms.internal.ads.x9_2;
import com.google.android.gms.internal.ads.y9_2;

import java.util.List;

public abstract class MobileAdsSettingStub extends x9_2 implements AdsService {
    public MobileAdsSettingStub() {
        super("com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
    }

    @Override
    public final boolean O3(int code, Parcel parcel, Parcel parcel2) {
        lj initCallback;
        boolean muted;
        AdInspectorClosedListener closedListener;
        el eventListener;
        List initializationStatuses;
        String versionString;
        boolean appMuted;
        float appVolume;
        String value;
        ta.a_2 wrapper;
        String pluginValue;
        boolean autoPlayFlag;
        switch (code) {
            case 1:
                start();
                parcel2.writeNoException();
                break;
            case 2:
                float volume = parcel.readFloat();
                // Every case that reads input calls y9_2.b after its last read and before calling
                // the handler.
                y9_2.b(parcel);
                setAppVolume(volume);
                parcel2.writeNoException();
                break;
            case 3:
                String pluginName = parcel.readString();
                y9_2.b(parcel);
                setPluginName(pluginName);
                parcel2.writeNoException();
                break;
            case 4: {
                ClassLoader classLoader = y9_2.a;
                // Any nonzero int means true, which matches the 1 or 0 the proxy writes.
                if (parcel.readInt() != 0) {
                    muted = true;
                } else {
                    muted = false;
                }
                y9_2.b(parcel);
                setAppMuted(muted);
                parcel2.writeNoException();
                break;
            }
            case 5:
                // Code 5 reads the binder before the string, but code 6 reads them in the opposite
                // order, so their parsing must stay separate.
                ta.a_2 contextWrapper = ta.b_2.V(parcel.readStrongBinder());
                String contextValue = parcel.readString();
                y9_2.b(parcel);
                setAppContext(contextWrapper, contextValue);
                parcel2.writeNoException();
                break;
            case 6:
                // String first, then binder, which matches MobileAdsSettingProxy.setPluginContext.
                pluginValue = parcel.readString();
                wrapper = ta.b_2.V(parcel.readStrongBinder());
                y9_2.b(parcel);
                setPluginContext(wrapper, pluginValue);
                parcel2.writeNoException();
                break;
            case 7:
                appVolume = getAppVolume();
                parcel2.writeNoException();
                parcel2.writeFloat(appVolume);
                // Getters return here instead of breaking, after writing their result behind the
                // exception header.
                return true;
            case 8: {
                appMuted = isAppMuted();
                parcel2.writeNoException();
                ClassLoader classLoader = y9_2.a;
                // The muted state goes back as 1 or 0.
                parcel2.writeInt(appMuted ? 1 : 0);
                return true;
            }
            case 9:
                versionString = getVersionString();
                parcel2.writeNoException();
                parcel2.writeString(versionString);
                return true;
            case 10:
                // Codes 10 and 18 both read one string into the shared value local, but pass it to
                // different methods.
                value = parcel.readString();
                y9_2.b(parcel);
                setUserId(value);
                parcel2.writeNoException();
                break;
            case 11:
                // The event listener is built from the strong binder by dl.P3, whereas codes 12
                // and 16 unwrap their binders inline.
                eventListener = dl.P3(parcel.readStrongBinder());
                y9_2.b(parcel);
                setAppEventListener(eventListener);
                parcel2.writeNoException();
                break;
            case 12:
                IBinder strongBinder = parcel.readStrongBinder();
                // A null binder becomes a null callback that is passed on to initialize.
                if (strongBinder == null) {
                    initCallback = null;
                } else {
                    // When the binder belongs to this process, queryLocalInterface returns the
                    // local object and it is used directly; otherwise the remote binder is wrapped
                    // in jj.
                    IInterface localInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
                    if (localInterface instanceof lj) {
                        initCallback = (lj) localInterface;
                    } else {
                        initCallback = new jj(strongBinder);
                    }
                }
                y9_2.b(parcel);
                initialize(initCallback);
                parcel2.writeNoException();
                break;
            case 13:
                initializationStatuses = getInitializationStatuses();
                parcel2.writeNoException();
                // writeTypedList writes the list length and then each element, and writes a null
                // list as length -1.
                parcel2.writeTypedList(initializationStatuses);
                return true;
            case 14:
                // The request configuration is unmarshalled through its own CREATOR.
                RequestConfigParcel requestConfigParcel = (RequestConfigParcel) y9_2.a(parcel, RequestConfigParcel.CREATOR);
                y9_2.b(parcel);
                setRequestConfiguration(requestConfigParcel);
                parcel2.writeNoException();
                break;
            case 15:
                stop();
                parcel2.writeNoException();
                break;
            case 16:
                IBinder strongBinder2 = parcel.readStrongBinder();
                if (strongBinder2 == null) {
                    closedListener = null;
                } else {
                    // Same local-or-remote unwrapping as code 12, with
                    // AdInspectorClosedListenerProxy wrapping a remote binder.
                    IInterface localInterface2 = strongBinder2.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
                    if (localInterface2 instanceof AdInspectorClosedListener) {
                        closedListener = (AdInspectorClosedListener) localInterface2;
                    } else {
                        closedListener = new AdInspectorClosedListenerProxy(strongBinder2);
                    }
                }
                y9_2.b(parcel);
                setAdInspectorClosedListener(closedListener);
                parcel2.writeNoException();
                break;
            case 17: {
                ClassLoader classLoader = y9_2.a;
                // The auto-play flag is decoded like the muted flag in code 4: nonzero means true.
                if (parcel.readInt() != 0) {
                    autoPlayFlag = true;
                } else {
                    autoPlayFlag = false;
                }
                y9_2.b(parcel);
                setAutoPlayFlag(autoPlayFlag);
                parcel2.writeNoException();
                break;
            }
            case 18:
                value = parcel.readString();
                y9_2.b(parcel);
                setSettingValue(value);
                parcel2.writeNoException();
                break;
            // Unknown codes return false without writing a reply.
            default:
                return false;
        }
        return true;
    }
}
