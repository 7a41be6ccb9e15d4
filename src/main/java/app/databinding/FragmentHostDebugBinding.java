package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;

import com.pelvidex.lighthouse.entity.mine.HostEntity;

import i1.b_2;

/**
 * Binds a HostEntity's title and debug URL into one row; 3 slots hold the root, title and input.
 */
public class FragmentHostDebugBinding extends HostItemBinding {

    // dirty flag
    public long mDirtyFlags = -1L;

    public FragmentHostDebugBinding(@Nullable c_2 bindingComponent, @NonNull View root) {
        // Null for the id map: every view in this layout is reached through a binding slot.
        this(bindingComponent, root, ViewDataBinding.l(bindingComponent, root, 3, null));
    }

    private FragmentHostDebugBinding(c_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (EditText) bindings[2], (TextView) bindings[1]
        );
        this.etHost.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.tvHost.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Start with the all flag so the first pass writes both views even with no host set.
            mDirtyFlags = 0x2L;
        }
        n();
    }

    @Override
    public void d() {
        long dirtyFlags = 0;
        // Read and clear under the lock so a concurrent setHost is kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String hostEntityGetDebugUrl = null;
        HostEntity hostEntity = mHost;
        java.lang.String hostEntityGetTitle = null;

        // With a null host both values stay null and the views are written with null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (hostEntity != null) {
                    // read host.title
                    hostEntityGetTitle = hostEntity.getTitle();
                    // read host.debugUrl
                    hostEntityGetDebugUrl = hostEntity.getDebugUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            b_2.a(this.etHost, hostEntityGetDebugUrl);
            b_2.a(this.tvHost, hostEntityGetTitle);
        }
    }

    /* flag mapping
        flag 0 (0x1L): host
        flag 1 (0x2L): all
    flag mapping end*/
    @Override
    public boolean h() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHost(@Nullable HostEntity Host) {
        this.mHost = Host;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 3 is the host property's id for observers; the flag set above makes the next pass
        // rebind.
        a(3);
        super.n();
    }
}
