/*
 * Takes the first record whose productType equals 1 and builds an identityRepository.dataFlow from
 * its productId using protocolVersionFlow.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.entity.ApiResponse
import com.pelvidex.lighthouse.entity.PageEntity
import com.pelvidex.lighthouse.entity.home.ProtocolTypeEntity
import com.pelvidex.lighthouse.viewmodel.HomeViewModel
import app.remote.base.ApiException
import app.usercenter.protocolVersionFlow

/**
 * Throws ApiException when data, records or productId is null, or when no record matches.
 */
fun ProtocolVersionCoroutine(model: HomeViewModel, response: ApiResponse<PageEntity<ProtocolTypeEntity>>) =
    response.data?.records?.firstOrNull { it.productType == 1 }?.productId?.let { productId ->
        model.identityRepository.dataFlow { protocolVersionFlow(productId, model.identityRepository) }
    } ?: throw ApiException()
