/*
 * A FloatingActionButton.a_2 whose a sets the button's horizontal translation to bar.B(offsetX),
 * then hands m a second a_2 whose b calls BottomAppBar.x on the bar.
 */
package app.bottomappbar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabTranslationCallback extends FloatingActionButton.a_2 {
    public final BottomAppBar bar;
    /**
     * Fixed at construction and passed to B on every call of a.
     */
    public final int offsetX;

    public FabTranslationCallback(BottomAppBar bar, int offsetX) {
        this.bar = bar;
        this.offsetX = offsetX;
    }

    @Override // com.google.android.material.floatingactionbutton.FloatingActionButton.a_2
    public void a(FloatingActionButton fab) {
        fab.setTranslationX(bar.B(offsetX));
        fab.m(new FloatingActionButton.a_2() {
            @Override // com.google.android.material.floatingactionbutton.FloatingActionButton.a_2
            public void b(FloatingActionButton fab) {
                BottomAppBar.x(bar);
            }
        }, true);
    }
}
