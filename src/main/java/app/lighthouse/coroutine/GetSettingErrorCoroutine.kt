/*
 * Emits a single default message setting, id 0 with top 1 and push 0, built from the given mobile,
 * token and home list type; the type is empty when no home list is loaded.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.db.entity.MessageSettingEntity
import com.pelvidex.lighthouse.viewmodel.MessageListViewModel
import kotlinx.coroutines.flow.FlowCollector

suspend fun getSettingErrorCoroutine(
    flowCollector: FlowCollector<MessageSettingEntity>,
    it: Throwable,
    errorMobile: String,
    errorToken: String,
    model: MessageListViewModel
) {
    flowCollector.emit(
        MessageSettingEntity(
            0,
            relationId = errorMobile,
            userId = errorToken,
            type = model.homeMessageList?.type ?: "",
            top = 1,
            push = 0
        )
    )
}
