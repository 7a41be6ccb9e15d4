/*
 * Builds a feedback request from the description, version number and relation ID, plus fixed
 * product side and product name codes, and submits it to the feedback API.
 */
package app.usercenter

/**
 * 反馈
 * @param description 反馈内容
 * @param versionNumber 版本号
 * @param relationId 关联ID
 * @param images 反馈图片，为空时不提交
 */
internal suspend fun feedbackFlow(
    model: UserCenterModel,
    description: String,
    versionNumber: String,
    relationId: String,
    images: List<String>?
) = model.api.createFeedback(
    model.buildRequestBody(
        hashMapOf<String, Any>(
            "description" to description,
            "versionNumber" to versionNumber,
            "productSide" to 3,
            "productName" to 9,
            "relationId" to relationId
        ).apply {
            // A null or empty image list adds no feedbackImg key at all.
            if (!images.isNullOrEmpty()) {
                put("feedbackImg", images)
            }
        }
    )
)
