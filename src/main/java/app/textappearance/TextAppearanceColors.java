/*
 * Static helpers that read colours and drawables from styled attributes. Each first resolves the
 * attribute's resource id through AppCompatResources. If there is no id or that lookup returns
 * null, it falls back to the array's own getter. Two more helpers compare the configuration's
 * fontScale with fixed thresholds.
 */
package app.textappearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.TintTypedArray;

import androidx.appcompat.content.res.AppCompatResources;

public class TextAppearanceColors {

	/**
	 * Resolves the resource id through AppCompatResources first. It falls back to the TypedArray's
	 * own value when there is no id or that lookup returns null.
	 */
	public static ColorStateList loadColorStateList(
			Context context, TypedArray attributes, int index) {
		if (attributes.hasValue(index)) {
			int resourceId = attributes.getResourceId(index, 0);
			if (resourceId != 0) {
				ColorStateList list = AppCompatResources.getColorStateList(context, resourceId);
				if (list != null) {
					return list;
				}
			}
		}
		return attributes.getColorStateList(index);
	}

	/**
	 * Uses the same order as loadColorStateList, but the presence check and the id come from the
	 * wrapped TypedArray, while the fallback uses TintTypedArray's own getColorStateList.
	 */
	public static ColorStateList loadColorStateListFromAppCompat(
			Context context, TintTypedArray tintTypedArray, int index) {
		if (tintTypedArray.getWrappedTypeArray().hasValue(index)) {
			int resourceId = tintTypedArray.getWrappedTypeArray().getResourceId(index, 0);
			if (resourceId != 0) {
				ColorStateList list = AppCompatResources.getColorStateList(context, resourceId);
				if (list != null) {
					return list;
				}
			}
		}
		return tintTypedArray.getColorStateList(index);
	}

	/**
	 * Drawable version of the same lookup. An absent attribute returns whatever
	 * attributes.getDrawable gives for that index.
	 */
	public static Drawable loadDrawable(
			Context context, TypedArray attributes, int index) {
		if (attributes.hasValue(index)) {
			int resourceId = attributes.getResourceId(index, 0);
			if (resourceId != 0) {
				Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
				if (drawable != null) {
					return drawable;
				}
			}
		}
		return attributes.getDrawable(index);
	}

	/**
	 * Both thresholds are inclusive: a fontScale of 1.3 is large, 1.5 is large but not extra
	 * large, and 2.0 meets both.
	 */
	public static boolean isLargeFontScale(Context context) {
		return context.getResources().getConfiguration().fontScale >= 1.3f;
	}

	public static boolean isExtraLargeFontScale(Context context) {
		return context.getResources().getConfiguration().fontScale >= 2.0f;
	}
}
