package com.dravanex.application.domain.usecase.api

import com.dravanex.application.domain.model.ImportantEvent
import com.dravanex.application.domain.repository.RepositoryApi
import com.dravanex.application.domain.repository.RepositoryDB
import javax.inject.Inject

//Класс получения и сохранения важных событий
class LoadAndSaveNotificationImportantEventUseCase @Inject constructor(
    private val repositoryApi: RepositoryApi,
    private val repositoryDB: RepositoryDB
) {
    /**
     * A failure in the fetch or in any insert returns an empty list, while rows inserted before
     * the failure stay in the database.
     */
    suspend operator fun invoke(cookies: String): List<ImportantEvent> = try {
        // Шаг 1: Получаем события с API
        val events = repositoryApi.getNotificationImportantEvent(cookies)

        // Шаг 2: Сохраняем каждое событие в базу данных
        events.forEach { event ->
            repositoryDB.insertImportantEvent(event)
        }

        // Возвращаем полученный список, если операция прошла успешно
        events
    } catch (e: Exception) {
        // В случае ошибки возвращаем пустой список
        emptyList()
    }
}
