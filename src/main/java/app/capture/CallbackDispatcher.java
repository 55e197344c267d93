/*
 * Routes callbacks from several unrelated interfaces to one stored target, with the integer kind
 * fixed at construction picking the target type and action inside methods that serve more than one
 * role. Each branch casts target to the type it expects, so kind and target must be paired
 * correctly when constructing: a mismatch fails with ClassCastException only when the callback
 * fires. The methods with no switch (apply, onMenuItemSelected, onUnderlayExpanded) ignore kind
 * entirely. Completer branches pass the completer on to other objects and return only a debug
 * label.
 */
package app.capture;

import android.database.Cursor;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.adyen.checkout.bacs.BacsDirectDebitInputView;
import com.adyen.checkout.card.CardView;
import com.adyen.checkout.components.ui.view.AdyenSwipeToRevealLayout;
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;
import com.adyen.checkout.dropin.DropInCallback;
import com.adyen.checkout.dropin.DropInResult;
import com.adyen.checkout.dropin.ui.paymentmethods.PaymentMethodAdapter;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.dralavia.sdk.internal.ui.checkout.location.CheckoutLocationScannerFragment;

import bindings.ViewNavBindings;
import crash.CrashReportResult;
import events.DropReport.RetryPolicy;
import executors.ExecutorUtil;
import lifecycle.CameraShutdownController;
import nav.ScreenController;
import navigation.MenuBar;
import options.CaptureOptionsControl;
import store.CameraSessionHelper;

import java.io.File;
import java.io.IOException;

/** Forwards callback invocations to a target object; {@code kind} selects which callback runs. */
public final class CallbackDispatcher implements CallbackToFutureAdapter.Resolver, AdyenTextInputEditText.Listener, ActivityResultCallback, AdyenSwipeToRevealLayout.UnderlayListener, CameraSessionHelper.SessionCallback, Continuation<Object, Object>, MenuBar.ActionCallback {
   /**
    * Selects the branch in the switching methods; any value not listed in a method's cases falls
    * to that method's default branch and its target type.
    */
   public final int kind;
   /**
    * Receiver of every forwarded call; the runtime type it must have depends on both kind and
    * which interface method is invoked.
    */
   public final Object target;

