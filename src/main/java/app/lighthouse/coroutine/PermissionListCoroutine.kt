/*
 * Builds the permission list in a fixed order and emits the whole list on permissionList. The
 * order is one entry per basic permission, then one per location group, then a single notification
 * entry. Each entry's selected flag shows the grant state as read at the time of this call.
 */
package app.lighthouse.coroutine

import android.content.pm.PackageManager
import com.pelvidex.lighthouse.entity.mine.MultiplePermissionEntity
import com.pelvidex.lighthouse.entity.mine.NotificationPermissionEntity
import com.pelvidex.lighthouse.entity.mine.Permission
import com.pelvidex.lighthouse.entity.mine.PermissionEntity
import com.pelvidex.lighthouse.viewmodel.SystemPermissionViewModel
import androidx.core.content.ContextCompat

internal suspend fun SystemPermissionViewModel.permissionList() {
    val permissionEntities = mutableListOf<Permission>()
    //1、基础的权限列表
    for (p in basicPermissions) {
        // Each basic pair holds a string resource id first and a permission name second.
        val permissionKey: String = p.second
        val descriptionString = appContext.getString(p.first)
        //获取当前权限是否已经授权
        val isGranted = ContextCompat.checkSelfPermission(appContext, p.second) == PackageManager.PERMISSION_GRANTED
        permissionEntities.add(
            PermissionEntity(
                permission = permissionKey,
                description = descriptionString,
                selected = isGranted
            )
        )
    }

    //2、组合权限的权限列表
    for (m in locationPermissions) {
        // Each group pair holds a resource id and a list of permission names; the group is
        // selected only if areAllGranted holds for the whole list.
        val permissionKey: List<String> = m.second
        val descriptionString = appContext.getString(m.first)
        val isAllGranted = areAllGranted(permissionKey)
        permissionEntities.add(
            MultiplePermissionEntity(
                permissions = permissionKey,
                description = descriptionString,
                selected = isAllGranted
            )
        )
    }
    
    //3、通知权限
    permissionEntities.add(
        NotificationPermissionEntity(
            description = appContext.getString(notificationTitleRes),
            selected = isNotificationEnabled()
        )
    )
    // The list is emitted only once it is complete, so collectors never receive part of it.
    permissionList.emit(permissionEntities)
}
