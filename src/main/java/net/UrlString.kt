package net

import okhttp3.HttpUrl

/** The URL a builder holds, as a string (H5 page links). */
fun HttpUrl.Builder.toUrlString(): String = build().toString()
