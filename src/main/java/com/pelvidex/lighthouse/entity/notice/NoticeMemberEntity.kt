/*
 * Holds a member's nickname, avatar and user id, each nullable.
 */
package com.pelvidex.lighthouse.entity.notice

data class NoticeMemberEntity(
    val nickname: String? = null,
    val avatar: String? = null,
    val userId: String? = null
)
