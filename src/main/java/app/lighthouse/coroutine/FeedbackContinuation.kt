/*
 * Submits feedback in a fixed order: require a stored userId, upload any attached pictures, read
 * the relation id and app version, then launch the feedback request through the view model. On
 * completion it hands off to FeedbackNotifyContinuation. Every early return ends the submission
 * quietly, except a missing userId, which posts a login event.
 */
package app.lighthouse.coroutine

import app.usercenter.feedbackFlow
import com.pelvidex.lighthouse.viewmodel.FeedbackViewModel
import com.tencent.mmkv.MMKV
import com.weltevik.lighthouse.R
import app.lighthouse.core.Picture
import com.pelvidex.lighthouse.common.bus.EventBus
import com.pelvidex.lighthouse.common.bus.NeedLoginEvent
import kotlin.collections.ArrayList

internal class FeedbackContinuation(
    private val attachments: List<Picture>?,
    private val viewModel: FeedbackViewModel,
    private val content: String,
) {

    suspend fun run() {
        // Without a stored userId, ask the user to log in instead of submitting.
        val userId = MMKV.defaultMMKV().takeIf { it.containsKey("userId") }?.decodeString("userId")
        if (userId == null) {
            val event = NeedLoginEvent(true)
            EventBus.get().post(NeedLoginEvent::class.java.name, event, 0)
            return
        }

        // Upload attachments only when the user actually selected some.
        val uploadedPaths: ArrayList<String>? = if (attachments.isNullOrEmpty()) {
            null
        } else {
            val entities = viewModel.compressAndUploadPicture(
                viewModel.repository,
                userId,
                attachments,
            )
            // A null upload result abandons the whole submission without sending feedback.
            if (entities == null) return
            // Missing file paths become empty strings, so the list keeps one entry per uploaded
            // entity.
            ArrayList(entities.map { it.filePath ?: "" })
        }

        // A null relationId also stops here, after any pictures were already uploaded.
        val relationId = viewModel.accountStore.userFlow.value.relationId
            ?: return
        val context = viewModel.appContext
        val versionName = context.packageManager
            .getPackageInfo(context.packageName, 0).versionName

        val repo = viewModel.repository
        viewModel.run {
            transformResource(
                repo.dataFlow { feedbackFlow(repo, content, versionName, relationId, uploadedPaths) }
            ).launchFlow(R.string.commit_feedback) {
                FeedbackNotifyContinuation(viewModel).run()
            }
        }
    }
}
