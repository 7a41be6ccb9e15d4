package app.remote

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/**
 * Media type of the JSON request bodies (BaseModel.buildRequestBody and the flows that send an
 * entity as it is).
 */
val jsonMediaType: MediaType = "application/json; charset=utf-8".toMediaType()
