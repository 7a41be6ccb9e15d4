/*
 * Resolves the fragment_message_setting views into fields and pushes a message and a setting onto
 * them in binding passes. Each setter stores its variable, raises its dirty bit, notifies
 * listeners and requests a rebind. executeBindings takes and clears the bits under the lock and
 * updates only the affected views. Bit 0x1 drives the logo and text views, 0x2 drives the two
 * switches, and 0x4, set at construction and by invalidateAll, drives all of them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelvidex.lighthouse.db.entity.MessageSettingEntity;
import com.pelvidex.lighthouse.entity.message.HomeMessageListEntity;
import com.weltevik.lighthouse.R;

public class MessageSettingBindingImpl extends MessageSettingBinding  {

    /**
     * Maps the ids of views without binding expressions to their slots in the bindings array.
     * Slots 0 to 5 are filled from tagged views instead.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleMessageSetting, 6);
        sViewsWithIds.put(R.id.viewTop, 7);
        sViewsWithIds.put(R.id.viewNotice, 8);
    }
    public MessageSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array length 9 covers the six tagged slots 0 to 5 plus the three id slots 6 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private MessageSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageFilterView) bindings[1]
                , (Switch) bindings[5]
                , (Switch) bindings[4]
                , (MaterialToolbar) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (FrameLayout) bindings[8]
                , (FrameLayout) bindings[7]
        );
        this.ivLogo.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.switchPush.setTag(null);
        this.switchTop.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSubtitle.setTag(null);
        // Registering the binding on the root lets later lookups on the same root reuse this
        // instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Only the rebind-all bit is set, so the first pass updates every view even while both
            // variables are still null.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setMessage(HomeMessageListEntity message) {
        this.mMessage = message;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.weltevik.lighthouse.BR.message);
        requestRebind();
    }

    @Override
    public void setSetting(MessageSettingEntity setting) {
        this.mSetting = setting;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.weltevik.lighthouse.BR.setting);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Because the bits are read and zeroed under the lock, a setter running during this
            // pass raises a new bit and gets its own pass.
            this.dirtyFlags = 0L;
        }
        boolean settingPushIsOne = false;
        java.lang.Integer settingPush = null;
        java.lang.String messageTitle = null;
        int messageResId = 0;
        boolean settingTopIsZero = false;
        java.lang.String messageLogo = null;
        java.lang.Integer settingTop = null;
        HomeMessageListEntity message = mMessage;
        MessageSettingEntity setting = mSetting;

        // 0x5 matches the message bit or rebind-all. After setSetting alone, dirtyFlags is 0x2 and
        // 0x2 & 0x5 is 0, so the logo and text views are skipped.
        long flags = dirtyFlags & 0x5L;
        if (flags != 0) {
            if (message != null) {
                // read message.resId
                messageResId = message.getResId();
                // read message.logo
                messageLogo = message.getLogo();
                // read message.title
                messageTitle = message.getTitle();
            }


        }
        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox turns a null Integer into 0. A null setting or null push therefore leaves
            // switchPush off, while a null top yields 0 and turns switchTop on; top 1 leaves it
            // off.
            if (setting != null) {
                // read setting.push
                settingPush = setting.getPush();
                // read setting.top
                settingTop = setting.getTop();
            }


            // read setting.push == 1
            settingPushIsOne = (androidx.databinding.ViewDataBinding.safeUnbox(settingPush)) == (1);
            // read setting.top == 0
            settingTopIsZero = (androidx.databinding.ViewDataBinding.safeUnbox(settingTop)) == (0);
        }
        if (flags != 0) {
            // resId and logo are both passed to the image adapter. With a null message they arrive
            // as 0 and null.
            app.binding.view.BindAdapter.loadImage(this.ivLogo, messageResId, messageLogo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, messageTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, messageTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // CompoundButtonBindingAdapter.setChecked changes a switch only when the value differs
            // from its current state.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchPush, settingPushIsOne);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchTop, settingTopIsZero);
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): setting
        flag 2 (0x4L): rebind everything
    flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches on BR ids. An object of the wrong type throws ClassCastException, and an
        // unknown id returns false without changing anything.
        if (com.weltevik.lighthouse.BR.message == variableId) {
            setMessage((HomeMessageListEntity) variable);
        } else if (com.weltevik.lighthouse.BR.setting == variableId) {
            setSetting((MessageSettingEntity) variable);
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
