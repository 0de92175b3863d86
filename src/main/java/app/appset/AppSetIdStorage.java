/*
 * A single class whose kind field picks one of several unrelated roles, each storing its data in
 * the untyped value and holder fields. The roles include a daily maintenance scheduler (kind 0),
 * an API-client wrapper that shares one process-wide kind-0 instance (kind 2), and a preferences
 * editor for a named keyset (kind 7). Others are a name=value string builder (kind 8), a pair of
 * preference files (kind 4), an AES-CMAC computer (kind 9), and a key-size/variant holder for
 * MacParameters (kind 5). Most methods cast value and holder to the types their own role stores,
 * so each works only on instances built for that role.
 */
package app.appset;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import checks.Checks;
import com.google.crypto.tink.config.internal.TinkFipsUtil;
import common.ApiAvailability;
import construct.CollectionConstructors;
import construct.Constructors;
import construct.EnumConstructor;
import construct.FailingConstructor;
import construct.ObjectConstructor;
import construct.ReflectiveConstructor;
import construct.StringKeyMap;
import construct.TypeUtils;
import macapi.MacComputer;
import macimpl.SmallInputMac;
import params.MacParameters;
import params.MacVariant;
import reflection.ReflectionHelper;
import types.TypeToken;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.InvalidAlgorithmParameterException;
import java.security.Provider;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

// The meaning of value and holder depends on kind.
public final class AppSetIdStorage implements MacComputer {

    /**
     * Process-wide kind-0 instance, created lazily by the first kind-2 construction and reused by
     * every later one.
     */
    public static AppSetIdStorage instance = null;
    public final int kind;
    public Object holder;
    public Object value;

    public AppSetIdStorage(Context context, int kind) {
        this.kind = kind;
        // Every kind other than 2 takes the default branch, including the kind-0 instance built
        // just below.
        switch (kind) {
            case 2: {
                // Wraps the API client and shares one process-wide kind-0 instance.
                ApiAvailability availability = ApiAvailability.INSTANCE;
                this.value = new AppSetApiClient(context, availability);
                AppSetIdStorage shared;
                // Locking on the class makes concurrent kind-2 constructions create only one
                // shared instance.
                synchronized (AppSetIdStorage.class) {
                    if (AppSetIdStorage.instance == null) {
                        // Built from the application context, so the shared instance does not keep
                        // the caller's context alive.
                        AppSetIdStorage.instance = new AppSetIdStorage(context.getApplicationContext(), 0);
                    }
                    shared = AppSetIdStorage.instance;
                }
                this.holder = shared;
                return;
            }
            default: {
                // Runs the maintenance task once a day.
                ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
                this.holder = Executors.newSingleThreadExecutor();
                this.value = context;
                // The first run starts with no delay; after that it runs every 86400 seconds,
                // which is 24 hours.
                service.scheduleAtFixedRate(new AppSetIdTask(0, this), 0L, 86400L, TimeUnit.SECONDS);
                return;
            }
        }
    }

    /**
     * General form used for roles such as kind 1, where computeMac expects value to be a
     * SmallInputMac and holder the AppSetIdStorage that handles longer inputs.
     */
    public AppSetIdStorage(Object value, int kind, Object holder) {
        this.kind = kind;
        this.value = value;
        this.holder = holder;
    }

    public AppSetIdStorage() {
        // Starts with value and holder null; setKeySize fills value and holder must receive a
        // MacVariant before buildParameters can succeed.
        this.kind = 5;
    }

    public AppSetIdStorage(Context context, String keysetName, String prefFileName) {
        this.kind = 7;
        // Fails before touching preferences, so a keyset is never stored under a null name.
        if (keysetName == null) {
            Checks.fail("keysetName cannot be null");
            throw null;
        } else {
            this.holder = keysetName;
            context = context.getApplicationContext();
            SharedPreferences sharedPreferences;
            // A null file name means the app's default preferences file is used.
            if (prefFileName == null) {
                sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            } else {
                sharedPreferences = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
            }
            // Keeps an editor rather than the preferences, so this instance is only for writing.
            this.value = sharedPreferences.edit();
        }
    }

