@file:JvmName("AvatarBindingAdapter")

package app.binding

import com.pelvidex.lighthouse.common.widget.DefaultAvatarView

/**
 * The avatar binding adapter the generated bindings call: the picture at url, else the nickname's
 * first character.
 */
fun DefaultAvatarView.loadAvatar(url: String?, name: String?) = setData(url, name)
