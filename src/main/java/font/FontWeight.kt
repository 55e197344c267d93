package font

/**
 * Describes the weight of the font.
 *
 * The standard weights (100, 200, ..., 900) follow the CSS common definition of font weights.
 *
 * @param weight [FontWeight] values between 1 and 1000 inclusive
 */
data class FontWeight(
    val weight: Int
) : Comparable<FontWeight> {

    /**
     * Weights outside 1..1000 throw IllegalArgumentException at construction, so every instance
     * holds a valid weight.
     */
    init {
        require(weight in 1..1000) {
            "Font weight can be in range [1, 1000]. Current value: $weight"
        }
    }

    /**
     * Orders by the numeric weight alone, so FontWeight(300) < FontWeight(400), and equal weights
     * compare as 0, matching data class equality.
     */
    override operator fun compareTo(other: FontWeight): Int = weight.compareTo(other.weight)

    override fun toString(): String {
        return "FontWeight(weight=$weight)"
    }

    companion object {
        /**
         * Normal, Medium and SemiBold reuse these instances rather than building new ones.
         */
        val W400 = FontWeight(400)
        val W500 = FontWeight(500)
        val W600 = FontWeight(600)
        /** Light, weight 300. */
        val Light: FontWeight = FontWeight(300)
        /** Normal (or Regular), weight 400. */
        val Normal: FontWeight = W400
        /** Medium, thicker than [Normal], thinner than [SemiBold]. */
        val Medium: FontWeight = W500
        /** SemiBold (or DemiBold), thicker than [Medium], thinner than [Bold]. */
        val SemiBold: FontWeight = W600
        /** Bold, weight 700. */
        val Bold: FontWeight = FontWeight(700)

        /**
         * List of all available font weights.
         */
        val AllWeights: List<FontWeight> = listOf(
            FontWeight(100),
            FontWeight(200),
            Light,
            Normal,
            Medium,
            SemiBold,
            Bold,
            FontWeight(800),
            FontWeight(900),
        )
    }
}
