/*
 * Holder of one message-list row; resId defaults to 0 and is the only non-null field.
 */
package com.pelvidex.lighthouse.entity.message

data class MessageListEntity(
    val messageId: String? = null,
    val createTime: String? = null,
    val logo: String? = null,
    val title: String? = null,
    val resId: Int = 0,
    val content: String? = null
)
