/*
 * Describes a team member; a role number of 1 marks a super admin.
 */
package com.pelvidex.lighthouse.entity.team

data class TeamMemberEntity(
    val account: String? = null,
    val appUserRoleId: String? = null,
    val avatar: String? = null,
    val nickName: String? = null,
    val roleNo: Int? = null,
    val userId: String? = null
){
    fun isSuperAdmin():Boolean{
        // A null roleNo yields false.
        return roleNo != null && roleNo == 1
    }
}
