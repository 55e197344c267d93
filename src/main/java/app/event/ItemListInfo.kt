/*
 * The public constructor takes listId, itemIndex, listName; the primary one stays private.
 */
package app.event

data class ItemListInfo private constructor(
  val listId: String,
  val listName: String,
  val itemIndex: Int,
) {
  constructor(listId: String, itemIndex: Int, listName: String) : this(listId, listName, itemIndex)
}
