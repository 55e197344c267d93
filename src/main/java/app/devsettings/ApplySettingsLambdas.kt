package app.devsettings

import androidx.compose.runtime.Composable
import cc.b_2
import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsStore
import l0.l1_2
import t0.g5_2
import t0.t_2
import t0.u3_2
import t0.v1_2
import theme.SlTheme as MyTheme

/**
 * Composable lambdas used by the store settings screen.
 */
object ApplySettingsLambdas {
	/**
	 * Back arrow icon.
	 */
	val BackButtonContent: @Composable () -> Unit = {
		v1_2.b(b_2.v0(), contentDescription = "Back")
	}

	/**
	 * Apply text button label.
	 */
	val ApplyButtonContent: @Composable l1_2.() -> Unit = {
		g5_2.c(
			text = "Apply",
			color = t_2.a_5.current.j(),
			style = MyTheme.LocalTypography.current.pLarge,
			maxLines = 1
		)
	}

	/**
	 * Reset text button label.
	 */
	val ResetButtonContent: @Composable l1_2.() -> Unit = {
		g5_2.c(
			text = "Reset",
			color = t_2.a_5.current.j(),
			style = MyTheme.LocalTypography.current.pLarge
		)
	}

	/**
	 * Store settings sample content wrapped in a surface.
	 */
	private val ApplyScaffoldLambda: @Composable () -> Unit = {
		u3_2.a(content = StoreListContent)
	}

	/**
	 * Store settings content filled with a sample store.
	 */
	val StoreListContent: @Composable () -> Unit = {
		StoreSettingsScreenPreview(
			viewState = StoreSettingsViewModel.ViewState(
				store = DeveloperSettingsStore(
					storeId = "foobar",
					name = "Foobar",
					latitude = 12.toDouble(),
					longitude = 23.toDouble(),
					bopisStore = false,
					bossStore = true,
				)
			),
			onEvent = {}
		)
	}
}
