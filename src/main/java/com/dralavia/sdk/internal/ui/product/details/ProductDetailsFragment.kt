/*
 * Shows one product's details and runs the visual effects around it. The fragment reads its
 * navigation arguments and seeds the view model's UI state. It then starts the store, view-option,
 * current-store and product loaders, collects the basket and wishlist flows, and hosts a Compose
 * screen in the description layout. One-shot effects from the view model become navigation,
 * dialogs or level-up animation changes. When the arguments ask for it, a discount or tag
 * animation is built from session configuration and routed through a second view model, whose
 * destinations start or reset an AnimatorSet and whose state shows or hides a shared
 * touch-catching click area.
 */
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
import errors.createErrorDialog as createDialog
import analytics.AnalyticsDispatcher
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.melsanor.apputils.appcompat.ui.viewBinding
import kotlinx.coroutines.flow.filterNotNull
import model.FulfilmentType
import ui.DialogHolder as DialogManager
import animation.CampaignBanner as CampaignBannerData
import animation.DiscountAnimation
import animation.DiscountAnimationEndHandler
import animation.DiscountAnimationEndListener
import animation.DiscountAnimationStartListener
import animation.DiscountAnimationViewModel
import animation.ResetEvent
import animation.StartDiscountAnimation
import animation.DiscountAnimationEndHandlerCopy as TagAnimationEndHandler
import app.dialog.alertDialogBuilder
import systembars.setLightNavigationBar as setNavigationBarLight
import systembars.setLightStatusBar as setStatusBarLight
import app.ui.ProductOnlineUrlAction
import app.ui.collectFlow
import kotlin.math.max
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.navigation.navigate
import app.flow.observe
import productdetails.AnimationCompleteEffect
import productdetails.BackAction
import productdetails.BackToEntryPointEffect
import productdetails.BasketUpdateHandler
import productdetails.ProductDetailsOnClick
import productdetails.CurrentStoreCollector
import productdetails.DiscountClickAreaTouchListener
import productdetails.DismissAction
import productdetails.LevelUpAction
import productdetails.ModeChanged
import productdetails.ProductDetailsFragmentArgs
import productdetails.ProductDetailsToClearBasket
import productdetails.ProductDetailsToProductDetails
import productdetails.ProductDetailsToProductDetailsToaster
import productdetails.ProductDetailsViewModel
import productdetails.ProductEvent
import productdetails.ProductLoader
import productdetails.ProductOnlineEffect
import productdetails.ShoppingModeHandler
import productdetails.ShowAlertEffect
import productdetails.ShowProductAction
import productdetails.ShowToasterAction2
import productdetails.StoreLoader
import productdetails.ViewOptionLoader
import app.event.Screen
import theme.SlTheme
import touch.ProductDetailsTouchListener

/**
 * Both view models come from viewModels(), so they are scoped to this fragment instance and
 * survive view recreation while the fragment stays alive.
 */
internal class ProductDetailsFragment : Fragment() {

    /**
     * The generated arguments wrap a nested navArgs object, so every read in this class goes
     * through navArgs.navArgs.
     */
    private val navArgs: ProductDetailsFragmentArgs by navArgs()
    /**
     * Bound lazily from the fragment's view via bind, so it can only be read once onCreateView has
     * returned that view.
     */
    internal val binding by viewBinding(SlFragmentProductDetailsBinding::bind)
    internal val viewModel: ProductDetailsViewModel by viewModels()
    private val discountViewModel: DiscountAnimationViewModel by viewModels()
    /**
     * Every dialog this fragment raises, from DismissAction and ShowAlertEffect, is shown through
     * this one holder.
     */
    private val dialogManager = DialogManager()

