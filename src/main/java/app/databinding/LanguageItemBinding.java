/*
 * Abstract data-binding base for the language list item: it declares the language variable and the
 * static factories, while a subclass supplies setLanguage and the view updates. The factories go
 * through ViewDataBinding, which returns the binding class registered for the
 * item_system_general_language layout. The casts assume that class extends this one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.pelvidex.lighthouse.entity.mine.LanguageEntity;
import com.weltevik.lighthouse.R;

abstract public class LanguageItemBinding extends ViewDataBinding {
    /**
     * Last value passed to setLanguage; a subclass reads it during its binding pass.
     */
    public LanguageEntity mLanguage;

    public LanguageItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setLanguage(LanguageEntity language);

    public static LanguageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Passes null as the binding component, so no custom component is used; the cast fails if
        // the layout is registered to an unrelated binding class.
        return (LanguageItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_system_general_language, root, attachToRoot, null);
    }

    public static LanguageItemBinding inflate(LayoutInflater inflater) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (LanguageItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_system_general_language, null, false, null);
    }

    public static LanguageItemBinding bind(View view) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Binds an already inflated view, which must come from item_system_general_language for
        // the lookup by layout id to match.
        return (LanguageItemBinding) ViewDataBinding.bind(null, view, R.layout.item_system_general_language);
    }
}
