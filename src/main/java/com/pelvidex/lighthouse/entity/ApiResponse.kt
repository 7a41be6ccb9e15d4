/*
 * Holds a server reply's code, message and optional payload; only codes 1, 1000, 1002 and 1004
 * count as success.
 */
package com.pelvidex.lighthouse.entity

import app.remote.base.ApiResult

data class ApiResponse<out T>(
    override val code: Int,
    override val msg: String,
    val data: T? = null
) : ApiResult() {

    override fun isSuccess() = code == 1 || code == 1000 || code == 1002 || code == 1004

}
