package app.threads

import android.os.Handler
import android.os.Looper
import com.melsanor.apputils.common.concurrent.WrongThreadError
import logging.ErrorReporter

/**
 * Reports and throws [WrongThreadError]s for code that runs on the wrong thread.
 */
internal object ThreadGuard {

    val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Logs and throws a [WrongThreadError] whose stack trace starts after the last
     * [MainThreadCheck] frame.
     */
    fun failWrongThread(message: String) {
        val error = WrongThreadError(message)
        val guardClassName = MainThreadCheck::class.java.name
        val elements = error.stackTrace
        var frameToRemove = -1
        // Scans from the end of the trace, so the highest-index MainThreadCheck frame is the one
        // found.
        for (i in elements.size - 1 downTo 0) {
            if (elements[i].className == guardClassName) {
                frameToRemove = i
                break
            }
        }
        if (frameToRemove >= 0) {
            val stackTrace = error.stackTrace
            // Drops that frame and everything before it. If no such frame exists, the trace is
            // kept whole.
            error.stackTrace = stackTrace.copyOfRange(frameToRemove + 1, error.stackTrace.size)
        }
        for (reporter in ErrorReporter.reporters) {
            // The tag is set on every reporter before logging, so this error is logged under it.
            reporter.explicitTag.set("ThreadUtils")
        }
        ErrorReporter.logError(error, message)
        throw error
    }
}
