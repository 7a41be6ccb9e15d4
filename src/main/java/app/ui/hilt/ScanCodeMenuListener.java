/*
 * Toolbar menu listener: any item click on the scan screen asks for permission to read external
 * storage through the fragment's launcher.
 */
package app.ui.hilt;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.pelvidex.lighthouse.ui.camera.ScanCodeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ScanCodeMenuListener implements Toolbar.OnMenuItemClickListener {

    public final ScanCodeFragment fragment;

    public ScanCodeMenuListener(ScanCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        ScanCodeFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.permissionLauncher.launch("android.permission.READ_EXTERNAL_STORAGE", null);
        // Returning true marks the click as handled for every menu item.
        return true;
    }
}
