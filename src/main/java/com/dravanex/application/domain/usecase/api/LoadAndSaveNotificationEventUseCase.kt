package com.dravanex.application.domain.usecase.api

import com.dravanex.application.domain.model.Event
import com.dravanex.application.domain.repository.RepositoryApi
import com.dravanex.application.domain.repository.RepositoryDB
import javax.inject.Inject

//Класс получения и сохранения событий уведомлений
class LoadAndSaveNotificationEventUseCase @Inject constructor(
    private val repositoryApi: RepositoryApi,
    private val repositoryDB: RepositoryDB
) {
    /**
     * Any Exception from the fetch or from an insert returns an empty list, even when some events
     * were already inserted.
     */
    suspend operator fun invoke(cookies: String): List<Event> = try {
        // Шаг 1: Получаем события с API
        val events = repositoryApi.getNotificationEvent(cookies)

        // Шаг 2: Сохраняем каждое событие в базу данных
        events.forEach { event ->
            repositoryDB.insertEvent(event)
        }
        // Возвращаем полученный список, если операция прошла успешно
        events
    } catch (e: Exception) {
        // В случае ошибки возвращаем пустой список
        emptyList()
    }
}
