package com.dravanex.application.data.network.model

import com.dravanex.application.domain.model.ImportantEvent

/**
 * Nulls become 0 or an empty string, so a missing field looks the same as a real zero or empty
 * value.
 */
fun ImportantEventDto.toImportantEvent(): ImportantEvent {
    return ImportantEvent(
        id = id ?: 0,
        date = date ?: "",
        nextEvent = nextEvent ?: "",
        nextEventYear = nextEventYear ?: "",
        calculateYears = calculateYears ?: "",
        name = name ?: "",
        year = year ?: 0,
        contactId = contactId ?: 0,
        contactName = contactName ?: "",
        completed = completed ?: 0
    )
}

/**
 * Fields are copied unchanged, so a round trip gives defaults where the server sent nulls.
 */
fun ImportantEvent.toImportantEventDto(): ImportantEventDto {
    return ImportantEventDto(
        id = id,
        date = date,
        nextEvent = nextEvent,
        nextEventYear = nextEventYear,
        calculateYears = calculateYears,
        name = name,
        year = year,
        contactId = contactId,
        contactName = contactName,
        completed = completed
    )
}
