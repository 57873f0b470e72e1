/*
 * Sets up the main screen and passes activity-level callbacks to the WebViewFragment instances in
 * the navigation host.
 */
package com.dravanex.application.presentation.main

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dravanex.application.R
import com.dravanex.application.databinding.ActivityMainBinding
import com.dravanex.application.presentation.app.App
import com.dravanex.application.presentation.webView.WebViewFragment

/**
 * Hosts the navigation graph (online screen first) and hands the results that come back to the
 * activity (file chooser, permissions asked through the activity) to the online screen.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    /**
     * Injection runs before super.onCreate, because super.onCreate may restore and attach
     * fragments that expect the component's fields to be ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (application as App).component.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Takes the fragment in navFragmentContainer and filters its child fragments down to
     * WebViewFragment. If that host is missing, the list is empty and the result is dropped
     * without any error.
     */
    private fun webViewFragments(): List<WebViewFragment> =
        supportFragmentManager.findFragmentById(R.id.navFragmentContainer)
            ?.childFragmentManager?.fragments.orEmpty().filterIsInstance<WebViewFragment>()

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded whatever its request code, so each receiver must ignore codes
        // it did not issue.
        webViewFragments().forEach { it.onFileChooserResult(requestCode, resultCode, data) }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission requests made through the activity come back here rather than to the
        // fragment, so they are forwarded the same way.
        webViewFragments().forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }
}
