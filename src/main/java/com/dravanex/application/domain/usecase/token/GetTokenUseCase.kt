package com.dravanex.application.domain.usecase.token

import com.dravanex.application.domain.repository.RepositoryToken
import javax.inject.Inject

class GetTokenUseCase @Inject constructor(private val repositoryToken: RepositoryToken) {
    /** The stored auth token, empty when none is saved. */
    suspend operator fun invoke(): String = repositoryToken.getToken()
}
