/*
 * Team name and phone; teamCode is declared in the body, so equals, hashCode and copy ignore it.
 */
package com.pelvidex.lighthouse.entity.team

data class TeamNameEntity(
    val teamName: String? = null,
    val phone: String? = null,
){
    var teamCode: String? = null
}
