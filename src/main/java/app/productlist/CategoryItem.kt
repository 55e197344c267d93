/*
 * Defines the rows that CategoryAdapter shows. Two items with the same name count as the same row
 * when the list compares its old and new contents.
 */
package app.productlist

import app.list.DiffItem

internal sealed class CategoryItem : DiffItem<CategoryItem> {
    data class Category(
        val name: String,
        val onCategoryClicked: () -> Unit,
    ) : CategoryItem() {
        override fun isItemSame(other: CategoryItem): Boolean {
            return name == (other as Category).name
        }

        override fun isContentSame(other: CategoryItem): Boolean {
            return Category::class.java == other.javaClass
        }
    }
}
