package com.dravanex.application.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dravanex.application.data.db.dao.ContactDao
import com.dravanex.application.data.db.dao.NotificationDao
import com.dravanex.application.data.db.model.ContactDBModel
import com.dravanex.application.data.db.model.NotificationDBModel

@Database(
    version = 1,
    entities = [ContactDBModel::class, NotificationDBModel::class]
)
abstract class AppDataBase: RoomDatabase() {
    abstract fun contactDao(): ContactDao
    abstract fun notificationDao(): NotificationDao
    companion object{
        private const val DB_NAME="networker.db"
        private val LOCK= Any()
        private var db:AppDataBase?=null
        /**
         * A lazy singleton. Every read and write of `db` happens inside the lock, so only one
         * instance is ever built.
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
