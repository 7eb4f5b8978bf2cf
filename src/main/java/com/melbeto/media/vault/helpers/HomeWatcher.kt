/*
 * Groups a nested broadcast receiver that reacts only to the close-system-dialogs broadcast by
 * reading its optional reason extra and checking it is non-null.
 */
package com.melbeto.media.vault.helpers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import java.util.Objects

class HomeWatcher {
    
    class InnerReceiver: BroadcastReceiver() {
        
        /**
         * Other actions and a missing reason extra fall through without any further step.
         */
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action ==  Intent.ACTION_CLOSE_SYSTEM_DIALOGS) {
                var reason = intent.getStringExtra("reason")
                if (reason != null) {
                    // Reason is known to be present here
                    Objects.requireNonNull<Any?>(reason)
                }
            }
        }
    }
}
