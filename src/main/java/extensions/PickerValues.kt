package extensions

import android.widget.NumberPicker

/** Shows [labels] in [picker] with the entry at [selectedIndex] selected. */
fun setPickerValues(picker: NumberPicker, labels: List<String>, selectedIndex: Int) {
    // The old labels go first: a shorter list than the current range would be rejected.
    picker.displayedValues = null
    picker.minValue = 0
    picker.maxValue = maxOf(labels.size - 1, 0)
    if (labels.isNotEmpty()) picker.displayedValues = labels.toTypedArray()
    picker.value = selectedIndex.coerceIn(0, picker.maxValue)
}
