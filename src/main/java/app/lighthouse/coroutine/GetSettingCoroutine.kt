/*
 * Emits one message setting to the collector: the stored row for this mobile, token and home list
 * type, or a fresh default.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.db.entity.MessageSettingEntity
import com.pelvidex.lighthouse.viewmodel.MessageListViewModel
import kotlinx.coroutines.flow.FlowCollector

suspend fun getSettingCoroutine(
    flowCollector: FlowCollector<MessageSettingEntity>,
    model: MessageListViewModel,
    errorMobile: String,
    errorToken: String,
) {
    val item = model.database.getMessageDao().findSetting(
        errorMobile, errorToken, model.homeMessageList?.type ?: ""
    ) ?: MessageSettingEntity(
        0,
        relationId = errorToken,
        userId = errorMobile,
        type = model.homeMessageList?.type ?: "",
        top = 1,
        push = 0
    )
    flowCollector.emit(item)
}
