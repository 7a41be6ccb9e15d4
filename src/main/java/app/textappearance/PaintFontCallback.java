package app.textappearance;

import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Applies a delivered typeface to the paint before forwarding it. Failures are forwarded
 * unchanged.
 */
public class PaintFontCallback extends TextAppearanceFontCallback {
	public final TextAppearance textAppearance;
	public final TextPaint paint;
	public final TextAppearanceFontCallback callback;

	public PaintFontCallback(
			TextAppearance textAppearance, TextPaint paint, TextAppearanceFontCallback callback) {
		this.textAppearance = textAppearance;
		this.paint = paint;
		this.callback = callback;
	}

	@Override
	public void onFontRetrievalFailed(int reason) {
		callback.onFontRetrievalFailed(reason);
	}

	@Override
	public void onFontRetrieved(Typeface typeface, boolean isFallback) {
		textAppearance.applyToPaint(paint, typeface);
		callback.onFontRetrieved(typeface, isFallback);
	}
}
