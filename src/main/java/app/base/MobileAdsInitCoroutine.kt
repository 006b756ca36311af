/*
 * Suspend block that, when run, passes the host activity's application context, not the activity
 * itself, to h_2.c.
 */
package app.base

import com.google.android.gms.internal.ads.h_2
import kotlinx.coroutines.CoroutineScope

internal class MobileAdsInitCoroutine(private val host: PermissionActivity2) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        h_2.c(host.applicationContext)
    }

}
