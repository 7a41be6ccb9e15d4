/*
 * Common shape for permission entries: a fixed description plus a mutable selected flag.
 */
package com.pelvidex.lighthouse.entity.mine

interface Permission {
    val description: String
    var selected: Boolean
}
