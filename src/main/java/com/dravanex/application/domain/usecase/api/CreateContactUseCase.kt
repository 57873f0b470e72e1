/*
 * Passes the contact and cookies straight to RepositoryApi.createContact and returns its result.
 */
package com.dravanex.application.domain.usecase.api

import com.dravanex.application.domain.model.Contact
import com.dravanex.application.domain.repository.RepositoryApi
import javax.inject.Inject

//Класс создания контакта
class CreateContactUseCase @Inject constructor(private val repositoryApi: RepositoryApi) {
    /**
     * Any exception from the repository call propagates to the caller.
     */
    suspend operator fun invoke(contact: Contact, cookies: String): Contact? {
        return repositoryApi.createContact(contact, cookies)
    }
}
