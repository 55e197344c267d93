/*
 * Shows a bottom-sheet confirmation after a product is added to the bag. Its content and its
 * callbacks come from navigation arguments, and the callbacks report each user action back to the
 * caller. onCreateDialog prepares the window, onCreateView inflates the layout, and onViewCreated
 * binds the views by hand, fills in price, title and details, and wires the buttons. When the
 * basket progress toggle is on and the arguments carry an increasing progress change, the progress
 * bar is shown first with both buttons disabled and is animated. It then fades out, the product
 * info fades in and the buttons are re-enabled. onDestroy sends the close callback however the
 * sheet goes away.
 */
package com.dralavia.sdk.internal.ui.product.details.toaster

import accessibility.AccessibilityUtils
import app.ui.resolveColorAttr
import systembars.setLightNavigationBar
import systembars.setDecorFitsSystemWindows
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy
import bindings.ProductDetailsToasterBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.hm.checkout.R
import com.dralavia.sdk.internal.ui.product.SlPriceView
import com.dralavia.sdk.internal.ui.view.BasketProgressBar
import ui.binding.CloseButtonBinding
import app.basket3.BasketProgressBarData as ProgressChange
import app.util.formatPrice
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import productformat.ProductFormatter
import app.config.SlSession as SdkState
import model.FulfilmentType as ShoppingMode
import product.toaster.ProductDetailsToasterFragmentArgs as ProductDetailsToasterArgs
import product.toaster.ProductInfoFadeListener

