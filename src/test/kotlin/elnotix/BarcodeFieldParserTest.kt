/*
 * The tests check BarcodeFieldParser's field extraction, its GS1 check digit and its reordering of
 * long ITF codes, using fixed digit strings with known expected results. checkOf recomputes a
 * valid check digit, so a malformed code can fail on only the rule under test.
 */
package elnotix

import elnotix.BarcodeFieldParser.FieldLength
import elnotix.BarcodeFieldParser.ensureGroupSeparator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The GS1 rules the scanner's DataMatrix and ITF readings rest on. */
class BarcodeFieldParserTest {
    /**
     * This is the ASCII group separator, character 29, which ends a variable-length field.
     */
    private val gs = "\u001d"

    @Test
    fun fieldsAreReadAfterAGroupSeparator() {
        val label = "0102008190010029${gs}2112345".toByteArray().ensureGroupSeparator()
        assertEquals("02008190010029", BarcodeFieldParser.extractField(label, "01", FieldLength.FixedLength()))
        assertEquals("12345", BarcodeFieldParser.extractField(label, "21", FieldLength.VariableLength))
        // A serial straight after the fixed-length GTIN has no separator before it and is not found.
        assertNull(BarcodeFieldParser.extractField("${gs}01020081900100292112345".toByteArray(), "21", FieldLength.VariableLength))
        // Applying ensureGroupSeparator a second time leaves the bytes unchanged.
        assertEquals(label.toList(), label.ensureGroupSeparator().toList())
    }

    @Test
    fun gs1CheckDigit() {
        // For 301234500008, the digits before the check, taken from the right with weights 3,1,3…,
        // sum to 42, and (10 − 2) % 10 gives 8.
        assertTrue(BarcodeFieldParser.hasValidChecksum("301234500008"))
        assertFalse(BarcodeFieldParser.hasValidChecksum("301234500009"))
        assertTrue(BarcodeFieldParser.hasValidChecksum("1012345250763100000000"))
    }

    @Test
    fun longItfIsReorderedOnlyWhenWellFormed() {
        assertEquals("123456250731", BarcodeFieldParser.reorderDigits("1012345250763100000000"))
        assertNull(BarcodeFieldParser.reorderDigits("1012345250763100000001")) // check digit
        // The second digit becomes '1', and the check digit is recomputed so that only this rule
        // fails.
        assertNull(BarcodeFieldParser.reorderDigits("1112345250763100000000".let { it.substring(0, 21) + checkOf(it) })) // no '0' at 1
        assertNull(BarcodeFieldParser.reorderDigits("101234525076310000000")) // 21 digits
    }

    /**
     * Same weighting as the check digit: from the right, digits at even indices count three times.
     */
    private fun checkOf(code: String): Char {
        val sum = code.dropLast(1).reversed().mapIndexed { i, c -> (c - '0') * if (i % 2 == 0) 3 else 1 }.sum()
        return '0' + (10 - sum % 10) % 10
    }
}
