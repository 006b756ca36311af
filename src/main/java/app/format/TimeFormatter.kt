package app.format

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date labels of the timeline and the other screens, built from a dateTaken in milliseconds.
 * Display labels follow the device language; year strings are always plain digits.
 */
object TimeFormatter {
    @JvmField
    val instance: TimeFormatter = this

    /** Year of a date taken, e.g. "2024"; the fallback label of featured rows. */
    @JvmField
    val formatter = SimpleDateFormat("yyyy", Locale.US)

    /** Shared holders for the current time and a date taken; callers lock TimeFormatter around them. */
    @JvmField
    val now = Date()

    @JvmField
    val taken = Date()

    private fun format(pattern: String, time: Long): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))

    /** Day group label, e.g. "Dec 16, 2024". */
    @JvmStatic
    fun formatFileName(time: Long): String = format("MMM d, yyyy", time)

    /** Month label, e.g. "Dec 2024". */
    @JvmStatic
    fun formatFolderName(time: Long): String = format("MMM yyyy", time)

    /** Timeline month group label, e.g. "December 2024". */
    @JvmStatic
    fun formatExtension(time: Long): String = format("MMMM yyyy", time)

    /** Year group label, e.g. "2024". */
    @JvmStatic
    fun formatSignature(time: Long): String = format("yyyy", time)

    @JvmStatic
    fun formatYear(time: Long): String = SimpleDateFormat("yyyy", Locale.US).format(Date(time))

    @JvmStatic
    fun formatDay(time: Long): String = format("MMM d, yyyy", time)

    @JvmStatic
    fun formatDate(time: Long): String = format("MMM d, yyyy", time)

    /** Play time as "m:ss", or "h:mm:ss" from one hour on; e.g. 65000 gives "1:05". */
    @JvmStatic
    fun formatDuration(duration: Long): String {
        val seconds = (if (duration < 0) 0 else duration) / 1000
        val h = seconds / 3600
        val m = seconds / 60 % 60
        val s = seconds % 60
        return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s) else String.format(Locale.US, "%d:%02d", m, s)
    }

    /**
     * The app's own recycle bin keeps a trashed item 15 days (the hint RecycleBinFragment shows):
     * rows trashed after this time are still listed, older ones have expired.
     */
    @JvmStatic
    fun getCutoffTime(): Long = System.currentTimeMillis() - 15L * 24 * 60 * 60 * 1000

    /** The same cut-off, as the cleaner asks for it from Java (F). */
    @JvmStatic
    fun getTimestamp(): Long = getCutoffTime()

    /** The recycle cutoff under the name the album loaders use. */
    @JvmStatic
    fun now(): Long = getCutoffTime()
}
