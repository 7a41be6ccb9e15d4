/*
 * Plain holder whose fields all default to null; only url is a var and can be reassigned.
 */
package com.pelvidex.lighthouse.entity.member

data class ShareTeamEntity(
    val title: String? = null,
    val content: String? = null,
    var url: String? = null,
    val teamLogo: String? = null,
    val teamName: String? = null
)
