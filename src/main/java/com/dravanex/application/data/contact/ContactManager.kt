/*
 * Reads phone numbers from the Android contacts provider through the application's content
 * resolver and turns them into ContactDBModel lists. There are three ways to read them: every
 * phone row merged by display name, or only the rows of one account type grouped by contact id.
 * The Extended variants first run one of those readers. They then call withDetails on each result,
 * which queries the provider again to add name parts, email, address and other data rows, giving
 * ImportedContactData. Every call queries synchronously, and no state is kept between calls.
 */
package com.dravanex.application.data.contact

import android.app.Application
import android.content.Context
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.RawContacts
import android.telephony.TelephonyManager
import android.util.Log
import com.dravanex.application.data.db.model.ContactDBModel
import com.dravanex.application.data.db.model.NumberDBModel
import javax.inject.Inject

/**
 * Holds only the injected Application, whose content resolver and system services every query
 * uses.
 */
class ContactManager @Inject constructor(
    private val application: Application
) {

    /**
     * Reads all phone data rows with no projection, filter or sort order, and keeps one contact
     * per distinct display name in first-seen order. Example: rows (Ann, 111), (Bob, 333), (Ann,
     * 222) give Ann with [111, 222] and Bob with [333].
     */
    fun getContacts(): List<ContactDBModel> {
        Log.d("ContactManager", "Starting to get contacts from phone book")
        val list = mutableListOf<ContactDBModel>()
        
        var totalContactsProcessed = 0
        var contactsFilteredOut = 0
        
        val cursor = application.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            null,
            null,
            null,
            null
        )
        cursor?.use { cursor ->
            while (cursor.moveToNext()) {
                totalContactsProcessed++
                val name = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME))
                val number = cursor.getString(cursor.getColumnIndex(Phone.NUMBER))

                // Rows lacking a name or a number are skipped but still counted in the processed
                // total.
                if (name.isNullOrEmpty() || number.isNullOrEmpty()) {
                    contactsFilteredOut++
                    continue
                }

                // Contacts from the phone book are merged by display name
                val index = list.indexOfFirst { it.name == name }
                // indexOfFirst scans the whole list for every row, so the cost grows with the
                // square of the number of distinct names; -1 means this name has not been seen
                // yet.
                if (index != -1) {
                    val phoneEntity = NumberDBModel(number = number)
                    // The duplicate test uses NumberDBModel equality; the !! relies on the number
                    // list being non-null, which holds for every contact created below.
                    if (!list[index].number!!.contains(phoneEntity)) {
                        // plus builds a new list with the number appended and replaces the
                        // contact's field in place.
                        list[index].number = list[index].number?.plus(phoneEntity)
                    }
                } else {
                    val contactEntity = ContactDBModel(
                        name = name,
                        number = listOf(NumberDBModel(number = number)),
                    )
                    list.add(contactEntity)
                }
            }
        }
        
        Log.d("ContactManager", "Total contacts processed: $totalContactsProcessed")
        Log.d("ContactManager", "Contacts filtered out (empty name/phone): $contactsFilteredOut")
        Log.d("ContactManager", "Final contacts list size: ${list.size}")
        
        return list
    }

    /**
     * Queries only when the SIM state is ready, otherwise returns an empty list. Rows are limited
     * to the account type-and-data-set "samsung_account" and grouped by contact id. mutableMapOf
     * keeps insertion order, so results follow cursor order. Any exception is printed, and the
     * contacts collected so far are returned.
     */
    fun getSimContacts(): List<ContactDBModel> {
        val list = mutableMapOf<String?, ContactDBModel>()
        try {
            val telephonyManager =
                application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (telephonyManager.simState == TelephonyManager.SIM_STATE_READY) {
                val cursor = application.contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    arrayOf(Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER, RawContacts.ACCOUNT_TYPE_AND_DATA_SET),
                    "${RawContacts.ACCOUNT_TYPE_AND_DATA_SET} = ?",
                    arrayOf("samsung_account"),
                    null
                )
                cursor?.use { c ->
                    while (c.moveToNext()) {
                        val id = c.getString(c.getColumnIndex(Phone.CONTACT_ID))
                        // A null display name is replaced by a fixed default name rather than
                        // dropping the row; only rows without a number are skipped.
                        val name = c.getString(c.getColumnIndex(Phone.DISPLAY_NAME)) ?: "Контакт SIM"
                        val number = c.getString(c.getColumnIndex(Phone.NUMBER))
                        if (!number.isNullOrEmpty()) {
                            val phoneEntity = NumberDBModel(number = number)
                            // Repeated ids compare number strings and store a copy with the new
                            // number appended. Example: id 7 with rows 555, 555, 666 yields one
                            // contact with [555, 666].
                            if (list.containsKey(id)) {
                                list[id]?.let {
                                    if (!(it.number?.map { num -> num.number } ?: emptyList())
                                            .contains(number)
                                    ) {
                                        list[id] = it.copy(
                                            number = it.number?.toMutableList()
                                                ?.apply { add(phoneEntity) }
                                        )
                                    }
                                }
                            } else {
                                list[id] = ContactDBModel(
                                    name = name,
                                    number = listOf(phoneEntity)
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list.values.toList()
    }

    /**
     * Same grouping by contact id as getSimContacts, but limited to the "com.google" account type
     * and sorted by display name ascending. Rows need both a name and a number.
     */
    fun getGoogleContacts(): List<ContactDBModel> {
        val list = mutableMapOf<String?, ContactDBModel>()
        try {
            val cursor = application.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_URI, RawContacts.ACCOUNT_TYPE_AND_DATA_SET),
                "${RawContacts.ACCOUNT_TYPE_AND_DATA_SET} = ?",
                arrayOf("com.google"),
                "${Phone.DISPLAY_NAME} ASC"
            )
            cursor?.use { c ->
                while (c.moveToNext()) {
                    val id = c.getString(c.getColumnIndex(Phone.CONTACT_ID))
                    val name = c.getString(c.getColumnIndex(Phone.DISPLAY_NAME))
                    val number = c.getString(c.getColumnIndex(Phone.NUMBER))
                    val photoUri = c.getString(c.getColumnIndex(Phone.PHOTO_URI))
                    if (!name.isNullOrEmpty() && !number.isNullOrEmpty()) {
                        val phoneEntity = NumberDBModel(number = number)
                        if (list.containsKey(id)) {
                            list[id]?.let {
                                if (!(it.number?.map { num -> num.number } ?: emptyList()).contains(number)) {
                                    list[id] = it.copy(
                                        number = it.number?.toMutableList()?.apply { add(phoneEntity) }
                                    )
                                }
                            }
                        } else {
                            // The photo URI is taken from the first row seen for each contact id;
                            // later rows only add numbers.
                            list[id] = ContactDBModel(
                                name = name,
                                image = photoUri,
                                number = listOf(phoneEntity)
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list.values.toList()
    }

    fun getContactsFromFile(): List<ContactDBModel> {
        // Заглушка для чтения контактов из файла
        return emptyList()
    }

    /**
     * Each Extended variant makes two extra provider queries per contact in withDetails, so its
     * cost grows with the number of contacts.
     */
    fun getContactsExtended(): List<ImportedContactData> = getContacts().map { withDetails(it) }

    fun getSimContactsExtended(): List<ImportedContactData> = getSimContacts().map { withDetails(it) }

    fun getGoogleContactsExtended(): List<ImportedContactData> = getGoogleContacts().map { withDetails(it) }

    /**
     * Adds to a contact the provider's other data rows (name parts, email, address, organisation,
     * website and the rest) of every raw contact that carries its display name.
     */
    private fun withDetails(contact: ContactDBModel): ImportedContactData {
        val resolver = application.contentResolver
        // Collects the contact ids of every phone row with exactly this display name, so different
        // contacts sharing a name have their data merged into one result.
        val ids = mutableSetOf<String>()
        resolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf("contact_id"),
            "display_name = ?",
            arrayOf(contact.name ?: ""),
            null
        )?.use { c -> while (c.moveToNext()) c.getString(0)?.let { ids.add(it) } }
        var data = ImportedContactData(contact)
        if (ids.isEmpty()) return data
        val others = mutableMapOf<String, String>()
        // One placeholder per id. Example: ids {3, 9} give "contact_id IN (?,?)" with arguments
        // ["3", "9"].
        resolver.query(
            ContactsContract.Data.CONTENT_URI,
            arrayOf("mimetype", "data1", "data2", "data3", "data4", "data5"),
            "contact_id IN (${ids.joinToString(",") { "?" }})",
            ids.toTypedArray(),
            null
        )?.use { c ->
            while (c.moveToNext()) {
                val value = c.getString(1)
                // The meaning of data2 to data5 depends on the MIME type. Each matching row
                // overwrites the field set by an earlier row of the same type, so with several
                // emails the last one read is kept.
                when (val mimeType = c.getString(0)) {
                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE ->
                        data = data.copy(givenName = c.getString(2), familyName = c.getString(3), middleName = c.getString(5))
                    ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE -> data = data.copy(email = value)
                    ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE -> data = data.copy(address = value)
                    ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE ->
                        data = data.copy(organization = value, jobTitle = c.getString(4))
                    ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE -> data = data.copy(website = value)
                    // Phone, photo and group-membership rows are ignored, as numbers already come
                    // from the base contact.
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                    ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE,
                    ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE -> Unit
                    else -> if (!value.isNullOrBlank() && mimeType != null) {
                        // The key is the MIME type's last path segment, e.g.
                        // "vnd.android.cursor.item/nickname" becomes "nickname"; a later row of
                        // the same type replaces the earlier value.
                        others[mimeType.substringAfterLast('/')] = value
                    }
                }
            }
        }
        return data.copy(otherFields = others)
    }
}
