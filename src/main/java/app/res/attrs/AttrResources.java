/*
 * Holds two shared constant arrays of attribute ids, readable without any instance.
 */
package app.res.attrs;

public abstract class AttrResources {
    public static final int[] themeAttrs = {2130969195, 2130969616};
    public static final int[] styleAttrs = {16842931, 2130969207, 2130969208, 2130969209, 2130969258, 2130969268, 2130969269};
}
