/*
 * Click listener that starts store selection for the store and fragment captured at construction.
 * Neither the dialog nor the index of the pressed button is consulted.
 */
package scanner.listeners;

import android.content.DialogInterface;

import androidx.activity.p_2;
import androidx.compose.ui.platform.y_2;

import com.dralavia.sdk.ui.scan.ScannerFragment;

import intrinsics.Intrinsics;

import app.repository.Store;

import scanner.ScannerViewModel;
import viewmodel.StoreSelectionBlock;

public final class ScanStoreClickListener implements DialogInterface.OnClickListener {
    public final ScannerFragment fragment;

    public final Store store;

    public ScanStoreClickListener(ScannerFragment fragment, Store store) {
        this.fragment = fragment;
        this.store = store;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ScannerFragment fragment = this.fragment;
        Store store = this.store;

        Intrinsics.f("this$0", fragment);
        Intrinsics.f("$store", store);
        ScannerViewModel viewModel = fragment.getViewModel();
        // This getClass call only forces a NullPointerException if getViewModel returned null,
        // before any work is started.
        viewModel.getClass();
        // The StoreSelectionBlock is built from the view model and the store and passed to y_2.Q
        // along with p_2.P(viewModel).
        y_2.Q(p_2.P(viewModel), null, null, new StoreSelectionBlock(viewModel, store, null), 3);
    }
}
