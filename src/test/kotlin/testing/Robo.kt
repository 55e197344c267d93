package testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Main-looper helpers for Robolectric tests in LooperMode PAUSED. */
object Robo {
    /** Runs everything posted to the main looper, a few rounds so follow-up posts run too. */
    fun idle(rounds: Int = 3) = repeat(rounds) { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Idles the main looper (advancing its clock a little) and sleeps briefly in turns, so background
     * work (OkHttp, coroutines on IO) can finish and post back, until [condition] holds.
     */
    fun waitUntil(timeoutMs: Long = 10_000, message: String = "condition", condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            if (System.currentTimeMillis() > deadline) throw AssertionError("Timed out after $timeoutMs ms waiting for $message")
            Thread.sleep(20)
        }
    }
}
