/*
 * Holds a nullable team state integer, defaulting to null when absent.
 */
package com.pelvidex.lighthouse.entity.splash

data class AuthEntity(
    val teamState: Int? = null
)
