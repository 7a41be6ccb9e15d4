/*
 * Carries a product's id, type and name, each of which may be absent.
 */
package com.pelvidex.lighthouse.entity.home

data class ProtocolTypeEntity(
    val productId: String? = null,//    产品id
    val productType: Int? = null,//    产品类型
    val productName: String? = null,//    产品名称
)
