/*
 * Declares the Room database with eight entity tables and two DAOs, reached through a lazily built
 * process-wide singleton. getInstance locks on every call, returns the cached instance if one
 * exists, and otherwise builds the networker.db file. With schema version 1 and destructive
 * fallback, raising the version without a migration drops and recreates the tables, losing stored
 * data.
 */
package com.dravanex.application.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.dravanex.application.data.db.dao.ContactDao
import com.dravanex.application.data.db.dao.NotificationDao
import com.dravanex.application.data.db.model.ContactDBModel
import com.dravanex.application.common.Converts
import com.dravanex.application.data.db.model.EventDbModel
import com.dravanex.application.data.db.model.GroupDBModel
import com.dravanex.application.data.db.model.ImportEventDBModel
import com.dravanex.application.data.db.model.NotificationDbModel
import com.dravanex.application.data.db.model.NotificationMobileDBModel
import com.dravanex.application.data.db.model.NumberDBModel
import com.dravanex.application.data.db.model.SocialDBModel

@Database(
    version = 1,
    entities = [ContactDBModel::class, NotificationDbModel::class, SocialDBModel::class,
        NumberDBModel::class, ImportEventDBModel::class, GroupDBModel::class, EventDbModel::class,
        NotificationMobileDBModel::class],
    exportSchema = false
)
/**
 * Converts supplies the type conversions Room applies to entity fields it cannot store directly.
 */
@TypeConverters(Converts::class)
abstract class AppDataBase: RoomDatabase() {
    abstract fun contactDao(): ContactDao
    abstract fun notificationDao(): NotificationDao
    companion object{
        private const val DB_NAME="networker.db"
        private val LOCK= Any()
        private var db:AppDataBase?=null
        /**
         * The context of the first call is the one used to build the database; later contexts are
         * ignored once the instance is cached.
         */
        fun getInstance(context: Context):AppDataBase{
            synchronized(LOCK){
                db?.let {return it}
                val instance = Room.databaseBuilder(context,AppDataBase::class.java,
                    DB_NAME).fallbackToDestructiveMigration().build()
                db=instance
                return instance
            }
        }
    }
}
