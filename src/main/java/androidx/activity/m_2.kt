/*
 * Gathers unrelated helpers behind one class that implements several callback and factory
 * interfaces, with shared instances kept in its companion. Companion functions register back
 * callbacks, build typefaces from a family name, weight and style, lazily create one process-wide
 * image loader guarded by LOCK, and add a placeholder fade to Compose modifiers. Instance methods
 * send font requests through createTypeface, log failed tasks and model preloads, and size a
 * card's rounded background and padding. setRadius always ends by calling updatePadding, so the
 * padding follows the drawable's radius and flags.
 */
package androidx.activity

import android.content.Context
import android.content.res.XmlResourceParser
import android.graphics.Typeface
import android.util.Log
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.text.font.PlatformTypefaces
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import cardview.CardDelegate
import cardview.CardDelegateConstants
import cardview.RoundRectDrawable
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.internal.MobileVisionBase
import com.hm.checkout.R
import components.HandlerFactory
import components.ResponseContext
import controllers.ReleaseController
import drawing.StateBase
import flags.FlagRegistry
import flags.OptionsProvider
import graphics.ColorDefaults
import graphics.HandlerBase
import graphics.LoaderBase
import handlers.DefaultHandler
import highlight.PlaceholderConfig
import imageloading.ImageLoader
import imageloading.ImageLoaderProvider
import kotlinx.coroutines.internal.Symbol
import loaders.ImageLoaders
import mapping.Mapper
import options.OptionsHolder
import placeholder.ContentFadeSpec
import app.ui.placeholder.PlaceholderFadeModifier
import placeholder.PlaceholderFadeSpec
import ui.productdetails.ExpandableSectionContent
import product.ExpandableSection

/**
 * INSTANCE, DEFAULT, LOCK, SHARED and COMMON each call the constructor, so they are five distinct
 * objects rather than one singleton.
 */
open class m_2 : HandlerFactory, Continuation<Any?, Any?>, PlatformTypefaces, Mapper, ReleaseController, OnFailureListener, OptionsProvider {
    companion object {
        @JvmField
        var sharedComponent: ImageLoader? = null

        @JvmField
        var cachedHandler: HandlerBase? = null

        @JvmField
        var cachedLoader: LoaderBase? = null

        @JvmField
        var cachedState: StateBase? = null

        @JvmField
        val INSTANCE = m_2()

        @JvmField
        val REMOVE_PREPARED = Symbol("REMOVE_PREPARED")

        @JvmField
        val DEFAULT = m_2()

        /**
         * Only getSharedComponent uses it, as the monitor that makes creating the loader a
         * one-time step.
         */
        @JvmField
        val LOCK = m_2()

        @JvmField
        val SHARED = m_2()

        @JvmField
        val COMMON = m_2()

        /**
         * Registers onBackInvoked for back presses. With an owner, the dispatcher ties the
         * callback to that lifecycle; without one, it stays registered until it is cancelled.
         */
        @JvmStatic
        fun addBackCallback(
            dispatcher: OnBackPressedDispatcher,
            owner: LifecycleOwner?,
            onBackInvoked: (OnBackPressedCallback) -> Unit
        ) {
            // Created enabled, so it handles the very next back press once it is added.
            val callback: OnBackPressedCallback = l_2(onBackInvoked, true)
            if (owner != null) {
                dispatcher.addCallback(owner, callback)
            } else {
                // With no owner, the callback goes straight into dispatcher.b, and an
                // OnBackPressedCancellable for it is stored in callback.b.
                dispatcher.b.add(callback)
                val cancellable = dispatcher.OnBackPressedCancellable(callback)
                callback.b.add(cancellable)
            }
        }

        @JvmStatic
        fun createTypeface(name: String?, weight: FontWeight, style: FontStyle): Typeface {
            // Only a plain request with normal weight and style and no name returns the shared
            // default. For example, name "serif", weight 700 and Italic becomes
            // Typeface.create(Typeface.create("serif", 0), 700, true).
            return if (style == FontStyle.Normal && weight == FontWeight.Normal && (name == null || name.isEmpty())) {
                Typeface.DEFAULT
            } else {
                Typeface.create(
                    if (name == null) Typeface.DEFAULT else Typeface.create(name, 0),
                    weight.weight,
                    style == FontStyle.Italic
                )
            }
        }

        @JvmStatic
        fun getSharedComponent(context: Context): ImageLoader {
            // This fast path skips locking once the loader exists.
            val cached = sharedComponent
            if (cached != null) {
                return cached
            }
            synchronized(LOCK) {
                // Checked again under the lock, so two threads that both missed the fast path
                // still produce only one loader.
                val current = sharedComponent
                if (current != null) {
                    return current
                }
                // An application class that implements ImageLoaderProvider supplies its own
                // loader; any other application gets one from ImageLoaders.create.
                val provider = context.applicationContext as? ImageLoaderProvider
                val created = if (provider != null) {
                    provider.get()
                } else {
                    ImageLoaders.create(context)
                }
                sharedComponent = created
                return created
            }
        }

        @JvmStatic
        fun isUnsafeMethod(method: String): Boolean {
            // Matching is exact and case-sensitive: "GET" and "HEAD" give false, while "get",
            // "POST" or "" give true.
            return method != "GET" && method != "HEAD"
        }

        @JvmStatic
        fun withPlaceholder(modifier: Modifier, placeholder: Boolean, config: PlaceholderConfig?): Modifier {
            // The placeholder colour and both fade specs are fixed here; callers choose only the
            // placeholder flag and the optional config.
            val color = ColorDefaults.placeholder
            val placeholderFadeTransitionSpec = PlaceholderFadeSpec
            val contentFadeTransitionSpec = ContentFadeSpec
            return modifier.composed(
                factory = PlaceholderFadeModifier(
                    color,
                    null,
                    config,
                    placeholderFadeTransitionSpec,
                    contentFadeTransitionSpec,
                    placeholder
                )
            )
        }

        // Stores and applies the value only while inserting or when it differs from the remembered one.
        @JvmStatic
        fun <T, V> updateIfChanged(composer: Composer, value: V, block: T.(V) -> Unit) {
            if (composer.inserting || composer.rememberedValue() != value) {
                // The new value is remembered before the block runs, so a later recomposition with
                // an equal value skips the block.
                composer.updateRememberedValue(value)
                composer.apply(value, block)
            }
        }

        @JvmStatic
        fun getBreakTypeName(i: Int): String {
            val name = "None"
            // Maps 0 to 3 onto "None", "Characters", "Words" and "Sentences". Any other value,
            // including negatives, gives "Invalid".
            when (i) {
                0 -> {
                    return name
                }

                1 -> {
                    return "Characters"
                }

                2 -> {
                    return "Words"
                }

                3 -> {
                    return "Sentences"
                }

                else -> {
                    return "Invalid"
                }
            }
        }
    }

