/*
 * Permission entry that groups several permission strings under one description and selection
 * flag.
 */
package com.pelvidex.lighthouse.entity.mine

data class MultiplePermissionEntity(
    val permissions: List<String>,
    override val description: String,
    override var selected: Boolean
) : Permission
