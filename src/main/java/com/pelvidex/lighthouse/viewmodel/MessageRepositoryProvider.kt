/*
 * Builds a new TeamMessagePageSource over the owner's repository, read afresh on every invocation.
 */
package com.pelvidex.lighthouse.viewmodel

import app.usercenter.TeamMessagePageSource

class MessageRepositoryProvider(val owner: MessageListViewModel) :
    () -> TeamMessagePageSource {
    override fun invoke(): TeamMessagePageSource {
        val repository = owner.repository
        return TeamMessagePageSource(repository)
    }
}
