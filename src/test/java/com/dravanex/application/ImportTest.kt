/*
 * Tests contact import from device sources into the server and the local database, through the
 * same dialog the screens use. DeviceContactsProvider stands in for the contacts provider: rows
 * added by the tests live in an in-memory SQLite table and are served through Android's
 * ContactsContract URIs. runImport opens the dialog on a fresh MainActivity, picks a source in the
 * spinner, presses Yes and waits for the callback or an error toast. The tests check merging by
 * phone match, note lines built from extra data kinds, the sources offered, recovery after failure
 * and PhoneNumberMatcher.
 */
package com.dravanex.application

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds
import android.telephony.TelephonyManager
import android.view.View
import android.widget.Spinner
import com.dravanex.application.common.PhoneNumberMatcher
import com.dravanex.application.domain.model.Contact
import com.dravanex.application.domain.repository.RepositoryDB
import com.dravanex.application.presentation.main.MainActivity
import com.dravanex.application.presentation.util.AlertDialogImportContacts
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The device's contacts: the provider's data rows in an in-memory table (phones are rows of phone_v2). */
class DeviceContactsProvider : ContentProvider() {
    /**
     * Created in onCreate and read directly by tests that run their own SQL.
     */
    lateinit var db: SQLiteDatabase
    /**
     * When set, every query throws a SecurityException, the same kind of failure a denied read
     * raises.
     */
    var failing = false

    override fun onCreate(): Boolean {
        // A null path gives an in-memory database that lives only as long as this provider.
        db = SQLiteDatabase.create(null)
        // The columns follow ContactsContract's data columns; account_type_and_data_set lets a
        // test tie rows to an account.
        db.execSQL("CREATE TABLE data (contact_id TEXT, display_name TEXT, mimetype TEXT, data1 TEXT, data2 TEXT, data3 TEXT, data4 TEXT, data5 TEXT, photo_uri TEXT, account_type_and_data_set TEXT)")
        // The view keeps only phone rows, which the phones URI reads.
        db.execSQL("CREATE VIEW phones AS SELECT * FROM data WHERE mimetype = '${CommonDataKinds.Phone.CONTENT_ITEM_TYPE}'")
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        if (failing) throw SecurityException("contacts are not readable")
        // ContactsContract's phone URI has the path /data/phones; every other URI reads all data
        // rows.
        val table = if (uri.path == "/data/phones") "phones" else "data"
        // Projection, selection, arguments and sort order are passed through, so the importer's
        // filters really run in SQLite.
        return db.query(table, projection, selection, args, null, null, sort)
    }

    /**
     * The data values fill data1, data2 and so on in order; a null leaves that column NULL, as in
     * the structured-name row that skips data4 to set data5.
     */
    fun add(id: String, name: String, mimetype: String, vararg data: String?) {
        db.insert("data", null, ContentValues().apply {
            put("contact_id", id); put("display_name", name); put("mimetype", mimetype)
            data.forEachIndexed { i, value -> put("data${i + 1}", value) }
        })
    }

    /**
     * Writes are ignored; the importer only reads.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class ImportTest : AppTest() {
    private val phone = CommonDataKinds.Phone.CONTENT_ITEM_TYPE

    /**
     * Registers a new provider under the contacts authority, so queries through ContactsContract
     * reach it.
     */
    private fun device(): DeviceContactsProvider =
        Robolectric.setupContentProvider(DeviceContactsProvider::class.java, "com.android.contacts")

    /** Opens the import dialog as the screens do, chooses a source and waits for the outcome. */
    private fun runImport(source: String = "Телефонная книга"): Int? {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var imported: Int? = null
        graph<AlertDialogImportContacts>("alertDialogImportContactsProvider")
            .showImportContactsDialog(activity, loginCookies()) { imported = it }
        val dialog = ShadowDialog.getLatestDialog()
        val spinner = dialog.findViewById<Spinner>(R.id.contactSpinner)
        // single fails when the label is absent or repeated, so this also checks that the source
        // is offered.
        spinner.setSelection((0 until spinner.count).single { spinner.getItemAtPosition(it) == source })
        dialog.findViewById<View>(R.id.btnYes).performClick()
        // A toast starting with "Ошибка" ends the wait on failure, and null is then returned.
        waitUntil { imported != null || ShadowToast.getTextOfLatestToast()?.startsWith("Ошибка") == true }
        return imported
    }

