/*
 * Uploaded attachment record; every field is a nullable String defaulting to null, including size
 * and times.
 */
package com.pelvidex.lighthouse.entity.mine

data class UploadEntity(
    val attachmentId: String? = null,
    val createTime: String? = null,
    val createUser: String? = null,
    val fileSize: String? = null,
    val fileType: String? = null,
    val fileUrl: String? = null,
    val filePath: String? = null,
    val updateTime: String? = null
)
