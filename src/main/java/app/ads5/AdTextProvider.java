/*
 * Picks ad unit identifiers and an error code by an int type fixed at construction. Each lookup
 * method switches on the type and passes the context, an index and a per-type constant to the
 * inherited getAdsKey. The three lookups give the regular, scenario and fallback ids for one type.
 * Types 2, 4, 5 and any unknown value share the same constants in each lookup, while types 0, 1
 * and 3 each use their own.
 */
package app.ads5;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public class AdTextProvider extends NativeAdPromotionProvider {
    /**
     * Selects the branch in every switch below; any value outside 0 to 5 falls to the default
     * branch.
     */
    public final int type;

    public AdTextProvider(final int type) {
        this.type = type;
    }

    /**
     * Gives each type a distinct code in the 300s; for example, type 3 gives 306, type 0 gives 304
     * and any unknown type gives 300.
     */
    public final int getErrorCode() {
        switch (this.type) {
            default:
                return 300;
            case 5:
                return 302;
            case 4:
                return 301;
            case 3:
                return 306;
            case 2:
                return 308;
            case 1:
                return 303;
            case 0:
                return 304;
        }
    }

    @Override
    public final String getAdUnitId(final Context context, final int index) {
        switch (this.type) {
            default: {
                // The null check runs inside each branch before getAdsKey, so a null context
                // throws whatever the type is.
                Intrinsics.checkNotNullParameter(context, "context");
                return this.getAdsKey(context, index, 6319);
            }
            case 5: {
                Intrinsics.checkNotNullParameter(context, "context");
                return this.getAdsKey(context, index, 6319);
            }
            case 4: {
                Intrinsics.checkNotNullParameter(context, "context");
                return this.getAdsKey(context, index, 6319);
            }
            case 3: {
                Intrinsics.checkNotNullParameter(context, "context");
                return this.getAdsKey(context, index, 6327);
            }
            case 2: {
                Intrinsics.checkNotNullParameter(context, "context");
                return this.getAdsKey(context, index, 6319);
            }
            case 1: {
                Intrinsics.checkNotNullParameter(context, "context");
                return this.getAdsKey(context, index, 6322);
            }
            case 0: {
                Intrinsics.checkNotNullParameter(context, "context");
                return this.getAdsKey(context, index, 6325);
            }
        }
    }

    @Override
    public final String getScenarioAdUnitId(final Context context) {
        switch (this.type) {
            default: {
                Intrinsics.checkNotNullParameter(context, "context");
                return this.getAdsKey(context, 4628, 6320);
            }
            case 5: {
                Intrinsics.checkNotNullParameter(context, "context");
                return this.getAdsKey(context, 4628, 6320);
            }
            case 4: {
                Intrinsics.checkNotNullParameter(context, "context");
                return this.getAdsKey(context, 4628, 6320);
            }
            case 3: {
                Intrinsics.checkNotNullParameter(context, "context");
                return this.getAdsKey(context, 4628, 6327);
            }
            case 2: {
                Intrinsics.checkNotNullParameter(context, "context");
                return this.getAdsKey(context, 4628, 6320);
            }
            case 1: {
                Intrinsics.checkNotNullParameter(context, "context");
                return this.getAdsKey(context, 4628, 6323);
            }
            case 0: {
                Intrinsics.checkNotNullParameter(context, "context");
                return this.getAdsKey(context, 4628, 6326);
            }
        }
    }

    @Override
    public final String getFallbackAdUnitId(final Context context, final int index) {
        switch (this.type) {
            default: {
                Intrinsics.checkNotNullParameter(context, "context");
                return this.getAdsKey(context, index, 6318);
            }
            case 5: {
                Intrinsics.checkNotNullParameter(context, "context");
                return this.getAdsKey(context, index, 6318);
            }
            case 4: {
                Intrinsics.checkNotNullParameter(context, "context");
                return this.getAdsKey(context, index, 6318);
            }
            case 3: {
                Intrinsics.checkNotNullParameter(context, "context");
                return this.getAdsKey(context, index, 6327);
            }
            case 2: {
                Intrinsics.checkNotNullParameter(context, "context");
                return this.getAdsKey(context, index, 6318);
            }
            case 1: {
                Intrinsics.checkNotNullParameter(context, "context");
                return this.getAdsKey(context, index, 6321);
            }
            case 0: {
                Intrinsics.checkNotNullParameter(context, "context");
                return this.getAdsKey(context, index, 6324);
            }
        }
    }
}
