/*
 * Permission entry for one permission string, with description and a mutable selected flag.
 */
package com.pelvidex.lighthouse.entity.mine

data class PermissionEntity(
    val permission: String,
    override val description: String,
    override var selected: Boolean
) : Permission
