/*
 * Requests task notifications from the API with the given cookies; the result is discarded and
 * nothing is written to the database.
 */
package com.dravanex.application.domain.usecase.api

import com.dravanex.application.domain.repository.RepositoryApi
import javax.inject.Inject

class LoadAndSaveNotificationTaskUseCase @Inject constructor(
    private val repositoryApi: RepositoryApi,
) {
    suspend operator fun invoke(cookies: String) {
        try {
            repositoryApi.getNotificationTask(cookies)
        } catch (e: Exception){
            // Failures are silently ignored
        }
    }
}
