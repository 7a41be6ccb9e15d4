/*
 * Binds fragment_notice_list: a LinearLayout root holding a refresh layout, a RecyclerView for
 * notices and a toolbar. inflate always goes through bind, which finds the three children by id
 * below the root and returns the binding only when every one is present; otherwise it throws
 * NullPointerException naming the first missing id.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltevik.lighthouse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentNoticeListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvNotice;

    @NonNull
    public final MaterialToolbar titleToolbar;

    public FragmentNoticeListBinding(@NonNull LinearLayout rootView,
                                     @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvNotice,
                                     @NonNull MaterialToolbar titleToolbar) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.rvNotice = rvNotice;
        this.titleToolbar = titleToolbar;
    }

    @NonNull
    public static FragmentNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNoticeListBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_notice_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNoticeListBinding bind(@NonNull View rootView) {
        int id;
        // The label turns each failed lookup into a jump to the throw, with id left on the id that
        // failed.
        missingId:
        {
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rvNotice;
            RecyclerView rvNotice = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvNotice == null) {
                break missingId;
            }

            // The toolbar field comes from the id titleNotice; a layout that lacks it fails here
            // after the refresh layout and list were found.
            id = R.id.titleNotice;
            MaterialToolbar titleToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (titleToolbar == null) {
                break missingId;
            }

            // The root must be a LinearLayout; a view found with a listed id but of a different
            // class fails its cast with ClassCastException instead.
            return new FragmentNoticeListBinding((LinearLayout) rootView, refreshLayout, rvNotice,
                    titleToolbar);
        }
        // getResourceName gives the entry name for the message, for example the full name of
        // rvNotice when that list is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
