/*
 * Singleton event handler whose handle method rejects every event: it throws on each call instead
 * of returning.
 */
package app.messaging;

import events.Event;
import events.EventHandler;

public final class FailingObserver implements EventHandler {
    public static final FailingObserver INSTANCE = new FailingObserver();

    // Null-checks the event, then always throws.
    @Override
    public final void handle(Event result) {
        result.getClass();
        throw null;
    }
}
