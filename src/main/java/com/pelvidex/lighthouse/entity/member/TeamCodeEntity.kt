/*
 * Read-only holder of a join code, url and effective time, each nullable.
 */
package com.pelvidex.lighthouse.entity.member

data class TeamCodeEntity(
    val joinCode: String? = null,
    val url: String? = null,
    val effectiveTime: String? = null
)
