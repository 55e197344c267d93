/*
 * Binds a checkout summary layout to typed fields in the usual view-binding way. inflate creates
 * the view tree from R.layout.sl_fragment_checkout and hands it to bind, which looks up each
 * required child by ID, casts it and passes the results to the constructor. bind throws as soon as
 * any required view is absent and names the missing ID, so a binding returned by bind has no null
 * fields. Some views are checked but not stored, so removing them from the layout breaks binding
 * even though no field refers to them.
 */
package app.checkout.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.hm.checkout.R;

import ui.binding.CloseButtonBinding;
import androidx.viewbinding.ViewBindings;

public final class BasketSummaryBinding implements ViewBinding {

    /**
     * This is the view passed to bind, which is the inflated root when inflate is used.
     */
    public final ConstraintLayout rootLayout;

    public final TextView basketPrice;
    public final RecyclerView basketSummaryList;
    /**
     * The type here is ui.binding.CloseButtonBinding: a single-type import shadows the
     * same-package class of that name, so this field and the two-argument construction in bind
     * both use the imported type.
     */
    public final CloseButtonBinding closeButtonBinding;

    public final TextView itemCountText;

    public final TextView membershipDisclaimer;

    public final View membershipDisclaimerDivider;
    public final TextView paymentTermsText;

    public final ConstraintLayout showQrCodeLayout;
    public final TextView showQrCodeText;
    public final TextView storeText;
    public final View supportTextDivider;
    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    /**
     * Stores its arguments as given, with no null or type checks; bind supplies only non-null
     * views.
     */
    public BasketSummaryBinding(ConstraintLayout rootLayout, TextView basketPrice,

                                  RecyclerView basketSummaryList, CloseButtonBinding closeButtonBinding2,

                                  TextView itemCountText, TextView membershipDisclaimer1,

                                  View membershipDisclaimerDivider,
                                  TextView paymentTermsText,

                                  ConstraintLayout showQrCodeLayout,
                                  TextView showQrCodeText, TextView storeText1,
                                  View supportTextDivider,
                                  TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootLayout = rootLayout;

        this.basketPrice = basketPrice;
        this.basketSummaryList = basketSummaryList;
        this.closeButtonBinding = closeButtonBinding2;

        this.itemCountText = itemCountText;

        this.membershipDisclaimer = membershipDisclaimer1;

        this.membershipDisclaimerDivider = membershipDisclaimerDivider;
        this.paymentTermsText = paymentTermsText;

        this.showQrCodeLayout = showQrCodeLayout;
        this.showQrCodeText = showQrCodeText;
        this.storeText = storeText1;
        this.supportTextDivider = supportTextDivider;
        this.tabLayout = tabLayout;

        this.viewPager = viewPager;
    }


