/*
 * Carries the terms-of-service version number, which may be absent.
 */
package com.pelvidex.lighthouse.entity.home

data class ProtocolVersionEntity(
    val termVersion: Int? = null,//    服务条款版本号
)
