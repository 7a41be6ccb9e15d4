/*
 * Wraps another v_2 callback. A typeface passed to n is applied to the stored paint through
 * TextAppearance.applyToPaint and then forwarded, while l is forwarded unchanged.
 */
package app.textappearance;

import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.fragment.app.v_2;

public class PaintFontCallback extends v_2 {
	public final TextAppearance textAppearance;
	public final TextPaint paint;
	public final v_2 callback;

	public PaintFontCallback(
			TextAppearance textAppearance, TextPaint paint, v_2 callback) {
		this.textAppearance = textAppearance;
		this.paint = paint;
		this.callback = callback;
	}

	@Override
	public void l(int reason) {
		callback.l(reason);
	}

	@Override
	public void n(Typeface typeface, boolean isFallback) {
		// The paint is updated before forwarding, so the wrapped callback already sees the new
		// typeface set.
		textAppearance.applyToPaint(paint, typeface);
		callback.n(typeface, isFallback);
	}
}
