package app.ime

import android.view.inputmethod.BaseInputConnection

// Creates the BaseInputConnection for an ImeSession.
class InputConnectionFactory(
  private val session: ImeSession,
) : (() -> Any?) {
  /**
   * Passing false makes this a minimal connection rather than a full text editor.
   */
  override fun invoke(): BaseInputConnection {
    return BaseInputConnection(session.view, false)
  }
}
