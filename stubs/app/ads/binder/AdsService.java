package app.ads.binder;

import android.os.IInterface;

import com.google.android.gms.internal.ads.el;
import com.google.android.gms.internal.ads.lj;

import java.util.List;

/**
 * Stand-in for the Mobile Ads SDK's IMobileAdsSettingManager binder interface, which the app's
 * copied MobileAdsSettingStub/Proxy implement. Each method is one transaction of that interface.
 */
public interface AdsService extends IInterface {
    // Calls the app's proxy does not send default to doing nothing.
    void start();

    default void setAppVolume(float volume) {
    }

    default void setPluginName(String name) {
    }

    void setAppMuted(boolean muted);

    default void setAppContext(ta.a_2 context, String value) {
    }

    void setPluginContext(ta.a_2 wrapper, String value);

    default float getAppVolume() {
        return 1.0f;
    }

    default boolean isAppMuted() {
        return false;
    }

    default String getVersionString() {
        return "";
    }

    default void setUserId(String userId) {
    }

    void setAppEventListener(el listener);

    void initialize(lj callback);

    List getInitializationStatuses();

    void setRequestConfiguration(RequestConfigParcel requestConfigParcel);

    default void stop() {
    }

    default void setAdInspectorClosedListener(AdInspectorClosedListener listener) {
    }

    default void setAutoPlayFlag(boolean flag) {
    }

    void setSettingValue(String value);
}
