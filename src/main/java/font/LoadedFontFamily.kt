package font

/**
 * A resolved font family that holds no typeface.
 */
class LoadedFontFamily : ResolvedFontFamily() {

    /**
     * Every LoadedFontFamily equals every other, since none holds state to compare.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadedFontFamily) return false
        return true
    }

    // There is no typeface to hash, so every instance shares the class's hash, matching equals.
    override fun hashCode(): Int = LoadedFontFamily::class.hashCode()

    override fun toString(): String = "LoadedFontFamily(typeface=null)"
}
