/*
 * Implements ImeCallbacks by forwarding each callback to the ImeSession's handlers or input
 * connection.
 */
package app.ime

import android.view.KeyEvent

class ImeCallbackRouter(
  private val session: ImeSession,
) : ImeCallbacks {
  override fun removeConnection(connection: ImeConnection) {
    // Removes only the first entry whose get() equals connection. Removal goes through the
    // iterator, which permits removing during the walk.
    session.connections.iterator().run {
      while (hasNext()) {
        if (next().get() == connection) {
          remove()
          return
        }
      }
    }
  }

  override fun updateCandidates(candidates: ArrayList<ImeConnection.Candidate>) {
    session.onCandidatesUpdated.invoke(candidates)
  }

  override fun sendKeyEvent2(keyEvent: KeyEvent) {
    session.inputConnection.sendKeyEvent(keyEvent)
  }

  override fun sendEditorAction(imeOptions: Int) {
    session.onEditorAction.invoke(EditorAction(imeOptions))
  }
}
