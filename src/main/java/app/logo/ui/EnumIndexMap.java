/*
 * Holds a fixed four-entry lookup table, filled once when the class loads. Indices 0, 1, 2 and 3
 * hold 1, 3, 2 and 4. The array is public and shared, so a write to it changes the result for
 * every reader.
 */
package app.logo.ui;

public abstract class EnumIndexMap extends Object {
    public static final int[] indexMap;

    static {
        int[] iArr = new int[4];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[2] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[1] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[3] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        indexMap = iArr;
    }
}
