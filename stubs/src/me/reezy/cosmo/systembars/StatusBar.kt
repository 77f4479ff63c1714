// Stand-in for cosmo's system-bars helper (me.reezy.cosmo.systembars), which no registry serves:
// sets the status bar of an activity's window.
package me.reezy.cosmo.systembars

import android.app.Activity
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment

class StatusBar(private val window: Window) {
    /** Whether the content is laid out under the status bar. */
    fun overlay(overlay: Boolean = true): StatusBar {
        WindowCompat.setDecorFitsSystemWindows(window, !overlay)
        return this
    }

    fun color(color: Int): StatusBar {
        window.statusBarColor = color
        return this
    }

    /** Whether the status bar is light, with dark icons. */
    fun light(light: Boolean): StatusBar {
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = light
        return this
    }
}

fun statusBar(activity: Activity): StatusBar = StatusBar(activity.window)

/** The status bar of the activity this fragment is in. */
fun Fragment.statusBar(): StatusBar = StatusBar(requireActivity().window)
