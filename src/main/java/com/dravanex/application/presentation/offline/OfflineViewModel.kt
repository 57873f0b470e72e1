package com.dravanex.application.presentation.offline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravanex.application.common.NetworkConnectivityManager
import com.dravanex.application.common.Resource
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Network state for the offline screen: Success when a network becomes available, Error when it
 * is lost, Loading until the first report.
 */
class OfflineViewModel @Inject constructor(
    private val networkConnectivityManager: NetworkConnectivityManager
) : ViewModel() {

    private val _networkState = MutableStateFlow<Resource<Boolean>>(Resource.Loading)
    val networkState: StateFlow<Resource<Boolean>> = _networkState.asStateFlow()

    init {
        viewModelScope.launch {
            networkConnectivityManager.observeNetworkAvailability().collect { isAvailable ->
                _networkState.value =
                    if (isAvailable) Resource.Success(true) else Resource.Error("No internet connection")
            }
        }
    }
}
