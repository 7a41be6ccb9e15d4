/*
 * Data binding for the notice detail screen: it fills six text views from a NoticeEntity (title,
 * creator name, creation time, content, and the read and unread counts), the last two through
 * formatted string resources. setNotice stores the entity, marks a dirty bit and asks for a
 * rebind; executeBindings then takes and clears the bits under the lock and rewrites all six texts
 * in one pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelvidex.lighthouse.entity.notice.NoticeEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltevik.lighthouse.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentNoticeDetailBinding extends NoticeDetailBinding {

    /**
     * Maps ids of views that carry no binding expression to their slots in the bindings array;
     * slots 7 to 12 come from here, while slots 0 to 6 are the root and the tagged text views.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleNoticeDetail, 7);
        sViewsWithIds.put(R.id.refreshLayout, 8);
        sViewsWithIds.put(R.id.lineTop, 9);
        sViewsWithIds.put(R.id.scrollView, 10);
        sViewsWithIds.put(R.id.lineBottom, 11);
        sViewsWithIds.put(R.id.tvDetail, 12);
    }

    // dirty flag
    public long mDirtyFlags = -1L;

    public FragmentNoticeDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots cover the root, six bound text views and the six views listed in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private FragmentNoticeDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order rather than slot order, so
        // moving a view to a new slot means changing its index here.
        super(bindingComponent, root, 0,
                (View) bindings[11], (View) bindings[9], (SmartRefreshLayout) bindings[8],
                (NestedScrollView) bindings[10], (MaterialToolbar) bindings[7], (TextView) bindings[12],
                (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[1], (TextView) bindings[6], (TextView) bindings[5]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Clearing these tags removes the binding markers the layout placed on the views, now that
        // each view is held in a field.
        contentView.setTag(null);
        createTimeView.setTag(null);
        createUserView.setTag(null);
        titleView.setTag(null);
        readView.setTag(null);
        unreadView.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contentViewGetCreateUserName = null;
        java.lang.Integer unRead = null;
        java.lang.String detailViewGetCreateTime = null;
        java.lang.Integer detailViewRead = null;
        java.lang.String androidStringFormatReadReadRead = null;
        NoticeEntity noticeEntity = mNotice;
        java.lang.String noticeEntityGetContent = null;
        java.lang.String noticeEntityGetAnnouncementTitle = null;
        java.lang.String androidStringFormatUnreadUnreadUnread = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // When notice is null the six getters are skipped and their locals stay null, but the
            // two count strings are still formatted below with a null argument, so those two views
            // get formatted text rather than null.
            if (noticeEntity != null) {
                // read notice.content
                noticeEntityGetContent = noticeEntity.getContent();
                // read notice.createUserName
                contentViewGetCreateUserName = noticeEntity.getCreateUserName();
                // read notice.announcementTitle
                noticeEntityGetAnnouncementTitle = noticeEntity.getAnnouncementTitle();
                // read notice.read
                detailViewRead = noticeEntity.getRead();
                // read notice.createTime
                detailViewGetCreateTime = noticeEntity.getCreateTime();
                // read notice.unread
                unRead = noticeEntity.getUnread();
            }
            // getString formats the resource with the count as its argument; the counts are boxed
            // Integers read straight from the entity.
            androidStringFormatReadReadRead = readView.getResources().getString(R.string.format_read, detailViewRead);
            androidStringFormatUnreadUnreadUnread = unreadView.getResources().getString(R.string.format_unread, unRead);
        }
        // Both masks test the same bits, so any notice change or full invalidation rewrites all
        // six views together; no view is updated alone.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.contentView, noticeEntityGetContent);
            TextViewBindingAdapter.setText(this.createTimeView, detailViewGetCreateTime);
            TextViewBindingAdapter.setText(this.createUserView, contentViewGetCreateUserName);
            TextViewBindingAdapter.setText(this.titleView, noticeEntityGetAnnouncementTitle);
            TextViewBindingAdapter.setText(this.readView, androidStringFormatReadReadRead);
            TextViewBindingAdapter.setText(this.unreadView, androidStringFormatUnreadUnreadUnread);
        }
    }

    /* flag mapping
        flag 0 (0x1L): notice
        flag 1 (0x2L): all
    flag mapping end*/
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setNotice(@Nullable NoticeEntity Notice) {
        // The field is set before the dirty bit, so the pass that the bit triggers already sees
        // the new entity.
        this.mNotice = Notice;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.weltevik.lighthouse.BR.notice);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id is not handled here and returns false, leaving the caller to treat
        // it as unknown.
        if (com.weltevik.lighthouse.BR.notice == variableId) {
            setNotice((NoticeEntity) variable);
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
