/*
 * Shows a list of attributions or licenses from the resource id held in the session state, with a
 * circular close button that goes back. The layout is inflated in onCreateView, and onViewCreated
 * then wires up the close button, the list adapter and window insets.
 */
package com.dralavia.sdk.internal.ui.profile

import android.os.Bundle
import app.ui.clipToCircleOutline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.attribution.AttributionAdapter
import app.config.SlSession
import app.profile.FragmentInsetsListener
import com.melsanor.apputils.appcompat.ui.viewBinding as binding
import app.checkout.binding.LicenseListBinding as SlFragmentAttributionsBinding

/**
 * Displays attributions and / or licenses.
 */
internal class AttributionsFragment : Fragment() {

    val binding by binding(SlFragmentAttributionsBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return SlFragmentAttributionsBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeButtonBinding.root.apply {
            clipToCircleOutline()
            setOnClickListener {
                // Closing behaves like a back press on the hosting activity.
                requireActivity().onBackPressed()
            }
        }

        binding.licenseList.run {
            layoutManager = LinearLayoutManager(view.context)
            // When no attribution resource is set, the adapter is null and the list stays empty.
            adapter = SlSession.state.attributionsRes?.let { AttributionFileId ->
                AttributionAdapter(view.context, attributionFileResourceId = AttributionFileId)
            }
        }

        // Insets applied to the root view are handled by FragmentInsetsListener for this fragment.
        ViewCompat.setOnApplyWindowInsetsListener(view,
            FragmentInsetsListener(this, 0)
        )
    }
}
