/*
 * Sets a typeface on its owner's TextLayoutHelper whenever n or l fires. For n it uses the
 * delivered typeface, and for l it uses the one given at construction. A cancelled instance does
 * nothing. Otherwise it marks the helper's current fontCallback as cancelled, stores the typeface
 * and calls recalculate, but only when the typeface really changed.
 */
package app.textappearance;

import android.graphics.Typeface;

import androidx.fragment.app.v_2;

import textlayout.TextLayoutHelper;
import textlayout.TypefaceApplier;

public final class PendingFontCallback extends v_2 {

	public final Owner owner;
	public final Typeface typeface;
	public boolean cancelled;

	public PendingFontCallback(Owner owner, Typeface typeface) {
		this.typeface = typeface;
		this.owner = owner;
	}

	@Override
	public void l(int reason) {
		applyFont(typeface);
	}

	@Override
	public void n(Typeface typeface, boolean isFallback) {
		applyFont(typeface);
	}

	public final void applyFont(Typeface typeface) {
		if (!cancelled) {
			// The owner must be a TypefaceApplier, or this cast throws ClassCastException.
			TextLayoutHelper helper = ((TypefaceApplier) owner).helper;
			PendingFontCallback previous = helper.fontCallback;
			if (previous != null) {
				previous.cancelled = true;
			}
			boolean changed = helper.typeface != typeface;
			if (changed) {
				helper.typeface = typeface;
			}
			if (changed) {
				helper.recalculate();
			}
		}
	}

	public interface Owner {
	}
}
