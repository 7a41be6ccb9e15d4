/*
 * Holds one item_message row's four views and its entity, turning changes into view updates
 * through a bit field of dirty flags. setItem or invalidateAll sets a bit and requests a rebind;
 * executeBindings later takes and clears the flags under the lock and, if either bit was set,
 * writes the logo, title, time and content. Binding starts out pending, so the first pass draws
 * even when no item is ever set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.view.BindAdapter;

import com.pelvidex.lighthouse.entity.message.MessageListEntity;
import com.weltevik.lighthouse.R;

/**
 * Data binding of item_message, one row of a message list (system or team): logo, title, time and
 * content of a {@link MessageListEntity}. Written in the generated form; the tree lacked it.
 */
public class MessageItemBinding extends ViewDataBinding {
    public final ImageFilterView logoView;
    public final TextView titleView;
    public final TextView timeView;
    public final TextView contentView;
    @Nullable
    public MessageListEntity item;
    /**
     * Bit 0x1 means the item changed and 0x2 means rebind everything. Starting at 0x2 makes the
     * first pass run.
     */
    private long mDirtyFlags = 0x2L;

    public MessageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers five slots from the tagged layout; slots 1 to 4 become the four view
        // fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private MessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are registered, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        logoView = (ImageFilterView) bindings[1];
        titleView = (TextView) bindings[2];
        timeView = (TextView) bindings[3];
        contentView = (TextView) bindings[4];
        // Clears the plain tags the mapping step read, once they have been used.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        // Stored under the dataBinding key, so the runtime can find this binding from its root
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        requestRebind();
    }

    @NonNull
    public static MessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (MessageItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_message, root, attachToRoot, null);
    }

    public void setItem(@Nullable MessageListEntity item) {
        this.item = item;
        synchronized (this) {
            // Set under the same lock that executeBindings uses to take and clear the flags, so a
            // bit set during a pass is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.weltevik.lighthouse.BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After setItem the flags are 0x1, so 0x1 & 0x3 is non-zero and the views are written.
        // With 0 nothing is written.
        if ((dirtyFlags & 0x3L) == 0) {
            return;
        }
        MessageListEntity entity = item;
        // A null entity passes resId 0 and null values, blanking a reused row instead of leaving
        // its old content.
        BindAdapter.loadImage(logoView, entity != null ? entity.getResId() : 0, entity != null ? entity.getLogo() : null);
        TextViewBindingAdapter.setText(titleView, entity != null ? entity.getTitle() : null);
        TextViewBindingAdapter.setText(timeView, entity != null ? entity.getCreateTime() : null);
        TextViewBindingAdapter.setText(contentView, entity != null ? entity.getContent() : null);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to just the "everything" bit; a pending 0x1 is dropped because 0x2 already
            // forces a full pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id returns false, telling the caller this layout has no such
        // variable.
        if (com.weltevik.lighthouse.BR.item != variableId) {
            return false;
        }
        setItem((MessageListEntity) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
