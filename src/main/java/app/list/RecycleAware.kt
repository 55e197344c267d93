package app.list

/** A view holder told when its view is recycled. */
interface RecycleAware {
  fun onRecycled()
}

/** A view holder told when its view could not be recycled. */
interface RecycleFailureAware {
  fun onFailedToRecycle()
}
