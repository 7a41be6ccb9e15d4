/*
 * Carries one announcement with its author, creation time and read and unread values; every field
 * may be null.
 */
package com.pelvidex.lighthouse.entity.notice

data class NoticeEntity(
    val announcementId: String? = null,
    val announcementTitle: String? = null,
    val relationId: String? = null,
    val content: String? = null,
    val createUser: String? = null,
    val createUserName: String? = null,
    val createTime: String? = null,
    val read: Int? = null,
    val unread: Int? = null,
)
