/*
 * Routes many unrelated callback interfaces through one class. The constructor stores an integer
 * kind and an untyped target, and each interface method casts target to the type it needs and acts
 * on it. The methods cover a messaging topic-sync trigger, a database reset step, a
 * capture-options request, a crash native-component hookup, IME content insertion, a barcode frame
 * analyzer with rate-limited telemetry, a navigation action, a repository cleanup and text-change
 * forwarding. The two fields are the only state, so each instance must be built with the target
 * type that the method it serves expects.
 */
package camera;

import android.content.ClipData;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.Image;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.util.Log;
import android.util.SizeF;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import async.AsyncResultImpl;
import async.AsyncResults;
import async.SuccessListener;

import capture.OptionsTask;

import checks.NullChecks;

import com.adyen.checkout.bcmc.BcmcView;
import com.adyen.checkout.card.CardView;
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.internal.MobileVisionBase;
import com.hm.dralavia.menu.velnoRo.MainVelnoRoFragment;

import common.Checks;
import common.VersionLookup;

import core.FrameAnalysis;
import core.FrameProxy;

import crash.NativeComponent;
import crash.NativeComponentProxy;

import detection.DetectionCallable;

import dispatch.EventPayload;
import dispatch.FrameFormat;
import dispatch.ImageInfo;
import dispatch.ImageInfoBuilder;
import dispatch.ImageSource;
import dispatch.LogTask;
import dispatch.LoggerKey;
import dispatch.TelemetryEvent;
import dispatch.TelemetryLogger;
import dispatch.TelemetryLoggers;

import encoding.EventEncoding;

import events.LogEvent;

import executors.ExecutorRegistry;
import executors.WorkerExecutor;

import futures.FutureAdapter;

import ime.CommitContentListener;
import ime.InputContent;

import inject.DeferredValue;
import inject.ValueProvider;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

import model.KeyedCache;

import nav.NavigationController;

import navbar.NavigationBar;

import navigation.BasketMapper;

import reflect.PropertyRef;

import barcodescan.BarcodeScanner;
import scanner.ScanResultHandler;

import store.CameraSessionHelper;
import store.EventRepository;

import sync.SyncGuard;

import topics.TopicSubscriber;

import viewcompat.ReceivedContent;
import viewcompat.ViewSupport;

import vision.FrameImage;

