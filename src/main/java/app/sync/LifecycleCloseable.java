/*
 * Closeable that is also a lifecycle observer, so close runs when an observed lifecycle reaches
 * ON_DESTROY.
 */
package app.sync;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.Closeable;

public interface LifecycleCloseable extends Closeable, LifecycleObserver {
	/**
	 * close is redeclared without IOException, so callers need no try/catch.
	 */
	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	void close();
}
