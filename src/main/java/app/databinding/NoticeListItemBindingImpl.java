/*
 * Binds a HomeNoticeEntity to the notice list item views, turning its fields into text and
 * visibility. setNotice and invalidateAll set bits in dirtyFlags under a lock and request a
 * rebind, and executeBindings later takes those bits, clears them, and updates the views only when
 * a notice change or a full refresh is pending. The time text is a relative time from the notice's
 * time stamp when it has one and otherwise its raw create-time string. The title is set bold only
 * on the first binding and after invalidateAll.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.view.BindAdapter;
import app.lighthouse.core.TimeFormatter;

import com.pelvidex.lighthouse.entity.home.HomeNoticeEntity;
import com.weltevik.lighthouse.R;

public class NoticeListItemBindingImpl extends NoticeListItemBinding  {

    // 0x1: notice changed, 0x2: initial binding
    public long dirtyFlags = -1L;

    public NoticeListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the seven tagged views of the layout into an array: 0 root, 1
        // ivIcon, 2 tvTitle, 3 tvTop, 4 tvContent, 5 tvPublisher, 6 tvTime.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private NoticeListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array indices follow the mapping above; the parent stores the views in its own parameter
        // order, so bindings[4] becomes tvContent and bindings[6] becomes tvTime.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[6],
                (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[3]);
        // Tags are cleared because the layout used them only to locate views during mapping.
        this.ivIcon.setTag(null);
        ConstraintLayout mboundView0;
        mboundView0 = ((ConstraintLayout) bindings[0]);
        mboundView0.setTag(null);
        this.tvContent.setTag(null);
        this.tvTime.setTag(null);
        this.tvPublisher.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTop.setTag(null);
        // Registers this binding on the root so the data-binding library can look it up from the
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Marks a full binding as pending, so the first executeBindings also applies the bold
            // title.
            dirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes the pending bits and clears them under the lock, so a setNotice during this pass
        // sets fresh bits for the next one instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        HomeNoticeEntity notice = this.mNotice;
        // Non-zero when either the notice changed (0x1) or a full refresh was asked for (0x2);
        // only then are the views updated.
        long noticeDirty = dirtyFlags & 0x3L;
        boolean noticeCreateTimeStampMissing = false;
        String noticeGetContent;
        String noticeGetAnnouncementTitle;
        Long noticeCreateTimeStamp;
        String publisherText;
        int ivIconVisibility;
        int tvTopVisibility;
        if (noticeDirty != 0L) {
            Boolean noticeGetHasPermission;
            Integer isTopGetValue;
            String noticeGetCreateUserName;
            // A null notice leaves every value null, which gives a hidden icon, a hidden top
            // marker and empty text.
            if (notice != null) {
                noticeGetHasPermission = notice.getHasPermission();
                noticeGetContent = notice.getContent();
                isTopGetValue = notice.isTop();
                noticeGetAnnouncementTitle = notice.getAnnouncementTitle();
                noticeGetCreateUserName = notice.getCreateUserName();
                noticeCreateTimeStamp = notice.getCreateTimeStamp();
            } else {
                noticeGetHasPermission = null;
                noticeGetContent = null;
                isTopGetValue = null;
                noticeGetAnnouncementTitle = null;
                noticeGetCreateUserName = null;
                noticeCreateTimeStamp = null;
            }
            boolean hasPermission;
            // A null permission flag counts as false, so the icon is GONE.
            if (noticeGetHasPermission == null) {
                hasPermission = false;
            } else {
                hasPermission = noticeGetHasPermission;
            }
            // safeUnbox turns a null value into 0, which is treated as not on top.
            int isTop = ViewDataBinding.safeUnbox(isTopGetValue);
            publisherText = tvPublisher.getResources().getString(R.string.format_publisher, noticeGetCreateUserName);
            // The later time branch depends on this: non-null sets bit 0x4, null sets 0x8.
            noticeCreateTimeStampMissing = noticeCreateTimeStamp == null;
            if (noticeDirty != 0L) {
                dirtyFlags |= hasPermission ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= noticeCreateTimeStampMissing ? 0x8L : 0x4L;
            }
            ivIconVisibility = hasPermission ? View.VISIBLE : View.GONE;
            // Only a value of exactly 1 shows tvTop; for example 0 or 2 hides it.
            boolean showTop = isTop == 1;
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= showTop ? 0x20L : 0x10L;
            }
            tvTopVisibility = showTop ? View.VISIBLE : View.GONE;
        } else {
            publisherText = null;
            noticeGetContent = null;
            noticeGetAnnouncementTitle = null;
            noticeCreateTimeStamp = null;
            // These zeros are never applied, because the views are only updated when the notice
            // bits are set.
            tvTopVisibility = 0;
            ivIconVisibility = 0;
        }

        // relative time, used when the notice has a time stamp
        String timeText;
        // Bit 0x4 means the notice has a time stamp; for example a stamp from a minute earlier is
        // passed to TimeFormatter together with the root's context.
        if ((dirtyFlags & 0x4L) != 0L) {
            long createTimeStamp = noticeCreateTimeStamp == null ? 0L : noticeCreateTimeStamp.longValue();
            TimeFormatter timeFormatter = TimeFormatter.INSTANCE;
            timeText = TimeFormatter.formatRelativeTime(getRoot().getContext(), createTimeStamp);
        } else {
            timeText = null;
        }
        // When the stamp is missing (bit 0x8), the notice's create-time string is used instead;
        // with a null notice this stays null.
        String noticeGetCreateTime = (dirtyFlags & 0x8L) != 0L && notice != null ? notice.getCreateTime() : null;
        long bindDirty = dirtyFlags & 0x3L;
        if (bindDirty != 0L) {
            // Replaces the relative time only in the missing-stamp case, so the two sources never
            // both apply.
            if (noticeCreateTimeStampMissing) {
                timeText = noticeGetCreateTime;
            }
        } else {
            timeText = null;
        }

        // All six view updates share this one condition, so they are applied together on the same
        // pass.
        if (bindDirty != 0L) {
            this.ivIcon.setVisibility(ivIconVisibility);
            TextViewBindingAdapter.setText(this.tvContent, noticeGetContent);
            TextViewBindingAdapter.setText(this.tvTime, timeText);
            TextViewBindingAdapter.setText(this.tvPublisher, publisherText);
            TextViewBindingAdapter.setText(this.tvTitle, noticeGetAnnouncementTitle);
            this.tvTop.setVisibility(tvTopVisibility);
        }
        // 0x2 is set only by the constructor and invalidateAll, so a plain setNotice leaves the
        // title's bold setting alone.
        if ((dirtyFlags & 0x2L) != 0L) {
            BindAdapter.setBold(this.tvTitle, true);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the initial 0x2, counts as pending.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setNotice(HomeNoticeEntity notice) {
        // The field is written before the bit is set, so the pass that sees bit 0x1 reads this
        // notice.
        this.mNotice = notice;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of the notice property, then requests a rebind.
        notifyPropertyChanged(com.weltevik.lighthouse.BR.notice);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; any pending 0x1 is dropped, but 0x2 alone still makes the
            // notice bits non-zero and also reapplies the bold title.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the notice variable is known here; any other id returns false so the caller can
        // tell it was not handled.
        if (com.weltevik.lighthouse.BR.notice == variableId) {
            // The cast throws ClassCastException if the value is not a HomeNoticeEntity.
            setNotice((HomeNoticeEntity) variable);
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
