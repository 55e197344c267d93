package app.checkout3

// No-op receiver that ignores every action it gets.
val ViewActionReceiver = fun(it: ClearBasketAction) {
}
