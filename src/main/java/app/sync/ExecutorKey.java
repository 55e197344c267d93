/*
 * Value key pairing a priority with an executor, compared and hashed on both fields together.
 */
package app.sync;

import java.util.Arrays;
import java.util.concurrent.Executor;

public final class ExecutorKey {
    public final int priority;
    public final Executor executor;

    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ExecutorKey)) return false;
        ExecutorKey key = (ExecutorKey) other;
        return priority == key.priority && com.google.android.gms.common.internal.Objects.equal(executor, key.executor);
    }

    public final int hashCode() {
        // Arrays.hashCode over the boxed priority and the executor agrees with equals; a null
        // executor contributes 0.
        return Arrays.hashCode(new Object[]{priority, executor});
    }

    public ExecutorKey(int priority) {
        this.priority = priority;
        // This, the only constructor, leaves executor null, so keys built here differ by priority
        // alone.
        this.executor = null;
    }
}
