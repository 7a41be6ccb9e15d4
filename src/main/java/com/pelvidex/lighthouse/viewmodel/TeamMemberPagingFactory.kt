/*
 * Each call builds a fresh TeamMemberPageSource for the fixed team id, reading the view model's
 * current keyword.
 */
package com.pelvidex.lighthouse.viewmodel

import app.usercenter.TeamMemberPageSource

class TeamMemberPagingFactory(private val viewModel: TeamMemberViewModel, private val teamId: String) : () -> TeamMemberPageSource {
    override fun invoke(): TeamMemberPageSource {
        return TeamMemberPageSource(teamId, viewModel.searchKeyword, viewModel.apiService)
    }
}
