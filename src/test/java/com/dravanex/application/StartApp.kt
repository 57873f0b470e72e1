/*
 * Launches MainActivity under Robolectric with native graphics, prints a text outline of the first
 * screen's visible views and saves that screen as a PNG, once before and once after the network is
 * reported available. The server URL printed first comes from AppTest, which starts the server
 * before the test runs.
 */
package com.dravanex.application

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.dravanex.application.presentation.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The README's start command: starts the stand-in API server, launches MainActivity under
 * Robolectric as Android does, prints what the first screen shows and saves it as PNGs under
 * app/target/ (before and after the network is reported available).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {
    @Test
    fun start() {
        println("Stand-in API server: ${server.apiUrl()}")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Drains the main looper so work posted during setup has run before the first snapshot.
        ShadowLooper.idleMainLooper()
        show(activity.window.decorView, "while no network is reported", "start-screen-loading.png")

        reportNetwork(true)
        show(activity.window.decorView, "once the network is available", "start-screen.png")
    }

    private fun show(root: View, moment: String, png: String) {
        println("First screen $moment:")
        describe(root, "  ")
        val file = savePng(root, png)
        println("  saved ${file.absolutePath}")
    }

    private fun describe(view: View, indent: String) {
        // Returning here skips a hidden or gone view together with all of its children.
        if (view.visibility != View.VISIBLE) return
        val name = if (view.id != View.NO_ID) view.resources.getResourceEntryName(view.id) else null
        when {
            view is WebView -> println("${indent}WebView $name: ${shadowOf(view).lastLoadedUrl ?: "(nothing loaded)"}")
            view is TextView && view.text.isNotEmpty() -> println("${indent}${view.javaClass.simpleName} $name: ${view.text}")
            // A view with an id but no text prints its id name, except one named content, whose
            // children are still walked.
            name != null && name != "content" -> println("${indent}${view.javaClass.simpleName} $name")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i), indent)
    }
}
