/*
 * Lists the carousel and grid layouts, with Undefined as a further value.
 */
package model

enum class CarouselLayout {
    FullscreenCarousel, BorderedCarousel, Grid, Undefined
}