    override fun createDefault(weight: FontWeight, style: FontStyle): Typeface {
        // A null name means that only weight and style pick the face, starting from the default
        // typeface.
        return createTypeface(null, weight, style)
    }

    override fun createNamed(family: GenericFontFamily, weight: FontWeight, style: FontStyle): Typeface {
        // The generic family's name, such as "serif", is used as the family name.
        return createTypeface(family.name, weight, style)
    }

    override fun then(task: Task<Any?>): Any? {
        // Failures are only logged. The continuation returns null whether or not the task
        // succeeded.
        if (!task.isSuccessful) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.exception)
        }
        return null
    }

    override fun onFailure(e: Exception) {
        val logger = MobileVisionBase.e_3
        // 6 is Log.ERROR, so nothing is written unless error logging is enabled for that tag.
        if (Log.isLoggable(logger.a as String, 6)) {
            Log.e("MobileVisionBase", logger.a("Error preloading model resource"), e)
        }
    }

    /**
     * Ignores the context and returns a new DefaultHandler on every call.
     */
    override fun createHandler(context: ResponseContext): Any = DefaultHandler()

    fun setRadius(delegate: CardDelegate, radius: Float) {
        val cardView = delegate.cardView
        val background = delegate.background as RoundRectDrawable
        val useCompatPadding = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap
        // Bounds are recomputed and a redraw is requested only when the radius or one of the two
        // flags changed.
        if (radius != background.radius || background.useCompatPadding != useCompatPadding || background.preventCornerOverlap != preventCornerOverlap) {
            background.radius = radius
            background.useCompatPadding = useCompatPadding
            background.preventCornerOverlap = preventCornerOverlap
            background.updateBounds(null)
            background.invalidateSelf()
        }
        // Runs even when nothing changed, so the padding always matches the drawable's current
        // values.
        updatePadding(delegate)
    }

    fun updatePadding(delegate: CardDelegate) {
        val cardView = delegate.cardView
        // Without compat padding, the card's content gets no inset at all.
        if (!cardView.useCompatPadding) {
            delegate.setPadding(0, 0, 0, 0)
            return
        }
        val background = delegate.background as RoundRectDrawable
        val radius = background.radius
        val maxShadow = background.maxShadowSize
        var radius2 = maxShadow
        if (cardView.preventCornerOverlap) {
            // Preventing corner overlap widens the horizontal inset by (1 - COS_45) times the
            // corner radius.
            radius2 = ((1.0 - CardDelegateConstants.COS_45) * radius + maxShadow).toFloat()
        }
        // Insets are rounded up so the shadow is never clipped. For example, maxShadow 4.2 without
        // corner-overlap prevention gives 5 px on the left and right.
        val i = Math.ceil(radius2.toDouble()).toInt()
        // The vertical inset comes from the same radius, shadow and overlap flag, is also rounded
        // up, and is applied to the top and bottom.
        val i2 = Math.ceil(
            CardDelegateConstants.calculateVerticalPadding(
                radius,
                maxShadow,
                cardView.preventCornerOverlap
            ).toDouble()
        ).toInt()
        delegate.setPadding(i, i2, i, i2)
    }

    override fun zza(): Any? {
        val flags: List<*> = FlagRegistry.entries
        // The result is whatever the holder's current zza() supplier yields at call time.
        return OptionsHolder.instance.zza().get()
    }

    override fun apply(value: Any?): Any? {
        // Passes byte arrays and null through unchanged; any other type throws ClassCastException.
        return value as ByteArray?
    }

    fun setEnabledState(enabled: Boolean) {
    }

    fun throwUnsupported(flag: Boolean) {
        throw NullPointerException()
    }
}
