/*
 * Routes navigation for the session: each destination maps to one registered callback, and each
 * event goes to the first registered handler that accepts it. Destinations and handlers must be
 * registered first, since navigate and dispatchEvent do nothing for anything unregistered. Event
 * handlers compare equal by concrete class, so the set keeps at most one handler of each kind.
 * DeepLinkHandler and Host are replaceable hooks whose defaults return null or do nothing.
 */
package app.config

import android.net.Uri

class NavigationRouter {
    /**
     * Replaceable deep-link hooks; the default instance resolves no link and ignores show and
     * hide.
     */
    var callbacks: DeepLinkHandler = DeepLinkHandler()
    private val destinationHandlers = mutableMapOf<Destination, () -> Unit>()
    private val eventHandlers = mutableSetOf<EventHandler>()

    /** Where the session's screens are shown; the host activity registers it. */
    var host: Host = Host()

    fun navigate(destination: Destination) {
        // A destination with no registered handler is ignored silently.
        destinationHandlers[destination]?.invoke()
    }

    fun dispatchEvent(event: NavigationEvent) {
        // Handlers are tried in the set's insertion order, and only the first one that accepts the
        // event runs.
        eventHandlers.find { it.accepts(event) }?.handle(event)
    }

    fun addHandler(eventHandler: EventHandler) {
        // Removal comes first because handlers are equal by class, so add alone would keep the old
        // handler and its callback. Remove then add swaps in the new instance and moves it to the
        // end of the iteration order.
        eventHandlers.remove(eventHandler)
        eventHandlers.add(eventHandler)
    }

    fun registerDestination(destination: Destination, handler: () -> Unit) {
        // A later registration for the same destination overwrites the earlier handler.
        destinationHandlers[destination] = handler
    }

    sealed class Destination {
        object HomeDestination : Destination()
        object AccountDestination : Destination()
        object BagDestination : Destination()
        object LinksDestination : Destination()
        object ScanDestination : Destination()
        object SettingsDestination : Destination()
        object LoginDestination : Destination()
        object SignUpDestination : Destination()
    }

    /** dismiss() closes the screens the host shows (the profile); until registered it does nothing. */
    class Host(private val onDismiss: () -> Unit = {}) {
        fun dismiss() = onDismiss()
    }

    abstract class EventHandler {
        override fun equals(other: Any?): Boolean {
            // Equality looks only at the runtime class, so two ClickEventHandler instances with
            // different lambdas are equal.
            return other != null && this::class.java == other::class.java
        }

        override fun hashCode(): Int {
            // Kept consistent with equals, so the set treats same-class handlers as duplicates.
            return this::class.hashCode()
        }

        abstract fun accepts(event: NavigationEvent): Boolean

        abstract fun handle(event: NavigationEvent)

        class StringEventHandler(val onLinkClick: (String) -> Unit) : EventHandler() {
            override fun accepts(event: NavigationEvent): Boolean {
                return event is NavigationEvent.UrlEvent
            }

            override fun handle(event: NavigationEvent) {
                if (event is NavigationEvent.UrlEvent) {
                    // A UrlEvent with a null url is accepted but never reaches onLinkClick.
                    event.url?.let { onLinkClick(it) }
                }
            }
        }

        class ClickEventHandler(val onClick: () -> Unit) : EventHandler() {
            override fun accepts(event: NavigationEvent): Boolean {
                return event is NavigationEvent.ClickEvent
            }

            override fun handle(event: NavigationEvent) {
                if (event is NavigationEvent.ClickEvent) {
                    onClick()
                }
            }
        }

        class ActionEventHandler(val onAction: () -> Unit) : EventHandler() {
            override fun accepts(event: NavigationEvent): Boolean {
                return event is NavigationEvent.ActionEvent
            }

            override fun handle(event: NavigationEvent) {
                if (event is NavigationEvent.ActionEvent) {
                    onAction()
                }
            }
        }

        /**
         * Reacts to BackEvent by calling onBack.
         */
        class ArgEventHandler(val onBack: () -> Unit) : EventHandler() {
            override fun accepts(event: NavigationEvent): Boolean {
                return event is NavigationEvent.BackEvent
            }

            override fun handle(event: NavigationEvent) {
                if (event is NavigationEvent.BackEvent) {
                    onBack()
                }
            }
        }
    }

    sealed class NavigationEvent {
        object BackEvent : NavigationEvent()
        /**
         * The only event that carries data; its url may be null.
         */
        class UrlEvent(val url: String?) : NavigationEvent()
        object ActionEvent : NavigationEvent()
        object ClickEvent : NavigationEvent()
    }

    /**
     * Open so a host can override single hooks; each default returns null or does nothing.
     */
    open class DeepLinkHandler {
        open fun resolveLink(uri: Uri): String? {
            return null
        }

        open fun resolveFallbackLink(uri: Uri): String? {
            return null
        }

        open fun onShow() {

        }

        open fun onHide() {

        }
    }
}
