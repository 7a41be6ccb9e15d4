/*
 * Mirrors every focus change of the view it is attached to onto the selected state of the
 * binding's mobileLayout, so the layout is selected only while focused.
 */
package app.mine.di;

import android.view.View;

import app.databinding.FragmentChangeMobileChangeBinding;

public final class ChangeMobileFocusListener implements View.OnFocusChangeListener {
  public final FragmentChangeMobileChangeBinding binding;

  public ChangeMobileFocusListener(FragmentChangeMobileChangeBinding binding) {
    this.binding = binding;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    binding.mobileLayout.setSelected(hasFocus);
  }
}
