package basket

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.repository.Result
import com.dralavia.sdk.internal.common.ProcessedBarcode
import com.hm.checkout.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testing.Robo

class BasketDiscountBarTest : BasketTestBase() {

    private fun add(barcode: String) = runBlocking {
        val product = repositories.scannerRepository().resolveBarcode(ProcessedBarcode.Ean13("0$barcode"))
        repositories.basketRepository().addItem((product as Result.Success).value)
    }

    /**
     * The bar follows the server's basket level as items come and go (SE levels: 2 items 5 %,
     * 3 items 10 %, 5 items 15 %); it ends on the new level, not the one shown before.
     */
    @Test
    fun barFollowsTheBasketLevel() {
        seed("tok-anna", "SE0101", OXFORD_SHIRT)
        val view = openBasket().binding.basketDiscountView
        val bar = view.findViewById<ProgressBar>(R.id.progressBar)!!
        val label = view.findViewById<TextView>(R.id.bagDiscount)!!
        val icon = view.findViewById<ImageView>(R.id.level)!!
        val icons = listOf(R.drawable.sl_ic_level_0, R.drawable.sl_ic_level_1, R.drawable.sl_ic_level_2, R.drawable.sl_ic_level_3)
        // The level the bar's first icon shows.
        fun level() = icons.indexOf(icon.drawable?.let { shadowOf(it).createdFromResId })
        Robo.waitUntil(message = "level 0, half way to level 1") { level() == 0 && bar.progress == 50 }
        assertEquals("Bag discount 0%", label.text.toString())

        add(DRESS); add(DRESS)
        // Three items: level 2 (10 %), no progress towards level 3 yet (a sliver of 2 shows).
        Robo.waitUntil(message = "level 2") { level() == 2 && bar.progress == 2 }
        assertEquals("Bag discount 10%", label.text.toString())

        val basket = repositories.basketRepository().basketFlow.value!!
        runBlocking { repositories.basketRepository().removeBasketItem(basket.items.last()) }
        Robo.waitUntil(message = "back to level 1") { level() == 1 && bar.progress == 2 }
        assertEquals("Bag discount 5%", label.text.toString())
    }
}
