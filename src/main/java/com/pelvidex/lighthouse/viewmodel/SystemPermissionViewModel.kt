/*
 * Holds the state of the app's permission screen as a list of Permission entries in a StateFlow,
 * with the imported permissionList routine started from init. It declares the runtime permissions
 * the screen knows about: single permissions paired with their title strings, a location group
 * paired with two permissions, and a title for notifications. refreshPermission re-reads the live
 * grant state of each entry in place. It uses areAllGranted for groups and isNotificationEnabled
 * for notifications.
 */
package com.pelvidex.lighthouse.viewmodel

import android.Manifest
import android.app.AppOpsManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.lighthouse.coroutine.permissionList
import com.pelvidex.lighthouse.entity.mine.MultiplePermissionEntity
import com.pelvidex.lighthouse.entity.mine.NotificationPermissionEntity
import com.pelvidex.lighthouse.entity.mine.Permission
import com.pelvidex.lighthouse.entity.mine.PermissionEntity
import com.weltevik.lighthouse.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SystemPermissionViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Each pair maps a title string resource to one manifest permission.
     */
    val basicPermissions = listOf(
        R.string.permission_camera to Manifest.permission.CAMERA,
        R.string.permission_mic to Manifest.permission.RECORD_AUDIO,
        R.string.permission_contacts to Manifest.permission.READ_CONTACTS,
    )

    /**
     * Maps a title to a list of permissions rather than to a single one.
     */
    val locationPermissions = listOf(
        R.string.permission_location to listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
        ),
    )

    val notificationTitleRes = R.string.permission_notification

    val permissionList = MutableStateFlow<List<Permission>>(emptyList())

    val permissions = permissionList.asStateFlow()

    init {
        viewModelScope.launch { permissionList() }
    }

    internal fun isNotificationEnabled(): Boolean {
        val context = appContext
        val notificationManager = NotificationManagerCompat.from(context)
        // From API 24 the platform query answers directly.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notificationManager.areNotificationsEnabled()
        } else {
            // Below API 24, AppOpsManager's checkOpNoThrow is called by reflection with the
            // OP_POST_NOTIFICATION op code and this app's uid and package name. Only MODE_ALLOWED
            // counts as enabled.
            val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
            val appInfo = context.applicationInfo
            val pkg = context.applicationContext.packageName
            val uid = appInfo.uid

            try {
                val appOpsClass = Class.forName(AppOpsManager::class.java.name)
                val checkOpNoThrowMethod = appOpsClass.getMethod(
                    "checkOpNoThrow",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                )
                val opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION")
                // The field is static, so the argument passed to get is ignored; the value read
                // here is the op code handed to checkOpNoThrow.
                val value = opPostNotificationValue.get(Int::class.java) as Int

                checkOpNoThrowMethod.invoke(appOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED
            } catch (e: Exception) {
                // Any failure here, including a missing method or field or a null AppOpsManager
                // instance, reports notifications as enabled.
                true
            }
        }
    }

    /**
     * True only when every permission in the list is granted, and an empty list yields true. For
     * example, coarse location granted with fine location denied gives false.
     */
    internal fun areAllGranted(permissions: List<String>): Boolean {
        return permissions.all { ContextCompat.checkSelfPermission(appContext, it) ==
                        PackageManager.PERMISSION_GRANTED }
    }

    fun refreshPermission() {
        viewModelScope.launch {
            // Entries are updated in place on the current list, each by the check that matches its
            // subtype; entries of any other type keep their flag.
            val curList = permissions.value
            curList.forEach { item ->
                when (item) {
                    is PermissionEntity -> item.selected =
                        ContextCompat.checkSelfPermission(appContext, item.permission) ==
                                PackageManager.PERMISSION_GRANTED

                    is MultiplePermissionEntity ->
                        item.selected = areAllGranted(item.permissions)

                    is NotificationPermissionEntity -> {
                        item.selected = isNotificationEnabled()
                    }
                }
            }
            permissionList.value = curList
        }
    }
}
