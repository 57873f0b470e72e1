/*
 * Deletes one contact from the local database by its string id; the API is not contacted.
 */
package com.dravanex.application.domain.usecase.contact

import com.dravanex.application.domain.repository.RepositoryDB
import javax.inject.Inject

class DeleteContactUseCase @Inject constructor(
    private val repository: RepositoryDB
) {
    suspend operator fun invoke(contactId: String) {
        repository.deleteContact(contactId)
    }
}
