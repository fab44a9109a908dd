/*
 * Returns a callback that shows or hides the activity's system bars. On API 30 and above it uses
 * the window insets controller; below that it toggles the legacy visibility flags and the
 * no-limits layout flag. If the context yields no activity, the call does nothing.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import android.content.Context
import com.garbetor.syc.utils.findActivity
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

internal fun systemBarsHandler(context: Context): (Boolean) -> Unit = { showSystemBars ->
    context.findActivity()?.let { activity ->
        // Use the WindowInsetsController to show or hide the system bars
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // getWindowInsetsController can return null, and in that case this branch changes
            // nothing.
            ViewCompat.getWindowInsetsController(activity.window.decorView)?.let {
                if (showSystemBars) {
                    it.show(WindowInsetsCompat.Type.systemBars())
                } else {
                    // This is set before hiding, so a swipe from the edge shows the bars only for
                    // a moment.
                    it.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    // Hide the status, navigation and caption bars
                    it.hide(WindowInsetsCompat.Type.systemBars())
                }
            }
        } else {
            // Fallback for API levels below 30
            val decorView = activity.window.decorView
            // Showing clears the six flags that the hide branch sets and keeps every other bit of
            // the current visibility.
            if (showSystemBars) {
                @Suppress("DEPRECATION")
                decorView.systemUiVisibility = (decorView.systemUiVisibility
                        and View.SYSTEM_UI_FLAG_LOW_PROFILE.inv()
                        and View.SYSTEM_UI_FLAG_FULLSCREEN.inv()
                        and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv()
                        and View.SYSTEM_UI_FLAG_IMMERSIVE.inv()
                        and View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY.inv()
                        and View.SYSTEM_UI_FLAG_LAYOUT_STABLE.inv())
                // Clearing the no-limits flag brings back the window's normal layout bounds.
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            } else {
                @Suppress("DEPRECATION")
                decorView.systemUiVisibility = (decorView.systemUiVisibility
                        or View.SYSTEM_UI_FLAG_LOW_PROFILE
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_IMMERSIVE
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                // The mask and the value are both the no-limits flag, so only that bit is set and
                // the other window flags stay as they are.
                activity.window.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                )
            }
        }
    }
}
