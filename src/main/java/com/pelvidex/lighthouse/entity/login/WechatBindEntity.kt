/*
 * WeChat identity, phone and token collected in mutable fields.
 */
package com.pelvidex.lighthouse.entity.login

data class WechatBindEntity(
        var unionId: String? = null,
        var openId: String? = null,
        var wxNickname: String? = null,
        var wxAvatar: String? = null,
        var phone: String? = null,
        var token: String? = null
) {
        /**
         * Fixed value, left out of equals and copy.
         */
        val appId: String = "103"
}
