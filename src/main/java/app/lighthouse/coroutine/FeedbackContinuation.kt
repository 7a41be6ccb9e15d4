package app.lighthouse.coroutine

import app.usercenter.FeedbackRequest
import com.pelvidex.lighthouse.entity.mine.UploadEntity
import com.pelvidex.lighthouse.viewmodel.FeedbackViewModel
import com.tencent.mmkv.MMKV
import com.weltevik.lighthouse.R
import app.lighthouse.core.Picture
import app.lighthouse.event.EventBus
import app.lighthouse.event.NeedLoginEvent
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
            // Posts the login prompt and stops; nothing is uploaded or submitted.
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
            // A failed upload returns silently; feedback is not sent without its pictures.
            if (entities == null) return
            // Uploaded entries without a filePath keep their slot as an empty string, so order and
            // count match the upload result.
            ArrayList(entities.map { it.filePath ?: "" })
        }

        // Feedback is sent under relationId, not the stored userId; without one the submission is
        // dropped.
        val relationId = viewModel.accountStore.accountInfo.value.relationId
            ?: return
        val context = viewModel.getAppContext()
        val versionName = context.packageManager
            .getPackageInfo(context.packageName, 0).versionName

        val repo = viewModel.repository
        viewModel.launchFlow(
            viewModel.transformResource(
                repo.buildRequestBody(
                    block = FeedbackRequest(
                        context = content,
                        appVersion = versionName,
                        userId = relationId,
                        picAddress = uploadedPaths,
                        wrapperRepo = repo,
                    )
                )
            ),
            R.string.commit_feedback,
            onSuccess = { data ->
                FeedbackNotifyContinuation(viewModel).run()
            }
        )
    }
}
