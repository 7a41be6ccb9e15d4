/*
 * Declares the views of the fragment_user_info data-binding layout and a user variable, leaving
 * setUser to a concrete subclass. The static inflate and bind methods go through ViewDataBinding,
 * which builds the concrete binding for the layout; each method then casts the result to this
 * type. None of them passes a DataBindingComponent, so null is used each time.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelvidex.lighthouse.common.widget.DefaultAvatarView;
import com.pelvidex.lighthouse.entity.mine.UserEntity;
import com.weltevik.lighthouse.R;

public abstract class UserInfoBinding extends ViewDataBinding {

    public final FrameLayout avatarContainer;
    public final FrameLayout nicknameContainer;
    public final ConstraintLayout rootLayout;
    public final DefaultAvatarView avatarView;
    public final MaterialToolbar titleToolbar;
    public final TextView tvNickname;
    public final TextView tvUid;
    public final TextView tvGender;
    
    public UserEntity mUser;

    /**
     * _localFieldCount is forwarded to ViewDataBinding as the number of observable local fields it
     * tracks. The views arrive in a fixed order that a subclass must match.
     */
    public UserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout avatarContainer, FrameLayout nicknameContainer, 
        ConstraintLayout rootLayout, DefaultAvatarView avatarView,  
        ImageView ivAvatar, MaterialToolbar titleToolbar, TextView tvNickname,
        TextView tvUid, TextView tvGender) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarContainer = avatarContainer;
        this.nicknameContainer = nicknameContainer;
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.titleToolbar = titleToolbar;
        this.tvNickname = tvNickname;
        this.tvUid = tvUid;
        this.tvGender = tvGender;
    }

    public abstract void setUser(@Nullable UserEntity entity);

    @NonNull
    public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // the default component is read but not passed on
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // With no parent and attachToRoot false, the returned root is detached.
        return (UserInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_info, null, false, null);
    }

    @NonNull
    public static UserInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // the default component is read but not passed on
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Attaching is left to inflateInternal, which passes root and attachToRoot on to the
        // layout inflater.
        return (UserInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_info, root, attachToRoot, null);
    }

    @NonNull
    public static UserInfoBinding bind(@NonNull View view) {
        // the default component is read but not passed on
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // view is expected to be the root of an inflated fragment_user_info layout, since the
        // layout ID passed here tells ViewDataBinding which binding to build.
        return (UserInfoBinding) ViewDataBinding.bind(null, view, R.layout.fragment_user_info);
    }
}
