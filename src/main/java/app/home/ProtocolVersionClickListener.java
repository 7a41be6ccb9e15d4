/*
 * Click handler bound to a home activity and a protocol version. On click it writes the version to
 * MMKV's default store under "protocolVersion".
 */
package app.home;

import android.view.View;

import com.pelvidex.lighthouse.ui.home.HomeActivity;
import com.tencent.mmkv.MMKV;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ProtocolVersionClickListener
        implements View.OnClickListener {
    public final HomeActivity activity;
    public final int protocolVersion;

    // Stores the accepted protocol version if one was given
    @Override
    public final void onClick(View view) {
        HomeActivity activity1 = activity;
        int i1 = protocolVersion;
        Intrinsics.checkNotNullParameter(activity1, "this$0");
        // Throws NullPointerException when the activity has no view model, before anything is
        // stored.
        Objects.requireNonNull(activity1.getViewModel());
        // A negative version, such as -1, is skipped and leaves the stored value unchanged.
        if (i1 >= 0) {
            MMKV.defaultMMKV().encode("protocolVersion", i1);
        }
    }

    public ProtocolVersionClickListener(HomeActivity activity2, int protocolVersion1) {
        this.activity = activity2;
        this.protocolVersion = protocolVersion1;
    }
}