    /**
     * Only the root view is returned. The binding property binds to that view again later, so the
     * inflated binding object itself is not kept.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        SlFragmentProductDetailsBinding
            .inflate(inflater, container, false)
            .root

    /**
     * Tracking runs on every resume, so coming back to this screen from a later destination
     * records the screen again.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsDispatcher.trackScreen(Screen.ProductDetails)
    }

    /**
     * Both bars are switched to their light style each time the fragment starts.
     */
    override fun onStart() {
        super.onStart()
        requireActivity().window.setStatusBarLight(true)
        requireActivity().window.setNavigationBarLight(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mode = navArgs.navArgs.mode
        val promotion = navArgs.navArgs.product
        val barcode = navArgs.navArgs.barcode
        val showBackButton = navArgs.navArgs.showBackButton
        // The scanned barcode is stored on the view model before any loader is launched below.
        viewModel.lastBarcode = barcode
        // The state update sets mode, back-button visibility and the feature toggle before the
        // loaders start. Code that reads uiState therefore already sees these values.
        viewModel.uiState.update { state ->
            state.copy(
                mode = mode,
                showBackButton = showBackButton,
                alneToEnabled = SlSession.state.featureToggles.alneTo,
            )
        }
        // The store and view option load in the view model scope, and the state update below runs
        // once both have loaded. A null store turns both self-checkout flags off.
        viewModel.viewModelScope.launch {
            // coroutineScope returns only after every child of the block finishes. The store
            // therefore loads completely before the view-option load begins, so the two loads run
            // one after the other, not in parallel.
            val store = coroutineScope(block = StoreLoader(viewModel))
            val viewOption = coroutineScope(block = ViewOptionLoader(viewModel))
            // isLoading is cleared here because the loads above have already finished.
            viewModel.uiState.update { state ->
                state.copy(
                    isSelfCheckoutEnabled = store?.adyenAvailable ?: false,
                    showSelfCheckout = store?.adyenAvailable ?: false,
                    alneToState = viewOption,
                    isLoading = false
                )
            }
        }
        // These launches use the view model scope, not the view lifecycle. They keep running while
        // the view is torn down and are cancelled only when the view model is cleared.
        viewModel.viewModelScope.launch(block = CurrentStoreCollector(viewModel))
        viewModel.viewModelScope.launch(block = ProductLoader(viewModel, promotion))
        // The product from the arguments is pushed into the view model right away, alongside the
        // asynchronous ProductLoader launched just above.
        viewModel.updateProduct(promotion)
        // filterNotNull drops null emissions, so the basket and wishlist handlers only ever
        // receive loaded values.
        viewModel.collectFlow(viewModel.basketRepository.basketState.filterNotNull(), BasketUpdateHandler(viewModel))
        viewModel.collectFlow(viewModel.preferences.wishlistStateFlow.filterNotNull(), ShoppingModeHandler(viewModel))

        binding.productDescriptionLayout.setContent {
            SlTheme {
                ProductDetailsScreen()
            }
        }

        // Each effect the view model emits is handled once here. The when branches map effect
        // types to navigation, dialogs or animation changes.
        observe(viewModel.scope) { effect ->
            when (effect) {
                is BackAction -> {
                    // With inclusive set to true, the whole product details graph, this
                    // destination included, is removed from the back stack. This leaves more than
                    // navigateUp does.
                    findNavController()
                        .popBackStack(R.id.productDetailsNavGraph, true)
                }

                is ShowProductAction -> {
                    // navigateUp returns to the previous destination only, unlike the graph-wide
                    // pop used for BackAction.
                    findNavController().navigateUp()
                }

                is ProductOnlineEffect -> {
                    ProductOnlineUrlAction(fragment = this, product = effect.promotion)
                        .invoke()
                }

                is LevelUpAction -> {
                    // The view is made visible before the animation starts, so the first frames
                    // are not drawn while it is hidden.
                    binding.levelUpAnimation.visibility = View.VISIBLE
                    binding.levelUpAnimation.startLevelUpAnimation(effect.animation)
                }

                is AnimationCompleteEffect -> {
                    binding.levelUpAnimation.visibility = View.GONE
                    // end() is called only on a running set. end() jumps the animators to their
                    // final values and fires their end listeners.
                    if (binding.levelUpAnimation.animatorSet.isStarted) {
                        binding.levelUpAnimation.animatorSet.end()
                    }
                }

                is ShowToasterAction2 -> {
                    // A null toasterData means no toaster screen is opened for this effect.
                    effect.toasterData?.let { navigate(ProductDetailsToProductDetailsToaster(it)) }
                }

                is DismissAction -> {
                    dialogManager.show(createDialog(this))
                }

                is ShowAlertEffect -> {
                    val builder = alertDialogBuilder(requireContext())
                    builder.setTitle(R.string.sl_productDetails_unexpectedItem_error_label)
                    builder.setMessage(R.string.sl_productDetails_unexpectedItem_error_text)
                    // The empty click handler adds no behaviour; the button just closes the
                    // dialog.
                    builder.setPositiveButton(R.string.sl_general_ok_action) { _, _ -> }
                    dialogManager.show(builder.create())
                }

                is ProductEvent -> {
                    // A product event opens a fresh details screen for the other product, always
                    // in FromStore mode and always with the back button shown.
                    val navArgs = ProductDetailsNavArgs(
                        product = effect.product,
                        mode = FulfilmentType.FromStore,
                        showBackButton = true
                    )
                    navigate(ProductDetailsToProductDetails(navArgs))
                }

                is ModeChanged -> {
                    // The clear-basket screen receives the current mode and a click handler that
                    // holds this fragment and the triggering effect.
                    navigate(
                        ProductDetailsToClearBasket(
                            ClearBasketData(
                                effect.currentMode,
                                ProductDetailsOnClick(this, effect)
                            )
                        )
                    )
                }

                // BackToEntryPointEffect is matched by equality, not with is, so it is a single
                // object rather than a class with instances.
                BackToEntryPointEffect -> navigate(ActionOnlyNavDirections(R.id.productDetailsToAlneToInfo))
                // No store selector or retry is reachable from this screen.
                else -> Unit
            }
        }

        observe(viewModel.levelUpAnimationState) {
            // The level-up state owns the click area here. The discount state observer below
            // writes the same view, so whichever emits last decides its visibility and listener.
            if (it.showClickArea) {
                binding.clickArea.visibility = View.VISIBLE
                binding.clickArea.setOnTouchListener(ProductDetailsTouchListener(this))
            } else {
                binding.clickArea.visibility = View.GONE
                binding.clickArea.setOnTouchListener(null)
            }
        }

        // The animation is built and its two observers are registered only when the arguments
        // request it. Without this flag, discountViewModel is never observed.
        if (navArgs.navArgs.showDiscountAnimation) {
            val animatedProduct = navArgs.navArgs.product
            // Tag texts keep the product's tag order. The fallback below relies on this order.
            val tagTexts = animatedProduct.tags.map { it.text }
            val typeAnimation =
                SlSession.state.imageConfiguration.itemDiscounts[animatedProduct.typeOfDiscount]
            val tagAnimations =
                SlSession.state.imageConfiguration.tags.filterKeys { tagTexts.contains(it) }
            // Prefer a tag that has its own animation, else fall back to the first tag
            val tag = tagAnimations.keys.firstOrNull() ?: tagTexts.firstOrNull()
            // When the tag came from the fallback, there is no animation configured for it, so
            // this lookup yields null.
            val tagAnimation = tagAnimations[tag]
            // A type animation takes priority over a tag animation. The chosen tag is still used
            // to look up the campaign banner label in both branches.
            val discountAnimation = if (typeAnimation != null) {
                val label = SlSession.state.buttonConfiguration.tags[tag]
                // A banner is created only when a label exists for the tag and that label enables
                // the scan banner. The tag != null check is needed because tag is nullable.
                val campaignBanner =
                    if (label != null && label.showScanAnimationBanner && tag != null) CampaignBannerData(tag, label) else null
                DiscountAnimation(
                    animation = typeAnimation,
                    discountText = animatedProduct.promotionClientHeader,
                    promotionText = animatedProduct.promotionClientText,
                    campaignBanner = campaignBanner,
                    doOnEndOfAnimation = DiscountAnimationEndHandler(discountViewModel)
                )
            } else if (tagAnimation != null) {
                // The tag branch shows a promotion text from the banner configuration, which may
                // be null. The type branch shows the product's client header and text instead.
                val tagPromotionText = SlSession.state.bannerConfiguration.tags[tag]
                val label = SlSession.state.buttonConfiguration.tags[tag]
                val campaignBanner =
                    if (label != null && label.showScanAnimationBanner && tag != null) CampaignBannerData(tag, label) else null
                DiscountAnimation(
                    animation = tagAnimation,
                    tagPromotionText = tagPromotionText,
                    campaignBanner = campaignBanner,
                    doOnEndOfAnimation = TagAnimationEndHandler(discountViewModel)
                )
            } else {
                // With neither animation configured, nothing is started. The observers below are
                // still registered.
                null
            }
            if (discountAnimation != null) {
                // The start destination is sent first. Only afterwards does the state turn the
                // click area on, which lets touches reach DiscountClickAreaTouchListener while the
                // animation plays.
                discountViewModel.navigateTo(StartDiscountAnimation(discountAnimation))
                discountViewModel.state.value =
                    discountViewModel.state.value.copy(showClickArea = true)
            }
            // Destinations drive the animation view: StartDiscountAnimation builds and plays the
            // animator set, and ResetEvent stops and hides it.
            observe(discountViewModel.destinations) {
                when (it) {
                    is StartDiscountAnimation -> {
                        binding.discountAnimation.visibility = View.VISIBLE
                        // Inside this block, binding and animatorSet belong to the animation view
                        with(binding.discountAnimation) {
                            it.discountAnimation.animation.view?.let { animationView ->
                                (animationView.parent as? ViewGroup)?.removeView(animationView)
                                binding.animationLayout.addView(animationView)
                            }
                            // Null texts become empty strings, so text left over from an earlier
                            // animation is cleared.
                            binding.discountText.text = it.discountAnimation.discountText ?: ""
                            binding.promotionText.text =
                                it.discountAnimation.promotionText ?: ""
                            binding.tagPromotionText.text =
                                it.discountAnimation.tagPromotionText ?: ""
                            it.discountAnimation.campaignBanner?.let { banner ->
                                binding.campaignBanner.apply {
                                    this.text = "${banner.text} \t"
                                    bannerTextColor = this@with.context.getColor(banner.label.textColor)
                                    bannerColor = this@with.context.getColor(banner.label.backgroundColor)
                                    updateMetrics()
                                }
                            }
                            // The hide phase waits this long after the show phase ends. For a 3000
                            // ms animation the delay is 1400 ms, so 800 + 1400 + 800 equals 3000.
                            // For 1200 ms the delay clamps to 0 and the whole run takes 1600 ms.
                            val displayDistance = max(
                                it.discountAnimation.animation.duration - 1600L,
                                0L
                            )
                            // The show phase fades every overlay part in together over 800 ms. The
                            // background only reaches 0.7 alpha, so the screen behind stays partly
                            // visible.
                            val showAnimator = AnimatorSet().apply {
                                playTogether(
                                    ObjectAnimator.ofFloat(
                                        binding.background,
                                        View.ALPHA,
                                        0f,
                                        0.7f
                                    ).apply {
                                        duration = 800
                                    },
                                    ObjectAnimator.ofFloat(
                                        binding.backgroundGradient,
                                        View.ALPHA,
                                        0f,
                                        1f
                                    ).apply {
                                        duration = 800
                                    },
                                    ObjectAnimator.ofFloat(binding.animationLayout, View.ALPHA, 0f, 1f)
                                        .apply {
                                            duration = 800
                                        },
                                    ObjectAnimator.ofFloat(binding.animationLayout, View.ALPHA, 0f, 1f)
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
                            // The hide phase reverses the show phase. Each fade-out carries
                            // displayDistance as its start delay, which keeps the overlay fully
                            // shown for that time.
                            val hideAnimator = AnimatorSet().apply {
                                playTogether(
                                    ObjectAnimator.ofFloat(
                                        binding.background,
                                        View.ALPHA,
                                        0.7f,
                                        0f
                                    ).apply {
                                        duration = 800
                                        startDelay = displayDistance
                                    },
                                    ObjectAnimator.ofFloat(
                                        binding.backgroundGradient,
                                        View.ALPHA,
                                        1f,
                                        0f
                                    ).apply {
                                        duration = 800
                                        startDelay = displayDistance
                                    },
                                    ObjectAnimator.ofFloat(
                                        binding.animationLayout,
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
                            // The set is stored on the animation view, so the ResetEvent branch
                            // can find it later and end it.
                            animatorSet = AnimatorSet().apply {
                                addListener(
                                    DiscountAnimationStartListener(
                                        animation = it.discountAnimation,
                                        view = this@with
                                    )
                                )
                                addListener(
                                    DiscountAnimationEndListener(
                                        animation = it.discountAnimation,
                                        view = this@with
                                    )
                                )
                                // The before link makes the hide phase start only after the whole
                                // show phase has finished.
                                play(showAnimator).before(hideAnimator)
                            }
                            if (it.discountAnimation.campaignBanner != null) {
                                // Adding a play with no after link starts the banner fade-in when
                                // the set starts. Its fade-out then follows with the same delay as
                                // the other parts, so the banner disappears together with them.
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
                                // With no banner, the view is hidden, so it does not show at its
                                // laid-out alpha.
                                binding.campaignBanner.visibility =
                                    View.GONE
                            }
                            // Resources.ID_NULL means no colour resource. In that case the default
                            // gradient and text colours stay, and only the discount and promotion
                            // texts ever receive the foreground colour.
                            if (it.discountAnimation.backgroundColorRes != Resources.ID_NULL) {
                                binding.backgroundGradient.setImageResource(it.discountAnimation.backgroundColorRes)
                                binding.discountText.setTextColor(
                                    context.getColor(
                                        it.discountAnimation.foregroundColorRes
                                    )
                                )
                                binding.promotionText.setTextColor(
                                    context.getColor(
                                        it.discountAnimation.foregroundColorRes
                                    )
                                )
                            }
                            // The set is started only after every animator and listener is
                            // attached; anything added after start would not be part of this run.
                            animatorSet.start()
                        }
                    }

                    is ResetEvent -> {
                        // The set is ended only when it was started. Ending it jumps the animators
                        // to their final values before the view is hidden.
                        if (binding.discountAnimation.animatorSet.isStarted) {
                            binding.discountAnimation.animatorSet.end()
                        }
                        binding.discountAnimation.visibility = View.GONE
                    }
                }
            }
            // This observer writes the same click area as the level-up observer. The two are told
            // apart by the touch listener each one installs.
            observe(discountViewModel.state) {
                if (it.showClickArea) {
                    binding.clickArea.visibility = View.VISIBLE
                    binding.clickArea.setOnTouchListener(DiscountClickAreaTouchListener(this))
                } else {
                    binding.clickArea.visibility = View.GONE
                    binding.clickArea.setOnTouchListener(null)
                }
            }
        }
        // Only the bottom padding takes the system-bar inset; the top padding stays as laid out.
        ViewCompat.setOnApplyWindowInsetsListener(view) { root, insets ->
            root.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
            // The insets are returned unconsumed, so child views still receive them after the root
            // has padded its bottom.
            insets
        }
    }
}
