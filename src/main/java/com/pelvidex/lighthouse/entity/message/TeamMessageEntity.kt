/*
 * Team notice record with every field nullable; isRead is an Int, so null stays distinct from any
 * stored value.
 */
package com.pelvidex.lighthouse.entity.message

data class TeamMessageEntity(
    val orgNoticeId: String? = null,
    val recipients: String? = null,
    val title: String? = null,
    val isRead: Int? = null,
    val content: String? = null,
    val createTime: String? = null,
    val relationId: String? = null
)
