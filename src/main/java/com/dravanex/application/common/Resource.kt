/*
 * Wraps a result as success with data, an error message, or loading.
 */
package com.dravanex.application.common

sealed class Resource<out T> {
    class Success<T>(val data: T) : Resource<T>()

    class Error(val message: String) : Resource<Nothing>()

    data object Loading : Resource<Nothing>()
}
