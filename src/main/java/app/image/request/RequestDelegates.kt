/*
 * Builds decode options and error results for image requests, and also serves as a cloneable
 * holder of entries. A kind-0 instance, built from a loader and system callbacks, picks a hardware
 * bitmap service for the device. createOptions casts the fields to that service and those
 * callbacks, so it needs kind 0. Kind 1 holds entries and is the only kind that clone accepts, and
 * the companion functions work without an instance.
 */
package app.image.request

import android.graphics.Bitmap
import android.os.Build
import app.entry.Entry
import app.image.ImageLoader
import app.image.hardware.HardwareBitmapService
import app.image.size.Dimension
import app.image.size.Scale
import app.image.size.UiGctx
import app.image.util.Bitmaps
import app.image.util.FixedHardwareBitmapService
import app.image.util.HardwareBitmapBlocklist
import app.image.util.LimitedHardwareBitmapService
import app.image.util.Requests
import app.image.util.SystemCallbacks
import app.image.util.Utils
import app.imageload.ViewTarget
import coil.request.NullRequestDataException
import java.io.Serializable

/**
 * Holds three values whose meaning depends on [kind]: with kind 0 an image loader, its system
 * callbacks and a hardware bitmap service; with kind 1 an entry, a copy of it and a list of entries.
 */
class RequestDelegates : Cloneable {
    /**
     * Fixed by the constructor: the secondary constructors set 0 or 1, and the primary one takes
     * any value.
     */
    val kind: Int
    var primarySetup: Any?
    var requestData: Any?
    val targetParameters: Any?

    constructor(primarySetup: Any?, requestData: Serializable?, targetParameters: Any?, kind: Int) {
        this.kind = kind
        this.primarySetup = primarySetup
        this.requestData = requestData
        this.targetParameters = targetParameters
    }

    constructor() {
        kind = 1
        primarySetup = Entry(0L, "", null)
        requestData = Entry(0L, "", null)
        targetParameters = ArrayList<Entry>()
    }

    /**
     * Keeps data as primarySetup and data.clone() as requestData, with an empty list that clone
     * fills.
     */
    constructor(data: Entry) {
        kind = 1
        primarySetup = data
        requestData = data.clone()
        targetParameters = ArrayList<Entry>()
    }

    constructor(loader: ImageLoader, decoderFactory: SystemCallbacks) {
        kind = 0
        primarySetup = loader
        requestData = decoderFactory
        targetParameters = createDecoder()
    }

    fun createOptions(request: ImageRequest, size: UiGctx): Options {
        // Keeps the requested config only when the transformations accept it, canUseConfig passes
        // and the service allows hardware at this size; otherwise it uses ARGB_8888. For example,
        // a HARDWARE request with transformations falls back unless VALID_TRANSFORMATION_CONFIGS
        // holds HARDWARE.
        val config = (
            if ((request.transformations.isEmpty() || request.bitmapConfig in Utils.VALID_TRANSFORMATION_CONFIGS) &&
                canUseConfig(request, request.bitmapConfig) &&
                (targetParameters as HardwareBitmapService).allowHardware(size)
            ) {
                request.bitmapConfig
            } else {
                Bitmap.Config.ARGB_8888
            }
            )
        // Scale is kept only if both dimensions are defined, else FIT; RGB_565 needs no
        // transformations and a config other than ALPHA_8; network caching is DISABLED while
        // offline.
        return Options(
            request.context,
            config,
            request.colorSpace,
            size,
            if (size.width != Dimension.Undefined && size.height != Dimension.Undefined) request.scale else Scale.FIT,
            Requests.allowInexactSize(request),
            request.allowRgb565 && request.transformations.isEmpty() && config != Bitmap.Config.ALPHA_8,
            request.premultipliedAlpha,
            request.diskCacheKey,
            request.headers,
            request.tags,
            request.parameters,
            request.memoryCachePolicy,
            request.diskCachePolicy,
            (requestData as SystemCallbacks).isOnline.let { online ->
                if (online) request.networkCachePolicy else CachePolicy.DISABLED
            },
        )
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        // For kind 1, the copy's primary entry is a clone and its requestData is a clone of that
        // clone rather than of this requestData; each listed entry is cloned into the copy's list.
        // Other kinds throw.
        when (kind) {
            1 -> {
                val copy = RequestDelegates((primarySetup as Entry).clone())
                for (entry in targetParameters as List<Entry>) {
                    (copy.targetParameters as MutableList<Entry>).add(entry.clone())
                }
                return copy
            }
            else -> throw CloneNotSupportedException()
        }
    }

    companion object {
        @JvmStatic
        fun errorResult(request: ImageRequest, throwable: Throwable): ErrorResult {
            // A NullRequestDataException tries the fallback drawable first and uses the error
            // drawable only if none resolves; other throwables use the error drawable, and the
            // drawable may still be null.
            val drawable =
                if (throwable is NullRequestDataException) {
                    Requests.resolveDrawable(request, request.fallbackDrawable, request.fallbackResId, request.defaults.fallback)
                        ?: Requests.resolveDrawable(request, request.errorDrawable, request.errorResId, request.defaults.error)
                } else {
                    Requests.resolveDrawable(request, request.errorDrawable, request.errorResId, request.defaults.error)
                }
            return ErrorResult(drawable, request, throwable)
        }

        /**
         * Returns 'false' if [config] is a hardware config and the request does not allow hardware
         * bitmaps or targets an attached view that is not hardware accelerated.
         */
        @JvmStatic
        fun canUseConfig(request: ImageRequest, config: Bitmap.Config): Boolean {
            if (!Bitmaps.isHardware(config)) return true
            if (!request.allowHardware) return false

            val target = request.target
            if (target is ViewTarget) {
                val view = target.view
                // A detached view is not rejected here, so hardware stays allowed until the view
                // is attached.
                if (view.isAttachedToWindow && !view.isHardwareAccelerated) {
                    return false
                }
            }

            return true
        }

        /**
         * Below API 26, or on a blocklisted device, this gives FixedHardwareBitmapService(false);
         * API 28 and up get FixedHardwareBitmapService(true).
         */
        private fun createDecoder(): HardwareBitmapService {
            val sdk = Build.VERSION.SDK_INT
            // API 26 and 27 get the limited service.
            return if (sdk >= Build.VERSION_CODES.O && !HardwareBitmapBlocklist.IS_BLOCKED) {
                if (sdk == Build.VERSION_CODES.O || sdk == Build.VERSION_CODES.O_MR1) LimitedHardwareBitmapService()
                else FixedHardwareBitmapService(true)
            } else {
                FixedHardwareBitmapService(false)
            }
        }
    }
}
