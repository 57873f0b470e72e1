/*
 * Sends an updated contact with the given id and cookies to the API and returns the contact it
 * gives back; exceptions are not caught.
 */
package com.dravanex.application.domain.usecase.api

import com.dravanex.application.domain.model.Contact
import com.dravanex.application.domain.repository.RepositoryApi
import javax.inject.Inject

class UpdateContactUseCase @Inject constructor(
    private val repositoryApi: RepositoryApi
) {
    suspend operator fun invoke(id: Int, contact: Contact, cookies: String): Contact {
        return repositoryApi.updateContact(id, contact, cookies)
    }
}
