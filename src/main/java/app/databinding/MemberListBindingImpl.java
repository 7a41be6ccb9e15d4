/*
 * Binds a UserEntity to the member-list screen by toggling three views: the search card and the
 * two toolbar frames. setUser stores the user, sets dirty bit 0x1 and schedules a pass, while
 * invalidateAll and the constructor set bit 0x2. executeBindings takes and clears the mask under
 * the object's lock, then reads the user's role flags and applies visibility. Views without
 * expressions are located through a static id-to-slot table, so the superclass can still expose
 * them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltevik.lighthouse.R;

public class MemberListBindingImpl extends MemberListBinding {

    /**
     * Maps the ids of views that carry no expression to slots 5 to 12 of the 13-slot array; slots
     * 0 to 4 come from the layout's tagged views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchView, 5);
        sViewsWithIds.put(R.id.titleMember, 6);
        sViewsWithIds.put(R.id.root, 7);
        sViewsWithIds.put(R.id.refreshLayout, 8);
        sViewsWithIds.put(R.id.btnAddMember, 9);
        sViewsWithIds.put(R.id.rvMemberList, 10);
        sViewsWithIds.put(R.id.btnManagerGroup, 11);
        sViewsWithIds.put(R.id.btnQuitGroup, 12);
    }
    @NonNull
    public final androidx.cardview.widget.CardView searchCard;

    public MemberListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private MemberListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[5] is the included search layout; it is wrapped with
        // MemberSearchHeaderBinding.bind when present and passed as null otherwise.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (bindings[5] != null) ? MemberSearchHeaderBinding.bind((android.view.View) bindings[5]) : null
            , (com.google.android.material.appbar.MaterialToolbar) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        // searchCard is a field of this class, not of MemberListBinding, so code holding only the
        // base type cannot reach it.
        this.searchCard = (androidx.cardview.widget.CardView) bindings[2];
        this.searchCard.setTag(null);
        this.btnLeftFrame.setTag(null);
        this.btnRightFrame.setTag(null);
        // Registers this binding on the root under the dataBinding tag id, after the lookup tags
        // are cleared above.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // 0x2 makes the first pass apply visibility even before any user is set.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setUser(@Nullable com.pelvidex.lighthouse.entity.mine.UserEntity User) {
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.weltevik.lighthouse.BR.user);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing happen together under the lock, so a setUser during the pass
            // leaves a fresh bit for the next one.
            mDirtyFlags = 0;
        }
        boolean userIsSuperAdmin = false;
        boolean userIsAdminAbove = false;
        int userSuperAdminVISIBLEAndroidViewViewGONE = 0;
        com.pelvidex.lighthouse.entity.mine.UserEntity user = this.user;
        int userSuperAdminVISIBLEAndroidViewViewGONE2 = 0;
        int userIsAdminAboveVISIBLEAndroidViewViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null user leaves both role flags false.
                if (user != null) {
                    // read user.isSuperAdmin
                    userIsSuperAdmin = user.isSuperAdmin();
                    // read user.isAdminAbove
                    userIsAdminAbove = user.isAdminAbove();
                }
            // Branch markers go only into the local copy and have no effect on later passes.
            if((dirtyFlags & 0x3L) != 0) {
                if(userIsSuperAdmin) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userIsAdminAbove) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read user.isSuperAdmin ? View.VISIBLE : View.GONE
            userSuperAdminVISIBLEAndroidViewViewGONE = ((userIsSuperAdmin) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read user.isSuperAdmin ? View.GONE : View.VISIBLE
            userSuperAdminVISIBLEAndroidViewViewGONE2 = ((userIsSuperAdmin) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read user.isAdminAbove ? View.VISIBLE : View.GONE
                userIsAdminAboveVISIBLEAndroidViewViewGONE = ((userIsAdminAbove) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // btnLeftFrame and btnRightFrame always take opposite values, so exactly one of them is
        // visible. Example: a super admin who is admin-above sees the search card and the left
        // frame, with the right frame hidden. A null user gets the search card GONE, the left
        // frame GONE and the right frame VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

            this.searchCard.setVisibility(userIsAdminAboveVISIBLEAndroidViewViewGONE);
            this.btnLeftFrame.setVisibility(userSuperAdminVISIBLEAndroidViewViewGONE);
            this.btnRightFrame.setVisibility(userSuperAdminVISIBLEAndroidViewViewGONE2);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.user is handled; other ids return false, and a value of another type fails the
        // cast.
        if (com.weltevik.lighthouse.BR.user == variableId) {
            setUser((com.pelvidex.lighthouse.entity.mine.UserEntity) variable);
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
