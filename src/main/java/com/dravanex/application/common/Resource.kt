package com.dravanex.application.common

/**
 * Outcome of a load: Success carries data, Error a message, Loading neither.
 */
sealed class Resource<T> {
    class Success<T>(private val data: T) : Resource<T>() {
        fun getData(): T = data
    }

    class Error(private val message: String) : Resource<Nothing>() {
        fun getMessage(): String = message
    }

    data object Loading : Resource<Nothing>()
}
