/*
 * Resolves each ViewModel through a class-keyed map of providers, which ViewModelProvider calls
 * into.
 */
package com.dravanex.application.presentation.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

/**
 * Builds each ViewModel from the provider that ViewModelModule binds to its class.
 */
class ViewModelFactory @Inject constructor(
    private val viewModelProviders: @JvmSuppressWildcards Map<Class<out ViewModel>, Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The lookup matches the exact class, so a subclass or an unmapped class throws
        // IllegalArgumentException. The cast relies on each key being paired with a provider of
        // that same class.
        val provider = viewModelProviders[modelClass]
            ?: throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        return provider.get() as T
    }
}
