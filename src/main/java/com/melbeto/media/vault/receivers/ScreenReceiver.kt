package com.melbeto.media.vault.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Registered by AppLockService for SCREEN_ON and SCREEN_OFF. When the screen goes off it sends
 * "DARK", on which the service locks an unlocked app again.
 */
class ScreenReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action == Intent.ACTION_SCREEN_OFF) {
            context.sendBroadcast(Intent("DARK").setPackage(context.packageName))
        }
    }
}
