/*
 * Flips the clicked view's selected state on each click. The one shared INSTANCE holds no state,
 * so any view can use it.
 */
package app.register.hilt;

import android.view.View;

public final class SelectedToggleClickListener implements View.OnClickListener {
    public static final SelectedToggleClickListener INSTANCE = new SelectedToggleClickListener();

    @Override
    public final void onClick(View $this$onClick) {
        $this$onClick.setSelected(!$this$onClick.isSelected());
    }
}
