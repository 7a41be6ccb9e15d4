/*
 * Data binding that pushes a HostEntity into two views: its title into a text view and its debug
 * URL into an edit text. setHost records the entity and sets a dirty bit; executeBindings later
 * reads and clears the bits under the object's lock and writes both texts, so one pass applies any
 * number of earlier changes.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.pelvidex.lighthouse.entity.mine.HostEntity;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentHostDebugBinding extends HostItemBinding {

    // dirty flag
    public long mDirtyFlags = -1L;

    public FragmentHostDebugBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots from the tagged views: slot 0 is the root LinearLayout,
        // slot 1 the title text and slot 2 the edit text, matching the casts in the next
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private FragmentHostDebugBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (EditText) bindings[2], (TextView) bindings[1]
        );
        this.etHost.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.tvHost.setTag(null);

        // Tagging the root with this binding lets the library find the existing binding from the
        // view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing together under the lock means a setHost that lands mid-pass sets
        // its bit afresh and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String hostEntityGetDebugUrl = null;
        HostEntity hostEntity = mHost;
        java.lang.String hostEntityGetTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (hostEntity != null) {
                    // read host.title
                    hostEntityGetTitle = hostEntity.getTitle();
                    // read host.debugUrl
                    hostEntityGetDebugUrl = hostEntity.getDebugUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null host both texts are set to null rather than left unchanged.
            TextViewBindingAdapter.setText(this.etHost, hostEntityGetDebugUrl);
            TextViewBindingAdapter.setText(this.tvHost, hostEntityGetTitle);
        }
    }

    /* flag mapping
        flag 0 (0x1L): host
        flag 1 (0x2L): all
    flag mapping end*/
    @Override
    public boolean hasPendingBindings() {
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
        notifyPropertyChanged(com.weltevik.lighthouse.BR.host);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.weltevik.lighthouse.BR.host == variableId) {
            setHost((HostEntity) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // no observable fields
        return false;
    }
}
