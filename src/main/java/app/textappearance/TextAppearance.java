/*
 * Reads text appearance attributes from a style resource in the constructor and turns them into
 * TextPaint settings. A typeface can come from three places: a synchronous font-resource load in
 * getFont, an asynchronous load in fetchFont that reports through a v_2 callback, or a fallback
 * built by ensureTypeface. typeface and fontLoaded are shared mutable state, and once fontLoaded
 * is true getFont returns the cached typeface without loading again. updateMeasureState and
 * updateDrawState drive this flow and write the result through applyToPaint.
 */
package app.textappearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import androidx.fragment.app.v_2;

import com.google.android.material.R$styleable;

import fonts.FontResources;

public class TextAppearance {
	public final ColorStateList textColor;
	public final ColorStateList shadowColor;
	public final String fontFamilyName;
	public final int textStyle;
	public final int typefaceIndex;
	public final int fontFamilyResId;
	public final float letterSpacing;
	public final boolean hasLetterSpacing;

	public float textSize;
	public final float shadowDx;
	public final float shadowDy;
	public final float shadowRadius;

	/**
	 * Set to true once a load attempt finishes, whether it succeeded or not; nothing here sets it
	 * back to false.
	 */
	public boolean fontLoaded = false;
	public Typeface typeface;

	public TextAppearance(Context context, int styleResId) {
		// Both TypedArrays are recycled once read, so every field must be captured before recycle.
		// textSize is 0 when the style leaves it unset.
		TypedArray attributes = context.obtainStyledAttributes(styleResId, R$styleable.TextAppearance);
		textSize = attributes.getDimension(R$styleable.TextAppearance_android_textSize, 0);
		textColor =
				TextAppearanceColors.loadColorStateList(
						context, attributes, R$styleable.TextAppearance_android_textColor);

		TextAppearanceColors.loadColorStateList(
				context, attributes, R$styleable.TextAppearance_android_textColorHint);

		TextAppearanceColors.loadColorStateList(
				context, attributes, R$styleable.TextAppearance_android_textColorLink);

		textStyle = attributes.getInt(R$styleable.TextAppearance_android_textStyle, Typeface.NORMAL);
		// 1 = sans, 2 = serif, 3 = monospace
		typefaceIndex = attributes.getInt(R$styleable.TextAppearance_android_typeface, 1);

		// The app-namespace fontFamily wins, and the android: one is used only when it is absent.
		// The id and the name come from the same index, so a plain family name leaves
		// fontFamilyResId at 0.
		int fontFamilyIndex =
				attributes.hasValue(R$styleable.TextAppearance_fontFamily)
						? R$styleable.TextAppearance_fontFamily
						: R$styleable.TextAppearance_android_fontFamily;

		fontFamilyResId = attributes.getResourceId(fontFamilyIndex, 0);
		fontFamilyName = attributes.getString(fontFamilyIndex);
		attributes.getBoolean(R$styleable.TextAppearance_textAllCaps, false);

		shadowColor =
				TextAppearanceColors.loadColorStateList(
						context, attributes, R$styleable.TextAppearance_android_shadowColor);
		shadowDx = attributes.getFloat(R$styleable.TextAppearance_android_shadowDx, 0);
		shadowDy = attributes.getFloat(R$styleable.TextAppearance_android_shadowDy, 0);
		shadowRadius = attributes.getFloat(R$styleable.TextAppearance_android_shadowRadius, 0);
		attributes.recycle();
		TypedArray materialAttributes = context.obtainStyledAttributes(styleResId, R$styleable.MaterialTextAppearance);
		// Tracked separately so that applyToPaint leaves the paint's own spacing alone when the
		// style sets none, instead of forcing it to 0.
		hasLetterSpacing =
				materialAttributes.hasValue(R$styleable.MaterialTextAppearance_android_letterSpacing);
		letterSpacing = materialAttributes.getFloat(R$styleable.MaterialTextAppearance_android_letterSpacing, 0);
		materialAttributes.recycle();
	}

	/**
	 * Acts only while typeface is null. It first tries Typeface.create with the family name. If
	 * that still leaves null, it picks the built-in family from typefaceIndex and restyles it with
	 * textStyle. Any index outside 1 to 3 gives Typeface.DEFAULT.
	 */
	public final void ensureTypeface() {
		if (typeface == null) {
			if (fontFamilyName != null) {
				typeface = Typeface.create(fontFamilyName, textStyle);
			}
		}
		if (typeface == null) {
			switch (typefaceIndex) {
				case 1:
					typeface = Typeface.SANS_SERIF;
					break;
				case 2:
					typeface = Typeface.SERIF;
					break;
				case 3:
					typeface = Typeface.MONOSPACE;
					break;
				default:
					typeface = Typeface.DEFAULT;
					break;
			}
			typeface = Typeface.create(typeface, textStyle);
		}
	}

