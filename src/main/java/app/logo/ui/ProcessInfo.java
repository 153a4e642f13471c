/*
 * Holds a shared, mutable static start time and a constant MASK of zero.
 */
package app.logo.ui;

public abstract class ProcessInfo {
    public static long startTime;

    public static final int MASK;

    static {
        MASK = 0;
        ProcessInfo.class.getPackage().getName();
    }
}
