/*
 * Room database at schema version 1 with the message_setting table, whose DAO is obtained through
 * getMessageDao.
 */
package com.pelvidex.lighthouse.db

import androidx.room.Database
import androidx.room.RoomDatabase

import com.pelvidex.lighthouse.db.entity.MessageSettingEntity

import app.db.dao.MessageSettingDao

@Database(
    entities = [MessageSettingEntity::class],
    version = 1,
    exportSchema = true
)
abstract class LighthouseDataBase : RoomDatabase() {
    abstract fun getMessageDao(): MessageSettingDao
}
