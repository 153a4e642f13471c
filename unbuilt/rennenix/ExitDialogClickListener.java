/*
 * Factory that returns a fixed adapter for a registered class. Kind 0 returns the adapter for that
 * exact raw type; any other kind matches subclasses too and wraps the call in a HierarchyAdapter.
 * Otherwise it returns null, so other factories get the type.
 */
package rennenix;

import json.ActionTarget;
import json.AppSettings;
import json.JsonContext;
import jsontypes.TypeInfo;

public final class ExitDialogClickListener implements AppSettings {
    public final int kind;
    public final Class type;
    public final ActionTarget adapter;

    public ExitDialogClickListener(Class type, ActionTarget adapter, int kind) {
        this.kind = kind;
        this.type = type;
        this.adapter = adapter;
    }

    // Kind 0 matches the exact type only; any other kind also matches its subtypes.
    @Override
    public final ActionTarget create(JsonContext gson, TypeInfo typeToken) {
        int i = this.kind;
        ActionTarget typeAdapter = this.adapter;
        Class cls = this.type;
        switch (i) {
            case 0:
                if (typeToken.rawType == cls) {
                    return typeAdapter;
                }
                return null;
            default:
                Class cls2 = typeToken.rawType;
                if (cls.isAssignableFrom(cls2)) {
                    // isAssignableFrom is also true for the class itself, so the registered type
                    // matches here as well; the actual raw type goes into the wrapper.
                    return new HierarchyAdapter(this, cls2);
                }
                return null;
        }
    }

    @Override
    public final String toString() {
        int i = this.kind;
        ActionTarget typeAdapter = this.adapter;
        Class cls = this.type;
        switch (i) {
            case 0:
                // The label shows whether the factory matches one type or a whole hierarchy.
                return "Factory[type=" + cls.getName() + ",adapter=" + typeAdapter + "]";
            default:
                return "Factory[typeHierarchy=" + cls.getName() + ",adapter=" + typeAdapter + "]";
        }
    }
}
