package app.lighthouse.core

/** A web page shared to WeChat: its title, description, link and a JPEG thumbnail. */
class ShareEntity(val title: String, val description: String, val url: String, val thumb: ByteArray)
