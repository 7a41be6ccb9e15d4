/*
 * WeChat profile fields plus login credentials, usable anywhere LoginParams is expected.
 */
package com.pelvidex.lighthouse.entity.login

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates Parcelable code from the constructor properties only.
 */
@Parcelize
data class WechatAuthEntity(
        val unionid: String? = null,
        val openid: String? = null,
        val nickname: String? = null,
        val headimgurl: String? = null,
        override val token: String = "",
        override val userId: String = "",
) : LoginParams, Parcelable
