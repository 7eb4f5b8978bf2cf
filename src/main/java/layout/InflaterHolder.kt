package layout

import android.view.LayoutInflater

/**
 * The application's LayoutInflater, kept by GlobalApp.onCreate.
 */
object InflaterHolder {
    lateinit var inflater: LayoutInflater
}
