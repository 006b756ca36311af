/*
 * Builds Handlers whose messages are asynchronous, so sync barriers on the looper do not hold them
 * back. On API 28 and later it calls Handler.createAsync by reflection. Earlier versions use the
 * hidden three-argument constructor with async set to true, and fall back to an ordinary Handler
 * when that constructor is missing.
 */
package mainhandler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object AsyncHandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    fun createHandler(looper: Looper): Handler {
        var obj: Handler
        if (Build.VERSION.SDK_INT >= 28) {
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper)
                .let {
                    obj = it as Handler
                }
            return obj
        }
        try {
            // Handler(Looper, Callback, boolean async) is hidden before API 28
            val constructor: Constructor<*> =
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    java.lang.Boolean.TYPE
                )
            return constructor.newInstance(looper, null, true) as Handler
        } catch (unused: NoSuchMethodException) {
            return Handler(looper)
        }
    }

    init {
        // Wraps a main-looper handler once, on first use of the object; any failure is swallowed
        // and yields null.
        runCatching { HandlerWrapper(createHandler(Looper.getMainLooper())) }.getOrNull()
    }
}
