/*
 * Declares the callbacks a messaging channel receives: named events with a destination and a
 * Bundle of parameters, session opening, and close.
 */
package app.messaging;

import android.os.Bundle;

import callback.SessionCallback;

public interface ChannelListener {

    public static interface Tag2 {
    }

    void onEvent(String eventName, String destination, Bundle eventParams);

    Session openSession(String origin,
                        SessionCallback metadata);

    void onClose(String destination);
}
