package logging

import timber.log.Timber

/**
 * The app's one logger, on Timber. The sub-names the callers use ([logger], [logSink], [sink],
 * [instance]) are this same object.
 */
object ErrorReporter {

    /** A tag set here is used (once) by the next message logged on this thread. */
    class Reporter {
        val explicitTag = ThreadLocal<String>()
    }

    val reporters = listOf(Reporter())

    val logger get() = this
    val logSink get() = this
    val sink get() = this
    val instance get() = this

    private fun tree(): Timber.Tree {
        val tag = reporters[0].explicitTag.get() ?: return Timber
        reporters[0].explicitTag.remove()
        return Timber.tag(tag)
    }

    fun report(exception: Throwable?, message: String? = null) = tree().e(exception, message)

    fun report(message: String) = tree().e(message)

    fun reportError(exception: Throwable) = tree().e(exception)

    fun logError(exception: Throwable, message: String?) = tree().e(exception, message)

    fun error(exception: Throwable, message: String?) = tree().e(exception, message)

    fun e(exception: Throwable) = tree().e(exception)

    fun log(message: String, vararg args: Any?) = tree().i(message, *args)

    fun d(message: String) = tree().d(message)

    fun info(message: String) = tree().i(message)

    fun warning(message: String) = tree().w(message)
}
