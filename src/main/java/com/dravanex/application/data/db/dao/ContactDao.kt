/*
 * Declares the Room data-access methods for contacts and four child tables (socials, numbers,
 * important_events, groups), each row linked to a contact by its contactId. Each child table gets
 * the same four calls: insert one row, read a contact's rows, delete a contact's rows, and empty
 * the table. All methods are suspend functions, so callers run them from a coroutine.
 */
package com.dravanex.application.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dravanex.application.data.db.model.ContactDBModel
import com.dravanex.application.data.db.model.GroupDBModel
import com.dravanex.application.data.db.model.ImportEventDBModel
import com.dravanex.application.data.db.model.NumberDBModel
import com.dravanex.application.data.db.model.SocialDBModel

@Dao
interface ContactDao {
    /**
     * REPLACE: inserting an existing primary key replaces that row, so contacts stored again on
     * every login and merged contacts stored under their server ids overwrite the old rows. A
     * null id counts as unset and gets a generated key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertContact(contact: ContactDBModel)

    @Query("SELECT * FROM contacts WHERE contactId = :contactId")
    suspend fun getContactById(contactId: Int): ContactDBModel

    /**
     * Empties only the contacts table; the four child tables keep their rows until their own
     * deleteAll methods run.
     */
    @Query("DELETE FROM contacts")
    suspend fun deleteAllContacts()

    /**
     * REPLACE only settles a clash on the social row's own key, so rewriting a contact's socials
     * without first calling deleteSocialsByContactId leaves older rows with that contactId in
     * place; numbers, important events and groups behave the same way.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSocial(social: SocialDBModel)

    @Query("SELECT * FROM socials WHERE contactId = :contactId")
    suspend fun getSocialsByContactId(contactId: Int): List<SocialDBModel>

    @Query("DELETE FROM socials WHERE contactId = :contactId")
    suspend fun deleteSocialsByContactId(contactId: Int)

    @Query("DELETE FROM socials")
    suspend fun deleteAllSocials()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNumber(number: NumberDBModel)

    @Query("SELECT * FROM numbers WHERE contactId = :contactId")
    suspend fun getNumbersByContactId(contactId: Int): List<NumberDBModel>

    @Query("DELETE FROM numbers WHERE contactId = :contactId")
    suspend fun deleteNumbersByContactId(contactId: Int)

    @Query("DELETE FROM numbers")
    suspend fun deleteAllNumbers()


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertImportantEvent(event: ImportEventDBModel)

    @Query("SELECT * FROM important_events WHERE contactId = :contactId")
    suspend fun getImportEventsByContactId(contactId: Int): List<ImportEventDBModel>

    @Query("DELETE FROM important_events WHERE contactId = :contactId")
    suspend fun deleteImportantEventsByContactId(contactId: Int)

    @Query("DELETE FROM important_events")
    suspend fun deleteAllImportantEvents()


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertGroup(group: GroupDBModel)

    @Query("SELECT * FROM groups WHERE contactId = :contactId")
    suspend fun getGroupsByContactId(contactId: Int): List<GroupDBModel>

    @Query("DELETE FROM groups WHERE contactId = :contactId")
    suspend fun deleteGroupsByContactId(contactId: Int)

    @Query("DELETE FROM groups")
    suspend fun deleteAllGroups()

    @Query("SELECT * FROM contacts")
    suspend fun getAllContacts(): List<ContactDBModel>


    @Delete
    suspend fun deleteContact(contact: ContactDBModel)

}
