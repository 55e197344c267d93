package productdetails

import com.dralavia.sdk.internal.repository.Product
import model.FulfilmentType

/** The level-up animation has ended or was skipped. */
internal object AnimationCompleteEffect : ProductDetailsEffect()

/** Opens the product's online page. */
internal class ProductOnlineEffect(val promotion: Product) : ProductDetailsEffect()

/** The basket is in another shopping mode and holds items: the clear-basket choice opens. */
internal class ModeChanged(val currentMode: FulfilmentType) : ProductDetailsEffect()

/** The basket level changed with this add: the level-up animation plays before the toaster. */
internal class LevelUpAction(val animation: animation.LevelUpAnimation) : ProductDetailsEffect()

/** Adding to the bag failed: the unexpected-item alert. */
internal object ShowAlertEffect : ProductDetailsEffect()

internal object BackToEntryPointEffect : ProductDetailsEffect()

internal object OpenStoreSelector : ProductDetailsEffect()
