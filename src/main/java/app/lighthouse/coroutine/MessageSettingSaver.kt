package app.lighthouse.coroutine

import com.pelvidex.lighthouse.db.entity.MessageSettingEntity
import com.pelvidex.lighthouse.viewmodel.MessageListViewModel

/**
 * Part of [MessageListViewModel.getSetting].
 * Publishes the loaded settings
 * */
public suspend fun MessageListViewModel.messageSettingSaver(setting: MessageSettingEntity) {
    // Emitting suspends until collectors can take the settings.
    settingState.emit(setting)
}
