/*
 * Runs one of two deferred jobs, chosen by kind. Kind 0 registers a camera callback, together with
 * its executor, in a listener hub's store. Any other kind looks up the emoji font configuration
 * and starts metadata loading on the given thread pool. target, arg1 and arg2 are cast differently
 * for each kind, so the caller must pass objects that match the kind.
 */
package app.capture;

import androidx.emoji2.text.EmojiCompatInitializer;

import callbacks.CameraCallback;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    public DispatchRunnable(Object target, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ListenerHub listenerHub = (ListenerHub) this.target;
                Executor executor = (Executor) this.arg1;
                CameraCallback listener = (CameraCallback) this.arg2;
                // The listener and its executor are stored side by side, which lets
                // RemovalRunnable kind 0 drop both entries for the same listener.
                ListenerHub.ListenerStore listenerStore = listenerHub.listenerStore;
                listenerStore.listeners.add(listener);
                listenerStore.executors.put(listener, executor);
                return;
            default:
                EmojiCompatInitializer.b_2 loader = (EmojiCompatInitializer.b_2) this.target;
                androidx.emoji2.text.e.h_2 callback = (androidx.emoji2.text.e.h_2) this.arg1;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.arg2;
                try {
                    androidx.emoji2.text.e.c_2 config = androidx.emoji2.text.c_2.a(loader.a);
                    // A missing configuration throws here and is reported to the callback by the
                    // catch below, not to the caller.
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    androidx.emoji2.text.j_2.b_2 metadataLoader = (androidx.emoji2.text.j_2.b_2) config.a;
                    // The pool is assigned under the loader's lock object d, the same lock that
                    // MainThreadRunnable.loadMetadata takes when it reads loader state.
                    synchronized (metadataLoader.d) {
                        metadataLoader.f = threadPoolExecutor;
                    }
                    config.a.a(new androidx.emoji2.text.f_2(callback, threadPoolExecutor));
                    return;
                } catch (Throwable error) {
                    callback.a(error);
                    threadPoolExecutor.shutdown();
                    return;
                }
        }
    }
}
