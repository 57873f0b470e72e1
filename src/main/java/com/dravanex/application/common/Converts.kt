/*
 * Lets Room keep lists of number, group, import-event, social and contact models, plus a string
 * map, in single text columns by turning them into JSON with Gson and back. Each from method
 * writes JSON and its matching to method reads it with the same type, so the two must stay paired.
 * Every call builds a fresh Gson.
 */
package com.dravanex.application.common

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dravanex.application.data.db.model.ContactDBModel
import com.dravanex.application.data.db.model.GroupDBModel
import com.dravanex.application.data.db.model.ImportEventDBModel
import com.dravanex.application.data.db.model.NumberDBModel
import com.dravanex.application.data.db.model.SocialDBModel

class Converts {
    @TypeConverter
    fun fromNumberList(value: List<NumberDBModel>): String {
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the generic element type at runtime; with a plain
        // List class, Gson would read the elements back as maps instead of NumberDBModel.
        val type = object : TypeToken<List<NumberDBModel>>() {}.type
        return gson.toJson(value, type)
    }

    @TypeConverter
    fun toNumberList(value: String): List<NumberDBModel> {
        val gson = Gson()
        val type = object : TypeToken<List<NumberDBModel>>() {}.type
        return gson.fromJson(value, type)
    }

    @TypeConverter
    fun fromGroupList(value: List<GroupDBModel>): String {
        val gson = Gson()
        val type = object : TypeToken<List<GroupDBModel>>() {}.type
        return gson.toJson(value, type)
    }

    @TypeConverter
    fun toGroupList(value: String): List<GroupDBModel> {
        val gson = Gson()
        val type = object : TypeToken<List<GroupDBModel>>() {}.type
        return gson.fromJson(value, type)
    }

    @TypeConverter
    fun fromImportEvent(value: List<ImportEventDBModel>): String {
        val gson = Gson()
        val type = object : TypeToken<List<ImportEventDBModel>>() {}.type
        return gson.toJson(value, type)
    }

    @TypeConverter
    fun toImportEventList(value: String): List<ImportEventDBModel> {
        val gson = Gson()
        val type = object : TypeToken<List<ImportEventDBModel>>() {}.type
        return gson.fromJson(value, type)
    }

    @TypeConverter
    fun fromSocial(value: List<SocialDBModel>): String {
        val gson = Gson()
        val type = object : TypeToken<List<SocialDBModel>>() {}.type
        return gson.toJson(value, type)
    }

    @TypeConverter
    fun toSocialList(value: String): List<SocialDBModel> {
        val gson = Gson()
        val type = object : TypeToken<List<SocialDBModel>>() {}.type
        return gson.fromJson(value, type)
    }

    @TypeConverter
    fun fromMap(value: Map<String, String>?): String {
        val gson = Gson()
        // A null map is written as the JSON text null, which toMap reads back as null.
        return gson.toJson(value)
    }

    @TypeConverter
    fun toMap(value: String): Map<String, String>? {
        val mapType = object : TypeToken<Map<String, String>>() {}.type
        return Gson().fromJson(value, mapType)
    }

    @TypeConverter
    fun fromContactList(value: List<ContactDBModel>?): String {
        // A null list is stored as [] rather than null, so reading it back yields an empty list.
        return Gson().toJson(value ?: emptyList<ContactDBModel>())
    }

    /**
     * Falls back to an empty list when Gson yields null, for example for the stored text null or
     * an empty string.
     */
    @TypeConverter
    fun toContactList(value: String): List<ContactDBModel> =
        Gson().fromJson(value, object : TypeToken<List<ContactDBModel>>() {}.type)
            ?: emptyList()
}
