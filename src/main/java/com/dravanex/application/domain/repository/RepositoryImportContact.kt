/*
 * Declares a single suspending call that fetches contacts using a cookies string.
 */
package com.dravanex.application.domain.repository

import com.dravanex.application.domain.model.Contact

interface RepositoryImportContact {
    suspend fun getContact(cookies: String): List<Contact>

}
