/*
 * Blocks the app behind an update prompt. The inflated layout serves as a backdrop, and each time
 * the fragment starts, a dialog that cannot be cancelled asks the user to install the update. Back
 * key presses on the dialog go to UpdateRequiredBackListener, and the dialog is dismissed when the
 * view is destroyed.
 */
package com.hm.dralavia.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dialog.alertDialogBuilder
import android.content.Intent
import android.net.Uri
import app.onboarding.UpdateRequiredBackListener
import com.hm.checkout.R
import ui.DialogHolder

class UpdateRequiredFragment : Fragment() {
  private val dialogHolder = DialogHolder()
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
      inflater.inflate(R.layout.update_required, container, false)

  override fun onDestroyView() {
    super.onDestroyView()
    dialogHolder.dialog?.dismiss()
  }

  override fun onStart() {
    super.onStart()
    // Tapping the button also closes the dialog as the link opens. When the user comes back,
    // onStart builds the dialog again, so the prompt returns.
    alertDialogBuilder(requireContext()).apply {
      setTitle(R.string.updateApp_title_label)
      setMessage(R.string.updateApp_android_text)
      setPositiveButton(R.string.updateApp_android_action) { _, _ ->
        // Opens the install link from resources with a view intent.
        startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(resources.getString(R.string.app_install_link))))
      }
      setOnKeyListener(UpdateRequiredBackListener(this@UpdateRequiredFragment))
      setCancelable(false)
    }.let { dialogHolder.show(it.create())  }
  }
}
