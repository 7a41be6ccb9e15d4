/*
 * Declares the data-binding holder for the activity_member_list screen, plus a user variable of
 * type UserEntity. The screen has a toolbar, a refresh layout, a member list, an empty-state
 * layout, three action texts, two toolbar frames and an included search header with its own
 * binding. Static inflate and bind resolve the layout through ViewDataBinding and cast the result.
 * MemberListBindingImpl supplies the views and implements setUser, which drives the visibility of
 * the search card and the two frames.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelvidex.lighthouse.entity.mine.UserEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltevik.lighthouse.R;

public abstract class MemberListBinding extends ViewDataBinding {
    /**
     * Field names do not match the layout ids wired in MemberListBindingImpl. nameView receives
     * btnAddMember, countView receives btnManagerGroup and inviteView receives btnQuitGroup.
     * emptyLayout receives the view with id root, and titleBar receives titleMember.
     */
    public MemberListBinding(Object _bindingComponent, View _root, int _localFieldCount,
           TextView nameView, TextView countView, TextView inviteView,
           SmartRefreshLayout refreshLayout, LinearLayout emptyLayout,
           RecyclerView rvMemberList, MemberSearchHeaderBinding includeSearch,
           MaterialToolbar titleBar, FrameLayout btnLeftFrame, FrameLayout btnRightFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.countView = countView;
        this.inviteView = inviteView;
        this.refreshLayout = refreshLayout;
        this.emptyLayout = emptyLayout;
        this.rvMemberList = rvMemberList;
        this.includeSearch = includeSearch;
        this.titleBar = titleBar;
        this.btnLeftFrame = btnLeftFrame;
        this.btnRightFrame = btnRightFrame;
    }
    public abstract void setUser(@Nullable UserEntity user);
    @NonNull
    public static MemberListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Passes a null binding component; the cast assumes the layout resolves to this binding
        // type.
        return ((MemberListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_member_list, root, attachToRoot, null));
    }
    @NonNull
    public static MemberListBinding inflate(@NonNull LayoutInflater inflater) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return ((MemberListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_member_list, null, false, null));
    }
    public static MemberListBinding bind(@NonNull View view) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (MemberListBinding)ViewDataBinding.bind(null, view, R.layout.activity_member_list);
    }

    /**
     * Set by setUser in MemberListBindingImpl and read there by executeBindings.
     */
    public UserEntity user;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final TextView inviteView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final RecyclerView rvMemberList;
    /**
     * The included search header (item_member_list_header_search).
     */
    @NonNull
    public final MemberSearchHeaderBinding includeSearch;
    @NonNull
    public final MaterialToolbar titleBar;
    @NonNull
    public final FrameLayout btnLeftFrame;
    @NonNull
    public final FrameLayout btnRightFrame;
}
