package com.dravanex.application.domain.usecase.api

import com.dravanex.application.common.PhoneNumberMatcher
import com.dravanex.application.data.contact.ContactManager
import com.dravanex.application.data.contact.ImportedContactData
import com.dravanex.application.data.mapper.MapperContact
import com.dravanex.application.domain.model.Contact
import com.dravanex.application.domain.model.Number
import com.dravanex.application.domain.repository.RepositoryApi
import com.dravanex.application.domain.repository.RepositoryDB
import javax.inject.Inject

/**
 * Use Case для импорта контактов из телефонной книги/SIM/Google
 */
class ImportContactsUseCase @Inject constructor(
    private val contactManager: ContactManager,
    private val repositoryApi: RepositoryApi,
    private val repositoryDB: RepositoryDB,
    private val mapperContact: MapperContact
) {
    /**
     * Импортировать контакты из локального источника
     *
     * @param source Источник контактов: "Телефонная книга", "SIM-карта", "Google Contacts"
     * @return Количество импортированных контактов
     */
    suspend operator fun invoke(
        cookies: String,
        source: String = "Телефонная книга"
    ): Int {
        // Шаг 1: Синхронизируем данные с сервера
        try {
            // clearDatabase runs only after getContact returns, so if the fetch throws, the local
            // rows are kept and the import continues against them.
            val serverContacts = repositoryApi.getContact(cookies)
            
            // Очищаем локальную БД старых записей
            repositoryDB.clearDatabase()
            
            // Сохраняем свежие данные в БД
            serverContacts.forEach { contact ->
                repositoryDB.addContactItem(contact)
            }
        } catch (e: Exception) {
            // The error is only printed; step 4 still runs on whatever the database currently
            // holds.
            e.printStackTrace()
            // Продолжаем импорт, даже если сервер вернул ошибку
        }
        
        // Шаг 2: Получаем контакты из Android
        val localContacts = when (source) {
            "Телефонная книга" -> contactManager.getContactsExtended()
            "SIM-карта" -> contactManager.getSimContactsExtended()
            "Google Contacts" -> contactManager.getGoogleContactsExtended()
            else -> contactManager.getContactsExtended()
        }
        
        // Шаг 3: Получаем обновленный список контактов из БД
        val existingContacts = repositoryDB.getContact().toMutableList()
        // Кэш обработанных ID контактов
        val processedIds = mutableSetOf<Int>()
        var importedCount = 0
        
        // Шаг 4: Обрабатываем каждый контакт из локального источника
        localContacts.forEach { importedContact ->
            try {
                // Попытка сопоставить по всем номерам (основному и дополнительным)
                val allPhones = importedContact.allPhones
                if (allPhones.isEmpty()) {
                    // Пропускаем контакты без номеров телефонов
                    return@forEach
                }
                
                val existingContact = findExistingContactByAnyPhone(allPhones, existingContacts)
                
                if (existingContact != null) {
                    // Обновление существующего контакта (слияние данных)
                    val updatedContact = updateExistingContact(existingContact, importedContact)
                    // The key is the id, so once one id-0 contact is merged here, every id-0 row
                    // is skipped in step 5.
                    processedIds.add(existingContact.id) // Отмечаем как обработанный
                    
                    // Id 0 marks a row with no server copy yet, so it is created rather than
                    // patched.
                    if (existingContact.id != 0) {
                        val serverContact = repositoryApi.updateContact(
                            existingContact.id,
                            updatedContact,
                            cookies
                        )
                        // Обновляем данные в локальной БД
                        repositoryDB.addContactItem(serverContact)
                        // Обновляем данные в коллекции для следующих итераций
                        val index = existingContacts.indexOfFirst { it.id == existingContact.id }
                        if (index != -1) {
                            // Swapping in the server copy lets later local contacts match against
                            // the merged numbers, not the stale row.
                            existingContacts[index] = serverContact
                        }
                    } else {
                        val serverContact = repositoryApi.createContact(updatedContact, cookies)
                        repositoryDB.addContactItem(serverContact)
                        existingContacts[existingContacts.indexOf(existingContact)] = serverContact
                        processedIds.add(serverContact.id)
                    }
                    importedCount++
                } else {
                    // Создание нового контакта
                    val newContact = createNewContact(importedContact)
                    val serverContact = repositoryApi.createContact(newContact, cookies)
                    // Сохраняем свежий контакт в БД
                    repositoryDB.addContactItem(serverContact)
                    // Later local contacts with its number merge into it instead of creating another.
                    existingContacts.add(serverContact)
                    processedIds.add(serverContact.id)
                    importedCount++
                }
                
            } catch (e: Exception) {
                // Обрабатываем ошибку, если она возникла
                e.printStackTrace()
            }
        }
        
        // Шаг 5: Обрабатываем обратное слияние
        // Проходимся по контактам из БД, которые еще не обработаны в текущей сессии импорта
        existingContacts.forEach { dbContact ->
            // Пропускаем, если контакт уже обработан (был обновлен или создан) в Шаге 4
            if (dbContact.id in processedIds) {
                return@forEach
            }
            
            try {
                // Собираем все телефонные номера контакта из БД
                val dbPhones = mutableListOf<String>()
                // The main phone goes first and blank entries are dropped, so a contact with only
                // blank numbers is skipped below.
                dbContact.phone.takeIf { it.isNotBlank() }?.let { dbPhones.add(it) }
                dbContact.number.forEach { num ->
                    num.number.takeIf { it.isNotBlank() }?.let { dbPhones.add(it) }
                }
                
                if (dbPhones.isEmpty()) {
                    return@forEach
                }
                
                // Ищем соответствие в импортируемых контактах
                val matchedLocalContact = localContacts.find { localContact ->
                    localContact.allPhones.any { localPhone ->
                        dbPhones.any { dbPhone ->
                            PhoneNumberMatcher.matches(dbPhone, localPhone)
                        }
                    }
                }
                
                // A local contact may match several database rows, and each matching row is merged
                // with it separately.
                if (matchedLocalContact != null) {
                    // Сливаем данные КОНТАКТА В КОНТАКТ
                    val updatedContact = updateExistingContact(dbContact, matchedLocalContact)
                    
                    if (dbContact.id != 0) {
                        // Отправляем результат на сервер
                        val serverContact = repositoryApi.updateContact(dbContact.id, updatedContact, cookies)
                        repositoryDB.addContactItem(serverContact)
                        // Обновляем данные в коллекции для следующих итераций
                        val index = existingContacts.indexOfFirst { it.id == dbContact.id }
                        if (index != -1) {
                            existingContacts[index] = serverContact
                        }
                    } else {
                        // Если каким-то образом id был 0, обновляем локально
                        repositoryDB.addContactItem(updatedContact)
                    }
                    
                    // This is counted only when a match was found. Rows left unmatched do not
                    // change the result.
                    importedCount++
                    processedIds.add(dbContact.id)
                }
            } catch (e: Exception) {
                // A failure affects only this row; the remaining rows are still processed.
                e.printStackTrace()
                // Игнорируем ошибки на уровне одного контакта в обратном слиянии
            }
        }
        
        // The count covers creates and merges from both passes; skipped contacts and failed calls
        // are not counted.
        return importedCount
    }
    
    /**
     * Найти существующий контакт в БД по любому из телефонных номеров
     */
    private fun findExistingContactByAnyPhone(
        phones: List<String>,
        existingContacts: List<Contact>
    ): Contact? {
        if (phones.isEmpty()) return null

        // The first contact in list order wins. Both its main phone and every additional number
        // are checked.
        return existingContacts.firstOrNull { contact ->
            phones.any { phone ->
                PhoneNumberMatcher.matches(phone, contact.phone) ||
                contact.number.any { contactNumber ->
                    PhoneNumberMatcher.matches(phone, contactNumber.number)
                }
            }
        }
    }
    
    /**
     * Создать новый контакт
     */
    private fun createNewContact(importedContact: ImportedContactData): Contact {
        val mainName = importedContact.fullName
        val mainPhone = importedContact.mainPhone ?: ""
        
        val additionalNumbers = mutableListOf<Number>()
        // Нумерация идет только по реально добавленным номерам
        var additionalIndex = 1
        // This reads the raw number list, not allPhones, so only those entries become additional
        // numbers.
        importedContact.contact.number?.forEach { numModel ->
            val numStr = numModel.number
            if (!numStr.isNullOrBlank() && !PhoneNumberMatcher.matches(numStr, mainPhone)) {
                val displayName = "Дополнительный $additionalIndex"
                additionalNumbers.add(
                    Number(id = 0, number = numStr, name = displayName)
                )
                additionalIndex++
            }
        }
        
        // Id 0 marks a contact not yet on the server. The server response replaces it before it is
        // stored.
        return Contact(
            id = 0, // Новый контакт
            name = mainName,
            birthday = importedContact.contact.birthday ?: "",
            image = importedContact.contact.image ?: "",
            phone = mainPhone,
            note = importedContact.description,
            emailCount = 0,
            phoneCount = 0,
            categoriesList = "",
            email = emptyList(),
            number = additionalNumbers,
            address = emptyList(),
            website = emptyList()
        )
    }
    
    /**
     * Обновить существующий контакт (слияние данных)
     */
    private fun updateExistingContact(
        existingContact: Contact,
        importedContact: ImportedContactData
    ): Contact {
        // Сохраняем существующие данные и добавляем новые
        val newName = importedContact.fullName
        val mergedName = when {
            existingContact.name.isBlank() && newName.isNotBlank() -> newName
            // Names are compared word by word, ignoring case. "Иван" becomes "Иван Иванов", but
            // "Иван Иванов" never shrinks back to "Иван".
            newName.isNotBlank() && isNameAugmentation(existingContact.name, newName) -> newName
            else -> existingContact.name
        }
        
        // Основной номер из БД имеет приоритет; импортированный берется, только если в БД он пуст
        val importedPhone = importedContact.mainPhone
        // The stored main phone wins. The imported one is used only when the stored one is blank.
        val mainPhone = if (!importedPhone.isNullOrBlank() && existingContact.phone.isBlank()) {
            importedPhone
        } else {
            existingContact.phone
        }
        
        // Работаем с дополнительными номерами отдельным методом
        val mergedNumbers = processAdditionalNumbers(existingContact.copy(phone = mainPhone), importedContact)
        
        // Заметки (дополняем, если отличаются)
        val mergedNote = when {
            importedContact.description.isBlank() -> existingContact.note
            existingContact.note.isBlank() -> importedContact.description
            existingContact.note == importedContact.description -> existingContact.note
            // The contains check stops a repeated import from appending the same note again. "a"
            // plus "b" gives "a\nb", and importing "b" again keeps "a\nb".
            existingContact.note.contains(importedContact.description) -> existingContact.note
            else -> "${existingContact.note}\n${importedContact.description}"
        }
        
        // Возвращаем обновленную модель контакта
        return existingContact.copy(
            name = mergedName,
            phone = mainPhone,
            note = mergedNote,
            number = mergedNumbers
        )
    }
    
    /**
     * Проверяет, является ли новое имя расширением (продолжением) старого имени.
     * Пример: Старое="Иван", Новое="Иван Иванов" -> true
     */
    private fun isNameAugmentation(existingName: String, importedName: String): Boolean {
        // Blank parts are filtered out because trim plus split of an empty name yields one empty
        // part.
        val existingParts = existingName.trim().lowercase().split("\\s+".toRegex()).filter { it.isNotBlank() }
        val importedParts = importedName.trim().lowercase().split("\\s+".toRegex()).filter { it.isNotBlank() }
        
        // The imported name must have strictly more words. An equal word count never replaces the
        // old name, even when spelled differently.
        if (existingParts.isEmpty() || importedParts.size <= existingParts.size) return false
        
        // Проверяем, что начало импортированного имени совпадает со старым
        for (i in existingParts.indices) {
            if (importedParts[i] != existingParts[i]) return false
        }
        return true
    }

    /**
     * Обрабатывает дополнительные номера контакта, распределяя их корректно по именам "Дополнительный 1", "Дополнительный 2" и т.д.
     */
    private fun processAdditionalNumbers(
        existingContact: Contact,
        importedContact: ImportedContactData
    ): List<Number> {
        val mergedNumbers = existingContact.number.toMutableList()
        val mainPhone = existingContact.phone
        
        // The imported contact's own main phone lands here when it differs from the kept main
        // phone, so it is added as an additional number.
        val importedNumbers = importedContact.allPhones.filter { phone ->
            phone.isNotBlank() && !PhoneNumberMatcher.matches(phone, mainPhone)
        }
        
        // Удаляем все номера, которые эквивалентны основному номеру (чтобы он не был продублирован в дополнительных)
        mergedNumbers.removeAll { PhoneNumberMatcher.matches(it.number, mainPhone) }
        
        importedNumbers.forEach { phone ->
            val existingNumIndex = mergedNumbers.indexOfFirst { PhoneNumberMatcher.matches(it.number, phone) }
            if (existingNumIndex >= 0) {
                // Если номер уже существует, но без имени, присваиваем ему свободное имя "Дополнительный N"
                val existingNum = mergedNumbers[existingNumIndex]
                // Numbers that already have a non-blank name keep it; only unnamed ones get a
                // generated name.
                if (existingNum.name.isBlank()) {
                    var freeIndex = 1
                    // This picks the smallest free suffix, so gaps are filled: with
                    // "Дополнительный 1" and "Дополнительный 3" taken, this gives 2.
                    while (mergedNumbers.any { it.name == "Дополнительный $freeIndex" }) { freeIndex++ }
                    mergedNumbers[existingNumIndex] = existingNum.copy(name = "Дополнительный $freeIndex")
                }
            } else {
                // Если номера еще нет, добавляем его с безопасным автоинкрементным именем "Дополнительный 1", "Дополнительный 2" и т.д.
                var freeIndex = 1
                while (mergedNumbers.any { it.name == "Дополнительный $freeIndex" }) { freeIndex++ }
                
                // New numbers carry id 0 until the server assigns one.
                mergedNumbers.add(
                    Number(
                        id = 0,
                        number = phone,
                        name = "Дополнительный $freeIndex"
                    )
                )
            }
        }
        
        return mergedNumbers
    }
}