    /**
     * Fails unless exactly one stored contact has the name.
     */
    private fun serverContact(name: String): JsonObject = server.storedContacts().single { it.get("name").asString == name }

    private fun storedContact(name: String): Contact =
        offMain { graph<RepositoryDB>("bindRepositoryDBProvider").getContact() }.single { it.name == name }

    @Test
    fun phoneBookContactsAreMergedOrCreatedOnTheServerAndStored() {
        val device = device()
        device.add("1", "Анна Смирнова Викторовна", phone, "89161234567")
        device.add("1", "Анна Смирнова Викторовна", phone, "+7 999 000-11-22")
        device.add("1", "Анна Смирнова Викторовна", CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, "Анна Смирнова Викторовна", "Анна", "Смирнова", null, "Викторовна")
        device.add("1", "Анна Смирнова Викторовна", CommonDataKinds.Email.CONTENT_ITEM_TYPE, "anna@example.com")
        device.add("2", "Вера Новикова", phone, "+7 (900) 111-22-33")
        device.add("2", "Вера Новикова", CommonDataKinds.Organization.CONTENT_ITEM_TYPE, "ООО Ромашка", null, null, "Бухгалтер")
        // A contact with an empty phone is not counted among the imports.
        device.add("3", "Без Номера", phone, "")
        // This is contact 2's number in another format, and the server ends up with three
        // contacts, so it does not add a separate entry.
        device.add("4", "Вера", phone, "+79001112233")

        assertEquals(3, runImport())
        assertEquals("Успешно импортировано контактов: 3", ShadowToast.getTextOfLatestToast())

        val anna = serverContact("Анна Смирнова Викторовна")
        // Anna is merged into the existing server contact with id 11, not created anew.
        assertEquals(11, anna.get("id").asInt)
        assertEquals("+7 (916) 123-45-67", anna.get("phone").asString)
        // The stored note is kept, and the email is added as a new line.
        assertEquals("Коллега\nEmail: anna@example.com", anna.get("note").asString)
        val numbers = anna.getAsJsonArray("number").map { it.asJsonObject.get("name").asString to it.asJsonObject.get("number").asString }
        // The stored "Рабочий" number stays first, and the second device number is appended as
        // "Дополнительный 1".
        assertEquals(listOf("Рабочий" to "+7 916 765-43-21", "Дополнительный 1" to "+7 999 000-11-22"), numbers)
        val vera = serverContact("Вера Новикова")
        assertEquals("+7 (900) 111-22-33", vera.get("phone").asString)
        // Organization and title each become a labelled note line.
        assertEquals("Организация: ООО Ромашка\nДолжность: Бухгалтер", vera.get("note").asString)
        assertEquals(3, server.storedContacts().size)

        assertEquals(11, storedContact("Анна Смирнова Викторовна").id)
        assertEquals(vera.get("id").asInt, storedContact("Вера Новикова").id)
        // Boris is not on the device, but after import he is stored locally with the server's
        // phone.
        assertEquals("8 903 555-12-34", storedContact("Борис Петров").phone)
    }

