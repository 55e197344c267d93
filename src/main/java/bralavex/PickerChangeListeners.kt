package bralavex

import android.widget.NumberPicker
import com.dralavia.sdk.internal.ui.store.BralaVexFragment

/** The country picker: choosing a country loads its stores. */
internal class Picker1ChangeListener(private val fragment: BralaVexFragment) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker, oldValue: Int, newValue: Int) {
        fragment.viewModel.onCountrySelected(newValue)
    }
}

/** The store picker: choosing a store makes it the one to confirm. */
internal class Picker2ChangeListener(private val fragment: BralaVexFragment) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker, oldValue: Int, newValue: Int) {
        fragment.viewModel.onStoreSelected(newValue)
    }
}
