/*
 * Permission entry carrying only a description and selection flag, with no permission string.
 */
package com.pelvidex.lighthouse.entity.mine

data class NotificationPermissionEntity(
    override val description: String,
    override var selected: Boolean
) : Permission
