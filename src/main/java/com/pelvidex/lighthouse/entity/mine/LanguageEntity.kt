/*
 * Language option with a display name; enable defaults to true and selected stays mutable.
 */
package com.pelvidex.lighthouse.entity.mine

data class LanguageEntity(
    val type: String?,
    val showName: String,
    val enable: Boolean = true,
    var selected: Boolean = false
)
