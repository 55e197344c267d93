/*
 * Lists the screens a NavigationListener can receive through onScreenChanged; declaration order
 * sets each constant's ordinal.
 */
package app.event

enum class Screen {

  Scanner,

  ProductDetails,

  StoreView,

  Discover,

  DiscoverSearch,

  Category,

  Favourites,

  Basket,

  Redeem,

  RedeemSuccess,

  Checkout,

  CheckoutCameraIntro,

  CheckoutCameraScanner,

  CheckoutSuccess,

  CheckoutSuccessList,

  CheckoutFailure,

  Profile,

  ProfilePersonalDetails,

  ProfileManageAccount,

  ProfilePurchases,

  ProfileReturns,

  BralaVex,

  TransferBasket,
}
