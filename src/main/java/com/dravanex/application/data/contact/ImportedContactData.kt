package com.dravanex.application.data.contact

import com.dravanex.application.data.db.model.ContactDBModel

/**
 * Расширенная модель для импортированных данных контакта.
 * Содержит дополнительные поля: Email, адрес, компанию и т.д.
 */
data class ImportedContactData(
    val contact: ContactDBModel,
    val givenName: String? = null,        // Имя
    val familyName: String? = null,       // Фамилия
    val middleName: String? = null,       // Отчество
    val email: String? = null,            // Email адрес
    val address: String? = null,          // Адрес
    val organization: String? = null,     // Компания/организация
    val jobTitle: String? = null,         // Должность
    val website: String? = null,          // Веб-сайт
    val otherFields: Map<String, String> = emptyMap() // Все дополнительные поля (keyName -> value)
) {
    /**
     * Получить полное имя контакта (Имя + Фамилия + Отчество)
     */
    val fullName: String get() {
        val parts = mutableListOf<String>()
        if (!givenName.isNullOrBlank()) parts.add(givenName)
        if (!familyName.isNullOrBlank()) parts.add(familyName)
        if (!middleName.isNullOrBlank()) parts.add(middleName)
        // Parts join as given, family, middle. When all are blank it falls back to contact.name,
        // or "" when that is null.
        return parts.joinToString(" ").ifBlank { contact.name ?: "" }
    }

    /**
     * Получить описание из всех дополнительных полей
     */
    val description: String get() {
        val parts = mutableListOf<String>()
        
        if (!email.isNullOrBlank()) {
            parts.add("Email: $email")
        }
        
        if (!address.isNullOrBlank()) {
            parts.add("Адрес: $address")
        }
        
        if (!organization.isNullOrBlank()) {
            parts.add("Организация: $organization")
        }
        
        if (!jobTitle.isNullOrBlank()) {
            parts.add("Должность: $jobTitle")
        }
        
        if (!website.isNullOrBlank()) {
            parts.add("Сайт: $website")
        }
        
        // Добавляем остальные поля
        otherFields.forEach { (key, value) ->
            if (!value.isBlank()) {
                parts.add("$key: $value")
            }
        }
        
        // Returns an empty string when no field is set.
        return parts.joinToString("\n")
    }

    /**
     * Получить основной телефон контакта
     */
    val mainPhone: String? get() {
        // Only the first entry of contact.number is tried. If that entry is blank, the result is
        // null even when later entries are filled.
        return contact.phone?.takeIf { it.isNotBlank() }
            ?: contact.number?.firstOrNull()?.number?.takeIf { it.isNotBlank() }
    }

    /**
     * Получить все телефонные номера
     */
    val allPhones: List<String> get() {
        val phones = mutableListOf<String>()
        
        // Основной телефон
        contact.phone?.takeIf { it.isNotBlank() }?.let { phones.add(it) }
        
        // Дополнительные номера
        contact.number?.forEach { number ->
            number.number?.takeIf { it.isNotBlank() }?.let { phones.add(it) }
        }
        
        // distinct removes only exact duplicates, since numbers are not normalized here.
        // "+79991234567" and "89991234567" are both kept. The main phone stays first.
        return phones.distinct()
    }
}
