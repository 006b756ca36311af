package app.db

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Room's androidx.room.util.CursorUtil and DBUtil are Kotlin file facades, which Kotlin code cannot
 * name. Kotlin files that call them as `CursorUtil.x(...)` / `DBUtil.x(...)` import these objects
 * under those names (`import app.db.RoomCursorUtil as CursorUtil`); each member hands on to Room.
 */
object RoomCursorUtil {
    @JvmStatic
    fun getColumnIndexOrThrow(c: Cursor, name: String): Int = androidx.room.util.getColumnIndexOrThrow(c, name)
}

object RoomDbUtil {
    @JvmStatic
    fun query(db: RoomDatabase, sqLiteQuery: SupportSQLiteQuery, maybeCopy: Boolean, signal: CancellationSignal?): Cursor =
        androidx.room.util.query(db, sqLiteQuery, maybeCopy, signal)
}
