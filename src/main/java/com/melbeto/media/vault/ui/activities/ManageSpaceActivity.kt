/*
 * An activity that finishes as soon as it is created, so opening it shows nothing.
 */
package com.melbeto.media.vault.ui.activities

import android.app.Activity
import android.os.Bundle

class ManageSpaceActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
