package app.repository

import logging.ErrorReporter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class PollingLauncher(private val scope: CoroutineScope) {

    private val settings = Settings()
    /**
     * No replay or buffer, so only collectors already subscribed when the timeout fires receive
     * it.
     */
    private val timeoutFlow = MutableSharedFlow<Unit>()
    val timeoutFlow2 = timeoutFlow

    /**
     * Starts as a placeholder job so cancel() works before the first launch.
     */
    private var job: Job = Job()
    var running: Boolean = false
    private var startTime: Long = 0

    fun cancel() {
        job.cancel()
        running = false
    }

    /**
     * Calls the given block f repeatedly at specified intervals.
     * Block should return true if the calls can be cancelled.
     *
     * The PollingLauncher will run for [Settings.timeoutDuration], by default 5 minutes,
     * and emits on the timeout flow when that time has passed.
     * Every [Settings.shortInterval], by default 3 seconds,
     * the launcher will call the provided callback.
     * After [Settings.backOffDuration], by default 1 minute, polling will continue, but with
     * a longer time [Settings.longInterval] in between calls, by default 10 seconds.
     *
     * @param f the callback to be invoked on each
     * of the repeated calls.
     */
    fun launch(f: suspend () -> Boolean) {
        ErrorReporter.log("Running PollingLauncher::launch")
        // Stops any earlier polling run before starting a new one.
        cancel()
        running = true
        startTime = System.currentTimeMillis()

        job = scope.launch {
            // The first call happens at once, with no delay before it.
            var isFinished = f()
            while (true) {
                // Elapsed time is checked only after f returns, so a slow call can run past the
                // timeout.
                val timeout = System.currentTimeMillis() - startTime >= settings.timeoutDuration
                if (timeout) {
                    ErrorReporter.log("PollingLauncher timed out")
                }
                // Exit loop because the block has completed or timed out
                if (isFinished || timeout) {
                    if (timeout) {
                        // Emits only on timeout, never when f reports it is finished.
                        timeoutFlow.emit(Unit)
                    }
                    cancel()
                    return@launch
                }
                // With default settings: a call every 3 s for the first minute, then every 10 s
                // until 5 minutes.
                val interval = if (System.currentTimeMillis() - startTime >= settings.backOffDuration) {
                    settings.longInterval
                } else {
                    settings.shortInterval
                }
                delay(interval)
                isFinished = f()
            }
        }
    }

    data class Settings(
        val shortInterval: Long = TimeUnit.SECONDS.toMillis(3),
        val longInterval: Long = TimeUnit.SECONDS.toMillis(10),
        val backOffDuration: Long = TimeUnit.MINUTES.toMillis(1),
        val timeoutDuration: Long = TimeUnit.MINUTES.toMillis(5)
    )
}
