package fingerprint

import android.content.Context
import android.content.Intent
import android.hardware.fingerprint.FingerprintManager
import android.os.CancellationSignal

/**
 * Fingerprint result for AppLockService: success sends "FINGER" (the service hides the overlay),
 * an error sends "FINGER_ERROR".
 */
@Suppress("DEPRECATION")
class FingerprintCallback(private val context: Context) : FingerprintManager.AuthenticationCallback() {
    var cancellationSignal: CancellationSignal? = null

    override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult?) {
        context.sendBroadcast(Intent("FINGER").setPackage(context.packageName))
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
        context.sendBroadcast(Intent("FINGER_ERROR").setPackage(context.packageName))
    }
}