    @Test
    fun mergingKeepsStoredNamesAndNumbersAndDoesNotRepeatNotes() {
        val device = device()
        device.add("1", "Боря", phone, "+79035551234")
        // The first two numbers are Boris's server phone in other formats, so the device contact
        // is matched to him, and only the third number is new.
        device.add("1", "Боря", phone, "903-555-12-34")
        device.add("1", "Боря", phone, "8 (926) 000-00-01")
        device.add("1", "Боря", CommonDataKinds.Website.CONTENT_ITEM_TYPE, "boris.example")
        assertEquals(1, runImport())
        // A second run must leave the merged contact as it was.
        assertEquals(1, runImport())
        val boris = serverContact("Борис Петров")
        // The device name "Боря" does not replace the stored name, and the phone is kept.
        assertEquals("8 903 555-12-34", boris.get("phone").asString)
        // The website line appears once, even after two imports.
        assertEquals("Сайт: boris.example", boris.get("note").asString)
        val numbers = boris.getAsJsonArray("number").map { it.asJsonObject.get("name").asString to it.asJsonObject.get("number").asString }
        assertEquals(listOf("Дополнительный 1" to "8 (926) 000-00-01"), numbers)
        assertEquals(2, server.storedContacts().size)
    }

    @Test
    fun googleAndSimAreOfferedWhenPresentAndGoogleImportReadsOnlyItsContacts() {
        val device = device()
        device.add("1", "Вера Новикова", phone, "+7 (900) 111-22-33")
        // The update touches only the rows that exist now, so Вера is tied to the Google account
        // and Олег, added next, stays local.
        device.db.execSQL("UPDATE data SET account_type_and_data_set = 'com.google'")
        device.add("2", "Олег Локальный", phone, "+7 (900) 444-55-66")
        // A Google account and a ready SIM are what make those sources appear in the spinner.
        shadowOf(AccountManager.get(app)).addAccount(Account("user@example.com", "com.google"))
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimState(TelephonyManager.SIM_STATE_READY)
        assertEquals(1, runImport("Google Contacts"))
        val spinner = ShadowDialog.getLatestDialog().findViewById<Spinner>(R.id.contactSpinner)
        assertEquals(listOf("Телефонная книга", "Google Contacts", "SIM-карта", "Файл"), (0 until spinner.count).map { spinner.getItemAtPosition(it) })
        // Олег is not among the server contacts, so the Google source read only the account's
        // contact.
        assertEquals(listOf("Анна Смирнова", "Борис Петров", "Вера Новикова"), server.storedContacts().map { it.get("name").asString })
    }

    @Test
    fun failedImportShowsTheErrorAndEnablesTheDialogAgain() {
        device().failing = true
        assertEquals(null, runImport())
        assertEquals("Ошибка при импорте: contacts are not readable", ShadowToast.getTextOfLatestToast())
        val dialog = ShadowDialog.getLatestDialog()
        // After a failure, the dialog stays open with its controls enabled again and the progress
        // bar hidden, so the user can retry.
        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<View>(R.id.btnYes).isEnabled && dialog.findViewById<View>(R.id.contactSpinner).isEnabled)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.progressBar).visibility)
    }

    @Test
    fun phoneNumbersMatchAcrossPrefixesAndFormats() {
        assertTrue(PhoneNumberMatcher.matches("+7 916 123-45-67", "89161234567"))
        assertTrue(PhoneNumberMatcher.matches("9161234567", "+7 (916) 123-45-67"))
        assertTrue(PhoneNumberMatcher.matches("79161234567", "8-916-123-45-67"))
        // The leading digits differ here, but the trailing ten, 9161234567, agree, and the numbers
        // match.
        assertTrue(PhoneNumberMatcher.matches("+380 91 612 34 567", "+7 916 123 45 67"))
        assertFalse(PhoneNumberMatcher.matches("+7 916 123-45-67", "+7 916 123-45-68"))
        // Empty or null input never matches, even against itself.
        assertFalse(PhoneNumberMatcher.matches("", ""))
        assertFalse(PhoneNumberMatcher.matches(null, "89161234567"))
        // A bare leading 8 becomes +7, but "+8" keeps its prefix.
        assertEquals("+79161234567", PhoneNumberMatcher.normalize("8 (916) 123-45-67"))
        assertEquals("+89161234567", PhoneNumberMatcher.normalize("+8 916 123 45 67"))
    }
}
