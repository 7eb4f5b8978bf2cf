package ads

/**
 * Called once an interstitial request is over, whether or not an ad was shown, so the screen goes
 * on with what it was doing.
 */
fun interface AdCompletionCallback {
    fun onAdFinished(isAdShown: Boolean)
}
