package alneto

/**
 * Posted by AlneToDialog's retry callback while the Delivery option is shown.
 */
internal object RetryAction : ViewAction()
