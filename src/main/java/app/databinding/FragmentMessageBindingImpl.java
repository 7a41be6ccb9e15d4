package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R$id;

import app.adapter.AvatarBindingAdapter;
import com.weltevik.lighthouse.R;

/**
 * Generated binding that shows the user's avatar and display name. Dirty bit 0x1 marks the user
 * and 0x2 forces the first full bind.
 */
public class FragmentMessageBindingImpl extends FragmentMessageBinding  {

    /**
     * Maps view ids to slots in the bindings array; slots 0 to 2 are views tagged in the layout,
     * and these three are found by id.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvMessage, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.rvMessage, 5);
    }

    public FragmentMessageBindingImpl(androidx.databinding.c_2 bindingComponent, View root) {
        // The value 6 is the number of slots, which covers indexes 0 through 5 used below.
        this(bindingComponent, root, ViewDataBinding.l(bindingComponent, root, 6, sViewsWithIds));
    }
    private FragmentMessageBindingImpl(androidx.databinding.c_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.pelvidex.lighthouse.common.widget.DefaultAvatarView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the layout tags so they are not later mistaken for binding markers.
        this.avatarView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.emptyHintText.setTag(null);
        root.setTag(R$id.dataBinding, this);
        synchronized(this) {
                // Sets only the initial-bind bit so the first d() pass fills every view even while
                // the user is still null.
                mDirtyFlags = 0x2L;
        }
        n();
    }

    @Override
    public boolean h() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setUser(com.pelvidex.lighthouse.entity.mine.UserEntity User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 13 before the rebind is scheduled.
        a(13);
        super.n();
    }

    @Override
    public void d() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userDisplayName = null;
        com.pelvidex.lighthouse.entity.mine.UserEntity user = mUser;
        java.lang.String userDisplayAvatar = null;

        // Any change of user or the initial bit (mask 0x3) reloads both strings; a null user
        // leaves both null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (user != null) {
                    // read user.displayName
                    userDisplayName = user.getDisplayName();
                    // read user.displayAvatar
                    userDisplayAvatar = user.getDisplayAvatar();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            AvatarBindingAdapter.setAvatar(this.avatarView, userDisplayAvatar, userDisplayName);
            // The display name is written into emptyHintText as well as into the avatar.
            i1.b_2.a(this.emptyHintText, userDisplayName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
        flag mapping end*/
}
