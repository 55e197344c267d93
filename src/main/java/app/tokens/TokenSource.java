package app.tokens;

import com.google.android.gms.tasks.Task;

/** Interface for a token source. */
public interface TokenSource {
  /** Returns a task to retrieve the token. */
  Task<String> getTokenTask();

  /** Returns the token. */
  String getToken();

  /**
   * Returns nothing, so the new token has to be read through getToken or getTokenTask.
   */
  void refreshToken();
}
