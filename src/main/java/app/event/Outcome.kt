/*
 * Success and Failure keep their Boolean argument as text in message.
 */
package app.event

sealed class Outcome(
  val message: String,
) {

  class Success(distanceSearch: Boolean) :
    Outcome(
      distanceSearch.toString(),
    )

  class Failure(loginFailed: Boolean) :
    Outcome(
      loginFailed.toString(),
    )
}
