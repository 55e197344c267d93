package font

import android.graphics.Typeface

/**
 * Loads typefaces for a [FontLoadContext], either blocking or suspending.
 */
 interface FontLoader {

    /**
     * Loads the typeface synchronously.
     */
    fun loadTypeface(fontLoadContext: FontLoadContext): Typeface

    /**
     * Loads the typeface asynchronously.
     */
    suspend fun awaitLoad(fontLoadContext: FontLoadContext, ): Any?

    /**
     * Releases the loader.
     */
    fun release()
}
