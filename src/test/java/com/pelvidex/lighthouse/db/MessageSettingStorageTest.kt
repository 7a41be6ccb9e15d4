package com.pelvidex.lighthouse.db

import app.di.ApplicationComponent
import app.di2.DatabaseModule_ProvideDatabaseFactory
import com.pelvidex.lighthouse.LighthouseApplication
import com.pelvidex.lighthouse.db.entity.MessageSettingEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Pin or mute a message category (top 0 = pinned, push 0 = muted), kept in Room. */
@RunWith(RobolectricTestRunner::class)
class MessageSettingStorageTest {

    // opened as the view models get it; a closed database is dropped from the holder so the next call reopens it
    private fun open(): LighthouseDataBase {
        DatabaseModule_ProvideDatabaseFactory.database = null
        val app = RuntimeEnvironment.getApplication() as LighthouseApplication
        // Goes through the component, the same path the app's code uses to get the database.
        return ApplicationComponent.provideDatabase(app.generatedComponent() as ApplicationComponent)
    }

    @Test
    fun pinAndMuteAreReadBackAfterReopening() = runBlocking {
        var db = open()
        val dao = db.getMessageDao()
        // The type equals the relation id, and top 0 marks the row pinned.
        dao.insert(MessageSettingEntity(relationId = "team1", userId = "u1", type = "team1", top = 0, push = 1))
        // system messages: a first save adds the row, saving it again muted replaces it
        val id = dao.insert(MessageSettingEntity(relationId = "team1", userId = "u1", type = "103", top = 1, push = 1))
        // Looked up by user, relation and type; this triple identifies a setting.
        val stored = dao.findSetting("u1", "team1", "103")!!
        // insert returns the row id as a Long, while the entity keeps it as an Int.
        assertEquals(id.toInt(), stored.id)
        // The copy keeps the id, so the insert replaces the row and returns the same id instead of
        // adding a second row.
        assertEquals(id, dao.insert(stored.copy(push = 0)))
        // Closed so the reads below come from a newly opened database, not from what this one
        // holds.
        db.close()

        db = open()
        // "app9" was never saved, so two rows come back, not three.
        val settings = db.getMessageDao().getMessageSettings("u1", "team1", listOf("103", "team1", "app9"))
        assertEquals(2, settings.size)
        assertEquals(0, settings.single { it.type == "team1" }.top)
        assertEquals(0, settings.single { it.type == "103" }.push)
        // Settings belong to their user; another user gets null for the same relation and type.
        assertNull(db.getMessageDao().findSetting("u2", "team1", "103"))
        db.close()
    }
}