    /**
     * Returns the root ConstraintLayout that bind received.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with attaching forced off, so the parent only supplies layout parameters, then adds
     * the root to the parent by hand when asked. A true attachToParent with a null parent throws
     * NullPointerException at addView; with false, parent may be null.
     */
    public static BasketSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.sl_fragment_checkout, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Looks up each required child in a fixed order with ViewBindings.findChildViewById, nesting
     * one null check per lookup, and reaches the constructor only when every lookup succeeds. Each
     * cast throws ClassCastException if the view with that ID has another type, and that includes
     * the root, which must be a ConstraintLayout.
     */
    public static BasketSummaryBinding bind(View rootView) {
        // id is reassigned before every lookup, so after a null result it still holds the ID that
        // failed. The error at the end depends on this, so any new lookup must set id before
        // calling findChildViewById.
        int id = R.id.basketPrice;
        View basketPrice = ViewBindings.findChildViewById(rootView, id);
        if (basketPrice != null) {
            TextView basketPrice1 = (TextView) basketPrice;
            // The layout's basketSummaryRecycler ID fills the basketSummaryList field.
            id = R.id.basketSummaryRecycler;
            View basketSummaryRecycler = ViewBindings.findChildViewById(rootView, id);
            if (basketSummaryRecycler != null) {
                RecyclerView basketSummaryList = (RecyclerView) basketSummaryRecycler;
                id = R.id.closeButton;
                View closeButtonView = ViewBindings.findChildViewById(rootView, id);
                if (closeButtonView != null) {
                    // The close button view must be an ImageButton. It goes into the wrapper
                    // before the next lookup, so a later failure just discards the wrapper.
                    ImageButton closeButton = (ImageButton) closeButtonView;
                    // The close button is wrapped in an CloseButtonBinding rather than stored
                    // directly.
                    CloseButtonBinding closeButtonBinding = new CloseButtonBinding(closeButton, 1);
                    id = R.id.itemCountText;
                    View itemCountText = ViewBindings.findChildViewById(rootView, id);
                    if (itemCountText != null) {
                        TextView itemCountText1 = (TextView) itemCountText;
                        // linearLayout is required but not stored; the same holds below for
                        // scrollView, supportText, titleText and totalText.
                        id = R.id.linearLayout;
                        View linearLayout = ViewBindings.findChildViewById(rootView, id);
                        if (linearLayout != null) {
                            id = R.id.membershipDisclaimer;
                            View membershipDisclaimer = ViewBindings.findChildViewById(rootView, id);
                            if (membershipDisclaimer != null) {
                                TextView membershipDisclaimer1 = (TextView) membershipDisclaimer;
                                id = R.id.membershipDisclaimerDivider;
                                View membershipDisclaimerDivider = ViewBindings.findChildViewById(rootView, id);
                                if (membershipDisclaimerDivider != null) {
                                    // The layout's paymentTermsAndConditions view becomes the
                                    // paymentTermsText field.
                                    id = R.id.paymentTermsAndConditions;
                                    View paymentTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
                                    if (paymentTermsAndConditions != null) {
                                        TextView paymentTermsText = (TextView) paymentTermsAndConditions;
                                        id = R.id.scrollView;
                                        View scrollView = ViewBindings.findChildViewById(rootView, id);
                                        if (scrollView != null) {
                                            id = R.id.showQrCodeLayout;
                                            View showQrCodeLayoutView = ViewBindings.findChildViewById(rootView, id);
                                            if (showQrCodeLayoutView != null) {
                                                // showQrCodeLayout must itself be a
                                                // ConstraintLayout, since it is stored with that
                                                // type.
                                                ConstraintLayout showQrCodeLayout = (ConstraintLayout) showQrCodeLayoutView;
                                                id = R.id.showQrCodeText;
                                                View showQrCodeText = ViewBindings.findChildViewById(rootView, id);
                                                if (showQrCodeText != null) {
                                                    TextView showQrCodeText1 = (TextView) showQrCodeText;
                                                    id = R.id.storeText;
                                                    View storeText = ViewBindings.findChildViewById(rootView, id);
                                                    if (storeText != null) {
                                                        TextView storeText1 = (TextView) storeText;
                                                        id = R.id.supportText;
                                                        View supportText = ViewBindings.findChildViewById(rootView, id);
                                                        if (supportText != null) {
                                                            id = R.id.supportTextDivider;
                                                            View supportTextDivider = ViewBindings.findChildViewById(rootView,
                                                                    id);
                                                            if (supportTextDivider != null) {
                                                                id = R.id.tabLayout;
                                                                View tabLayout = ViewBindings.findChildViewById(rootView, id);
                                                                if (tabLayout != null) {
                                                                    // tabLayout must be a material TabLayout and
                                                                    // viewPager a ViewPager2, because both are stored
                                                                    // with those types.
                                                                    TabLayout tabLayout1 = (TabLayout) tabLayout;
                                                                    id = R.id.titleText;
                                                                    View titleText = ViewBindings.findChildViewById(rootView,
                                                                            id);
                                                                    if (titleText != null) {
                                                                        id = R.id.totalText;
                                                                        View totalText = ViewBindings.findChildViewById(
                                                                                rootView, id);
                                                                        if (totalText != null) {
                                                                            id = R.id.viewPager;
                                                                            View viewPager = ViewBindings.findChildViewById(
                                                                                    rootView, id);
                                                                            if (viewPager != null) {
                                                                                ViewPager2 viewPager1 = (ViewPager2) viewPager;
                                                                                // The arguments must follow the constructor's
                                                                                // parameter order. Several parameters share a type
                                                                                // (TextView, View), so a swap would still compile
                                                                                // and would put views into the wrong fields.
                                                                                return new BasketSummaryBinding(
                                                                                        (ConstraintLayout) rootView,
                                                                                        basketPrice1, basketSummaryList,
                                                                                        closeButtonBinding, itemCountText1,
                                                                                        membershipDisclaimer1,
                                                                                        membershipDisclaimerDivider,
                                                                                        paymentTermsText, showQrCodeLayout,
                                                                                        showQrCodeText1, storeText1,
                                                                                        supportTextDivider, tabLayout1,
                                                                                        viewPager1);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached when any lookup returns null, after control falls out of every enclosing if.
        // getResourceName turns the failing id into its full resource name. For example, if
        // membershipDisclaimer is absent, id equals R.id.membershipDisclaimer and the message ends
        // with that name in package:id/membershipDisclaimer form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
