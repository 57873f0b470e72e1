/*
 * Hands the auth token and the refresh token together to RepositoryToken, so both are saved in one
 * call.
 */
package com.dravanex.application.domain.usecase.token

import com.dravanex.application.domain.repository.RepositoryToken
import javax.inject.Inject

class SaveTokenUseCase @Inject constructor(private val repositoryToken: RepositoryToken) {
    suspend operator fun invoke(token: String, refreshToken: String) {
        repositoryToken.saveToken(token, refreshToken)
    }
}
