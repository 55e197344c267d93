package com.dralavia.sdk.internal.ui.product.details

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.hm.checkout.R
import app.checkout.binding.ProductDetailsAnimationBinding as SlFragmentProductDetailsBinding
import com.dralavia.sdk.ui.clearBasket.ClearBasketData
import app.config.SlSession
import dialogbuilders.createDialog
import ui.DialogHolder as DialogManager
import discount.CampaignBannerData
import animation.DiscountAnimation
import animation.DiscountAnimationEndHandler
import animation.DiscountAnimationEndListener
import animation.DiscountAnimationStartListener
import animation.DiscountAnimationViewModel
import animation.ResetEvent
import animation.StartDiscountAnimation
import discount.TagAnimationEndHandler
import app.dialog.alertDialogBuilder
import systembars.setLightNavigationBar as setNavigationBarLight
import systembars.setLightStatusBar as setStatusBarLight
import app.ui.ProductOnlineUrlAction
import app.ui.collectFlow
import app.onboarding.FragmentInsetsListener
import kotlin.math.max
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import modes.Mode
import app.navigation.navigate
import app.flow.observe
import productdetails.AnimationCompleteEffect
import productdetails.BackEffect
import productdetails.BackToEntryPointEffect
import productdetails.BasketUpdateHandler
import productdetails.ClearBasketCallback
import productdetails.CurrentStoreCollector
import productdetails.DiscountClickAreaTouchListener
import productdetails.DismissEffect
import productdetails.ModeChangedEffect
import productdetails.ProductDetailsFragmentArgs
import productdetails.ProductDetailsToClearBasketAction
import productdetails.ProductDetailsToProductDetailsAction
import productdetails.ProductDetailsToToasterAction
import productdetails.ProductDetailsViewModel
import productdetails.ProductEffect
import productdetails.ProductLoader
import productdetails.ProductOnlineEffect
import productdetails.ShareClicked
import productdetails.ShoppingModeHandler
import productdetails.ShowAlertEffect
import productdetails.ShowProductEffect
import productdetails.ShowToasterEffect
import productdetails.StoreLoader
import productdetails.ViewOptionLoader
import app.event.Screen
import theme.SlTheme
import touch.ProductDetailsTouchListener
import tracking.ProductBindingAdapters

internal class ProductDetailsFragment : Fragment() {

    private val navArgs: ProductDetailsFragmentArgs by navArgs()
    private val binding by qa.a_2.s0(this, SlFragmentProductDetailsBinding::bind)
    private val viewModel: ProductDetailsViewModel by viewModels()
    private val discountViewModel: DiscountAnimationViewModel by viewModels()
    private val dialogManager = DialogManager()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        SlFragmentProductDetailsBinding
            .inflate(inflater, container, false)
            .root

    /**
     * Tracking in onResume records the screen again each time the user comes back to it.
     */
    override fun onResume() {
        super.onResume()
        ProductBindingAdapters.trackScreen(Screen.ProductDetails)
    }