    public AppSetIdStorage(Object instance) {
        this.kind = 8;
        // The object's simple class name starts toString's output, and value collects its
        // "name=value" entries in insertion order.
        this.holder = instance;
        this.value = new ArrayList();
    }

    public AppSetIdStorage(Matcher value, String description) {
        this.kind = 6;
        this.value = value;
    }

    public AppSetIdStorage(Context context, String sharedPreferencesName) {
        this.kind = 4;
        // value is the file whose name is the fixed prefix, a colon and sharedPreferencesName;
        // holder is the file named by the prefix alone, shared by all names.
        this.value = context.getSharedPreferences("FlutterSecureStorageConfiguration:" + sharedPreferencesName, Context.MODE_PRIVATE);
        this.holder = context.getSharedPreferences("FlutterSecureStorageConfiguration", Context.MODE_PRIVATE);
    }

    public AppSetIdStorage(byte[] key, Provider passedSecretKeySpec) {
        this.kind = 9;
        // Construction is refused unless the algorithm-compatibility check passes.
        if (!TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO.isCompatible()) {
            Constructors.fail("Cannot use AES-CMAC in FIPS-mode, as BoringCrypto module is not available");
            throw null;
        } else {
            this.value = new SecretKeySpec(key, "AES");
            // The provider is later used to look up the AESCMAC Mac in computeMac.
            this.holder = passedSecretKeySpec;
        }
    }

    public static final SharedPreferences getPreferences(Context context) {
        // Private file holding the app set ID data, including the last-used time.
        return context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
    }

