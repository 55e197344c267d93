/*
 * Describes one explore section by its type, optional layout, texts, link and tags, and items,
 * with an offset and a nullable hasMore flag.
 */
package model

data class ExploreSection(
    val id: String,
    val title: String,
    val sectionType: SectionType,
    val backgroundImage: String?,
    val button: String?,
    val link: String?,
    val bodyText: String?,
    val tags: List<String>?,
    val layout: CarouselLayout?,
    val items: List<ExploreSectionItem>,
    val hasMore: Boolean?,
    val offset: Int
)
