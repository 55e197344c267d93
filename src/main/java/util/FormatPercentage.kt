package util

import java.text.DecimalFormat

/** A percentage for display: 10.0 gives "10%", 12.5 gives "12.5%". */
fun formatAmount(percent: Number): String = DecimalFormat("0.##").format(percent.toDouble()) + "%"
