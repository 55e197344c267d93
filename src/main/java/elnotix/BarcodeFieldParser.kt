/*
 * Reads numeric fields out of GS1 barcode data, and checks and reorders 22-digit codes.
 * extractField finds an identifier only right after a group separator, so the first field matches
 * only when the data starts with one, which ensureGroupSeparator adds. reorderDigits validates
 * with hasValidChecksum before picking digits.
 */
package elnotix

import logging.ErrorReporter

import java.nio.charset.StandardCharsets

/** This object parses and processes barcodes that have ASCII GS1 code format. */
object BarcodeFieldParser {

    fun extractField(
        text: ByteArray,
        identifier: String,
        fieldLength: FieldLength
    ): String? {
        // Variable length takes every digit up to the next non-digit, while fixed length takes
        // exactly that many, 14 by default.
        val lengthPattern =
            when (fieldLength) {
                is FieldLength.VariableLength -> {
                    "+"
                }
                is FieldLength.FixedLength -> {
                    "{${fieldLength.length}}"
                }
            }
        val pattern = kotlin.text.Regex("\\|$identifier(\\d${lengthPattern})")
        val codeString =
            text.joinToString(separator = "") {
                // Byte 29 is the group separator. Every other byte is decoded on its own, so
                // multi-byte characters don't survive.
                if (it == 29.toByte()) {
                    "|"
                } else {
                    String(byteArrayOf(it), StandardCharsets.UTF_8)
                }
            }
        // Only the first match counts: with FixedLength(14) and "01", "|0112345678901231" yields
        // "12345678901231". No match is logged and gives null.
        return pattern
            .find(codeString)
            ?.groupValues
            ?.getOrNull(1)
            .also { value ->
                if (value == null) {
                    ErrorReporter.d("Failed to extract tag field with identifier=$identifier from barcode")
                }
            }
    }

    fun reorderDigits(code: String): String? {
        // Needs 22 characters, '0' at indexes 1 and 14, and a valid check digit. The result is 12
        // digits: indexes 2–6, 11, 7–10, 12–13.
        if (code.length != 22 ||
            code.substring(1, 2) != "0" ||
            code.substring(14, 15) != "0" ||
            !hasValidChecksum(code)
        ) {
            return null
        }
        return code.substring(2, 7) +
            code.substring(11, 12) +
            code.substring(7, 11) +
            code.substring(12, 14)
    }

    internal fun hasValidChecksum(code: String): Boolean {
        val digits = code.map { it.toString().toInt() }
        // The digits before the check digit, right to left, are weighted 3, 1, 3, 1 by index.
        val checksum =
            digits.dropLast(1).reversed().foldIndexed(0) { index, acc, digit ->
                acc + digit *
                    if (index % 2 == 0) {
                        3
                    } else {
                        1
                    }
            }
        // For "123": 2×3 + 1×1 = 7, so the check digit must be (10 − 7) % 10 = 3.
        val calculatedChecksum = (10 - (checksum % 10)) % 10
        return digits.last() == calculatedChecksum
    }

    /** Field length in a GS1 code value. */
    sealed interface FieldLength {
        /** Indicates unknown length. */
        object VariableLength : FieldLength

        /** Indicates a fixed length. */
        class FixedLength(val length: Int = 14) : FieldLength
    }

    /** Prepends a GS1 group separator unless the data already starts with one. */
    fun ByteArray.ensureGroupSeparator(): ByteArray {
        return if (firstOrNull() == 0x1D.toByte()) {
            this
        } else {
            byteArrayOf(0x1D) + this
        }
    }
}
