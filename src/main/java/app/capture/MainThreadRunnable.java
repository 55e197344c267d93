/*
 * Runs one of ten jobs chosen by kind (0 to 8, plus the default), each casting target to the type
 * that kind needs. The jobs include attaching a capture result listener, reopening a camera,
 * announcing that sessions closed, recreating an activity, showing a progress bar, loading emoji
 * metadata and flushing a preference queue. Kind 5 goes through loadMetadata. That method fetches
 * a font, builds a metadata repo, and reports success or failure to the loader's callback under
 * the loader's lock, then calls loader.b().
 */
package app.capture;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;

import androidx.core.widget.ContentLoadingProgressBar;

import com.adyen.checkout.components.api.LogoConnectionTask;

import compat.RecreateHelper;
import compat.TokenCheckRunnable;
import compat.UnregisterCallbacksRunnable;
import core.IndexedRunnable;
import fonts.FontEntry;
import prefs.PrefsQueue;
import scheduling.Scheduler;
import tracing.TraceHelper;
import typeface.TypefaceLoader;
import typeface.TypefaceUtil;

import java.nio.MappedByteBuffer;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class MainThreadRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public MainThreadRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Fetches the emoji font, builds the metadata repo and reports the outcome to the loader's callback.
    private final void loadMetadata() {
        androidx.emoji2.text.j_2.b_2 loader = (androidx.emoji2.text.j_2.b_2) this.target;
        synchronized (loader.d) {
            // A callback that is already null means nobody waits for the result, so the fetch and
            // the loader.b() call are both skipped.
            if (loader.h == null) {
                return;
            }
        }
        try {
            FontEntry font = loader.d();
            int resultCode = font.resultCode;
            if (resultCode == 2) {
                // only acquires and releases the loader's lock
                synchronized (loader.d) {
                }
            }
            // Any code other than 0 becomes an exception for the catch below. Example: resultCode
            // 1 gives "fetchFonts result is not OK. (1)".
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            androidx.emoji2.text.l_2 repo;
            try {
                TraceHelper.Section.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Context context = loader.a;
                FontEntry[] fontEntries = {font};
                Typeface typeface = TypefaceLoader.impl.create(context, fontEntries, 0);
                MappedByteBuffer buffer = TypefaceUtil.mapFile(loader.a, font.uri);
                // The typeface and the mapped file are both required; if either is missing, the
                // same "Unable to open file." error is raised.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                // The nested begin/end pairs in finally blocks keep trace sections balanced even
                // when typeface or repo creation throws.
                try {
                    TraceHelper.Section.begin("EmojiCompat.MetadataRepo.create");
                    repo = new androidx.emoji2.text.l_2(typeface, androidx.emoji2.text.k_2.a(buffer));
                } finally {
                    TraceHelper.Section.end();
                }
            } finally {
                TraceHelper.Section.end();
            }
            // The callback is read again under the lock because it may have been cleared during
            // the fetch. A null callback means the repo is dropped.
            synchronized (loader.d) {
                androidx.emoji2.text.e.h_2 callback = loader.h;
                if (callback != null) {
                    callback.b(repo);
                }
            }
            // loader.b() runs after both the success path and the failure path.
            loader.b();
        } catch (Throwable error) {
            synchronized (loader.d) {
                androidx.emoji2.text.e.h_2 callback = loader.h;
                if (callback != null) {
                    callback.a(error);
                }
            }
            loader.b();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ListenerHub listenerHub = (ListenerHub) this.target;
                camera.CaptureResultListener captureResultListener = listenerHub.captureConfig.resultListener;
                // Kind 0 adds the hub's configured result listener to its repeating callbacks
                // list.
                listenerHub.repeatingCallbacks.callbacks.add(captureResultListener);
                return;
            case 1:
                ReleaseController.CameraOpener.Callback callback = (ReleaseController.CameraOpener.Callback) this.target;
                // A cancelled opener callback does nothing. Otherwise the controller reopens the
                // camera through openCamera(true).
                if (!callback.cancelled) {
                    ReleaseController releaseController = callback.this$1.this$0;
                    androidx.activity.p_2.z(null, releaseController.state == ReleaseController.State.REOPENING);
                    callback.this$1.this$0.openCamera(true);
                    return;
                }
                return;
            case 2:
                SessionRegistry.DeviceStateCallback stateCallback = (SessionRegistry.DeviceStateCallback) this.target;
                // The closing and created sessions are copied under the registry lock, and
                // onClosed is called after the lock is released. The LinkedHashSet keeps closing
                // sessions first and calls onClosed only once for a session that appears in both
                // sets.
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                SessionRegistry registry = stateCallback.this$0;
                synchronized (registry.lock) {
                    linkedHashSet.addAll(new LinkedHashSet(registry.closingSessions));
                    linkedHashSet.addAll(new LinkedHashSet(stateCallback.this$0.createdSessions));
                }
                Iterator it = linkedHashSet.iterator();
                while (it.hasNext()) {
                    CaptureSessionEntry session = (CaptureSessionEntry) it.next();
                    session.getStateCallback().onClosed(session);
                }
                return;
            case 3:
                Activity activity = (Activity) this.target;
                // A finishing activity is left alone.
                if (!activity.isFinishing()) {
                    // recreates through the platform's internals where possible, else falls back to recreate()
                    boolean recreated = false;
                    // On API 28 and above, a plain recreate() is used. On 26 and 27,
                    // relaunchMethod is required; at every level below 28, at least one stop
                    // method must be present. Below 26, recreate() runs while the lifecycle
                    // callbacks are registered.
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 28) {
                        activity.recreate();
                        recreated = true;
                    } else {
                        boolean useRelaunch = sdkInt == 26 || sdkInt == 27;
                        if (!((useRelaunch && RecreateHelper.relaunchMethod == null)
                                || (RecreateHelper.legacyStopMethod == null && RecreateHelper.stopMethod == null))) {
                            try {
                                Object token = RecreateHelper.tokenField.get(activity);
                                // Both the token and the thread must be non-null for the
                                // reflective path; otherwise recreated stays false and the plain
                                // recreate() below runs.
                                if (token != null) {
                                    Object thread = RecreateHelper.threadField.get(activity);
                                    if (thread != null) {
                                        Application application = activity.getApplication();
                                        RecreateHelper.LifecycleCheckCallbacks lifecycleCallbacks = new RecreateHelper.LifecycleCheckCallbacks(activity);
                                        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                                        Handler handler = RecreateHelper.mainHandler;
                                        // The token check is posted to the main handler, so it
                                        // runs only after this runnable returns.
                                        handler.post(new TokenCheckRunnable(lifecycleCallbacks, token));
                                        try {
                                            if (useRelaunch) {
                                                RecreateHelper.relaunchMethod.invoke(thread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            // Unregistering is posted from a finally block, so it
                                            // is queued even when the relaunch invocation throws.
                                            handler.post(new UnregisterCallbacksRunnable(application, lifecycleCallbacks));
                                        }
                                        // recreated is set only after the reflective branch
                                        // completes. Any exception leaves it false, and execution
                                        // falls through to a plain recreate().
                                        recreated = true;
                                    }
                                }
                            } catch (Throwable error) {
                                // handled below by a plain recreate()
                            }
                        }
                    }
                    if (recreated) {
                        return;
                    }
                    activity.recreate();
                    return;
                }
                return;
            case 4:
                ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) this.target;
                // Clears c. Unless d is set, it stores the current time in a and sets visibility
                // 0, which is View.VISIBLE.
                contentLoadingProgressBar.c = false;
                if (!contentLoadingProgressBar.d) {
                    contentLoadingProgressBar.a = System.currentTimeMillis();
                    contentLoadingProgressBar.setVisibility(0);
                    return;
                }
                return;
            case 5:
                loadMetadata();
                return;
            case 6:
                LogoConnectionTask.b((LogoConnectionTask) this.target);
                return;
            case 7:
                Scheduler scheduler = (Scheduler) this.target;
                // The follow-up work, an IndexedRunnable of kind 4, is handed to the scheduler's
                // worker executor instead of running on this thread.
                scheduler.worker.execute(new IndexedRunnable(4, scheduler));
                return;
            case 8:
                com.google.firebase.installations.a_2 installations = (com.google.firebase.installations.a_2) this.target;
                installations.b(false);
                return;
            default:
                PrefsQueue queue = (PrefsQueue) this.target;
                // Holding the items lock, this joins the items with a separator after each one, so
                // the result has a trailing separator. Example: ["a","b"] with "," gives "a,b,",
                // and an empty queue gives "". commit() writes synchronously and blocks until the
                // value is stored.
                synchronized (queue.items) {
                    SharedPreferences.Editor editor = queue.preferences.edit();
                    String key = queue.key;
                    StringBuilder builder = new StringBuilder();
                    for (String item : queue.items) {
                        builder.append(item);
                        builder.append(queue.separator);
                    }
                    editor.putString(key, builder.toString()).commit();
                }
                return;
        }
    }
}