   public CallbackDispatcher(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onActivityResult(Object result) {
      // Kind 6 forwards a drop-in result; every other kind treats the result as a Boolean
      // permission flag for the scanner fragment.
      switch (this.kind) {
         case 6:
            ((DropInCallback)this.target).onDropInResult((DropInResult)result);
            return;
         default:
            CheckoutLocationScannerFragment fragment = (CheckoutLocationScannerFragment)this.target;
            Boolean permissionGranted = (Boolean)result;
            // Auto-unboxing means a null result throws NullPointerException here, while false does
            // nothing.
            if (permissionGranted) {
               fragment.startCameraOrRequestPermission();
            }
      }
   }

   @Override
   public final Object apply(Object value) {
      CameraSessionHelper helper = (CameraSessionHelper)this.target;
      Cursor cursor = (Cursor)value;
      // Reads every remaining row from the cursor's current position, passing column 0 as an int
      // and column 1 as a string with the max-retries-reached policy; the cursor is left open and
      // null is always returned.
      while (cursor.moveToNext()) {
         int i = cursor.getInt(0);
         String s = cursor.getString(1);
         helper.reportRow(i, RetryPolicy.MAX_RETRIES_REACHED, s);
      }
      return null;
   }

   @Override
   public final String attachCompleter(CallbackToFutureAdapter.Completer completer) {
      // Kinds 0 to 2 hand the completer to work run elsewhere; any other kind stores it on the
      // surface while synchronized on one of its fields.
      switch (this.kind) {
         case 0:
            ReleaseController releaseController = (ReleaseController)this.target;
            releaseController.executor.execute(new ReleaseTask(2, releaseController, completer));
            // getAndIncrement embeds the old counter value, so successive calls label as request
            // 0, then 1, and so on.
            return "Release[request=" + releaseController.requestCounter.getAndIncrement() + "]";
         case 1:
            CaptureOptionsControl optionsControl = (CaptureOptionsControl)this.target;
            optionsControl.executor.execute(new ShutdownTask(2, optionsControl, completer));
            return "addCaptureRequestOptions";
         case 2:
            CameraShutdownController shutdownController = (CameraShutdownController)this.target;
            // The listener is registered on the shared static future while holding the shared
            // lock, and the label is returned inside the block, which releases the lock on exit.
            synchronized(CameraShutdownController.shutdownLock) {
               CameraShutdownController.shutdownFuture.addListener(new ShutdownTask(3, shutdownController, completer), ExecutorUtil.listenerExecutor());
               return "CameraX shutdown";
            }
         default:
            DeferrableSurface surface = (DeferrableSurface)this.target;
            synchronized(surface.a) {
               surface.d = completer;
            }
            return "DeferrableSurface-termination(" + surface + ")";
      }
   }

   @Override
   public final Object then(Task<Object> task) throws IOException {
      // Kind 9 handles a crash-report send task; any other kind parses a messaging registration
      // response bundle.
      switch (this.kind) {
         case 9:
            if (task.isSuccessful()) {
               CrashReportResult report = (CrashReportResult)task.getResult();
               androidx.compose.ui.platform.y_2 logger = androidx.compose.ui.platform.y_2.l;
               StringBuilder message = androidx.activity.f_2.e("Crashlytics report successfully enqueued to DataTransport: ");
               message.append(report.getReportId());
               logger.w(message.toString());
               File reportFile = report.getReportFile();
               // A failed delete is only logged; a successful task still returns true.
               if (reportFile.delete()) {
                  message = androidx.activity.f_2.e("Deleted report file: ");
                  message.append(reportFile.getPath());
                  logger.w(message.toString());
               } else {
                  message = androidx.activity.f_2.e("Crashlytics could not delete report file: ");
                  message.append(reportFile.getPath());
                  logger.j0(message.toString(), (Throwable)null);
               }

               return true;
            } else {
               Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
               return false;
            }
         default:
            // getResult(IOException.class) rethrows an IOException failure as is, while other
            // failures surface as RuntimeExecutionException.
            BaseBundle bundle = (Bundle)task.getResult(IOException.class);
            if (bundle == null) {
               throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            // Lookup order is registration_id, then unregistered, and the first non-null value is
            // returned; only when both are absent is error examined: RST becomes
            // INSTANCE_ID_RESET, any other error text is thrown verbatim, and no error at all is
            // logged and reported as SERVICE_NOT_AVAILABLE.
            String string = bundle.getString("registration_id");
            if (string == null) {
               string = bundle.getString("unregistered");
               if (string == null) {
                  String error = bundle.getString("error");
                  if ("RST".equals(error)) {
                     throw new IOException("INSTANCE_ID_RESET");
                  }
                  if (error != null) {
                     throw new IOException(error);
                  }
                  Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                  throw new IOException("SERVICE_NOT_AVAILABLE");
               }
            }
            return string;
      }
   }

   @Override
   public final void onMenuItemSelected(MenuItem item) {
      ScreenController controller = (ScreenController)this.target;
      // Passes the controller and the selected item's id; the returned value is discarded.
      ViewNavBindings.getGraph(controller, item.getItemId());
   }

   @Override
   public final void onTextChanged(Editable editable) {
      // Kind 4 routes text changes to the direct-debit view's static handler; any other kind goes
      // to the card view's.
      switch (this.kind) {
         case 4:
            BacsDirectDebitInputView.i((BacsDirectDebitInputView)this.target, editable);
            return;
         default:
            CardView.f((CardView)this.target, editable);
      }
   }

   @Override
   public final void onUnderlayExpanded(AdyenSwipeToRevealLayout layout) {
      PaymentMethodAdapter.i((PaymentMethodAdapter)this.target, layout);
   }
}
