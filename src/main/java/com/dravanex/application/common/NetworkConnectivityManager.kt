/*
 * Reports internet reachability from the system ConnectivityManager, either as a one-time check or
 * as a stream. The check reads the active network's capabilities, while the stream turns
 * default-network callbacks into true and false values for as long as it is collected.
 */
package com.dravanex.application.common

import android.app.Application
import android.content.Context.CONNECTIVITY_SERVICE
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class NetworkConnectivityManager @Inject constructor(
    private val app: Application
) {
    fun isNetworkAvailable(): Boolean {
        val connectivityManager = app.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // Having no active network and having no capability data both count as offline.
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun observeNetworkAvailability(): Flow<Boolean> = callbackFlow {
        val connectivityManager = app.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                // Unlike isNetworkAvailable, this sends true as soon as a default network appears,
                // without checking its internet capability.
                trySend(true)
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                trySend(false)
            }
        }

        connectivityManager.registerDefaultNetworkCallback(networkCallback)

        // Keeps the flow open until the collector cancels, then unregisters the callback so it
        // does not leak.
        awaitClose {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
    }
}
