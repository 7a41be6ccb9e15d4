/*
 * Declares typed handles for the fragment_message_setting layout, with two switches, a logo, title
 * and subtitle text, a toolbar and two frame containers. It also declares the message and setting
 * variables bound to these views. The static factories pass inflation and binding to
 * ViewDataBinding with a null component and cast the result. setMessage and setSetting are
 * abstract; MessageSettingBindingImpl implements them by storing the value and scheduling a pass
 * that copies it onto the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelvidex.lighthouse.db.entity.MessageSettingEntity;
import com.pelvidex.lighthouse.entity.message.HomeMessageListEntity;
import com.weltevik.lighthouse.R;

public abstract class MessageSettingBinding extends ViewDataBinding {
    public final ImageFilterView ivLogo;

    public final Switch switchPush;

    public final Switch switchTop;

    public final MaterialToolbar titleMessageSetting;

    public final TextView tvTitle;

    public final TextView tvSubtitle;

    public final FrameLayout viewNotice;

    public final FrameLayout viewTop;

    /**
     * Read by MessageSettingBindingImpl for the logo and text views. It may be null.
     */
    public HomeMessageListEntity mMessage;

    /**
     * Drives the two switches in MessageSettingBindingImpl. It may be null, and a null setting
     * then counts as 0 for both push and top.
     */
    public MessageSettingEntity mSetting;

    /**
     * Takes the views in a fixed parameter order. The two Switch parameters and the two TextView
     * parameters share types, so swapping them would compile and bind the wrong views.
     */
    public MessageSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageFilterView ivLogo, Switch switchPush, Switch switchTop,
                                 MaterialToolbar titleMessageSetting, TextView tvTitle,
                                 TextView tvSubtitle,
                                 FrameLayout viewNotice, FrameLayout viewTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLogo = ivLogo;
        this.switchPush = switchPush;
        this.switchTop = switchTop;
        this.titleMessageSetting = titleMessageSetting;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.viewNotice = viewNotice;
        this.viewTop = viewTop;
    }

    public abstract void setMessage(HomeMessageListEntity message);

    public abstract void setSetting(MessageSettingEntity setting);

    public static MessageSettingBinding inflate(LayoutInflater inflater,
                                                ViewGroup root, boolean attachToRoot) {
        // the default component is read but not passed on
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // A null component means no custom DataBindingComponent is used. With attachToRoot true,
        // the inflated view is added to root.
        return (MessageSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_message_setting, root, attachToRoot, null);
    }

    public static MessageSettingBinding inflate(LayoutInflater inflater) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (MessageSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_message_setting, null, false, null);
    }

    public static MessageSettingBinding bind(View view) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (MessageSettingBinding)ViewDataBinding.bind(null, view, R.layout.fragment_message_setting);
    }
}
