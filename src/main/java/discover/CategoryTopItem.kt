/*
 * One top category tab: name, selection flag, grid sub categories and sort priority.
 */
package discover

import com.dralavia.sdk.internal.repository.ProductCategory

data class CategoryTopItem(
    val selected: Boolean = false,
    val name: String = "",
    val subCategories: List<ProductCategory> = emptyList(),
    val priority: Int = 0
)
