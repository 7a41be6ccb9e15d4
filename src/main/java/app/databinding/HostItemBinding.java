/*
 * Declares the data-binding holder for the item_host row, which exposes an EditText, a TextView
 * and a host variable of type HostEntity. Inflate and bind delegate to ViewDataBinding with that
 * layout and cast the result, leaving setHost to a concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvidex.lighthouse.entity.mine.HostEntity;
import com.weltevik.lighthouse.R;

public abstract class HostItemBinding extends ViewDataBinding {
    /**
     * Receives the two views already resolved; the base class keeps the root and the local field
     * count.
     */
    public HostItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
           EditText etHost, TextView tvHost) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etHost = etHost;
        this.tvHost = tvHost;
    }
    public abstract void setHost(@Nullable HostEntity host);
    @NonNull
    public static HostItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // A null root with attachToRoot false, as the other overload uses, returns a view tree not
        // attached to any parent.
        return ((HostItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_host, root, attachToRoot, null));
    }
    @NonNull
    public static HostItemBinding inflate(@NonNull LayoutInflater inflater) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return ((HostItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_host, null, false, null));
    }
    public static HostItemBinding bind(@NonNull View view) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (HostItemBinding)ViewDataBinding.bind(null, view, R.layout.item_host);
    }

    /**
     * Slot for the host variable; this class itself never assigns it, so it stays null until a
     * subclass does.
     */
    public HostEntity mHost;
    @NonNull
    public final EditText etHost;
    @NonNull
    public final TextView tvHost;
}
