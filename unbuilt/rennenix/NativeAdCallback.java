/*
 * Factory that returns one adapter for either of two exact raw types, used for a primitive and its
 * wrapper, or for Calendar and GregorianCalendar. It returns null for any other type, subclasses
 * included. kind does not change matching, only the order of the names in toString.
 */
package rennenix;

import json.ActionTarget;
import json.AppSettings;
import json.JsonContext;
import jsontypes.TypeInfo;

public final class NativeAdCallback implements AppSettings {
    public final int kind;
    public final Class typeA;
    public final Class typeB;
    public final ActionTarget adapter;

    public NativeAdCallback(Class first, Class second, ActionTarget typeAdapter, int i) {
        this.kind = i;
        this.typeA = first;
        this.typeB = second;
        this.adapter = typeAdapter;
    }

    @Override
    public final ActionTarget create(JsonContext gson, TypeInfo typeToken) {
        Class cls;
        int i = this.kind;
        ActionTarget typeAdapter = this.adapter;
        Class cls2 = this.typeB;
        Class cls3 = this.typeA;
        switch (i) {
            case 0:
                cls = typeToken.rawType;
                // Only identity is compared, so a subclass of either type gets null.
                if (cls == cls3 || cls == cls2) {
                    return typeAdapter;
                }
                return null;
            default:
                cls = typeToken.rawType;
                if (cls == cls3 || cls == cls2) {
                    return typeAdapter;
                }
                return null;
        }
    }

    @Override
    public final String toString() {
        String name;
        int i = this.kind;
        ActionTarget typeAdapter = this.adapter;
        Class cls = this.typeA;
        Class cls2 = this.typeB;
        switch (i) {
            case 0:
                name = cls.getName();
                // Kind 0 prints the second type first: newPairFactory(Integer.TYPE, Integer.class,
                // ...) shows "java.lang.Integer+int".
                name = cls2.getName() + "+" + name;
                break;
            default:
                name = cls.getName();
                // Other kinds keep the given order; calendarFactory shows
                // "java.util.Calendar+java.util.GregorianCalendar".
                name = name + "+" + cls2.getName();
                break;
        }
        return "Factory[type=" + name + ",adapter=" + typeAdapter + "]";
    }
}
