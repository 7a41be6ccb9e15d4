/*
 * Declares the data-binding class for the notice list item layout: six view fields, a nullable
 * notice variable and an abstract setter for it. The view fields are filled by a concrete
 * subclass, which also turns the notice into text and visibility. The static factories hand the
 * layout id to the data-binding library, which creates the implementation for that layout, and
 * cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvidex.lighthouse.entity.home.HomeNoticeEntity;
import com.weltevik.lighthouse.R;

  /**
   * Abstract so the concrete subclass supplies the binding logic and change tracking.
   */
  public abstract class NoticeListItemBinding extends ViewDataBinding {
        @NonNull
        public final ImageView ivIcon;
      
        @NonNull
        public final TextView tvContent;
      
        @NonNull
        public final TextView tvTime;
      
        @NonNull
        public final TextView tvPublisher;
      
        @NonNull
        public final TextView tvTitle;
      
        @NonNull
        public final TextView tvTop;
      
        /**
         * Read by the subclass when bindings run; it is set through setNotice so that the change
         * is marked for the next pass.
         */
        @Nullable
        public HomeNoticeEntity mNotice;
      
        /**
         * _localFieldCount is the number of observable fields the binding tracks; the subclass
         * passes 0.
         */
        public NoticeListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                    ImageView ivIcon, TextView tvContent, TextView tvTime, TextView tvPublisher,
          TextView tvTitle, TextView tvTop) {
              super(_bindingComponent, _root, _localFieldCount);
              this.ivIcon = ivIcon;
              this.tvContent = tvContent;
              this.tvTime = tvTime;
              this.tvPublisher = tvPublisher;
              this.tvTitle = tvTitle;
              this.tvTop = tvTop;
            }
      
        /**
         * Implementations store the notice, mark it changed and schedule a rebind.
         */
        public abstract void setNotice(@Nullable HomeNoticeEntity notice);
      
        public static NoticeListItemBinding bind(@NonNull View view) {
              // the default component is read but not used
              androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
              // Passes a null binding component; the view must come from item_notice_list, since
              // that layout id is what selects the binding.
              return (NoticeListItemBinding) ViewDataBinding.bind(null, view, R.layout.item_notice_list);
            }
      
        @NonNull
        public static NoticeListItemBinding inflate(@NonNull LayoutInflater inflater,
                    @Nullable ViewGroup root, boolean attachToRoot) {
              androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
              // Here, unlike the view-binding classes, attaching to root is left to the library
              // through attachToRoot.
              return (NoticeListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_notice_list, root, attachToRoot, null);
            }
      
        @NonNull
        public static NoticeListItemBinding inflate(@NonNull LayoutInflater inflater) {
              androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
              // No parent and no attaching; the caller adds the returned binding's root where
              // needed.
              return (NoticeListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_notice_list, null, false, null);
            }
}