    override fun onStart() {
        super.onStart()
        // This is set again on every onStart, because other screens may change the system bar
        // appearance while this one is stopped.
        requireActivity().window.setStatusBarLight(true)
        requireActivity().window.setNavigationBarLight(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mode = navArgs.args.mode
        val promotion = navArgs.args.product
        val barcode = navArgs.args.barcode
        val showBackButton = navArgs.args.showBackButton
        // runBlocking keeps onViewCreated waiting until the store and view option have loaded, so
        // the state update below already holds them. A null store turns both self-checkout flags
        // off.
        val store = runBlocking(block = StoreLoader(viewModel))
        val viewOption = runBlocking(block = ViewOptionLoader(viewModel))
        // The barcode is set before the loaders below are launched on the view model scope.
        viewModel.barcode = barcode
        // isLoading is cleared here because the blocking loads above have already finished.
        viewModel.mutableViewState.update { state ->
            val config = SlSession.config
            val productDetailsSettings = config.productDetails
            state.copy(
                mode = mode,
                showAvailability = productDetailsSettings.showAvailability,
                showOnlineButton = productDetailsSettings.showOnlineButton,
                maxQuantity = config.basket.maxQuantity,
                showBackButton = showBackButton,
                showAlneTo = productDetailsSettings.showAlneTo,
                isSelfCheckoutEnabled = store?.isSelfCheckoutEnabled ?: false,
                showSelfCheckout = store?.isSelfCheckoutEnabled ?: false,
                viewOption = viewOption,
                isLoading = false
            )
        }
        // These coroutines run in viewModelScope rather than the view lifecycle, so they keep
        // running across view recreation until the view model is cleared.
        viewModel.viewModelScope.launch(block = CurrentStoreCollector(viewModel))
        viewModel.viewModelScope.launch(block = ProductLoader(viewModel, promotion))
        // This sets the product from the nav args right away, while ProductLoader runs
        // asynchronously.
        viewModel.updateProduct(promotion)
        viewModel.collectFlow(viewModel.basketManager.state.asStateFlow(), BasketUpdateHandler(viewModel))
        viewModel.collectFlow(viewModel.shoppingSession.state, ShoppingModeHandler(viewModel))

        binding.composeView.setContent {
            SlTheme {
                ProductDetailsScreen()
            }
        }

        observe(viewModel.effects) { effect ->
            when (effect) {
                is BackEffect -> {
                    // Inclusive pop: the whole productDetailsNavGraph is removed, including this
                    // destination, and not just this screen.
                    findNavController()
                        .popBackStack(R.id.productDetailsNavGraph, true)
                }

                is ShowProductEffect -> {
                    findNavController().navigateUp()
                }

                is ProductOnlineEffect -> {
                    ProductOnlineUrlAction(context = this, product = effect.promotion)
                        .invoke()
                }

                is ModeChangedEffect -> {
                    binding.levelUpAnimation.visibility = View.VISIBLE
                    binding.levelUpAnimation.setAnimation(effect.currentMode)
                }

                is AnimationCompleteEffect -> {
                    binding.levelUpAnimation.visibility = View.GONE
                    // end() runs only on an animator that has started. The view is hidden first
                    // either way.
                    if (binding.levelUpAnimation.animator.isStarted) {
                        binding.levelUpAnimation.animator.end()
                    }
                }

                is ShowToasterEffect -> {
                    navigate(ProductDetailsToToasterAction(toasterData = effect.toasterData))
                }

                is DismissEffect -> {
                    dialogManager.show(createDialog(this))
                }

                is ShowAlertEffect -> {
                    val builder = alertDialogBuilder(requireContext())
                    builder.setTitle(R.string.sl_productDetails_unexpectedItem_error_label)
                    builder.setMessage(R.string.sl_productDetails_unexpectedItem_error_text)
                    builder.setPositiveButton(R.string.sl_general_ok_action) { _, _ -> }
                    dialogManager.show(builder.create())
                }

                is ProductEffect -> {
                    // Opening a related product pushes a new details screen in FromStore mode with
                    // a back button, so back returns to this product.
                    val navArgs = ProductDetailsNavArgs(
                        product = effect.promotion,
                        mode = Mode.FromStore,
                        showBackButton = true
                    )
                    navigate(ProductDetailsToProductDetailsAction(navArgs))
                }

                is ShareClicked -> {
                    navigate(
                        ProductDetailsToClearBasketAction(
                            ClearBasketData(
                                effect.clearBasketData,
                                ClearBasketCallback(this, effect)
                            )
                        )
                    )
                }

                // BackToEntryPointEffect is matched by identity, not by type.
                BackToEntryPointEffect -> navigate(ActionOnlyNavDirections(R.id.productDetailsToAlneToInfo))
            }
        }

        // The touch listener is removed whenever the click area is hidden, so a gone view keeps no
        // handler.
        observe(viewModel.viewOptions) {
            if (it.showClickArea) {
                binding.clickArea.visibility = View.VISIBLE
                binding.clickArea.setOnTouchListener(ProductDetailsTouchListener(this))
            } else {
                binding.clickArea.visibility = View.GONE
                binding.clickArea.setOnTouchListener(null)
            }
        }

        // The discount animation runs only when the nav args ask for it. Otherwise the discount
        // view model is never observed.
        if (navArgs.args.showDiscountAnimation) {
            val animatedProduct = navArgs.args.product
            val tagTexts = animatedProduct.tags.map { it.text }
            val typeAnimation =
                SlSession.config.discountAnimations.byDiscountType[animatedProduct.typeOfDiscount]
            val tagAnimations =
                SlSession.config.discountAnimations.byTag.filterKeys { tagTexts.contains(it) }
            // Prefer a tag that has its own animation, else fall back to the first tag
            val tag = tagAnimations.keys.firstOrNull() ?: tagTexts.firstOrNull()
            val tagAnimation = tagAnimations[tag]
            // A discount-type animation takes precedence over a tag animation. The chosen tag is
            // still used to look up the campaign banner.
            val discountAnimation = if (typeAnimation != null) {
                val label = SlSession.config.campaignLabels.labels[tag]
                val campaignBanner =
                    if (label != null && label.isEnabled && tag != null) CampaignBannerData(tag, label) else null
                DiscountAnimation(
                    animation = typeAnimation,
                    discountText = animatedProduct.promotionClientHeader,
                    promotionText = animatedProduct.promotionClientText,
                    campaignBanner = campaignBanner,
                    onAnimationEnd = DiscountAnimationEndHandler(discountViewModel),
                    textColorRes = typeAnimation.textColorRes,
                    imageRes = typeAnimation.imageRes
                )
            } else if (tagAnimation != null) {
                // A missing tag description leaves tagPromotionText null, and it is shown as an
                // empty string later.
                val tagPromotionText = SlSession.config.tagDescriptions.texts[tag]
                val label = SlSession.config.campaignLabels.labels[tag]
                val campaignBanner =
                    if (label != null && label.isEnabled && tag != null) CampaignBannerData(tag, label) else null
                DiscountAnimation(
                    animation = tagAnimation,
                    tagPromotionText = tagPromotionText,
                    campaignBanner = campaignBanner,
                    onAnimationEnd = TagAnimationEndHandler(discountViewModel)
                )
            } else {
                null
            }
            // The click area is enabled only when an animation was actually chosen. With no type
            // or tag animation, nothing is sent.
            if (discountAnimation != null) {
                discountViewModel.sendEvent(StartDiscountAnimation(discountAnimation))
                discountViewModel.currentViewOptions =
                    discountViewModel.currentViewOptions.copy(showClickArea = true)
            }
            observe(discountViewModel.events) {
                when (it) {
                    is StartDiscountAnimation -> {
                        binding.discountAnimation.visibility = View.VISIBLE
                        // Inside this block, binding and animatorSet belong to the animation view
                        with(binding.discountAnimation) {
                            // Each StartDiscountAnimation adds the animation's view to the
                            // container.
                            binding.animationContainer.addView(it.discountAnimation.animation.view)
                            binding.discountText.text = it.discountAnimation.discountText ?: ""
                            binding.promotionText.text =
                                it.discountAnimation.promotionText ?: ""
                            binding.tagPromotionText.text =
                                it.discountAnimation.tagPromotionText ?: ""
                            it.discountAnimation.campaignBanner?.let { banner ->
                                binding.campaignBanner.apply {
                                    this.text = "${banner.text} \t"
                                    setBannerTextColor(this@with.context.getColor(banner.label.textColor))
                                    setBannerColor(this@with.context.getColor(banner.label.backgroundColor))
                                    updateMetrics()
                                }
                            }
                            // Fade-in and fade-out take 800 ms each, so the hide fades wait
                            // duration minus 1600 ms to end on the animation's own duration. For
                            // example, 3000 ms gives 1400 ms: the show fades run 0–800, the hide
                            // fades run 2200–3000. Durations under 1600 ms clamp to 0, so the
                            // sequence still runs the full 1600 ms.
                            val displayDistance = max(
                                it.discountAnimation.animation.duration - 1600L,
                                0L
                            )
                            val showAnimator = AnimatorSet().apply {
                                playTogether(
                                    ObjectAnimator.ofFloat(
                                        binding.dimBackground,
                                        View.ALPHA,
                                        0f,
                                        0.7f
                                    ).apply {
                                        duration = 800
                                    },
                                    ObjectAnimator.ofFloat(
                                        binding.discountImage,
                                        View.ALPHA,
                                        0f,
                                        1f
                                    ).apply {
                                        duration = 800
                                    },
                                    ObjectAnimator.ofFloat(binding.animationContainer, View.ALPHA, 0f, 1f)
                                        .apply {
                                            duration = 800
                                        },
                                    ObjectAnimator.ofFloat(binding.animationContainer, View.ALPHA, 0f, 1f)
                                        .apply {
                                            duration = 800
                                        },
                                    ObjectAnimator.ofFloat(
                                        binding.discountText,
                                        View.ALPHA,
                                        0f,
                                        1f
                                    ).apply {
                                        duration = 800
                                    },
                                    ObjectAnimator.ofFloat(
                                        binding.promotionText,
                                        View.ALPHA,
                                        0f,
                                        1f
                                    ).apply {
                                        duration = 800
                                    },
                                    ObjectAnimator.ofFloat(
                                        binding.tagPromotionText,
                                        View.ALPHA,
                                        0f,
                                        1f
                                    ).apply {
                                        duration = 800
                                    }
                                )
                            }
                            val hideAnimator = AnimatorSet().apply {
                                playTogether(
                                    ObjectAnimator.ofFloat(
                                        binding.dimBackground,
                                        View.ALPHA,
                                        0.7f,
                                        0f
                                    ).apply {
                                        duration = 800
                                        startDelay = displayDistance
                                    },
                                    ObjectAnimator.ofFloat(
                                        binding.discountImage,
                                        View.ALPHA,
                                        1f,
                                        0f
                                    ).apply {
                                        duration = 800
                                        startDelay = displayDistance
                                    },
                                    ObjectAnimator.ofFloat(
                                        binding.animationContainer,
                                        View.ALPHA,
                                        1f,
                                        0f
                                    ).apply {
                                        duration = 800
                                        startDelay = displayDistance
                                    },
                                    ObjectAnimator.ofFloat(
                                        binding.discountText,
                                        View.ALPHA,
                                        1f,
                                        0f
                                    ).apply {
                                        duration = 800
                                        startDelay = displayDistance
                                    },
                                    ObjectAnimator.ofFloat(
                                        binding.promotionText,
                                        View.ALPHA,
                                        1f,
                                        0f
                                    ).apply {
                                        duration = 800
                                        startDelay = displayDistance
                                    },
                                    ObjectAnimator.ofFloat(
                                        binding.tagPromotionText,
                                        View.ALPHA,
                                        1f,
                                        0f
                                    ).apply {
                                        duration = 800
                                        startDelay = displayDistance
                                    }
                                )
                            }
                            // The listeners receive the animation view itself, so they work on the
                            // same views that the show and hide animators change.
                            animatorSet = AnimatorSet().apply {
                                addListener(
                                    DiscountAnimationStartListener(
                                        discountAnimation = it.discountAnimation,
                                        view = this@with
                                    )
                                )
                                addListener(
                                    DiscountAnimationEndListener(
                                        discountAnimation = it.discountAnimation,
                                        view = this@with
                                    )
                                )
                                // The hide set starts only after every show animator has finished,
                                // and its start delay counts from that moment.
                                play(showAnimator).before(hideAnimator)
                            }
                            // The banner fades are added to the same set with no link to
                            // showAnimator. The fade-in starts together with the show fades, and
                            // the fade-out follows it with the same delay, so the banner stays in
                            // step with the other views.
                            if (it.discountAnimation.campaignBanner != null) {
                                animatorSet.play(
                                    ObjectAnimator.ofFloat(
                                        binding.campaignBanner,
                                        View.ALPHA,
                                        0f,
                                        1f
                                    ).apply {
                                        duration = 800
                                    }
                                )
                                    .before(
                                        ObjectAnimator.ofFloat(
                                            binding.campaignBanner,
                                            View.ALPHA,
                                            1f,
                                            0f
                                        ).apply {
                                            duration = 800
                                            startDelay = displayDistance
                                        }
                                    )
                            } else {
                                // Without a banner, the view is hidden instead of left at whatever
                                // alpha the layout gives it.
                                binding.campaignBanner.visibility =
                                    View.GONE
                            }
                            // If imageRes is Resources.ID_NULL, the image and text colors from the
                            // layout stay as they are. Only type-based animations set imageRes and
                            // textColorRes here.
                            if (it.discountAnimation.imageRes != Resources.ID_NULL) {
                                binding.discountImage.setImageResource(it.discountAnimation.imageRes)
                                binding.discountText.setTextColor(
                                    context.getColor(
                                        it.discountAnimation.textColorRes
                                    )
                                )
                                binding.promotionText.setTextColor(
                                    context.getColor(
                                        it.discountAnimation.textColorRes
                                    )
                                )
                            }
                            animatorSet.start()
                        }
                    }

                    is ResetEvent -> {
                        // end() moves every child animator to its final value and notifies the end
                        // listener. It runs only when the set has started, before the view is
                        // hidden.
                        if (binding.discountAnimation.animatorSet.isStarted) {
                            binding.discountAnimation.animatorSet.end()
                        }
                        binding.discountAnimation.visibility = View.GONE
                    }
                }
            }
            // This observer and the viewOptions observer above both write to clickArea. Whichever
            // emits last decides its visibility and its touch listener.
            observe(discountViewModel.viewOptions) {
                if (it.showClickArea) {
                    binding.clickArea.visibility = View.VISIBLE
                    binding.clickArea.setOnTouchListener(DiscountClickAreaTouchListener(this))
                } else {
                    binding.clickArea.visibility = View.GONE
                    binding.clickArea.setOnTouchListener(null)
                }
            }
        }
        // Window insets are handled by FragmentInsetsListener on the fragment's root view.
        ViewCompat.setOnApplyWindowInsetsListener(view, FragmentInsetsListener(this))
    }
}
