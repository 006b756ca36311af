/*
 * Click handler with two behaviours, selected by mode. Mode 0 dismisses a dialog and starts the
 * collage app. It hands over a list of image URIs through a custom action when one is supplied,
 * and falls back to the app's plain launch intent if that start fails. Any other mode handles an
 * update result: it closes the gallery dialog when no new package name is given. Otherwise it
 * opens the market app's details page for that package, or this app's own page via PackageUtils
 * when MarketChecks reports the market unavailable. payload and extra are untyped, and their real
 * types depend on mode.
 */
package promotion;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.gallery2.AppUtils;

import adshelper.AdsHelperCompanion;

import gift.PackageUtils;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import dialog.BaseDialog;
import dialog.GalleryFragment;

import java.util.ArrayList;

import market.MarketChecks;

import net.fenvaro.android.xmlparser.update.UpdateResult;

public final class PromotionClickListener implements View.OnClickListener {
    public final Object extra;
    public final Context activity;
    public final Object payload;
    public final int mode;

    /**
     * payload and extra must match mode. For 0 they are a Dialog and an ArrayList of Parcelables,
     * or null. Otherwise they are an UpdateResult and a GalleryFragment, and activity must be an
     * Activity, or the casts in onClick throw.
     */
    public PromotionClickListener(Object payload, Activity activity, Object extra, int mode) {
        this.mode = mode;
        this.payload = payload;
        this.activity = activity;
        this.extra = extra;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                Dialog dialog = (Dialog) payload;
                ArrayList arrayList = (ArrayList) extra;
                dialog.dismiss();
                PackageManager packageManager = activity.getPackageManager();
                String packageName = "collage.photocollage.editor.collagemaker";
                // A non-empty list goes to the collage editor through a custom action carrying the
                // URIs and the editor type extras. A null or empty list uses the package's launch
                // intent, which is null if the package has no launchable activity.
                Intent intent = arrayList != null && !arrayList.isEmpty()
                        ? new Intent().setAction("com.fenvaro.photocollage.action.photo_collage").putParcelableArrayListExtra("key_editor_uri", arrayList).putExtra("key_editor_intent_action", "SimpleEditor_2").putExtra("key_editor_type", "Collage")
                        : packageManager.getLaunchIntentForPackage("collage.photocollage.editor.collagemaker");
                // startActivity can throw, for example when no app handles the custom action. The
                // catch then retries with the launch intent and does nothing if there is none.
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
                    if (launchIntent != null) {
                        activity.startActivity(launchIntent);
                    }
                }
                return;
            default:
                UpdateResult updateResult = (UpdateResult) payload;
                Activity activity = (Activity) this.activity;
                BaseDialog galleryFragment = (GalleryFragment) extra;
                // An empty or null new package name leaves nothing to promote, so the dialog is
                // just closed and the click ends.
                if (TextUtils.isEmpty(updateResult.getNewPackageName())) {
                    galleryFragment.dismiss();
                    return;
                }
                String newPackageName = updateResult.getNewPackageName();
                if (TextUtils.isEmpty(newPackageName)) {
                    Log.e("Promotion", "package name is empty or null");
                    return;
                }
                // Without an available market, the user is sent to this app's own page, not the
                // promoted package's page.
                if (!MarketChecks.isAvailable(activity.getApplication())) {
                    PackageUtils.showAppPage(activity, activity.getPackageName());
                    return;
                }
                try {
                    Application application = activity.getApplication();
                    AdsHelperCompanion companion = AdsHelper.Companion;
                    // launchingExternal is set on the ads helper before the market activity
                    // starts, so it is already set when the app is left.
                    AppUtils.getAdsHelper(application).launchingExternal = true;
                    String marketUri = "market://details?id=" + newPackageName;
                    Intent marketIntent = new Intent("android.intent.action.VIEW");
                    marketIntent.setData(Uri.parse(marketUri));
                    // setPackage limits the VIEW intent to the market app, so no chooser is shown.
                    // If that app is missing, startActivity throws and the catch only prints the
                    // stack trace.
                    marketIntent.setPackage("com.android.vending");
                    AppUtils.getAdsHelper(activity.getApplication()).launchingExternal = true;
                    activity.startActivity(marketIntent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
