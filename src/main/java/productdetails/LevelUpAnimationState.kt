/*
 * Holds one flag, showClickArea, which is false unless set otherwise.
 */
package productdetails

data class LevelUpAnimationState(
    val showClickArea: Boolean = false,
)
