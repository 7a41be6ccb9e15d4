/*
 * Pairs an app id and optional title with a nullable debug URL that can be reassigned.
 */
package com.pelvidex.lighthouse.entity.mine

data class HostEntity(
    val appId: String,
    val title: String?,
    var debugUrl: String?
)
