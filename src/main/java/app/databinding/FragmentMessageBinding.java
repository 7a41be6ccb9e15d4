/*
 * Abstract data-binding class for the message layout. It exposes an avatar view, a refresh layout,
 * a list and a TextView, plus a user variable set through setUser. Instances are created by the
 * data-binding library's bind and inflateInternal calls, keyed by the fragment_message layout id,
 * and never by callers directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvidex.lighthouse.common.widget.DefaultAvatarView;
import com.pelvidex.lighthouse.entity.mine.UserEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltevik.lighthouse.R;

public abstract class FragmentMessageBinding extends ViewDataBinding {
    public final DefaultAvatarView avatarView;
    public final TextView emptyHintText;
    public final RecyclerView messageRecycler;
    public final SmartRefreshLayout refreshLayout;
    /**
     * Public and non-final; writing it directly does not go through setUser.
     */
    public UserEntity user;

    public FragmentMessageBinding(Object bindingComponent, View view, int localFieldCount, DefaultAvatarView defaultAvatarView, SmartRefreshLayout smartRefreshLayout, RecyclerView recyclerView, TextView textView, TextView textView2) {
        // localFieldCount tells the base class how many observable fields this binding tracks.
        super(bindingComponent, view, localFieldCount);
        this.avatarView = defaultAvatarView;
        this.refreshLayout = smartRefreshLayout;
        this.messageRecycler = recyclerView;
        this.emptyHintText = textView2;
    }

    public static FragmentMessageBinding bind(View view) {
        // the default component is read, but no component is handed to the binding
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // The layout id lets the library choose the binding class; the cast assumes that class
        // extends this one.
        return (FragmentMessageBinding) ViewDataBinding.bind(null, view, R.layout.fragment_message);
    }

    public static FragmentMessageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // attachToParent goes straight to the library, unlike the view bindings here, which add
        // the view themselves.
        return (FragmentMessageBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_message, viewGroup, attachToParent, null);
    }

    public static FragmentMessageBinding inflate(LayoutInflater layoutInflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Same as the three-argument overload with no parent and no attaching.
        return (FragmentMessageBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_message, null, false, null);
    }

    public abstract void setUser(UserEntity userEntity);
}
