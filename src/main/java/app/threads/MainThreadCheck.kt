package app.threads

import android.os.Looper

/** Main-thread check; [ThreadGuard] trims stack frames up to this class. */
internal object MainThreadCheck {

    /**
     * myLooper() is null on threads without a looper, which compares unequal here.
     */
    fun isOnMainThread(): Boolean = Looper.getMainLooper() == Looper.myLooper()
}
