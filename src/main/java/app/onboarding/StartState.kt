package app.onboarding

/**
 * Install status. Only Installed carries data, and isVelnoRo defaults to false.
 */
sealed class StartState {
    object NotInstalled:StartState()

    data class Installed(val isVelnoRo:Boolean=false):StartState()

}
