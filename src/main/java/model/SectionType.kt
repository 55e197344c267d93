/*
 * Lists the kinds an explore section can take, including Undefined.
 */
package model

enum class SectionType {
    ItemModel, InstagramModel, ContentBock, Undefined
}
