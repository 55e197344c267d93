/*
 * Dispatches text, completer, supplier, activity-result and transaction calls to one target. Only
 * onTextChanged and the result handler a branch on kind; the other methods assume a fixed target
 * type. The result handler reads a permission map from a request result, records a
 * location-permission analytics event and then asks the fragment's view model to move on. Kind 5
 * serves the checkout location fragment, and every other kind serves the store fragment.
 */
package app.capture;

import android.database.sqlite.SQLiteDatabase;
import android.text.Editable;

import com.adyen.checkout.bacs.BacsDirectDebitInputView;
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;
import com.dralavia.sdk.internal.ui.store.BralaVexFragment;

import java.util.Map;

import analytics.AnalyticsDispatcher;
import app.event.ScreenEvent;
import checkout.location.CheckoutLocationFragment;
import checkout.location.CheckoutLocationViewModel;
import bralavex.BralaVexViewModel;
import viewmodel.NavigationViewModel;

public final class MultiCallbackAdapter implements a3.b_2.c_2, AdyenTextInputEditText.Listener, l7.a_2.a_3, androidx.activity.result.b_2
{
    public final Object target;
    public final int kind;

    public MultiCallbackAdapter(int kind, Object obj){
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onTextChanged(Editable editable) {
        switch(this.kind){
            default:
                // There is only a default branch, so every kind reaches
                // BacsDirectDebitInputView.f.
                BacsDirectDebitInputView.f((BacsDirectDebitInputView)this.target, editable);
        }
    }

    @Override
    public final String b(a3.b_2.a_2 p){
        u_2 injectedThis = (u_2)this.target;
        // The null check on o is passed with its message to z before the completer is stored,
        // which ties each camera to a single release completer.
        androidx.activity.p_2.z(
                "Camera can only be released once, so release completer should be null on creation.",
                injectedThis.o == null
        );
        injectedThis.o = p;
        return "Release[camera=" + injectedThis + "]";
    }

    @Override
    public final Object e() {
        j7.j_2 injectedThis = (j7.j_2)this.target;
        // Calls b on the target's i field and returns null.
        injectedThis.i.b();
        return null;
    }

    @Override
    public final void a(Object o){
        boolean granted;
        switch(this.kind){
            case 5 :
                CheckoutLocationFragment injectedThis2 = (CheckoutLocationFragment)this.target;
                Map locationPermissionMap2 = (Map) o;
                qh.l_2<Object>[] delegatedProperties = CheckoutLocationFragment.delegatedProperties;
                jh.k_2.f("this$0", injectedThis2);
                // A missing key counts as denied through the false default. For example, {FINE:
                // true} records a granted event and calls onLocationPermissionGranted.
                granted = ((Boolean)locationPermissionMap2.getOrDefault("android.permission.ACCESS_FINE_LOCATION", false)).booleanValue();
                if (granted) {
                    wg.k_2 channel2 = AnalyticsDispatcher.trackers;
                    AnalyticsDispatcher.track(new ScreenEvent.LocationPermission(true), null);
                    (injectedThis2.getViewModel()).onLocationPermissionGranted();
                } else if (injectedThis2.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")) {
                    injectedThis2.showLocationPermissionDialog();
                } else {
                    // When permission is denied and no rationale is shown, a denied event is
                    // recorded and navigation goes to Cancelled.
                    wg.k_2 channel2 = AnalyticsDispatcher.trackers;
                    AnalyticsDispatcher.track(new ScreenEvent.LocationPermission(false), null);
                    NavigationViewModel vm2 = injectedThis2.getViewModel();
                    vm2.getClass();
                    vm2.navigateTo(CheckoutLocationViewModel.Cancelled.INSTANCE);
                }
                return;
            default :
                BralaVexFragment injectedThis = (BralaVexFragment)this.target;
                Map locationPermissionMap = (Map) o;
                int noFlags = BralaVexFragment.NO_FLAGS;
                jh.k_2.f("this$0", injectedThis);
                // Either permission is enough here. For example, {FINE: false, COARSE: true} gives
                // true.
                boolean isLocationPermitted = (
                        ((Boolean)locationPermissionMap.getOrDefault("android.permission.ACCESS_FINE_LOCATION", false)).booleanValue()
                        || ((Boolean)locationPermissionMap.getOrDefault("android.permission.ACCESS_COARSE_LOCATION", false)).booleanValue()
                );
                wg.k_2 channel = AnalyticsDispatcher.trackers;
                // Unlike kind 5, an event is recorded for both outcomes.
                AnalyticsDispatcher.track(new ScreenEvent.LocationPermission(isLocationPermitted), null);
                if (isLocationPermitted) {
                    NavigationViewModel vm = injectedThis.getViewModel();
                    (vm).onFindClosestStoreClicked();
                } else {
                    NavigationViewModel vm = injectedThis.getViewModel();
                    (vm).navigateTo(BralaVexViewModel.Dismissed.INSTANCE);
                }
                return;
        }
    }

    public final Object beginTransaction(){
        SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) this.target;
        final a7.b_2 logger = k7.t_2.f;
        // Opens a transaction on the target database and returns null. Under the SQLiteDatabase
        // contract, every beginTransaction must later be matched by endTransaction.
        sqLiteDatabase.beginTransaction();
        return null;
    }
}
