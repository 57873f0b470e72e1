/*
 * Fetches notifications from the API with the given cookies and inserts each one into the local
 * database.
 */
package com.dravanex.application.domain.usecase.api

import com.dravanex.application.domain.repository.RepositoryApi
import com.dravanex.application.domain.repository.RepositoryDB
import javax.inject.Inject

class LoadAndSaveNotificationUseCase @Inject constructor(
    private val repositoryApi: RepositoryApi,
    private val repositoryDB: RepositoryDB
) {
    /**
     * Exceptions are not caught here, so a fetch or insert failure reaches the caller.
     */
    suspend operator fun invoke(cookies: String) {
        val notifications = repositoryApi.getNotification(cookies)
        for (notification in notifications) {
            repositoryDB.insertNotification(notification)
        }
    }
}
