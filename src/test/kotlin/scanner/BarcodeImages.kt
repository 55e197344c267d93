package scanner

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Barcode pictures for the camera stand-in, drawn with ZXing's writers into PNG files under target/. */
object BarcodeImages {
    /** [codes] stacked top to bottom on white, with gaps; turned 180 degrees when [upsideDown]. */
    fun png(vararg codes: Pair<BarcodeFormat, String>, upsideDown: Boolean = false): File {
        // QR and DataMatrix are drawn 160 by 160, linear codes 320 by 80, and DataMatrix is
        // encoded as GS1.
        val matrices = codes.map { (format, text) ->
            val twoD = format == BarcodeFormat.QR_CODE || format == BarcodeFormat.DATA_MATRIX
            val hints = if (format == BarcodeFormat.DATA_MATRIX) mapOf(EncodeHintType.GS1_FORMAT to true) else emptyMap()
            MultiFormatWriter().encode(text, format, if (twoD) 160 else 320, if (twoD) 160 else 80, hints)
        }
        val gap = 40
        val width = matrices.maxOf { it.width } + 2 * gap
        // Two codes 80 and 160 high give 80+40 + 160+40 + 40 = 360 pixels.
        val height = matrices.sumOf { it.height + gap } + gap
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until width) for (y in 0 until height) image.setRGB(x, y, WHITE)
        var top = gap
        for (m in matrices) {
            val left = (width - m.width) / 2
            for (x in 0 until m.width) for (y in 0 until m.height) {
                if (m.get(x, y)) {
                    val px = left + x
                    val py = top + y
                    // The half turn mirrors both coordinates, so the first code ends up at the
                    // bottom.
                    if (upsideDown) image.setRGB(width - 1 - px, height - 1 - py, BLACK) else image.setRGB(px, py, BLACK)
                }
            }
            top += m.height + gap
        }
        val dir = File("target/barcodes").apply { mkdirs() }
        // Each text is cut to its letters and digits, at most 24 of them, joined with "_", with
        // "_r" added when turned.
        val file = File(dir, codes.joinToString("_") { it.second.filter(Char::isLetterOrDigit).take(24) } + (if (upsideDown) "_r" else "") + ".png")
        ImageIO.write(image, "png", file)
        return file
    }

    private const val WHITE = 0xFFFFFF
    private const val BLACK = 0x000000
}
