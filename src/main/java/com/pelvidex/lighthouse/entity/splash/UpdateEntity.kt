/*
 * Update info; needUpdate is true only for updateType 1 or 2, and false for null or any other
 * value.
 */
package com.pelvidex.lighthouse.entity.splash

data class UpdateEntity(
    val updateType: Int? = null,
    val appUrl: String? = null,
    val remark: String? = null
) {

    fun needUpdate() = updateType == 1 || updateType == 2

}
