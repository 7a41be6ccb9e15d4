/*
 * Listens for NavController destination changes and checks each menu item whose id
 * NavUtils.hasDestination matches the new destination. The bar view is held weakly, and once it
 * has been collected the listener unregisters itself on the next change.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.nav.NavUtils
import com.google.android.material.navigation.NavigationBarView
import java.lang.ref.WeakReference

/**
 *
 * 导航菜单选中状态更新
 */
class NavMenuUpdater(
    //用弱引用持有视图，视图被回收后移除监听
    private val viewRef: WeakReference<NavigationBarView>,
    private val navController: NavController
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val view = viewRef.get()
        if (view == null) {
            navController.removeOnDestinationChangedListener(this)
            return
        }
        val menu = view.menu
        for (h in 0 until menu.size()) {
            val item = menu.getItem(h)
            if (NavUtils.hasDestination(destination, item.itemId)) {
                // Items are only ever checked here, never unchecked.
                item.isChecked = true
            }
        }
    }
}
