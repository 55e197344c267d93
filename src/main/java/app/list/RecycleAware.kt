package app.list

/** A view holder told by [ViewClickAdapter] when it is recycled. */
interface RecycleAware {
  fun onRecycled()
}

/** A view holder whose view [ViewClickAdapter] reports as not recyclable when recycling fails. */
interface RecycleFailureAware {
  fun onFailedToRecycle()
}
