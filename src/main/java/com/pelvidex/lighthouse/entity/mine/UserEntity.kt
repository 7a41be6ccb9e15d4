/*
 * Describes a signed-in account that is either personal or a team, and derives from nullable
 * fields which id, name, avatar and role label to show.
 */
package com.pelvidex.lighthouse.entity.mine

import android.content.Context
import com.weltevik.lighthouse.R
import app.camera.quirk.AppContext

data class UserEntity(
    val account: String? = null,
    val avatar: String? = null,
    val createTime: String? = null,
    val identityType: Int? = null,      // 1 或 null=个人，其他=团队
    val nickname: String? = null,
    val teamName: String? = null,       // 团队名称
    val teamId: String? = null,         // 团队ID
    val teamAvatar: String? = null,     // 团队头像
    val userId: String? = null,
    val userStatus: String? = null,
    val appRoleNo: Int? = null,         // 角色：1=超级管理员，2=管理员，3=普通成员
) {
    /**
     * A null identityType also counts as personal, so an empty entity is personal.
     */
    val isPersonal get() = identityType == null || identityType == 1
    val isSuperAdmin get() = appRoleNo == 1
    val isAdminAbove get() = appRoleNo == 1 || appRoleNo == 2
    /**
     * identityType 2 returns teamId even when userId is set.
     */
    val relationId get() = if (isPersonal) userId else teamId
    /**
     * Personal accounts fall back from nickname to account to the unnamed string; teams fall back
     * from teamName to it.
     */
    val displayName get() = if (!isPersonal) teamName ?: AppContext.getApplication().getString(R.string.unnamed) else nickname ?: account ?: AppContext.getApplication().getString(R.string.unnamed)
    val displayAvatar get() = if (!isPersonal) teamAvatar else avatar
    fun appRoleName(context: Context): String = when (appRoleNo) {
        1 -> context.getString(R.string.super_admin)
        2 -> context.getString(R.string.admin)
        3 -> context.getString(R.string.normal_member)
        else -> context.getString(R.string.unknown_identity)
    }
}
