/*
 * Orders top category items by ascending priority, lowest first.
 */
package discover

class TopCategoryComparator : Comparator<CategoryTopItem> {
    override fun compare(p0: CategoryTopItem, p1: CategoryTopItem): Int {
        return p0.priority.compareTo(p1.priority)
    }
}
