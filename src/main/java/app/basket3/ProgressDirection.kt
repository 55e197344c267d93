/*
 * Lists how progress moves, with separate cases for reaching or leaving the maximum.
 */
package app.basket3

enum class ProgressDirection {
    INCREASE_TO_MAX,

    DECREASE_FROM_MAX,

    INCREASE,

    DECREASE,

    UNCHANGED,
}
