/*
 * Compares list items for DiffUtil, choosing the comparison from the constructor's type code: 0
 * treats items as Picture, 1 as LanguageEntity, and any other value as Permission. areItemsTheSame
 * decides whether two entries are the same item, and areContentsTheSame decides whether that item
 * needs a rebind. Items are cast without checks, so a type code that does not match the list's
 * element type throws ClassCastException.
 */
package gallery

import androidx.recyclerview.widget.DiffUtil
import com.pelvidex.lighthouse.entity.mine.LanguageEntity
import com.pelvidex.lighthouse.entity.mine.Permission
import app.lighthouse.core.Picture

/** type 0: [Picture]；1: [LanguageEntity]；其他: [Permission]。 */
internal class EntityItemCallback<T : Any>(private val type: Int) : DiffUtil.ItemCallback<T>() {
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = when (type) {
        0 -> {
            val oldPicture = oldItem as Picture
            val newPicture = newItem as Picture
            newPicture == oldPicture
        }
        1 -> {
            val oldEntity = oldItem as LanguageEntity
            val newEntity = newItem as LanguageEntity
            // selected is compared on top of ==, so a change in selected alone still counts as
            // changed content.
            oldEntity == newEntity && oldEntity.selected == newEntity.selected
        }
        else -> {
            val oldPermission = oldItem as Permission
            val newPermission = newItem as Permission
            // Only selected is compared, so Permissions with the same selected value count as
            // unchanged even when other fields differ.
            newPermission.selected == oldPermission.selected
        }
    }

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = when (type) {
        0 -> {
            val oldPicture = oldItem as Picture
            val newPicture = newItem as Picture
            newPicture.fileUri == oldPicture.fileUri
        }
        1 -> {
            val oldEntity = oldItem as LanguageEntity
            val newEntity = newItem as LanguageEntity
            // Language entries are matched by their type field, so two entries with equal type
            // count as the same item.
            oldEntity.type == newEntity.type
        }
        else -> {
            val oldPermission = oldItem as Permission
            val newPermission = newItem as Permission
            newPermission.description == oldPermission.description
        }
    }

}
