/*
 * Serves several callback interfaces with one pair of untyped objects, and each method casts first
 * and second to the types it needs. The methods cover an events-exist query for a context, naming
 * a future while storing its completer, releasing an in-flight key, checking for pending uploads
 * and forwarding text changes. An instance only works for the method whose types it was built
 * with.
 */
package camera;

import android.database.sqlite.SQLiteDatabase;
import android.text.Editable;

import async.AsyncResult;
import async.ResultContinuation;

import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;
import com.adyen.checkout.mbway.MBWayView;
import com.google.android.material.textfield.TextInputLayout;

import context.EventContext;

import encoding.EventEncoding;

import futures.FutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

import store.CameraSessionHelper;
import store.CursorReader;

import sync.SyncGuard;

import topics.PendingRequests;

import upload.EventUploader;

public final class PairedListener implements FutureAdapter.DebugNamedRequest, AdyenTextInputEditText.Listener,
        SyncGuard.CriticalSection, CameraSessionHelper.SessionCallback, ResultContinuation {
    public final Object first;
    public final Object second;

    public PairedListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Returns FALSE when the context has no stored id. Otherwise it runs a LIMIT 1 existence query
     * on events through the helper's getDatabase, not the database passed in, and CursorReader(2)
     * turns the cursor into the Boolean result.
     */
    @Override
    public final Object apply(Object obj) {
        CameraSessionHelper cameraSessionHelper = (CameraSessionHelper) this.first;
        EventContext eventContext = (EventContext) this.second;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        EventEncoding encoding = CameraSessionHelper.ENCODING;
        Long contextId = CameraSessionHelper.findContextId(database, eventContext);
        if (contextId == null) {
            return Boolean.FALSE;
        }
        return (Boolean) CameraSessionHelper.withCursor(cameraSessionHelper.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}), new CursorReader(2));
    }

    /**
     * Stores the completer in the reference so it can be completed later, and returns a debug
     * name; for example, "upload" gives "upload-status".
     */
    @Override
    public final String attach(FutureAdapter.Request request) {
        AtomicReference reference = (AtomicReference) this.first;
        String name = (String) this.second;
        reference.set(request);
        return name + "-status";
    }

    /**
     * Removes the key from inFlight under the object's monitor, so the same key can be requested
     * again, and returns the result unchanged.
     */
    @Override
    public final Object then(AsyncResult result) {
        PendingRequests pendingRequests = (PendingRequests) this.first;
        String key = (String) this.second;
        synchronized (pendingRequests) {
            pendingRequests.inFlight.remove(key);
            return result;
        }
    }

    /**
     * Reports whether the uploader's store has pending events for the given context.
     */
    @Override
    public final Object execute() {
        return ((EventUploader) this.first).store.hasPendingEvents((EventContext) this.second);
    }

    /**
     * Forwards the edit to the MBWay view together with its input layout.
     */
    @Override
    public final void onTextChanged(Editable editable) {
        MBWayView.a((MBWayView) this.first, (TextInputLayout) this.second, editable);
    }
}