    public static final void updateLastUsedTime(Context context) {
        try {
            SharedPreferences preferences = getPreferences(context);
            long currentTimeMillis = System.currentTimeMillis();
            // commit() writes synchronously and reports failure, so a failed write turns into an
            // exception here.
            if (!preferences.edit().putLong("app_set_id_last_used_time", currentTimeMillis).commit()) {
                String packageName = String.valueOf(context.getPackageName());
                Log.e("AppSet", "Failed to store app set ID last used time for App ".concat(packageName));
                throw new AppSetIdStorageException("Failed to store the app set ID last used time.");
            }
        } catch (Throwable undeclared) {
            // Rethrows the checked storage exception without wrapping it, so callers receive the
            // same throwable unchanged.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Kind 1 sends inputs of up to 64 bytes to the SmallInputMac and longer ones to holder; a
     * 64-byte input stays local, while a 65-byte one goes to holder. Every other kind computes
     * AES-CMAC with the stored key and provider.
     */
    @Override
    public byte[] computeMac(int outputLength, byte[] plaintext) {
        try {
            switch (this.kind) {
                case 1:
                    if (plaintext.length <= 64) {
                        return ((SmallInputMac) this.value).computeMac(outputLength, plaintext);
                    }
                    else {
                        return ((AppSetIdStorage) this.holder).computeMac(outputLength, plaintext);

                    }
                default:
                    if (outputLength > 16) {
                        throw new InvalidAlgorithmParameterException("outputLength must not be larger than 16");
                    } else {
                        // A new Mac is obtained and keyed on every call, so no Mac state is shared
                        // between calls.
                        Mac aesCmac = Mac.getInstance("AESCMAC", (Provider) this.holder);
                        aesCmac.init((SecretKeySpec) this.value);
                        byte[] tag = aesCmac.doFinal(plaintext);
                        // The CMAC tag is 16 bytes; an outputLength of 10 keeps its first 10
                        // bytes, and 16 returns the tag as it is.
                        return outputLength != tag.length ? Arrays.copyOf(tag, outputLength) : tag;
                    }
            }
        } catch (Throwable undeclared) {
            // Checked exceptions from the lookup and key setup, such as NoSuchAlgorithmException,
            // escape unchanged without a throws clause.
            throw sneakyThrow(undeclared);
        }
    }

    public final void addEntry(Object entryData, String entryName) {
        // For example, addEntry(5, "size") appends "size=5"; a null entryData is appended as
        // "null".
        String s = entryName + "=" + entryData;
        ((ArrayList) this.value).add(s);
    }

    public final MacParameters buildParameters() {
        // Key size is checked first, so when both pieces are missing only the key-size failure is
        // reported.
        Integer keyLengthBytes = (Integer) this.value;
        if (keyLengthBytes != null) {
            MacVariant variant = (MacVariant) this.holder;
            if (variant != null) {
                return new MacParameters(keyLengthBytes, variant);
            }
            Constructors.fail("Variant is not set");
        } else {
            Constructors.fail("Key size is not set");
        }
        return null;
    }

    /**
     * value maps registered Types or Classes to bindings, and holder is the list of filters passed
     * to TypeUtils. The search runs in order: bindings by generic type, then by raw class; EnumSet
     * and EnumMap; the class's no-argument constructor; default collection and map types; and
     * finally a reflective or failing constructor.
     */
    public final ObjectConstructor createAdapter(TypeToken type, boolean needsReflection) {
        Type genericType = type.getType();
        Class rawType = type.getRawType();
        HashMap hashMap = (HashMap) this.value;
        Object typeBind = hashMap.get(genericType);
        ObjectConstructor result = null;

        if (typeBind != null) {
            CollectionConstructors.c();
            return null;
        }
        if (hashMap.get(rawType) != null) {
            CollectionConstructors.c();
            return null;
        }

        EnumConstructor enumConstructor;
        // Any EnumSet subtype, but only EnumMap itself, gets an EnumConstructor; both receive the
        // full generic type.
        if (EnumSet.class.isAssignableFrom(rawType)) {
            enumConstructor = new EnumConstructor(genericType, 0);
        } else if (rawType == EnumMap.class) {
            enumConstructor = new EnumConstructor(genericType, 1);
        } else {
            enumConstructor = null;
        }
        if (enumConstructor != null) {
            return enumConstructor;
        }

        TypeUtils.applyFilters((ArrayList) this.holder);

        // Try the class's own no-argument constructor.
        ObjectConstructor defaultConstructor;
        findDefault: {
            noDefault: {
                // Abstract types and classes with no no-argument constructor leave
                // defaultConstructor null and move on to the collection defaults.
                if (!Modifier.isAbstract(rawType.getModifiers())) {
                    Constructor constructor;
                    try {
                        constructor = rawType.getDeclaredConstructor(new Class[0]);
                    } catch (NoSuchMethodException method) {
                        break noDefault;
                    }
                    String error;
                    try {
                        constructor.setAccessible(true);
                        error = null;
                    } catch (Exception e) {
                        error = "Failed making constructor '" + ReflectionHelper.constructorToString(constructor) + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " + e.getMessage() + ReflectionHelper.troubleshootingNote(e);
                    }

                    if (error != null) {
                        // A setAccessible failure is not thrown here; it is kept as a
                        // FailingConstructor holding the message.
                        defaultConstructor = new FailingConstructor(error, 0);
                        break findDefault;
                    }
                    defaultConstructor = new ReflectiveConstructor(1, constructor);
                    break findDefault;
                }
            }
            defaultConstructor = null;
        }

        if (defaultConstructor != null) {
            return defaultConstructor;
        }

        // Fall back to well-known collection and map implementations.
        collections: {
            // The first branch whose concrete type fits the declared type wins. Collection and
            // List take the ArrayList branch, Set takes LinkedHashSet, SortedSet takes TreeSet
            // because LinkedHashSet is not sorted, and Queue takes ArrayDeque.
            if (Collection.class.isAssignableFrom(rawType)) {
                if (rawType.isAssignableFrom(ArrayList.class)) {
                    result = new CollectionConstructors(29);
                } else if (rawType.isAssignableFrom(LinkedHashSet.class)) {
                    result = new Constructors(0);
                } else if (rawType.isAssignableFrom(TreeSet.class)) {
                    result = new Constructors(1);
                }
                else if (rawType.isAssignableFrom(ArrayDeque.class)) {
                    result = new Constructors(2);
                }
            } else if (Map.class.isAssignableFrom(rawType)) {
                stringKeyMap: {
                    // Applies when rawType is StringKeyMap or one of its supertypes. A raw type,
                    // or a parameterized one keyed by String, uses this branch; Map<String,
                    // Integer> takes it, while Map<Integer, String> falls through to
                    // LinkedHashMap.
                    if (rawType.isAssignableFrom(StringKeyMap.class)) {
                        if (genericType instanceof ParameterizedType) {
                            Type[] typeArguments = ((ParameterizedType) genericType).getActualTypeArguments();
                            if (typeArguments.length == 0 || TypeUtils.getRawType(typeArguments[0]) != String.class) {
                                break stringKeyMap;
                            }
                        }
                        result = new CollectionConstructors(24);
                        break collections;
                    }
                }

                if (rawType.isAssignableFrom(LinkedHashMap.class)) {
                    result = new CollectionConstructors(25);
                } else if (rawType.isAssignableFrom(TreeMap.class)) {
                    result = new CollectionConstructors(26);
                }
                else if (rawType.isAssignableFrom(ConcurrentHashMap.class)) {
                    result = new CollectionConstructors(27);
                } else if (rawType.isAssignableFrom(ConcurrentSkipListMap.class)) {
                    result = new CollectionConstructors(28);
                }
            }
        }

        if (result != null) {
            return result;
        } else {
            // Interfaces and abstract classes always get a FailingConstructor, even when
            // reflection is allowed.
            String msg = describeUninstantiable(rawType);
            if (msg != null) {
                return new FailingConstructor(msg, 1);
            } else if (needsReflection) {
                // Only concrete classes with no usable no-argument constructor reach the
                // reflective constructor, and only when the caller asks for it.
                return new ReflectiveConstructor(2, rawType);
            } else {
                msg = "Unable to create instance of " + rawType + "; Register an InstanceCreator or a TypeAdapter for this type.";
                return new FailingConstructor(msg, 2);
            }
        }
    }

    /**
     * Returns a message for interfaces and abstract classes, and null for concrete classes.
     * Interfaces are tested first because their modifiers also carry ABSTRACT.
     */
    public static String describeUninstantiable(Class clazz) {
        int modifiers = clazz.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: ".concat(String.valueOf(clazz.getName()));
        } else {
            if (Modifier.isAbstract(modifiers)) {
                String string = "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: "
                        + clazz.getName() + "\nSee " + "https://github.com/google/gson/blob/main/Troubleshooting.md#".concat("r8-abstract-class");
                return string;
            } else {
                return null;
            }
        }
    }

    public final void setKeySize(int keySize) throws InvalidAlgorithmParameterException {
        // Only 16-byte and 32-byte keys pass; 24 throws, and the accepted size is stored boxed in
        // value for buildParameters.
        if (keySize != 16 && keySize != 32) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", keySize));
        } else {
            this.value = keySize;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 8:
                StringBuilder sb = new StringBuilder(100);
                // For a holder of class Foo with entries "a=1" and "b=2", the output is "Foo{a=1,
                // b=2}".
                sb.append(this.holder.getClass().getSimpleName());
                sb.append('{');
                ArrayList entries = (ArrayList) this.value;
                int size = entries.size();

                for (int i = 0; i < size; ++i) {
                    sb.append((String) entries.get(i));
                    // The separator goes only between entries, so an empty list gives "Foo{}".
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                }

                sb.append('}');
                return sb.toString();
            case 3:
                return ((HashMap) this.value).toString();
            default:
                return super.toString();
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as it is;
        // the RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
