/*
 * Holds one team's identity, logo and deletion flag.
 */
package com.pelvidex.lighthouse.entity.identity

data class TeamEntity(
        val teamId: String? = null,
        val teamName: String? = null,
        val superAdminName: String? = null,
        val teamLogo: String? = null,

        /*
    * 是否删除
    */
        val isDel: Int = 0,
) {
        /**
         * Declared in the body, so equals, hashCode, toString and copy ignore it.
         */
        var selected: Boolean = false
}
