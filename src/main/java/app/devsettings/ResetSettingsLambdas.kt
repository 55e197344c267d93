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
 * Composable lambdas used by the store selector screen.
 */
object ResetSettingsLambdas {
	/**
	 * Back arrow icon.
	 */
	val ResetBackButtonContent: @Composable () -> Unit = {
		v1_2.b(b_2.v0(), contentDescription = "Back")
	}

	/**
	 * Reset text button label.
	 */
	val ResetTextButtonContent: @Composable l1_2.() -> Unit = {
		g5_2.c(
			text = "Reset",
			color = t_2.a_5.current.j(),
			style = MyTheme.LocalTypography.current.pLarge
		)
	}

	/**
	 * Store selector sample content wrapped in a surface.
	 */
	private val ResetScaffoldLambda: @Composable () -> Unit = {
		u3_2.a(content = StoreListScreenContent)
	}

	/**
	 * Store selector content filled with sample stores.
	 */
	val StoreListScreenContent: @Composable () -> Unit = {
		StoreSelectorScreenPreview(
			viewState = StoreSelectorViewModel.StoreSelectorState(
				stores = d1.b_2.g0(
					DeveloperSettingsStore(
						storeId = "foobar",
						name = "Foobar",
						latitude = 12.toDouble(),
						longitude = 23.toDouble(),
						bopisStore = false,
						bossStore = true,
					),
					DeveloperSettingsStore(
						storeId = "baz",
						name = "Baz",
						latitude = 32.toDouble(),
						longitude = 42.toDouble(),
						bopisStore = false,
						bossStore = true,
					),
				)
			),
			onEvent = {}
		)
	}
}
