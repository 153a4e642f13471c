/*
 * Attribute id arrays for styled-attribute lookups: two colour attributes and one font-name
 * attribute.
 */
package app.logo.ui;

import com.galnotor.logomaker.R;

public abstract class StyleAttributes {
	public static final int[] pagerAttrs = {R.attr.selectColorStyle, R.attr.selectColor};

	public static final int[] dialogAttrs = {R.attr.fontName};
}