public final class CallbackAdapter implements FutureAdapter.DebugNamedRequest, CommitContentListener, AdyenTextInputEditText.Listener,
        SyncGuard.CriticalSection, CameraSessionHelper.SessionCallback, DeferredValue.Handler, SuccessListener,
        NavigationBar.ActionCallback, FrameAnalysis.Analyzer {
    /**
     * Only onTextChanged reads kind: 2 forwards to the BCMC view and any other value goes to the
     * card view.
     */
    public final int kind;
    /**
     * Each method casts this differently, so a target of the wrong type fails with
     * ClassCastException in the method that is called.
     */
    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Starts a topic sync once a subscriber arrives, but only when auto-init is enabled, the
     * subscriber store has a queued item and no sync is already scheduled.
     */
    @Override
    public final void onSuccess(Object result) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        TopicSubscriber subscriber = (TopicSubscriber) result;
        com.google.firebase.messaging.a_2 messagingState = FirebaseMessaging.k;
        FirebaseMessaging.a_2 autoInit = firebaseMessaging.g;
        boolean enabled;
        // The auto-init value is read under that object's own monitor. An explicit Boolean setting
        // wins, and when it is null a fallback value is used instead.
        synchronized (autoInit) {
            autoInit.a();
            Boolean explicit = autoInit.c;
            enabled = explicit != null ? explicit.booleanValue() : autoInit.this$0.a.f();
        }
        // Start a topic sync only when auto-init is on and work is waiting.
        if (enabled && subscriber.store.peek() != null) {
            boolean syncScheduled;
            // syncScheduled is read under the subscriber's monitor, so the check sees the value
            // that scheduling threads write under the same lock.
            synchronized (subscriber) {
                syncScheduled = subscriber.syncScheduled;
            }
            if (!syncScheduled) {
                subscriber.scheduleSync(0L);
            }
        }
    }

    /**
     * Database callback that resets dropped-event bookkeeping. Every row of log_event_dropped is
     * deleted and last_metrics_upload_ms is set to the helper clock's current reading; for
     * example, a reading of 1700 writes last_metrics_upload_ms=1700. The callback result is null.
     */
    @Override
    public final Object apply(Object obj) {
        CameraSessionHelper cameraSessionHelper = (CameraSessionHelper) this.target;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        EventEncoding encoding = CameraSessionHelper.ENCODING;
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + cameraSessionHelper.clock.now()).execute();
        return null;
    }

    /**
     * Hands the completer to an OptionsTask on the control's executor, so the clearing work runs
     * there rather than on the caller's thread. The returned string is the debug label for the
     * future.
     */
    @Override
    public final String attach(FutureAdapter.Request request) {
        CaptureOptionsControl control = (CaptureOptionsControl) this.target;
        control.executor.execute(new OptionsTask(1, control, request));
        return "clearCaptureRequestOptions";
    }

    /**
     * Runs once the deferred native component is available and stores its value in the proxy. The
     * debug line is written only when the tag is loggable at level 3.
     */
    @Override
    public final void handle(ValueProvider provider) {
        NativeComponentProxy proxy = (NativeComponentProxy) this.target;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", (Throwable) null);
        }
        proxy.component.set((NativeComponent) provider.get());
    }

    /**
     * Turns IME-committed content into ClipData and offers it to the view's receive-content
     * handling. It returns true only when nothing is left over, and false on a permission failure
     * or on leftover content.
     */
    public final boolean onCommitContent(InputContent content, int flags, Bundle bundle) {
        View view = (View) this.target;
        int sdk = Build.VERSION.SDK_INT;
        // On API 25 and later, with bit 1 of flags set, permission is requested before the URI is
        // used, and the platform InputContentInfo is added to the extras.
        if (sdk >= 25 && (flags & 1) != 0) {
            try {
                content.impl.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            InputContentInfo info = (InputContentInfo) content.impl.unwrap();
            // A non-null caller bundle is copied rather than written to, and a fresh bundle is
            // made when none was given.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        ClipData clipData = new ClipData(content.impl.getDescription(), new ClipData.Item(content.impl.getContentUri()));
        ReceivedContent.Builder builder;
        // API 31 and later use the platform-backed builder and older releases use the compat
        // builder. Both are given source 2.
        if (sdk >= 31) {
            builder = new ReceivedContent.PlatformBuilder(clipData, 2);
        } else {
            builder = new ReceivedContent.CompatBuilder(clipData, 2);
        }
        builder.setLinkUri(content.impl.getLinkUri());
        builder.setExtras(bundle);
        // A null remainder from performReceiveContent is treated as fully consumed.
        if (ViewSupport.performReceiveContent(view, builder.build()) == null) {
            return true;
        }
        return false;
    }

    /**
     * Processes at most one frame at a time. The released field works as a busy flag: it is set
     * before detection starts and cleared here when the frame is rejected. Frames that arrive
     * while busy, before the timestamp check passes, or while the listener is not ready are closed
     * at once.
     */
    @Override
    public final void analyze(FrameProxy frame) {
        BarcodeScanner barcodeScanner = (BarcodeScanner) this.target;
        NullChecks.checkParameter("this$0", barcodeScanner);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        boolean intervalElapsed = elapsedRealtime - barcodeScanner.lastTimestamp >= 0L;
        if (barcodeScanner.released || !intervalElapsed || !barcodeScanner.listener.isReady()) {
            frame.close();
            return;
        }
        // The timestamp and busy flag are set before any work starts, so the next call already
        // sees the scanner as taken.
        barcodeScanner.lastTimestamp = elapsedRealtime;
        barcodeScanner.released = true;
        Image image = frame.getImage();
        NullChecks.checkNotNull(image);
        int rotation = frame.info.getRotationDegrees();
        long constructionStart = SystemClock.elapsedRealtime();
        // Only right-angle rotations pass; for example, 45 fails checkArgument before anything is
        // decoded.
        boolean validRotation = rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270;
        Checks.checkArgument("Invalid rotation. Only 0, 90, 180, 270 are supported currently.", validRotation);
        Checks.checkArgument("Only JPEG and YUV_420_888 are supported now", image.getFormat() == 256 || image.getFormat() == 35);
        Image.Plane[] planes = image.getPlanes();
        FrameImage frameImage;
        int byteSize;
        // In the JPEG (256) path, the single plane is decoded to a Bitmap and rotated at once, so
        // FrameImage holds already-rotated pixels. byteSize here is the compressed length.
        if (image.getFormat() == 256) {
            byteSize = image.getPlanes()[0].getBuffer().limit();
            Checks.checkArgument("Only JPEG is supported now", image.getFormat() == 256);
            Image.Plane[] jpegPlanes = image.getPlanes();
            if (jpegPlanes == null || jpegPlanes.length != 1) {
                throw new IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane");
            }
            ByteBuffer buffer = jpegPlanes[0].getBuffer();
            ((Buffer) buffer).rewind();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            int width = decoded.getWidth();
            int height = decoded.getHeight();
            Bitmap rotated;
            // Rotation 0 makes an unrotated copy. Otherwise a rotation matrix is used; at 90
            // degrees a 640x480 bitmap becomes 480x640.
            if (rotation == 0) {
                rotated = Bitmap.createBitmap(decoded, 0, 0, width, height);
            } else {
                Matrix matrix = new Matrix();
                matrix.postRotate((float) rotation);
                rotated = Bitmap.createBitmap(decoded, 0, 0, width, height, matrix, true);
            }
            frameImage = new FrameImage(rotated);
        } else {
            // In the YUV path, the planes are rewound and the Image is wrapped together with its
            // rotation instead of being converted.
            for (Image.Plane plane : planes) {
                if (plane.getBuffer() != null) {
                    ((Buffer) plane.getBuffer()).rewind();
                }
            }
            int width = image.getWidth();
            int height = image.getHeight();
            frameImage = new FrameImage(image, width, height, rotation);
            // Estimates the size as 4:2:0 data, the first-plane limit times 1.5; a limit of 307200
            // gives 460800.
            byteSize = image.getPlanes()[0].getBuffer().limit() * 3 / 2;
        }
        int format = image.getFormat();
        int imageHeight = image.getHeight();
        int imageWidth = image.getWidth();
        Class<TelemetryLoggers> loggersClass = TelemetryLoggers.class;
        TelemetryLogger logger;
        // Looks up the logger under the TelemetryLoggers class lock. The KeyedCache is created
        // lazily on first use and is keyed by a vision-common LoggerKey.
        synchronized (loggersClass) {
            // Both required builder properties are always set here.
            byte setFlags = (byte) ((byte) 1 | 2);
            if (setFlags != 3) {
                StringBuilder builder = new StringBuilder();
                if ((setFlags & 1) == 0) {
                    builder.append(" enableFirelog");
                }
                if ((2 & setFlags) == 0) {
                    builder.append(" firelogEventType");
                }
                throw new IllegalStateException("Missing required properties:".concat(builder.toString()));
            }
            LoggerKey key = new LoggerKey("vision-common", true, 1);
            synchronized (loggersClass) {
                if (TelemetryLoggers.cache == null) {
                    TelemetryLoggers.cache = new KeyedCache(1);
                }
                logger = (TelemetryLogger) TelemetryLoggers.cache.get(key);
            }
        }
        // The measured span runs from the rotation check through FrameImage construction and the
        // logger lookup.
        long constructionTime = SystemClock.elapsedRealtime() - constructionStart;
        TelemetryEvent event = TelemetryEvent.INPUT_IMAGE_CONSTRUCTION;
        long now = SystemClock.elapsedRealtime();
        // Log this event at most once every 30 seconds.
        if (logger.lastLogged.get(event) == null || now - (Long) logger.lastLogged.get(event) > TimeUnit.SECONDS.toMillis(30L)) {
            // The timestamp is stored before the event is built, so frames inside the 30-second
            // window skip the whole block. For example, with calls at 0 ms, 10000 ms and 31000 ms,
            // only the first and third are logged.
            logger.lastLogged.put(event, now);
            ImageInfoBuilder info = new ImageInfoBuilder();
            // Maps the image format to the telemetry enum: -1 to BITMAP, 35 to YUV_420_888,
            // 842094169 to YV12, 16 to NV16 and 17 to NV21. Anything else, including JPEG 256,
            // becomes UNKNOWN_FORMAT.
            info.format = format != -1
                    ? format != 35
                    ? format != 842094169
                    ? format != 16 ? format != 17 ? FrameFormat.UNKNOWN_FORMAT : FrameFormat.NV21 : FrameFormat.NV16 : FrameFormat.YV12
                    : FrameFormat.YUV_420_888 : FrameFormat.BITMAP;
            info.source = ImageSource.ANDROID_MEDIA_IMAGE;
            // The masks clear the sign bit so each field is non-negative; for example, -1 becomes
            // 2147483647.
            info.byteSize = byteSize & 0x7fffffff;
            info.height = imageHeight & 0x7fffffff;
            info.width = imageWidth & 0x7fffffff;
            info.durationMs = constructionTime & 0x7fffffffffffffffL;
            info.rotation = rotation & 0x7fffffff;
            ImageInfo imageInfo = new ImageInfo(info);
            EventPayload payload = new EventPayload();
            payload.imageInfo = imageInfo;
            LogEvent logEvent = new LogEvent(payload);
            // Takes the version from versionTask when that task has succeeded, and otherwise looks
            // it up by component name. Sending is handed to the worker executor.
            String version = logger.versionTask.isSuccessful() ? (String) logger.versionTask.getResult() : VersionLookup.INSTANCE.versionOf(logger.componentName);
            Object executorLock = ExecutorRegistry.DEFAULT;
            WorkerExecutor.INSTANCE.execute(new LogTask(logger, logEvent, event, version));
        }
        // The size comes from the frame proxy, not from the rotated FrameImage.
        SizeF size = new SizeF((float) frame.getWidth(), (float) frame.getHeight());
        MobileVisionBase detector = barcodeScanner.scanner;
        AsyncResultImpl task;
        boolean rejected = false;
        // Inside the detector's monitor, a set flag in a yields an already-failed task with code
        // 14, and an image under 32 pixels on either side yields one with code 3. Only otherwise
        // is a DetectionCallable submitted.
        synchronized (detector) {
            if (detector.a.get()) {
                task = AsyncResults.failed(new MlKitException("This detector is already closed!", 14));
                rejected = true;
            } else if (frameImage.width >= 32 && frameImage.height >= 32) {
                task = detector.b.a(detector.d, new DetectionCallable(2, detector, frameImage), detector.c.a);
            } else {
                task = AsyncResults.failed(new MlKitException("InputImage width and height should be at least 32!", 3));
                rejected = true;
            }
        }
        // No listener is attached to a task that failed at once. Instead the frame is closed and
        // the busy flag cleared, so the next frame can be scanned.
        if (rejected) {
            frame.close();
            barcodeScanner.released = false;
            return;
        }
        // ScanResultHandler receives the frame, the scanner and the proxy size once detection
        // succeeds.
        task.addSuccessListener(new ScanResultHandler(frame, barcodeScanner, size));
    }

    /**
     * Navigates with the controller to the selected item's id. A null controller or item fails the
     * parameter checks before that.
     */
    @Override
    public final void onAction(MenuItem menuItem) {
        NavigationController navigationController = (NavigationController) this.target;
        PropertyRef<Object>[] properties = MainVelnoRoFragment.delegatedProperties;
        NullChecks.checkParameter("$controller", navigationController);
        NullChecks.checkParameter("item", menuItem);
        BasketMapper.navigate(navigationController, menuItem.getItemId());
    }

    /**
     * Runs the repository cleanup and returns its result as the critical-section value.
     */
    @Override
    public final Object execute() {
        return ((EventRepository) this.target).cleanUp();
    }

    @Override
    public final void onTextChanged(Editable editable) {
        switch (this.kind) {
            case 2:
                BcmcView.e((BcmcView) this.target, editable);
                return;
            default:
                CardView.r((CardView) this.target, editable);
                return;
        }
    }
}
