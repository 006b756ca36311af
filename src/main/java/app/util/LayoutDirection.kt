package app.util

import android.content.Context
import android.view.View

/**
 * Whether the context lays out right to left.
 */
fun Context.isLayoutRtl(): Boolean =
    resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
