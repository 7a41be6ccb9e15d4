/*
 * Holds one system notice's text, id and creation time, each nullable.
 */
package com.pelvidex.lighthouse.entity.message

data class SystemMessageEntity(
    val content: String? = null,
    val sysNoticeId: String? = null,
    val createTime: String? = null
)
