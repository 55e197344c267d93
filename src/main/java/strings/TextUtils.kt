package strings

object TextUtils {
    /** True when both texts are equal after trimming, ignoring case (a null equals only null). */
    fun areSame(first: CharSequence?, second: CharSequence?): Boolean =
        first?.toString()?.trim().equals(second?.toString()?.trim(), ignoreCase = true)
}
