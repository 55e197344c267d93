/*
 * Hosts the developer settings screen in Compose and acts on the view model's events. After the
 * view is created, it starts collecting events from destinations, posts a RefreshAction and sets
 * the composable content. Closing pops the back stack, and an error resets the session's feature
 * flags. Opening store overrides navigates to the store selector. Saving or restarting posts a
 * notification that relaunches the app, then ends the process.
 */
package com.dralavia.sdk.internal.ui.developer

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.hm.checkout.R
import app.config.SlSession
import app.devsettings.DeveloperSettingsViewModel
import app.config.FeatureFlags
import app.devsettings.DeveloperSettingsViewModel.Event.CloseEvent
import app.devsettings.DeveloperSettingsViewModel.Event.ErrorEvent
import app.devsettings.DeveloperSettingsViewModel.Event
import app.devsettings.DeveloperSettingsViewModel.Action.RefreshAction
import app.devsettings.DeveloperSettingsViewModel.Event.RestartEvent
import app.devsettings.DeveloperSettingsViewModel.Event.SavedEvent
import app.devsettings.DeveloperSettingsViewModel.Event.StoreLocationOverridesEvent
import app.flow.observe as observeEvents
import theme.SlThemeContent
import kotlin.system.exitProcess

class DeveloperSettingsFragment : Fragment() {

    /**
     * Scoped to this fragment through viewModels, so it is created on first access and kept across
     * configuration changes.
     */
    internal val viewModel by viewModels<DeveloperSettingsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeEvents(viewModel.destinations) { handleEvent(it) }
        viewModel.postViewAction(RefreshAction)
        (view as ComposeView).apply {
            setContent { SlThemeContent { SettingsRootComposable(this@DeveloperSettingsFragment)() } }
        }
    }

    private fun handleEvent(event: Event) {
        when (event) {
            CloseEvent -> findNavController().popBackStack()
            // The session's settings go back to the app's defaults.
            is ErrorEvent -> SlSession.state.featureToggles = FeatureFlags()
            // A changed backend URL (RestartEvent) takes effect only in a new process, like saved
            // settings.
            is SavedEvent, RestartEvent -> {
                // With no attached context, the event is dropped with no notification and no exit.
                val context = context ?: return
                val channelId = "12345"
                // The channel is created with maximum importance before the notification uses its
                // id, and the same id is used on every save or restart.
                val channel = NotificationChannel(
                    channelId,
                    "Developer notification channel",
                    NotificationManager.IMPORTANCE_MAX).apply { description = "Channel used to deliver developer notifications" }
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)
                // Tapping the notification starts the package's launch activity; with
                // FLAG_IMMUTABLE, the wrapped intent cannot be changed when it is sent.
                val launchPendingIntent = PendingIntent.getActivity(context, 999, context.packageManager.getLaunchIntentForPackage(context.packageName), PendingIntent.FLAG_IMMUTABLE)
                val notification = NotificationCompat.Builder(context, channelId).apply {
                    setDefaults(Notification.DEFAULT_ALL)
                    setContentTitle("Dev settings have been applied")
                    setContentText("Click here or launch the app")
                    setSmallIcon(R.drawable.slEmpty)
                    setPriority(NotificationCompat.PRIORITY_MAX)
                    setContentIntent(launchPendingIntent)
                    setStyle(NotificationCompat.BigTextStyle())
                }
                val manager = NotificationManagerCompat.from(context)
                val publish = notification.build()
                // The notification is posted under id 12345 before exitProcess, because nothing in
                // this process runs after that call. A new process starts when the user taps the
                // notification or launches the app.
                manager.notify(12345, publish)
                exitProcess(1)
            }
            // Navigates with an empty Bundle and no navigation options.
            StoreLocationOverridesEvent -> findNavController().navigate(R.id.developerSettingsToDeveloperSettingsStoreSelector, Bundle(), null)
        }
    }
}
