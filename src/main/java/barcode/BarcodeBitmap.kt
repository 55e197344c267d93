/*
 * Encodes text as a QR bit matrix with ZXing and copies it row by row into an ARGB_8888 bitmap.
 */
package barcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter

/** [text] as a black-on-white QR code image of [width] x [height] pixels. */
fun createBarcodeBitmap(
    text: String,
    width: Int = 512,
    height: Int = 512,
): Bitmap {
    val matrix = MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, width, height, mapOf(EncodeHintType.MARGIN to 1))
    // Pixels run row-major: index i is column i % width and row i / width, so with width 512,
    // index 513 is (1, 1).
    val pixels = IntArray(matrix.width * matrix.height) { i ->
        if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
    }
    return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
}
