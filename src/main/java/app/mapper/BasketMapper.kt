package app.mapper

import app.repository.Store
import app.storeconfig.StoreSettings
import com.dralavia.rennorio.model.RennorioBasket
import mapper.toBasket
import mapper.toLocation

/** Object-call forms of the data mappers (BasketMapper.toBasket(basket) = basket.toBasket()). */
object BasketMapper {
    fun toBasket(basket: RennorioBasket) = basket.toBasket()

    fun toLocation(store: Store) = store.toLocation()

    /** The store as one line: "name, region". */
    fun toAddress(store: Store) = "${store.name}, ${store.region}"

    fun toDeveloperSettings(settings: StoreSettings) = settings.toDeveloperSettings()
}
