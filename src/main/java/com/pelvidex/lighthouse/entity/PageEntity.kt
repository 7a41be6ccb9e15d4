/*
 * One page of records with nullable current and pages values; records defaults to an empty list.
 */
package com.pelvidex.lighthouse.entity

data class PageEntity<T>(
    val current: Int? = null,
    val pages: Int? = null,
    val records: List<T> = ArrayList()
)