internal class ProductDetailsToasterFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Zero. It is the length threshold for showing the details text and the fallback level and
         * progress when the change leaves them null.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Assigned in onViewCreated; the animators and their listeners read it, so it must be set
     * before any of them runs.
     */
    internal lateinit var binding: ProductDetailsToasterBinding
    /**
     * Parsed from the fragment arguments on first access; ArgumentsProvider throws if the
     * arguments bundle is null, so the first read must come after arguments are attached.
     */
    private val viewModel: ProductDetailsToasterArgs by NavArgsLazy(
        ProductDetailsToasterArgs::class,
        ArgumentsProvider(this)
    )

    private val rootLazy = lazy { NavHostFragment.findNavController(this) }
    /**
     * Overwritten from the feature toggle in onViewCreated before it is ever checked, so the
     * initial true has no effect.
     */
    private var progressAnimationEnabled: Boolean = true

    /**
     * Lets the dialog window draw behind the system bars, requests a light navigation bar and
     * colours it from the theme's primary surface attribute.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val activity = requireActivity()
        val navColor = activity.resolveColorAttr(R.attr.slColorSurfacePrimary)
        with(dialog.window) {
            // The window may be null, in which case the dialog is returned without these changes.
            if (this != null) {
                setDecorFitsSystemWindows(false)
                setLightNavigationBar(true)
                navigationBarColor = navColor
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.sl_fragment_product_details_toaster, container, false
    )

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every teardown, so the caller receives onToasterClose as well as any button
        // callback, and also on swipe or back dismissal.
        viewModel.productDetailsToasterData.onToasterClose.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returns Nothing so it can end each elvis below; the exception message includes the
        // resource name of the id that was not found.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val addedToBagTitle = ViewBindings.findChildViewById<TextView>(view, R.id.addedToBagTitle)
            ?: missingView(R.id.addedToBagTitle)
        val backgroundOverlay = ViewBindings.findChildViewById<TextView>(view, R.id.backgroundOverlay)
            ?: missingView(R.id.backgroundOverlay)
        val bagDiscount = ViewBindings.findChildViewById<TextView>(view, R.id.bagDiscount)
            ?: missingView(R.id.bagDiscount)
        val closeButtonView = ViewBindings.findChildViewById<View>(view, R.id.closeButton)
            ?: missingView(R.id.closeButton)
        val closeButton = CloseButtonBinding(closeButtonView as ImageButton, 1)
        val contentView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.contentView)
            ?: missingView(R.id.contentView)
        val levelProgress = ViewBindings.findChildViewById<BasketProgressBar>(view, R.id.levelProgress)
            ?: missingView(R.id.levelProgress)
        val price = ViewBindings.findChildViewById<SlPriceView>(view, R.id.price)
            ?: missingView(R.id.price)
        val primaryButtonView = ViewBindings.findChildViewById<MaterialButton>(view, R.id.primaryButton)
            ?: missingView(R.id.primaryButton)
        val productDetails = ViewBindings.findChildViewById<TextView>(view, R.id.productDetails)
            ?: missingView(R.id.productDetails)
        val productInfoView = ViewBindings.findChildViewById<LinearLayout>(view, R.id.productInfoView)
            ?: missingView(R.id.productInfoView)
        val productTitle = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.productTitle)
            ?: missingView(R.id.productTitle)
        val progressBarView = ViewBindings.findChildViewById<LinearLayout>(view, R.id.progressBarView)
            ?: missingView(R.id.progressBarView)
        val secondaryButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.secondaryButton)
            ?: missingView(R.id.secondaryButton)

        // Views are passed in the order the binding constructor takes them; the root must be a
        // ConstraintLayout or the cast throws ClassCastException.
        binding = ProductDetailsToasterBinding(
            view as ConstraintLayout, addedToBagTitle, backgroundOverlay, bagDiscount,
            closeButton, contentView, levelProgress, price, primaryButtonView, productDetails,
            productInfoView, productTitle, progressBarView, secondaryButton
        )
        progressAnimationEnabled = SdkState.state.featureToggles.basketProgressBar
        val viewStore = viewModel.productDetailsToasterData

        val product = viewStore.product
        val discount = viewStore.productDiscountPrice
        binding.price.setPrices(product.originalPrice, discount)
        binding.productTitle.text = product.name
        val aisle = ProductFormatter.formatDetails(requireContext(), product)
        binding.productDetails.text = aisle
        // An empty formatter result hides the row: length 0 is not greater than DEFAULT_VALUE, so
        // visibility becomes GONE.
        binding.productDetails.visibility = when (aisle.length > DEFAULT_VALUE) {
            true -> View.VISIBLE
            else -> View.GONE
        }

        if (progressAnimationEnabled) {
            viewStore.basketProgressBarChange?.let {
                val levelFrom = it.levelFrom
                val levelTo = it.levelTo
                val progressFrom = it.progressFrom
                val progressTo = it.progressTo

                // Describes the move for createStateAnimation, built from the same change with
                // maxLevel passed by name.
                val anim = ProgressChange(
                    levelTo,
                    levelFrom,
                    progressTo,
                    progressFrom,
                    false,
                    maxLevel = it.maxLevel
                )

                // Only an increase animates. A null progressFrom counts as 0, so null to 0.4 runs,
                // while 0.5 to 0.5 or 0.6 to 0.3 skips the progress setup and the whole animation.
                if ((progressFrom ?: 0f) < progressTo) {
                    // Starts opaque because the companion animator below fades contentView from 1
                    // to 0.
                    binding.contentView.alpha = 1.0f

                    // Places the bar at the starting state without animating, so the state
                    // animation begins from levelFrom and progressFrom, each 0 when null.
                    binding.levelProgress.applyProgress(
                        levelFrom ?: DEFAULT_VALUE,
                        progressFrom ?: DEFAULT_VALUE.toFloat(),
                        false
                    )

                    binding.bagDiscount.text =
                        getString(R.string.sl_basket_bagDiscount_label, formatPrice(it.discount.toBigDecimal(), "USD", true))
                    // Product info stays hidden and both buttons stay disabled until a fade-out's
                    // end listener hides the bar and enables them again.
                    binding.progressBarView.visibility = View.VISIBLE
                    binding.productInfoView.visibility = View.GONE
                    binding.secondaryButton.isEnabled = false
                    binding.primaryButton.isEnabled = false

                    // In AnimatorSet.Builder, each before() target starts when the play() animator
                    // ends, so the state animation and one fade-out both start once the bar has
                    // faded in.
                    AnimatorSet().apply {
                        addListener(ProductInfoFadeListener(this@ProductDetailsToasterFragment))
                        play(binding.levelProgress.getFadeInAnimator())
                            .before(binding.levelProgress.createStateAnimation(anim))
                            .before(createFadeOutAnimator())
                        // A second, separate fade-out plays from the start of the set together
                        // with the contentView fade, each delayed 2000 ms. The product info fades
                        // in over 150 ms after this fade-out ends, about 2150 ms in.
                        play(createFadeOutAnimator()).with(
                            AnimatorSet().apply {
                                playTogether(
                                    ObjectAnimator.ofFloat(
                                        binding.contentView, View.ALPHA, 1.0f, 0.0f
                                    ).apply { duration = 300L }.apply { startDelay = 2000L }
                                )
                            }
                        ).before(
                            AnimatorSet().apply {
                                playTogether(
                                    ObjectAnimator.ofFloat(
                                        binding.productInfoView, View.ALPHA, 0.0f, 1.0f
                                    ).apply { duration = 150L }
                                )
                            }
                        )
                    }.start()
                }
            }
        }

        val primaryButton = binding.primaryButton
        // FromStore turns the primary button into a view-bag action; every other mode makes it
        // start barcode scanning.
        if (viewStore.shoppingMode == ShoppingMode.FromStore) {
            primaryButton.text = getString(R.string.sl_productDetailsModal_viewBag_action)
            // Dismisses first, then invokes the callback; the close callback from onDestroy
            // follows later.
            primaryButton.setOnClickListener {
                dismiss()
                viewModel.productDetailsToasterData.onToasterViewBagClick.invoke()
            }
        } else {
            primaryButton.text = getString(R.string.sl_productDetailsModal_scanItem_action)
            primaryButton.setOnClickListener {
                dismiss()
                viewModel.productDetailsToasterData.onBarcodeScanClick.invoke()
            }
        }

        // Checkout is shown only in InStore mode, but its click listener is attached in every
        // mode.
        val showCheckoutButton = (viewStore.shoppingMode == ShoppingMode.InStore)
        binding.secondaryButton.visibility = when (showCheckoutButton) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        binding.secondaryButton.setOnClickListener {
            dismiss()
            viewModel.productDetailsToasterData.onCheckoutClick.invoke()
        }

        val closeButtonRoot = binding.closeButton.root
        // Applies the shared close-button accessibility settings before the click handler is
        // attached.
        AccessibilityUtils.setCloseButtonAccessibility(closeButtonRoot)
        closeButtonRoot.setOnClickListener {
            dismiss()
            viewModel.productDetailsToasterData.onCloseClick.invoke()
        }
    }

    /*** LOCAL **********************************************************************************
     ********************************************************************************************/
    private fun createFadeOutAnimator(): AnimatorSet {
        // Builds a new set on each call, so the two uses above are independent. Each fades the
        // progress bar out over 150 ms after a 2000 ms delay.
        val set = AnimatorSet()

        val fadeOutToaster = ObjectAnimator.ofFloat(
            binding.progressBarView, View.ALPHA, 1.0f, 0.0f
        ).apply { duration = 150L }.apply { startDelay = 2000L }

        fadeOutToaster.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit
            // Each fade-out's end runs this, so both copies hide the bar and re-enable the
            // buttons; the second call repeats the same state.
            override fun onAnimationEnd(animation: Animator) {
                binding.progressBarView.visibility = View.GONE
                binding.secondaryButton.isEnabled = true
                binding.primaryButton.isEnabled = true
            }

            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
        })
        set.play(fadeOutToaster)

        return set
    }

    /*** ARGUMENT PROVIDER **********************************************************************
     ********************************************************************************************/
    internal class ArgumentsProvider(private val fragment: Fragment) :
        () -> Bundle {
        /**
         * Supplies the bundle to NavArgsLazy. checkNotNull throws IllegalStateException, naming
         * the fragment, when arguments were never set.
         */
        override fun invoke(): Bundle {
            return checkNotNull(fragment.arguments) {
                "Fragment $fragment has null arguments"
            }
        }
    }
}
