/*
 * Abstract data binding for a team member list row, holding the avatar and the name, role and
 * remark texts. The static methods never construct it directly: they ask the data binding library
 * to inflate or bind item_member_list, which creates the concrete subclass registered for that
 * layout, and the result is cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.pelvidex.lighthouse.common.widget.DefaultAvatarView;
import com.pelvidex.lighthouse.entity.team.TeamMemberEntity;
import com.weltevik.lighthouse.R;

public abstract class ItemMemberListBinding extends ViewDataBinding {

    @NonNull
    public final DefaultAvatarView avatarView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView roleText;
    @NonNull
    public final TextView remarkText;

    public TeamMemberEntity mTeamMember;

    /**
     * _localFieldCount is passed to ViewDataBinding, which sizes its tracking of observable fields
     * from it.
     */
    public ItemMemberListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 DefaultAvatarView avatarView, TextView nameText, TextView roleText, TextView remarkText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.roleText = roleText;
        this.remarkText = remarkText;
    }

    public abstract void setTeamMember(@Nullable TeamMemberEntity TeamMember);

    @NonNull
    public static ItemMemberListBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        // reading the default component makes sure DataBindingUtil is initialized first
        DataBindingComponent initTrigger = DataBindingUtil.getDefaultComponent();
        // The null component means the default one set up through DataBindingUtil.
        return (ItemMemberListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_member_list, root, attachToRoot, null);
    }

    /**
     * This overload inflates without a parent, so the row gets no layout params from one and is
     * never attached.
     */
    public static ItemMemberListBinding inflate(LayoutInflater inflater) {
        DataBindingComponent initTrigger = DataBindingUtil.getDefaultComponent();
        return (ItemMemberListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_member_list, null, false, null);
    }

    /**
     * bind wraps a view already inflated from item_member_list; passing null as the component
     * again selects the default one.
     */
    public static ItemMemberListBinding bind(@NonNull View view) {
        DataBindingComponent initTrigger = DataBindingUtil.getDefaultComponent();
        return (ItemMemberListBinding) ViewDataBinding.bind(null, view, R.layout.item_member_list);
    }
}
