package app.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.pelvidex.lighthouse.db.entity.MessageSettingEntity

/**
 * Per-user pin (is_top) and mute (is_push) settings of each message category. Implemented by
 * MessageSettingDaoImpl.
 */
@Dao
interface MessageSettingDao {

    /**
     * In SQL, relation_id = null matches no row, so a null relationId always gives an empty list.
     */
    @Query("select * from message_setting where relation_id = :relationId and user_id = :userId and type in (:types)")
    suspend fun getMessageSettings(userId: String, relationId: String?, types: List<String>): List<MessageSettingEntity>

    /** A setting saved again under its id replaces the stored row. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: MessageSettingEntity): Long

    /**
     * The same null rule applies here. If several rows match, only the first is returned.
     */
    @Query("select * from message_setting where relation_id = :relationId and user_id = :userId and type = :type")
    suspend fun findSetting(userId: String?, relationId: String?, type: String): MessageSettingEntity?
}
