package elnotix

import barcodescan.BarcodeScanner.Barcode

/** Compares barcodes by their vertical position. */
class PositionComparator<T> : Comparator<Barcode> {
    override fun compare(first: Barcode, second: Barcode): Int {
        // Smaller y sorts first. Barcodes with equal y compare as 0.
        return compareValues(first.y, second.y)
    }
}
