/*
 * Pairs each image category with its type string, which ProductMapper matches against incoming
 * image types.
 */
package app.repository

enum class ImageType(val type: String) {
    DESCRIPTIVE_STILL_LIFE("StillMedia/DescriptiveStillLife"),
    DESCRIPTIVE_DETAIL("StillMedia/DescriptiveDetail"),
    LOOKBOOK("StillMedia/Lookbook"),
    ENVIRONMENTAL("StillMedia/Environmental"),
    FABRIC_SWATCH("StillMedia/Fabricswatch"),
    STYLE("Instagram")
}
