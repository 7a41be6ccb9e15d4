/*
 * Holds typed references to the views of the home layout: an AdapterViewFlipper, a
 * DefaultAvatarView, a SmartRefreshLayout, a RecyclerView, a toolbar and a TextView. Both inflate
 * overloads end in bind, which looks up the six views by id in a fixed order and throws a
 * NullPointerException naming the first one that is missing. The root must be a LinearLayout, and
 * getRoot returns it as that type. The binding only stores references; setting up adapters or
 * listeners on these views is left to its callers.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelvidex.lighthouse.common.widget.DefaultAvatarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltevik.lighthouse.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

  public final class HomeBinding implements ViewBinding {
        /**
         * Root of the bound tree; every other field is one of its descendants.
         */
        @NonNull
        public final LinearLayout rootView;
      
        @NonNull
        public final AdapterViewFlipper flipper;
      
        @NonNull
        public final DefaultAvatarView ivAvatar;
      
        @NonNull
        public final SmartRefreshLayout refreshLayout;
      
        @NonNull
        public final RecyclerView rvMiniApplication;
      
        @NonNull
        public final MaterialToolbar titleHome;
      
        @NonNull
        public final TextView tvNickname;
      
        /**
         * Stores each view as bind found it; none may be null when built through bind.
         */
        public HomeBinding(@NonNull LinearLayout rootView, @NonNull AdapterViewFlipper flipper,
                    @NonNull DefaultAvatarView ivAvatar, @NonNull SmartRefreshLayout refreshLayout,
                    @NonNull RecyclerView rvMiniApplication, @NonNull MaterialToolbar titleHome,
                    @NonNull TextView tvNickname) {
              this.rootView = rootView;
              this.flipper = flipper;
              this.ivAvatar = ivAvatar;
              this.refreshLayout = refreshLayout;
              this.rvMiniApplication = rvMiniApplication;
              this.titleHome = titleHome;
              this.tvNickname = tvNickname;
            }
      
        /**
         * Covariant return type so callers get the LinearLayout without a cast.
         */
        @Override
        @NonNull
        public LinearLayout getRoot() {
              return rootView;
            }
      
        @NonNull
        public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
              // Inflates with no parent, so the root takes no layout params from a container.
              return inflate(inflater, null, false);
            }
      
        @NonNull
        public static HomeBinding inflate(@NonNull LayoutInflater inflater,
                    @Nullable ViewGroup parent, boolean attachToParent) {
              // Inflating unattached returns the layout root itself, which bind needs to cast.
              View root = inflater.inflate(R.layout.fragment_home, parent, false);
              // When attachToParent is true, parent must be non-null for addView.
              if (attachToParent) {
                    parent.addView(root);
                  }
              return bind(root);
            }
      
        @NonNull
        public static HomeBinding bind(@NonNull View rootView) {
              // Breaks out with the id of the first missing view.
              int id;
              missingId: {
                    // Lookups run in order and id records the last one tried; if flipper and
                    // tvNickname were both absent, the message would name flipper.
                    id = R.id.flipper;
                    AdapterViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
                    if (flipper == null) {
                          break missingId;
                        }
      
                    id = R.id.ivAvatar;
                    // The view with this id has to be a DefaultAvatarView, otherwise the
                    // assignment throws ClassCastException rather than breaking out.
                    DefaultAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
                    if (ivAvatar == null) {
                          break missingId;
                        }
      
                    id = R.id.refreshLayout;
                    // SmartRefreshLayout comes from an outside library, so the layout's view with
                    // this id must be that library class.
                    SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                    if (refreshLayout == null) {
                          break missingId;
                        }
      
                    id = R.id.rvMiniApplication;
                    RecyclerView rvMiniApplication = ViewBindings.findChildViewById(rootView, id);
                    if (rvMiniApplication == null) {
                          break missingId;
                        }
      
                    id = R.id.titleHome;
                    MaterialToolbar titleHome = ViewBindings.findChildViewById(rootView, id);
                    if (titleHome == null) {
                          break missingId;
                        }
      
                    id = R.id.tvNickname;
                    TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
                    if (tvNickname == null) {
                          break missingId;
                        }
      
                    // All six views were found; the root cast throws ClassCastException if it is
                    // not a LinearLayout.
                    return new HomeBinding((LinearLayout) rootView, flipper, ivAvatar, refreshLayout,
                            rvMiniApplication, titleHome, tvNickname);
                  }
              // Reports the id left by the failed lookup by its resource name.
              String missingId = rootView.getResources().getResourceName(id);
              throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
}
