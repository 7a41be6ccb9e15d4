/*
 * Concrete binding for the language list item: it copies a LanguageEntity's display name, enabled
 * flag and selected flag into the item's frame, text and image views. setLanguage and
 * invalidateAll set dirty bits and request a rebind. executeBindings later takes and clears those
 * bits under the instance lock and, if either bit is set, pushes the current values to the views.
 * The dirty-flag long is the only state shared between the setters and the binding pass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.pelvidex.lighthouse.entity.mine.LanguageEntity;

public class LanguageItemBindingImpl extends LanguageItemBinding {
    public final FrameLayout mboundView0;
    public final TextView tvLanguage;
    public final ImageView translateApives;

    public LanguageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects three views tagged in the layout into an array indexed 0 to 2; no
        // id table is passed because every slot comes from a tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    private LanguageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLanguage = (TextView) bindings[1];
        this.tvLanguage.setTag(null);
        this.translateApives = (ImageView) bindings[2];
        this.translateApives.setTag(null);
        // Storing this binding under the dataBinding tag on the root lets data-binding lookups on
        // that view find this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Only the initial-binding bit is set, so the first executeBindings pass performs
                // the full update even before any language is given.
                mDirtyFlags = 0x2L;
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
    public void setLanguage(LanguageEntity Language) {
        this.mLanguage = Language;
        synchronized(this) {
            // OR-ing keeps any bit already pending; setting a language before the first pass
            // leaves 0x3, and the single 0x3 mask in executeBindings handles both bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.weltevik.lighthouse.BR.language);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the same lock the setters use means a setLanguage that
            // arrives during this pass sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String languageShowName = null;
        boolean languageEnable = false;
        LanguageEntity language = mLanguage;
        boolean languageSelected = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null language leaves the defaults: frame disabled, text null, image not
                // selected.
                if (language != null) {
                    // read language.showName
                    languageShowName = language.getShowName();
                    // read language.enable
                    languageEnable = language.getEnable();
                    // read language.selected
                    languageSelected = language.getSelected();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setEnabled(languageEnable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLanguage, languageShowName);
            this.translateApives.setSelected(languageSelected);
        }
    }
    // dirty flags: 0x1 language changed, 0x2 initial binding
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the language variable is accepted; any other id returns false and changes nothing.
        if (com.weltevik.lighthouse.BR.language == variableId) {
            setLanguage((LanguageEntity) variable);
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
