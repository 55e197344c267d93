/*
 * Resolves theme attributes with logged fallbacks, checks for a compact window, and opens links:
 * tryOpenLinkUrl fetches a configured link, openUrl turns it into an ACTION_VIEW intent, and
 * tryStartActivity launches it, swallowing failures.
 */
@file:JvmName("ContextExt")

package app.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.TypedValue
import androidx.annotation.AttrRes
import app.config.LinkType
import app.config.SlLinks as LinksConfiguration
import app.config.getLink
import app.device.WindowSizeClass
import logging.ErrorReporter
import kotlinx.coroutines.runBlocking

internal fun Context.resolveBooleanAttr(@AttrRes attrRes: Int): Boolean {
    val typedValue = TypedValue()
    // A null theme and a missing attribute both leave resolved false.
    val resolved = theme?.resolveAttribute(attrRes, typedValue, true) == true
    return if (resolved) {
        // Any nonzero data counts as true.
        typedValue.data != 0
    } else {
        ErrorReporter.log("Could not resolve boolean attribute with resource ID: $attrRes")
        false
    }
}

internal fun Context.resolveColorAttr(@AttrRes attrRes: Int): Int {
    val typedValue = TypedValue()
    val resolved = theme?.resolveAttribute(attrRes, typedValue, true) == true
    return if (resolved) {
        typedValue.data
    } else {
        @Suppress("MaxLineLength")
        ErrorReporter.log("Could not resolve color attribute with resource ID: $attrRes")
        // Magenta is returned so that an unresolved color stands out on screen.
        Color.MAGENTA
    }
}

internal fun Context.isCompactDevice(): Boolean = WindowSizeClass.of(this).isCompact

internal fun Context.tryOpenLinkUrl(linkType: LinkType, links: LinksConfiguration) {
    // runBlocking blocks the calling thread until the link lookup finishes; a null link opens
    // nothing.
    runBlocking {
        links.getLink(linkType)
    }?.also { link ->
        openUrl(link)
    }
}

internal fun Context.openUrl(url: String?) {
    when {
        url == null || url.isEmpty() -> ErrorReporter.log("Failed to open url")
        else -> {
            val intentUrl = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, intentUrl)
            tryStartActivity(intent)
        }
    }
}

/**
 * Returns false instead of throwing, for example when no installed activity handles the intent.
 */
internal fun Context.tryStartActivity(intent: Intent): Boolean = try {
    startActivity(intent)
    true
} catch (ignore: Exception) {
    false
}