	/**
	 * Tries the font resource unless the context is restricted, restyles any font it finds with
	 * textStyle, and then lets ensureTypeface fill a null. fontLoaded is set even after a failure,
	 * so later calls return the fallback without retrying.
	 */
	public Typeface getFont(Context context) {
		if (fontLoaded) {
			return typeface;
		}
		if (!context.isRestricted()) {
			try {
				typeface = FontResources.getFont(context, fontFamilyResId);
				if (typeface != null) {
					typeface = Typeface.create(typeface, textStyle);
				}
			} catch (UnsupportedOperationException | Resources.NotFoundException e) {
				// fall back to the family name or the built-in typeface below
			} catch (Exception e) {
				Log.d(
						"TextAppearance",
						"Error loading font " + fontFamilyName,
						e);
			}
		}
		ensureTypeface();
		fontLoaded = true;
		return typeface;
	}

	/**
	 * If a font is available at once, or there is no resource id, or a load already finished, the
	 * callback's n fires immediately with true. Otherwise loadFont delivers the result later:
	 * onRetrieved restyles the font and calls n with false, while onFailed and both catch blocks
	 * call l with a reason code. Each of these completions sets fontLoaded.
	 */
	public void fetchFont(Context context, v_2 callback) {
		if (hasFontResource(context)) {
			getFont(context);
		} else {
			ensureTypeface();
		}
		// With no resource id nothing can be fetched, so the ensureTypeface fallback counts as
		// final.
		if (fontFamilyResId == 0) {
			fontLoaded = true;
		}
		if (fontLoaded) {
			callback.n(typeface, true);
			return;
		}
		try {
			FontResources.FontCallback fontCallback = new FontResources.FontCallback() {
				@Override
				public void onFailed(int reason) {
					TextAppearance.this.fontLoaded = true;
					callback.l(reason);
				}

				@Override
				public void onRetrieved(Typeface font) {
					TextAppearance.this.typeface = Typeface.create(font, TextAppearance.this.textStyle);
					TextAppearance.this.fontLoaded = true;
					callback.n(TextAppearance.this.typeface, false);
				}
			};
			ThreadLocal<TypedValue> AP_THREAD_LOCAL = FontResources.typedValues;
			if (context.isRestricted()) {
				// For a restricted context no load is attempted, and failAsync is called with a
				// fixed reason code instead.
				fontCallback.failAsync(-4, null);
			} else {
				FontResources.loadFont(context, fontFamilyResId, new TypedValue(), 0, fontCallback, null, false, false);
			}
		} catch (Resources.NotFoundException e) {
			fontLoaded = true;
			callback.l(1);
		} catch (Exception e) {
			Log.d(
					"TextAppearance",
					"Error loading font " + fontFamilyName,
					e);
			fontLoaded = true;
			callback.l(-3);
		}
	}

	/**
	 * Calls loadFont with no callback and a final flag of true, and treats a non-null result as a
	 * font that is available now. Returns false when the resource id is 0 or the context is
	 * restricted.
	 */
	public final boolean hasFontResource(Context context) {
		if (!(fontFamilyResId == 0)) {
			Typeface typeface1 = null;
			ThreadLocal<TypedValue> AP_THREAD_LOCAL = FontResources.typedValues;
			if (!context.isRestricted()) {
				typeface1 = FontResources.loadFont(context, fontFamilyResId, new TypedValue(), 0, null, null, false, true);
			}
			return typeface1 != null;
		}
		return false;
	}

	/**
	 * Sets the measure state first and then the colours. Text and shadow colours are resolved for
	 * the paint's current drawableState, falling back to each list's default. A missing list gives
	 * black text or a shadow colour of 0.
	 */
	public void updateDrawState(Context context, TextPaint textPaint, v_2 callback) {
		updateMeasureState(context, textPaint, callback);

		textPaint.setColor(
				textColor != null
						? textColor.getColorForState(
						textPaint.drawableState, textColor.getDefaultColor())
						: Color.BLACK);

		textPaint.setShadowLayer(
				shadowRadius,
				shadowDx,
				shadowDy,
				shadowColor != null
						? shadowColor.getColorForState(
						textPaint.drawableState,
						shadowColor.getDefaultColor())
						: 0);
	}

	/**
	 * If the font is available now, it is applied once. Otherwise the fallback is applied at once,
	 * and the PaintFontCallback reapplies the loaded font to the same paint when fetchFont
	 * delivers it.
	 */
	public void updateMeasureState(Context context, TextPaint textPaint, v_2 callback) {
		if (hasFontResource(context)) {
			applyToPaint(textPaint, getFont(context));
		} else {
			ensureTypeface();
			applyToPaint(textPaint, typeface);
			fetchFont(
					context,
					new PaintFontCallback(this, textPaint, callback));
		}
	}

	public void applyToPaint(TextPaint textPaint, Typeface typeface) {
		textPaint.setTypeface(typeface);
		// Only style bits missing from the typeface are faked. Example: textStyle BOLD|ITALIC (3)
		// on a typeface whose style is BOLD (1) gives 3 & ~1 = 2, so fake bold stays off and a
		// -0.25 skew stands in for italic.
		int fakeStyle = textStyle & ~typeface.getStyle();
		textPaint.setFakeBoldText((fakeStyle & Typeface.BOLD) != 0);
		textPaint.setTextSkewX((fakeStyle & Typeface.ITALIC) != 0 ? -0.25f : 0);
		textPaint.setTextSize(textSize);

		if (hasLetterSpacing) {
			textPaint.setLetterSpacing(letterSpacing);
		}
	}
}
