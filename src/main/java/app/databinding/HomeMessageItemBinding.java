/*
 * Declares the data-binding holder for the item_home_message row: six views (a logo image and
 * content, unread, time, title and pin texts) plus an item variable of type HomeMessageListEntity.
 * The static inflate and bind methods hand layout resolution to ViewDataBinding and cast the
 * result. HomeMessageItemBindingImpl supplies the views, implements setItem and pushes the item's
 * values into them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

import com.pelvidex.lighthouse.entity.message.HomeMessageListEntity;
import com.weltevik.lighthouse.R;

public abstract class HomeMessageItemBinding extends ViewDataBinding {
    /**
     * Views arrive already resolved by the subclass, which pulls them from its slot array;
     * _localFieldCount is handed straight to ViewDataBinding.
     */
    public HomeMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
           ImageFilterView logoView, TextView contentView, TextView unreadView,
           TextView timeView, TextView titleView, TextView pinView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoView = logoView;
        this.contentView = contentView;
        this.unreadView = unreadView;
        this.timeView = timeView;
        this.titleView = titleView;
        this.pinView = pinView;
    }
    public abstract void setItem(@Nullable HomeMessageListEntity item);
    @NonNull
    public static HomeMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Passes a null binding component; the cast fails with ClassCastException if the layout
        // resolves to a different binding type.
        return ((HomeMessageItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_home_message, root, attachToRoot, null));
    }
    @NonNull
    public static HomeMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return ((HomeMessageItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_home_message, null, false, null));
    }
    public static HomeMessageItemBinding bind(@NonNull View view) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (HomeMessageItemBinding)ViewDataBinding.bind(null, view, R.layout.item_home_message);
    }

    /**
     * Last value given to setItem; executeBindings in the subclass reads it when the row is
     * refreshed.
     */
    public HomeMessageListEntity item;
    @NonNull
    public final ImageFilterView logoView;
    @NonNull
    public final TextView contentView;
    @NonNull
    public final TextView unreadView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView pinView;
}
