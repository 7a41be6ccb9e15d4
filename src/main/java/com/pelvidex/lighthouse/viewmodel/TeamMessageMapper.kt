/*
 * Converts each TeamMessageEntity into a MessageListEntity. It keeps the message's id, time and
 * content, but takes logo, title and resId from the owner's homeMessageList at call time. If
 * homeMessageList is null, logo and title become null and resId becomes 0.
 */
package com.pelvidex.lighthouse.viewmodel

import com.pelvidex.lighthouse.entity.message.HomeMessageListEntity
import com.pelvidex.lighthouse.entity.message.MessageListEntity
import com.pelvidex.lighthouse.entity.message.TeamMessageEntity

class TeamMessageMapper(val owner: MessageListViewModel) :
    suspend (TeamMessageEntity) -> MessageListEntity {
    override suspend fun invoke(it: TeamMessageEntity): MessageListEntity {
        return MessageListEntity(
            it.orgNoticeId, it.createTime,
            owner.homeMessageList?.logo,
            owner.homeMessageList?.title,
            owner.homeMessageList?.resId ?: 0,
            it.content
        )
    }
}
