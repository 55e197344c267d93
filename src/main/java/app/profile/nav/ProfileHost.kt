package app.profile.nav

import android.os.Build
import androidx.core.os.bundleOf
import app.config.Country
import app.config.CountryLink
import app.config.Environment2
import app.config.ExploreItem
import app.config.InstantAppExploreConfiguration
import app.config.InstantAppExploreSection
import app.config.NavigationRouter
import app.config.NavigationTarget
import app.config.ProfileConfiguration
import app.config.SignupConfiguration
import app.config.SlLinks
import app.config.SlSession
import app.navigation.global.BaseActivity
import app.ui.isCompactDevice
import com.hm.checkout.R
import com.hm.dralavia.web.WebPageFragmentNavArgs

/**
 * What the host activity gives the session's profile screens: the signed-in and signed-out menus
 * built from this package's actions, the links (per country of the store) and the licences file
 * they open, the instant app's explore sections (its menu: the same links), where the session
 * navigator's destinations and events lead, and the host that closes the profile. Called by the activity each time it is created, since the actions hold it.
 */
fun BaseActivity.registerProfileHost() {
    val state = SlSession.state
    state.links = SlLinks(Country.entries.associateWith { country -> countryLinks(country) })
    state.attributionsRes = R.xml.attributions

    fun item(name: Int, action: () -> Unit) = ExploreItem.ClickableItem(getString(name), action)
    // The web pages keep or hand on the links they show by their own URL rules.
    fun page(destination: Int, url: () -> String) =
        { getNavigator().navigate(destination, bundleOf("webPageArgs" to WebPageFragmentNavArgs(url()))) }
    val links = listOf(
        item(R.string.sl_profileMenu_termsAndConditions_action, OpenTermsAndConditions(this, state.links)),
        item(R.string.sl_profileMenu_privacyPolicy_action, OpenPrivacyPolicy(this, state.links)),
        item(R.string.sl_profileMenu_customerService_action, OpenCustomerService(this, state.links)),
        item(R.string.sl_profileMenu_mintCare_action, page(R.id.mintCareFragment) { "https://www.mintcare.com/" }),
        item(R.string.sl_profileMenu_planetPower_action, page(R.id.planetPowerFragment) { aboutUsUrl(SlSession.userProperties.countryCode) }),
        item(R.string.sl_profileMenu_licences_action, NavigateToAttributions(this)),
    )
    // The developer settings count only in DEVELOPMENT, so only there does the menu offer them; the
    // install prompt only makes sense in the instant app.
    val extras = listOfNotNull(
        item(R.string.sl_profileMenu_developerSettings_action, NavigateToDeveloperSettings(this))
            .takeIf { state.environment == Environment2.DEVELOPMENT },
        item(R.string.sl_profileMenu_installApp_action, OpenPlayStoreInstall(this)).takeIf { isCompactDevice() },
    )
    val account = listOf(
        item(R.string.sl_profileMenu_purchaseHistory_action, NavigateToPurchaseHistory(this)),
        item(R.string.sl_profileMenu_personalDetails_action, NavigateToProfileDetails(this)),
        item(R.string.sl_profileMenu_manageAccount_action, NavigateToManageAccount(this)),
        ExploreItem.Placeholder,
    )
    val packageInfo = packageManager.getPackageInfo(packageName, 0)
    @Suppress("DEPRECATION")
    val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode.toInt() else packageInfo.versionCode
    state.profileConfiguration = ProfileConfiguration(
        signupConfiguration = SignupConfiguration(),
        signedInMenuItems = account + links + extras,
        signedOutMenuItems = links + extras,
        versionNumber = getString(R.string.sl_profile_version_label, packageInfo.versionName, versionCode),
    )
    // The instant shell's explore: the scan banner, the install offer and the profile's links.
    state.basketState = InstantAppExploreConfiguration(
        scanSection = InstantAppExploreSection(backgroundImage = R.drawable.sl_dorva_tia_scan_background),
        downloadSection = InstantAppExploreSection(),
        menuItems = links,
    ).takeIf { isCompactDevice() }

    SlSession.navigator.apply {
        registerDestination(NavigationRouter.Destination.LoginDestination, NavigateToSignIn(this@registerProfileHost))
        registerDestination(NavigationRouter.Destination.SignUpDestination, NavigateToSignUp(this@registerProfileHost))
        // The checkout resolver's "Log in".
        registerDestination(NavigationRouter.Destination.ScanDestination, NavigateToSignIn(this@registerProfileHost))
        // The settings buttons of the discover top bars and the basket's store row: the user profile.
        registerDestination(NavigationRouter.Destination.SettingsDestination, NavigateToUserProfile(this@registerProfileHost))
        // Signed out (logout) and account deleted both lead back to the start.
        registerDestination(NavigationTarget.LOGIN, NavigateToScannerOn(this@registerProfileHost))
        addHandler(NavigationRouter.EventHandler.ActionEventHandler(NavigateToScannerOff(this@registerProfileHost)))
        // Leaving the profile after the session changed: the shell that fits the session now.
        registerDestination(NavigationRouter.Destination.LinksDestination, NavigateToExploreTab(this@registerProfileHost))
        addHandler(NavigationRouter.EventHandler.StringEventHandler(DeepLinkHandler(this@registerProfileHost)))
        host = NavigationRouter.Host { getNavigator().popBackStack(R.id.userProfileNavGraph, true) }
    }
}

/** The shop's about-us page for the store's country ([countryCode]). */
private fun aboutUsUrl(countryCode: String) = "https://www.brand.example/" + countryCode.lowercase() + "/about-us"

/** The shop's pages for [country]. */
private fun countryLinks(country: Country): CountryLink {
    val base = "https://dralavia.example/" + country.countryCode.lowercase() + "/"
    return CountryLink(
        termsAndConditionUrl = base + "terms",
        privacyPolicyUrl = base + "privacy",
        customerServiceUrl = base + "customer-service",
        coffeeCardPromotionUrl = base + "coffee-card",
        newsletterUrl = base + "newsletter",
        surveyUrl = base + "survey",
    )
}
