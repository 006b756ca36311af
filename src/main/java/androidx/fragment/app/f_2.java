package androidx.fragment.app;

import android.content.SharedPreferences;

import gift.PackageUtils;
import gift.exit.GiftAdapter;
import gift.exit.GiftGameFragment;
import model.GiftApp;

/**
 * App listener that the app's build merged under this name. Kind 2 is the gift grid's tap: the
 * gift counts as opened (it leaves the badge count) and its store page opens.
 */
public final class f_2 implements GiftAdapter.OnGiftClickListener {
    public final int kind;
    public final Object owner;
    public final Object extra;

    public f_2(Object owner, int kind, Object extra) {
        this.owner = owner;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public void onGiftClick(GiftApp gift) {
        if (kind == 2) {
            GiftGameFragment fragment = (GiftGameFragment) owner;
            ((SharedPreferences) extra).edit().putBoolean(PackageUtils.clickedKey(gift.packageName), true).apply();
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                PackageUtils.openStore(activity, gift.packageName, "&referrer=utm_source%3Dgift_" + PackageUtils.getSourceSuffix());
            }
        }
    }
}
