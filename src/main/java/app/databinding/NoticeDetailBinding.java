/*
 * Declares the data-binding holder for the fragment_notice_detail screen: a refresh layout, a
 * toolbar and seven text views, plus a notice variable of type NoticeEntity. Static inflate and
 * bind resolve the layout through ViewDataBinding and cast the result, leaving setNotice to a
 * concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelvidex.lighthouse.entity.notice.NoticeEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltevik.lighthouse.R;

public abstract class NoticeDetailBinding extends ViewDataBinding {
    /**
     * Text views arrive by position and are stored under content names, while textView1 keeps its
     * own name. textView2 becomes contentView, textView3 createTimeView, textView4 createUserView
     * and textView5 titleView. textView6 becomes readView and textView7 unreadView. Reordering the
     * parameters silently changes which view each field points at.
     */
    public NoticeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
           View view1, View view2, SmartRefreshLayout refreshLayout, NestedScrollView nsvNotice,
           MaterialToolbar titleBar, TextView textView1, TextView textView2, TextView textView3,
           TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.textView1 = textView1;
        this.contentView = textView2;
        this.createTimeView = textView3;
        this.createUserView = textView4;
        this.titleView = textView5;
        this.readView = textView6;
        this.unreadView = textView7;
    }
    public abstract void setNotice(@Nullable NoticeEntity notice);
    @NonNull
    public static NoticeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Passes a null binding component; the cast assumes fragment_notice_detail resolves to
        // this binding type.
        return ((NoticeDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_notice_detail, root, attachToRoot, null));
    }
    @NonNull
    public static NoticeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return ((NoticeDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_notice_detail, null, false, null));
    }
    public static NoticeDetailBinding bind(@NonNull View view) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (NoticeDetailBinding)ViewDataBinding.bind(null, view, R.layout.fragment_notice_detail);
    }

    /**
     * Slot for the notice variable; this class declares it but never assigns it.
     */
    public NoticeEntity mNotice;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final MaterialToolbar titleBar;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView contentView;
    @NonNull
    public final TextView createTimeView;
    @NonNull
    public final TextView createUserView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView readView;
    @NonNull
    public final TextView unreadView;
}
