package app.logo.ui;

/**
 * Only the array references are final. Their elements stay writable and are shared by every
 * reader.
 */
public abstract class StyleAttributes {
	public static final int[] pagerAttrs = {2130968734, 2130968885};

	public static final int[] dialogAttrs = {2130969814};
}
