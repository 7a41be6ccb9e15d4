/*
 * Pushes one HomeMessageListEntity into a message row. setItem stores the item, marks it dirty and
 * schedules a pass; executeBindings then reads the item once and writes text, visibility and image
 * to the views. A long bit mask guarded by this object's lock tracks pending work: 0x1 means the
 * item changed, and 0x2, set by the constructor and invalidateAll, means every binding must be
 * refreshed. executeBindings takes and clears that mask in one locked step, so a change arriving
 * mid-pass triggers another pass instead of being lost. Higher bits are local markers of which
 * branch each condition took within one pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.view.BindAdapter;

import com.weltevik.lighthouse.R;

import app.lighthouse.core.TimeFormatter;

public class HomeMessageItemBindingImpl extends HomeMessageItemBinding {

    public HomeMessageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 7 slots from the layout's tagged views; no extra id table is passed
        // because every slot here is a view with an expression.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }
    private HomeMessageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: logo is slot 1, title 2, pin 3, time 4, content
        // 5, unread 6, and slot 0 is the ConstraintLayout root.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the lookup tags once the views are resolved, then registers this binding on the
        // root under the dataBinding tag id so it can be found from the view.
        this.logoView.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.contentView.setTag(null);
        this.unreadView.setTag(null);
        this.timeView.setTag(null);
        this.titleView.setTag(null);
        this.pinView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // 0x2 forces the first pass to refresh every view even though no item has been set
                // yet.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts, so this stays true from setItem or invalidateAll until
        // executeBindings clears the mask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(@Nullable com.pelvidex.lighthouse.entity.message.HomeMessageListEntity Item) {
        // The item is stored before the dirty bit is set, so the pass that gets scheduled reads
        // the new value; notifyPropertyChanged then tells listeners of the item property.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.weltevik.lighthouse.BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Snapshots and clears the mask in one locked step; everything after this uses only the
        // local copy.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemReceivedTimeLteLong0 = false;
        boolean itemContentNotNull = false;
        long itemReceivedTime = 0;
        boolean itemTopInt0 = false;
        int itemTop = 0;
        int itemUnreadCount = 0;
        int itemTopInt0Int8 = 0;
        int itemUnreadCountInt0Int8 = 0;
        int itemReceivedTimeLteLong0Int8 = 0;
        java.lang.String stringValueOfItemUnreadCount = null;
        int itemResId = 0;
        java.lang.String itemLogo = null;
        java.lang.String itemTitle = null;
        java.lang.String itemContent = null;
        boolean itemUnreadCountInt0 = false;
        com.pelvidex.lighthouse.entity.message.HomeMessageListEntity item2 = item;

        // Values are read only when the item changed or all bindings were invalidated. A null item
        // leaves every value at its default: top 0 shows the pin, an unread count of 0 hides the
        // badge, a receivedTime of 0 hides the time, and the content falls back to the
        // empty-message string.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item2 != null) {
                    // read item.top
                    itemTop = item2.getTop();
                    // read item.unreadCount
                    itemUnreadCount = item2.getUnreadCount();
                    // read item.receivedTime
                    itemReceivedTime = item2.getReceivedTime();
                    // read item.resId
                    itemResId = item2.getResId();
                    // read item.logo
                    itemLogo = item2.getLogo();
                    // read item.title
                    itemTitle = item2.getTitle();
                    // read item.content
                    itemContent = item2.getContent();
                }
                // read item.top == 0
                itemTopInt0 = itemTop == 0;
                // read String.valueOf(item.unreadCount)
                stringValueOfItemUnreadCount = java.lang.String.valueOf(itemUnreadCount);
                // read item.unreadCount > 0
                itemUnreadCountInt0 = itemUnreadCount > 0;
                // read item.receivedTime <= 0
                itemReceivedTimeLteLong0 = itemReceivedTime <= 0;
                // read item.content != null
                itemContentNotNull = itemContent != null;
            // These branch markers go only into the local copy. 0x4 records that receivedTime is
            // positive, and it gates the time formatting below.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemTopInt0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemUnreadCountInt0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemReceivedTimeLteLong0) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemContentNotNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // read item.top == 0 ? View.VISIBLE : View.GONE
            itemTopInt0Int8 = ((itemTopInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read item.unreadCount > 0 ? View.VISIBLE : View.GONE
                itemUnreadCountInt0Int8 = ((itemUnreadCountInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read item.receivedTime <= 0 ? View.GONE : View.VISIBLE
                itemReceivedTimeLteLong0Int8 = ((itemReceivedTimeLteLong0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Stays null unless the 0x4 marker was set in this pass; formatRelativeTime is given the
        // root view's context.
        java.lang.String timeFormatterFormatRelativeTimeItemReceivedTimeCLongItemReceivedTimeCLongItemReceivedTime = null;
        // the time is only formatted when item.receivedTime > 0
        if ((dirtyFlags & 0x4L) != 0) {

                    TimeFormatter timeFormatter = TimeFormatter.INSTANCE;
                    timeFormatterFormatRelativeTimeItemReceivedTimeCLongItemReceivedTimeCLongItemReceivedTime = TimeFormatter.formatRelativeTime(getRoot().getContext(), itemReceivedTime);
        }
        java.lang.String contentViewAndroidStringEmptyMessage = null;
        // Example: content "hello" is shown as is, while a null content shows the empty_message
        // string taken from the content view's resources.
        if ((dirtyFlags & 0x3L) != 0) {

            if(itemContentNotNull) {
                contentViewAndroidStringEmptyMessage = itemContent;
            } else {
                contentViewAndroidStringEmptyMessage = contentView.getResources().getString(R.string.empty_message);
            }
        }
        // Worked case: top 1, unreadCount 3 and a positive receivedTime give pin GONE, unread text
        // "3" VISIBLE, and the time view VISIBLE with the relative string. A receivedTime of 0
        // instead sets the time text to null and hides the view.
        if ((dirtyFlags & 0x3L) != 0) {

            // Both the resource id and the logo string are passed; BindAdapter.loadImage decides
            // how they are used together.
            BindAdapter.loadImage(this.logoView, itemResId, itemLogo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, contentViewAndroidStringEmptyMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unreadView, stringValueOfItemUnreadCount);
            this.unreadView.setVisibility(itemUnreadCountInt0Int8);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, ((itemReceivedTimeLteLong0) ? (null) : (timeFormatterFormatRelativeTimeItemReceivedTimeCLongItemReceivedTimeCLongItemReceivedTime)));
            this.timeView.setVisibility(itemReceivedTimeLteLong0Int8);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitle);
            this.pinView.setVisibility(itemTopInt0Int8);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the item variable is known here; any other id returns false so the caller can tell
        // the value was not applied, and a value of the wrong type fails the cast.
        if (com.weltevik.lighthouse.BR.item == variableId) {
            setItem((com.pelvidex.lighthouse.entity.message.HomeMessageListEntity) variable);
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
