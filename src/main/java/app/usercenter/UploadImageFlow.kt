/*
 * Uploads an image file as four multipart parts: the file itself, fixed fileType and module
 * values, and the caller's moduleSub.
 */
package app.usercenter

import com.pelvidex.lighthouse.entity.ApiResponse
import com.pelvidex.lighthouse.entity.mine.UploadEntity
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

internal suspend fun uploadImageFlow(file: File, moduleSub: String, model: UserCenterModel): ApiResponse<UploadEntity> {
    val filePart = MultipartBody.Part.createFormData(
        "file",
        file.name,
        file.asRequestBody("image/*".toMediaType())
    )
    return model.api.uploadFile(
        file = filePart,
        fileType = MultipartBody.Part.createFormData("fileType", "2"),
        module = MultipartBody.Part.createFormData("module", "upload"),
        moduleSub = MultipartBody.Part.createFormData("moduleSub", moduleSub)
    )
}
