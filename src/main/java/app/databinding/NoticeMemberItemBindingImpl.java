/*
 * Fills a notice member item from a NoticeMemberEntity by tracking what has changed in a set of
 * dirty flags. setNotice and invalidateAll mark flags under a lock and request a rebind.
 * executeBindings later takes and clears the flags, reads avatar and nickname from the entity, and
 * writes them to the views. Flag 0x1 means the notice changed and 0x2 means everything must be
 * rebound, so either one refreshes both views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvidex.lighthouse.common.widget.DefaultAvatarView;
import com.pelvidex.lighthouse.entity.notice.NoticeMemberEntity;

import app.binding.AvatarBindingAdapter;

/**
 * All flag reads and writes happen inside synchronized(this), so setters on one thread and binding
 * passes on another see a consistent set of flags.
 */
public class NoticeMemberItemBindingImpl extends NoticeMemberItemBinding {

    /* flag mapping
        flag 0 (0x1L): notice
        flag 1 (0x2L): rebind everything
    */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public NoticeMemberItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's tagged views into an array of three. Index 0 is the root
        // LinearLayout, 1 the avatar and 2 the nickname, matching the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private NoticeMemberItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (DefaultAvatarView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clears the view tags that were used to locate these views during mapping, so the views
        // carry no leftover tags.
        this.avatarView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.nicknameView.setTag(null);
        // Stores this binding on the root under the data-binding tag ID, so the binding can later
        // be retrieved from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Setting the rebind-everything flag makes the first pass (requestRebind) fill the views even
                // before any notice is set.
                mDirtyFlags = 0x2L;
        }
        // Asks the runtime to run executeBindings later rather than binding right away.
        requestRebind();
    }

    @Override
    public void setNotice(@Nullable NoticeMemberEntity Notice) {
        this.mNotice = Notice;
        synchronized(this) {
            // The flag is set under the lock, so a concurrent pass in executeBindings either sees it or leaves
            // it for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners about the notice property before the rebind runs.
        notifyPropertyChanged(com.weltevik.lighthouse.BR.notice);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Takes a snapshot of the flags and clears them in one locked step. A setNotice during the
        // pass then sets a fresh flag and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mNoticeAvatar = null;
        java.lang.String mNoticeNickname = null;
        // Uses a local copy so the whole pass works with one entity even if the field is replaced
        // meanwhile.
        NoticeMemberEntity mNotice = this.mNotice;

        // The mask 0x3 covers both flags. For example, after invalidateAll the flags are 0x2, and
        // 0x2 & 0x3 is 2, which is non-zero, so both views refresh.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null notice both strings stay null, and the views are given null avatar
                // and nickname values.
                if (mNotice != null) {
                    // read mNotice.avatar
                    mNoticeAvatar = mNotice.getAvatar();
                    // read mNotice.nickname
                    mNoticeNickname = mNotice.getNickname();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The avatar loader receives the nickname too, together with the view and the avatar
            // string.
            AvatarBindingAdapter.loadAvatar(this.avatarView, mNoticeAvatar, mNoticeNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameView, mNoticeNickname);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag is set, meaning a pass has been requested but has not yet
            // consumed the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, since 0x2 alone already makes the next pass refresh
            // everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the notice variable is known here. Any other ID returns false so the caller can
        // tell it was not accepted.
        if (com.weltevik.lighthouse.BR.notice == variableId) {
            setNotice((NoticeMemberEntity) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // no observable fields
        return false;
    }
}
