/*
 * Minimal non-null token and user id satisfying LoginParams.
 */
package com.pelvidex.lighthouse.entity.login

data class LoginEntity(
    override val token: String,
    override val userId: String,
) : LoginParams
