package app.devsettings

import androidx.compose.runtime.Composable
import cc.b_2
import l0.l1_2
import t0.g5_2
import t0.t_2
import t0.u3_2
import t0.v1_2
import theme.SlTheme as MyTheme

/**
 * Composable lambdas used by the developer settings screen.
 */
object RestartSettingsLambdas {
	/**
	 * Back arrow icon.
	 */
	val BackButtonContent: @Composable () -> Unit = {
		v1_2.b(b_2.v0(), contentDescription = "Back")
	}

	/**
	 * Text button label asking to restart to apply the changes.
	 */
	val RestartNoticeContent: @Composable l1_2.() -> Unit = {
		g5_2.c(
			text = "Restart to apply changes",
			color = t_2.a_5.current.j(),
			style = MyTheme.LocalTypography.current.pLarge
		)
	}

	/**
	 * Settings screen sample content wrapped in a surface.
	 */
	private val RestartScaffoldLambda: @Composable () -> Unit = {
		u3_2.a(content = SettingsScreenContent)
	}

	/**
	 * Settings screen content filled with sample settings.
	 */
	val SettingsScreenContent: @Composable () -> Unit = {
		DevSettingsContent(viewState = DeveloperSettingsViewModel.ViewState(settings = DeveloperSettings(
			showUICues = true,
			showDeveloperMenu = true,
			showSdkVersion = false,
			instrumentLocalCheckoutScreen = true,
			trackUserCheckinLocations = true,
			enableNotifications = false,
			notifyCompletedEntry = false,
			notifyCanceledEntry = false,
			monitorPayloads = true,

			gateRadius = 10.toLong(),
			gateConfidence = 500.toFloat(),
			gpsRateSeconds = (30 * 60).toLong(),
			stores = emptyList(),
			false,
			"",
		)), onChange = {})
	}
}
