/*
 * Toolbar menu handler whose behaviour menuType chooses. For type 0 it treats target as a
 * HomeFragment and launches its camera permission request on the scan item. For every other type
 * it treats target as a NoticeListFragment and navigates to the operation screen.
 */
package app.home;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;

import app.base.BaseFragment;

import com.pelvidex.lighthouse.entity.home.HomeNoticeEntity;
import com.pelvidex.lighthouse.ui.home.HomeFragment;
import com.pelvidex.lighthouse.ui.notice.NoticeListFragment;
import com.weltevik.lighthouse.R;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarMenuListener
        implements Toolbar.OnMenuItemClickListener {

    public final int menuType;
    /**
     * Held as Object and cast according to menuType, so the fragment passed in must match the type
     * or the cast throws ClassCastException.
     */
    public final Object target;

    public ToolbarMenuListener(BaseFragment homeFragment, int type) {
        this.menuType = type;
        this.target = homeFragment;
    }

    // Type 0 handles the scan item of the home page, any other type opens the operation page
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int INITIAL_INDEX = menuType;
        switch (INITIAL_INDEX) {
            case 0:
                HomeFragment receiver = ((HomeFragment) target);
                Intrinsics.checkNotNullParameter(receiver, "this$0");
                if (menuItem.getItemId() == R.id.scan) {
                    receiver.getRequestPermissionLauncher().launch("android.permission.CAMERA", null);
                    return true;
                }
                // Items other than scan are reported as not handled.
                return false;
            default:
                {
                    NoticeListFragment receiver1 = (NoticeListFragment) target;
                    Intrinsics.checkNotNullParameter(receiver1, "this$0");
                    NavController value = receiver1.getNavController();

                    Bundle bundle = new Bundle();
                    // The Bundle method is picked by HomeNoticeEntity's type. Either way the
                    // "notice" argument is null, so the operation screen opens without a notice.
                    if (Parcelable.class.isAssignableFrom(HomeNoticeEntity.class)) {
                        bundle.putParcelable("notice", null);
                    } else if (Serializable.class.isAssignableFrom(HomeNoticeEntity.class)) {
                        bundle.putSerializable("notice", null);
                    }

                    value.navigate(R.id.toOperation, bundle, null);
                }
                // For non-zero types, any item id counts as handled.
                return true;
        }
    }
}
