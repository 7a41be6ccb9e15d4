/*
 * Binds fragment_notice_member, a LinearLayout screen with a refresh layout, a member
 * RecyclerView, a TabLayout and a toolbar. Both inflate overloads inflate the layout detached and
 * pass it to bind, which resolves the four children in a fixed order and either returns a fully
 * populated binding or throws NullPointerException naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltevik.lighthouse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentNoticeMemberBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvMemberList;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final MaterialToolbar titleToolbar;

    public FragmentNoticeMemberBinding(@NonNull LinearLayout rootView,
                                       @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvMemberList,
                                       @NonNull TabLayout tabLayout, @NonNull MaterialToolbar titleToolbar) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.rvMemberList = rvMemberList;
        this.tabLayout = tabLayout;
        this.titleToolbar = titleToolbar;
    }

    @NonNull
    public static FragmentNoticeMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNoticeMemberBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_notice_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNoticeMemberBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup assigns id first, so after any break the throw below reports exactly the
        // lookup that returned null, and none of the later ones are tried.
        missingId:
        {
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rvMemberList;
            RecyclerView rvMemberList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvMemberList == null) {
                break missingId;
            }

            // Example: with refreshLayout and rvMemberList present but no tabLayout, the block
            // exits here, id equals R.id.tabLayout, and the toolbar is never looked up.
            id = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The toolbar field is read from the id titleMember, so renaming that id in the layout
            // breaks this lookup.
            id = R.id.titleMember;
            MaterialToolbar titleToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (titleToolbar == null) {
                break missingId;
            }

            // Reaching this return proves all four children exist; only the root cast can still
            // fail, if the top view is not a LinearLayout.
            return new FragmentNoticeMemberBinding((LinearLayout) rootView, refreshLayout,
                    rvMemberList, tabLayout, titleToolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
