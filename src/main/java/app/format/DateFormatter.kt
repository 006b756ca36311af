package app.format

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A time in milliseconds formatted with a SimpleDateFormat pattern, e.g. "MM-dd" for the
 * on-this-day check of the featured timeline.
 */
object DateFormatter {
    @JvmStatic
    fun format(time: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
}
