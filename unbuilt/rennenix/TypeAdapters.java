/*
 * Builds a fixed set of adapter factories, each one class or a pair of classes mapped to one
 * AdapterProvider, all created once when the class loads. Single-class factories come from
 * newTypeFactory and primitive/wrapper pairs from newPairFactory. A few are built directly with
 * kind 1 so they also match subclasses. Some providers are used as is and some through build(),
 * and a few are exposed as bare adapters with no factory.
 */
package rennenix;

import json.ActionTarget;
import json.AdapterProvider;
import json.JsonElementType;

import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Currency;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;

public abstract class TypeAdapters {

    /**
     * Static initializers run in source order, so this field and bitSetFactory are set before the
     * static block below runs.
     */
    public static final ExitDialogClickListener classFactory = newTypeFactory(Class.class, new AdapterProvider(11).build());

    public static final ExitDialogClickListener bitSetFactory = newTypeFactory(BitSet.class, new AdapterProvider(21).build());

    /**
     * Exposed as a bare adapter; it is not put into any factory in this class.
     */
    public static final AdapterProvider booleanAsStringAdapter;

    public static final NativeAdCallback booleanFactory;

    public static final NativeAdCallback byteFactory;

    public static final NativeAdCallback shortFactory;

    public static final NativeAdCallback integerFactory;

    public static final ExitDialogClickListener atomicIntegerFactory;

    public static final ExitDialogClickListener atomicBooleanFactory;

    public static final ExitDialogClickListener atomicIntegerArrayFactory;

    /**
     * Exposed as a bare adapter; no factory here registers it for long or Long.
     */
    public static final AdapterProvider longAdapter;

    public static final NativeAdCallback characterFactory;

    public static final AdapterProvider bigDecimalAdapter;

    public static final AdapterProvider bigIntegerAdapter;

    public static final AdapterProvider lazilyParsedNumberAdapter;

    public static final ExitDialogClickListener stringFactory;

    public static final ExitDialogClickListener stringBuilderFactory;

    public static final ExitDialogClickListener stringBufferFactory;

    public static final ExitDialogClickListener urlFactory;

    public static final ExitDialogClickListener uriFactory;

    public static final ExitDialogClickListener inetAddressFactory;

    public static final ExitDialogClickListener uuidFactory;

    public static final ExitDialogClickListener currencyFactory;

    public static final NativeAdCallback calendarFactory;

    public static final ExitDialogClickListener localeFactory;

    public static final AdapterProvider jsonElementAdapter;

    public static final ExitDialogClickListener jsonElementFactory;

    public static final ObjectTypeFactory objectTypeFactory;

    static {
        AdapterProvider booleanAdapter = new AdapterProvider(22);
        booleanAsStringAdapter = new AdapterProvider(23);
        // Each pair factory answers for both the primitive class and its wrapper, for example
        // boolean and Boolean.
        booleanFactory = newPairFactory(Boolean.TYPE, Boolean.class, booleanAdapter);
        byteFactory = newPairFactory(Byte.TYPE, Byte.class, new AdapterProvider(24));
        shortFactory = newPairFactory(Short.TYPE, Short.class, new AdapterProvider(25));
        integerFactory = newPairFactory(Integer.TYPE, Integer.class, new AdapterProvider(26));
        atomicIntegerFactory = newTypeFactory(AtomicInteger.class, new AdapterProvider(27).build());
        atomicBooleanFactory = newTypeFactory(AtomicBoolean.class, new AdapterProvider(28).build());
        atomicIntegerArrayFactory = newTypeFactory(AtomicIntegerArray.class, new AdapterProvider(1).build());
        longAdapter = new AdapterProvider(2);
        new AdapterProvider(3);
        new AdapterProvider(4);
        AdapterProvider characterAdapter = new AdapterProvider(5);
        characterFactory = newPairFactory(Character.TYPE, Character.class, characterAdapter);
        AdapterProvider stringAdapter = new AdapterProvider(6);
        bigDecimalAdapter = new AdapterProvider(7);
        bigIntegerAdapter = new AdapterProvider(8);
        lazilyParsedNumberAdapter = new AdapterProvider(9);
        stringFactory = newTypeFactory(String.class, stringAdapter);
        stringBuilderFactory = newTypeFactory(StringBuilder.class, new AdapterProvider(10));
        stringBufferFactory = newTypeFactory(StringBuffer.class, new AdapterProvider(12));
        urlFactory = newTypeFactory(URL.class, new AdapterProvider(13));
        uriFactory = newTypeFactory(URI.class, new AdapterProvider(14));
        Class<InetAddress> cls = InetAddress.class;
        AdapterProvider adapterProvider2 = new AdapterProvider(15);
        // Kind 1 matches subclasses as well, which is needed because real addresses are instances
        // of subclasses of InetAddress.
        inetAddressFactory = new ExitDialogClickListener(cls, adapterProvider2, 1);
        uuidFactory = newTypeFactory(UUID.class, new AdapterProvider(16));
        currencyFactory = newTypeFactory(Currency.class, new AdapterProvider(17).build());
        Class<Calendar> cls2 = Calendar.class;
        Class<GregorianCalendar> cls3 = GregorianCalendar.class;
        AdapterProvider adapterProvider3 = new AdapterProvider(18);
        // Matches only Calendar and GregorianCalendar exactly; kind 1 just orders the names in
        // toString.
        calendarFactory = new NativeAdCallback(cls2, cls3, adapterProvider3, 1);
        localeFactory = newTypeFactory(Locale.class, new AdapterProvider(19));
        jsonElementAdapter = new AdapterProvider(20);
        // Kind 1, so any subclass of JsonElementType gets jsonElementAdapter, with the match
        // wrapped in a HierarchyAdapter.
        jsonElementFactory = new ExitDialogClickListener(JsonElementType.class, jsonElementAdapter, 1);
        objectTypeFactory = new ObjectTypeFactory(2);
    }

    /**
     * Kind 0: the adapter is used only when the requested raw type is exactly cls.
     */
    public static ExitDialogClickListener newTypeFactory(Class cls, ActionTarget gsonAdapter) {
        return new ExitDialogClickListener(cls, gsonAdapter, 0);
    }

    /**
     * Kind 0 here affects only the toString name order; matching is by exact identity with either
     * class.
     */
    public static NativeAdCallback newPairFactory(Class first, Class second, ActionTarget gsonAdapter) {
        return new NativeAdCallback(first, second, gsonAdapter, 0);
    }
}
