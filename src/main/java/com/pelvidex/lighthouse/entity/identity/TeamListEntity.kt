/*
 * Pairs a user's profile with their team list.
 */
package com.pelvidex.lighthouse.entity.identity

data class TeamListEntity(
        val avatar : String? = null,
        val nickname : String? = null,
        val account : String? = null,
        val ucUserTeamEntityList : MutableList<TeamEntity>? = null
) {
    /**
     * Uses account only when nickname is null, so an empty nickname is returned.
     */
    fun getDisplayName() : String?{
        return if (nickname == null) account else nickname
    }
}
