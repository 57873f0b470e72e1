/*
 * Fetches mobile notifications from the API with the caller's cookies and inserts each one into
 * the local database, one insert per item.
 */
package com.dravanex.application.domain.usecase.api

import android.util.Log
import com.dravanex.application.domain.repository.RepositoryApi
import com.dravanex.application.domain.repository.RepositoryDB
import javax.inject.Inject

class LoadAndSaveNotificationMobileUseCase @Inject constructor(
    private val repositoryApi: RepositoryApi,
    private val repositoryDB: RepositoryDB
) {
    suspend operator fun invoke(cookies: String) {
        try {
            val notificationMobile = repositoryApi.getNotificationMobile(cookies)
            for (notification in notificationMobile) {
                // If an insert throws, the loop stops; rows already inserted stay and later ones
                // are skipped.
                repositoryDB.insertNotificationMobile(notification)
            }
        } catch (e: Exception){
            Log.d("NotificationMobile", e.message.toString())
        }
    }
}
