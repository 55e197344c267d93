/*
 * One class implements six callback interfaces. Only attach and onTextChanged branch on kind; the
 * other methods ignore it and cast target to the single type each expects. So an instance works
 * only through the interface that matches the target it was built with, and a mismatch fails with
 * a ClassCastException.
 */
package app.capture;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;

import com.adyen.checkout.bacs.BacsDirectDebitInputView;
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;
import com.adyen.checkout.giftcard.GiftCardView;

import analytics.EventTracker;
import app.event.ScreenEvent;
import app.viewmodel2.NavViewModel;
import checkout.location.CheckoutLocationFragment;
import checkout.location.CheckoutLocationViewModel;
import eventbus.BundleListener;
import futures.FutureAdapter;
import persistence.CameraSessionHelper;
import relay.BundleRelay;
import tasks.Continuation;
import tasks.Task;
import tasks.TaskSource;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class MultiCallback implements FutureAdapter.Resolver, AdyenTextInputEditText.Listener, CameraSessionHelper.SessionCallback, BundleListener, Continuation, androidx.activity.result.b_2 {
    public final int kind;
    public final Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // futures.FutureAdapter.Resolver
    public final String attach(FutureAdapter.Request request) {
        switch (this.kind) {
            case 0:
                CameraSession cameraSession = (CameraSession) this.target;
                // Kind 0 gives the request to the session through closeRequest and returns a label
                // built from the session's toString. Any other kind stores the request in the
                // target's j reference.
                cameraSession.closeRequest = request;
                return "ClosingDeferrableSurfaceFuture[session=" + cameraSession + "]";
            default:
                ((androidx.camera.view.s_2) this.target).j.set(request);
                return "textureViewImpl_waitForNextFrame";
        }
    }

    @Override // eventbus.BundleListener
    public final void onEvent(Bundle bundle) {
        ((BundleRelay) this.target).listener.onEvent(bundle);
    }

    @Override // androidx.activity.result.b_2
    public final void a(Object result) {
        CheckoutLocationFragment checkoutLocationFragment = (CheckoutLocationFragment) this.target;
        Map map = (Map) result;
        // A permission missing from the result map counts as denied because of
        // getOrDefault(FALSE).
        boolean fineGranted = ((Boolean) map.getOrDefault("android.permission.ACCESS_FINE_LOCATION", Boolean.FALSE)).booleanValue();
        boolean coarseGranted = ((Boolean) map.getOrDefault("android.permission.ACCESS_COARSE_LOCATION", Boolean.FALSE)).booleanValue();
        // There are three outcomes. If fine location is granted, the grant is tracked and the view
        // model is notified. If only coarse is granted, fine location is requested again through
        // settingsLauncher. If neither is granted, the rationale dialog is shown when the platform
        // asks for one; otherwise the denial is tracked and navigation goes to Cancelled. Example:
        // {FINE:false, COARSE:true} requests fine only.
        if (fineGranted) {
            EventTracker.trackChannels(new ScreenEvent.LocationPermission(true), null);
            checkoutLocationFragment.getViewModel().onLocationPermissionGranted();
        } else if (coarseGranted && !fineGranted) {
            checkoutLocationFragment.settingsLauncher.a(new String[]{"android.permission.ACCESS_FINE_LOCATION"});
        } else {
            if (checkoutLocationFragment.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")) {
                checkoutLocationFragment.showLocationPermissionDialog();
            } else {
                EventTracker.trackChannels(new ScreenEvent.LocationPermission(false), null);
                NavViewModel viewModel = checkoutLocationFragment.getViewModel();
                viewModel.navigateTo(CheckoutLocationViewModel.Cancelled.INSTANCE);
            }
        }
    }

    @Override // com.adyen.checkout.components.ui.view.AdyenTextInputEditText.Listener
    public final void onTextChanged(Editable editable) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 2:
                // Kind 2 routes the text to the direct-debit view; any other kind routes it to the
                // gift card view.
                BacsDirectDebitInputView.h((BacsDirectDebitInputView) target, editable);
                return;
            default:
                GiftCardView.a((GiftCardView) target, editable);
                return;
        }
    }

    @Override // persistence.CameraSessionHelper.SessionCallback
    public final Object apply(Object input) {
        Map map = (Map) this.target;
        Cursor cursor = (Cursor) input;
        // Rows are grouped by the id in column 0. Each row adds a SessionEntry built from columns
        // 1 and 2 to that id's set, and the set is created on first sight. Example: rows (7,a,b),
        // (7,c,d), (9,e,f) give {7:{(a,b),(c,d)}, 9:{(e,f)}}. The result lives in the target map,
        // so the method returns null and leaves the cursor open.
        while (cursor.moveToNext()) {
            long rowId = cursor.getLong(0);
            Set set = (Set) map.get(rowId);
            if (set == null) {
                set = new HashSet();
                map.put(rowId, set);
            }
            set.add(new CameraSessionHelper.SessionEntry(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    @Override // tasks.Continuation
    public final Object then(Task task) {
        TaskSource source = (TaskSource) this.target;
        // The task's outcome is copied to the source: its result on success, otherwise its
        // exception. requireNonNull throws NullPointerException if a failed task has no exception.
        if (task.isSuccessful()) {
            source.setResult(task.getResult());
            return null;
        }
        Exception exception = task.getException();
        Objects.requireNonNull(exception);
        source.setException(exception);
        return null;
    }
}
