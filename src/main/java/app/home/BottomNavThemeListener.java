package app.home;

import android.os.Bundle;

import app.base.BaseActivity;
import app.databinding.ActivityHomeBinding;

import com.pelvidex.lighthouse.ui.home.HomeActivity;
import com.weltevik.lighthouse.R;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import kotlin.jvm.internal.Intrinsics;

public final class BottomNavThemeListener
        implements NavController.OnDestinationChangedListener {
    public final HomeActivity activity;
    public final ActivityHomeBinding binding;

    // The mine tab gets light status-bar icons over its own background
    @Override
    public final void onDestinationChanged(NavController paramAnonymousNavController, NavDestination paramAnonymousNavDestination, Bundle paramAnonymousBundle) {
        BaseActivity receiver1 = activity;
        Intrinsics.checkNotNullParameter(receiver1, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$this_with");
        Intrinsics.checkNotNullParameter(paramAnonymousNavDestination, "destination");
        // Any destination other than tabMine restores dark status-bar icons and a transparent
        // background, so leaving the mine tab undoes its look.
        if (paramAnonymousNavDestination.getId() == R.id.tabMine) {
            receiver1.setLightStatusBars(false);
            binding.rootView.setBackgroundResource(R.drawable.bg_mine);
        } else {
            receiver1.setLightStatusBars(true);
            // Color 0 is fully transparent, removing the mine background.
            binding.rootView.setBackgroundColor(0);
        }
    }

    public BottomNavThemeListener(HomeActivity activity1, ActivityHomeBinding binding) {
        this.activity = activity1;
        this.binding = binding;
    }
}
