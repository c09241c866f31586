/*
 * Gathers unrelated static helpers plus two small interface implementations. They resume coroutine
 * continuations inline or through their dispatcher, read and range-check JVM system properties,
 * load a crypto primitive from a Base64 keyset, and pick an app-open ad request processor from
 * flags. They also back a compact chained hash table whose bucket array width follows its size,
 * choose a browser package for custom tabs, and parse JSON colors. Two statics, cachedPrimitive
 * and customTabsPackage, hold process-wide results that later calls reuse once non-null, and every
 * system-property overload ends in the long parser.
 */
package app.dialogs;

import ads.AdExecutors;
import ads.AdFormat;
import ads.AdRequestParams;
import ads.AdRequestProcessor;
import ads.AdRequestProvider;
import ads.AppConfig;
import ads.Base64Util;
import ads.BooleanFlag;
import ads.Catalogue;
import ads.CryptoPrimitive;
import ads.DefaultPrimitiveWrapper;
import ads.DirectAdRequestProcessor;
import ads.Equality;
import ads.FlagDefinitions;
import ads.IntegerFlag;
import ads.KeyTypeEntry;
import ads.Keyset;
import ads.KeysetParser;
import ads.PreloadQueue;
import ads.PreloadingAdRequestProcessor;
import ads.ProcessorWrapper;
import ads.ReaderException;
import ads.ReflectionLoader;
import ads.Registry;
import ads.RegistryConfigs;
import ads.RequestListener;
import ads.RequestProviderBundle;
import ads.RequestProviderFactory;
import ads.StringFlag;
import ads.TaskExecutor;
import ads.ViewFinder;

import adsclient.FlagStore;

import adsinternal.AdsRuntime;

import adsutil.AdsPreferences;

import adtasks.ListenerAdapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import compat.ColorResources;

import coroutines.CompletedWithCancellation;
import coroutines.Dispatcher;
import coroutines.EventLoop;
import coroutines.Job;
import coroutines.ResultKt2;
import coroutines.ThreadLocalEventLoop;
import coroutines.UndispatchedCoroutine;
import coroutines.UndispatchedCoroutines;

import coroutinestate.StateConverter;

import drawables.DrawableTint;

import fonts.FontCompat;

import functions.ValueFormatter;

import hashing.Hashing;

import internal.DispatchedContinuation;
import internal.SystemProps;
import internal.ThreadContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import json.JsonReader;

import mapping.IntMapper;

import parser.ValueParser;

import ranges.IntBounds;

import suspension.Continuation2;
import suspension.CoroutineContext;

import symbols.NamedSymbol;

import text.DefaultMessages;
import text.StringConcat;

import textutil.StringChecks;

import toast.ToastTimer;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;

public final class AppUtils implements IntMapper, ValueParser {
    /**
     * Set only by a successful initTinkKeysets; once non-null, later calls return true at once.
     */
    public static CryptoPrimitive cachedPrimitive;
    /**
     * Result cache for getCustomTabsPackage; only a non-null value stops the package lookup from
     * running again.
     */
    public static String customTabsPackage;
    public static final AppUtils INSTANCE = new AppUtils();
    public static final AppUtils COLOR_PARSER = new AppUtils();
    public static final NamedSymbol UNDEFINED = new NamedSymbol("UNDEFINED", 2);
    public static final NamedSymbol REUSABLE_CLAIMED = new NamedSymbol("REUSABLE_CLAIMED", 2);
    public static final AppUtils IDENTITY_MAPPER = new AppUtils();
    public static final AppUtils TOASTS = new AppUtils();

    /**
     * Resumes a continuation with result. A DispatchedContinuation whose dispatcher wants a
     * dispatch stores the converted state with resume mode 1 and is handed to the dispatcher;
     * otherwise it is resumed on the current thread's event loop. Any other continuation is
     * resumed directly at the end.
     */
    public static final void resumeWithCancellable(Continuation2 continuation, Object result, ValueFormatter ValueFormatter) {
        if (continuation instanceof DispatchedContinuation) {
            DispatchedContinuation dispatched = (DispatchedContinuation) continuation;
            // The third argument is folded into the state, so a cancellation found before resuming
            // can still reach it through the CompletedWithCancellation branch below.
            Object state = StateConverter.toState(result, ValueFormatter);
            Dispatcher dispatcher = dispatched.dispatcher;
            dispatched.getContext();
            boolean cancelled = false;
            if (dispatcher.isDispatchNeeded()) {
                dispatched.state = state;
                dispatched.resumeMode = 1;
                dispatched.dispatcher.dispatch(dispatched.getContext(), dispatched);
                return;
            }
            ThreadLocalEventLoop eventLoopHolder = ThreadLocalEventLoop.INSTANCE;
            EventLoop eventLoop = ThreadLocalEventLoop.getEventLoop();
            // When this thread is already draining unconfined work, the resumption is queued on
            // that loop instead of run inline, so nested resumptions run one after another rather
            // than nesting deeper on the stack.
            if (eventLoop.isUnconfinedLoopActive()) {
                dispatched.state = state;
                dispatched.resumeMode = 1;
                eventLoop.dispatchUnconfined(dispatched);
                return;
            }
            // The use count must stay balanced: it is decremented after the try, or in the inner
            // catch when handleFatalException itself throws.
            eventLoop.incrementUseCount(true);
            try {
                Job job = dispatched.getContext().get(Job.Key.INSTANCE);
                // A job that is no longer active turns the resumption into a failure with its
                // cancellation exception; any handler carried in the state is called with that
                // same exception first.
                if (job != null && !job.isActive()) {
                    CancellationException cancellation = job.getCancellationException();
                    if (state instanceof CompletedWithCancellation) {
                        ((CompletedWithCancellation) state).onCancellation.invoke(cancellation);
                    }
                    dispatched.resumeWith(ResultKt2.createFailure(cancellation));
                    cancelled = true;
                }
                if (!cancelled) {
                    Continuation2 original = dispatched.continuation;
                    Object countOrElement = dispatched.countOrElement;
                    CoroutineContext context = original.getContext();
                    // The target context's thread elements are installed for the resume and
                    // restored in finally; when an undispatched coroutine takes over the old
                    // value, restoring happens here only if clearThreadContext returns true.
                    Object oldValue = ThreadContext.update(context, countOrElement);
                    UndispatchedCoroutine undispatched = oldValue != ThreadContext.NO_THREAD_ELEMENTS
                            ? UndispatchedCoroutines.updateUndispatchedCompletion(original, context, oldValue) : null;
                    try {
                        dispatched.continuation.resumeWith(result);
                    } finally {
                        if (undispatched == null || undispatched.clearThreadContext()) {
                            ThreadContext.restore(context, oldValue);
                        }
                    }
                }
                // Drains unconfined work queued while the continuation ran, before the use count
                // is released.
                do {
                } while (eventLoop.processUnconfinedEvent());
            } catch (Throwable error) {
                // Anything thrown while resuming goes to handleFatalException instead of
                // propagating to the caller.
                try {
                    dispatched.handleFatalException(error, null);
                } catch (Throwable fatal) {
                    eventLoop.decrementUseCount();
                    throw fatal;
                }
            }
            eventLoop.decrementUseCount();
            return;
        }
        continuation.resumeWith(result);
    }

    /**
     * Reads a system property as a decimal long and returns defaultValue when it is absent or
     * unreadable. A present value that does not parse, or parses outside minValue..maxValue,
     * throws IllegalStateException; the default itself is never range-checked. Example: "-42" with
     * range 1..10 parses to -42 and throws.
     */
    public static final long getSystemProperty(String str, long defaultValue, long minValue, long maxValue) {
        String systemProperty = getSystemProperty(str);
        if (systemProperty != null) {
            if (!new IntBounds(2, 36).contains(10)) {
                throw new IllegalArgumentException("radix 10 was not in valid range " + new IntBounds(2, 36));
            }
            int length = systemProperty.length();
            Long parsedLong = null;
            // Digits are accumulated as a negative number so that Long.MIN_VALUE can be parsed.
            parse: {
                if (length == 0) {
                    break parse;
                }
                // A leading character below '0' must be a sign followed by at least one digit. A
                // lone "+" or "-", any other such character (a space, for instance) or an empty
                // string leaves the result null.
                char firstChar = systemProperty.charAt(0);
                // limit is the most negative accumulator allowed: -Long.MAX_VALUE for unsigned or
                // '+' input, Long.MIN_VALUE after '-'.
                long limit = -9223372036854775807L;
                int index;
                boolean negative;
                if (firstChar < '0') {
                    if (length == 1) {
                        break parse;
                    }
                    if (firstChar == '-') {
                        limit = Long.MIN_VALUE;
                        negative = true;
                    } else if (firstChar == '+') {
                        negative = false;
                    } else {
                        break parse;
                    }
                    index = 1;
                } else {
                    index = 0;
                    negative = false;
                }
                long accumulated = 0L;
                // multiplyLimit starts at Long.MIN_VALUE / 36. The first time the accumulator
                // drops below it, it is tightened once to limit / 10, and dropping below that too
                // means the next multiply by 10 would overflow.
                long multiplyLimit = -256204778801521550L;
                for (; index < length; index++) {
                    int digit = Character.digit((int) systemProperty.charAt(index), 10);
                    if (digit < 0) {
                        break parse;
                    }
                    if (accumulated < multiplyLimit) {
                        if (multiplyLimit != -256204778801521550L) {
                            break parse;
                        }
                        multiplyLimit = limit / 10;
                        if (accumulated < multiplyLimit) {
                            break parse;
                        }
                    }
                    long multiplied = accumulated * 10;
                    // Tests multiplied - digit >= limit without overflowing. For
                    // "9223372036854775808" the last step has multiplied -9223372036854775800,
                    // below limit + 8 = -9223372036854775799, so parsing fails.
                    if (multiplied < limit + digit) {
                        break parse;
                    }
                    accumulated = multiplied - digit;
                }
                // Flips the sign back for positive input: "42" accumulates -4, then -42, and
                // returns 42.
                parsedLong = negative ? accumulated : -accumulated;
            }
            if (parsedLong == null) {
                throw new IllegalStateException(("System property '" + str + "' has unrecognized value '" + systemProperty + "'").toString());
            }
            defaultValue = parsedLong;
            if (!(minValue <= defaultValue && defaultValue <= maxValue)) {
                throw new IllegalStateException(("System property '" + str + "' should be in range " + minValue + ".." + maxValue + ", but is '" + defaultValue + "'").toString());
            }
        }
        return defaultValue;
    }

    /**
     * Returns null both when the property is unset and when a security manager refuses access, so
     * callers fall back to their defaults.
     */
    public static final String getSystemProperty(String str) {
        int props = SystemProps.value;
        try {
            return System.getProperty(str);
        } catch (SecurityException unused) {
            return null;
        }
    }

    /**
     * Loads and caches the crypto primitive, returning true once cachedPrimitive is set. The
     * keyset text comes from the flag store or, when that is null or empty, from a static method
     * looked up through config and invoked with no receiver. A missing string, invalid Base64, an
     * incomplete registry entry or any GeneralSecurityException yields false; nothing is cached,
     * so a later call tries again.
     */
    public static boolean initTinkKeysets(ReflectionLoader config) throws IllegalAccessException, InvocationTargetException {
        if (cachedPrimitive != null) {
            return true;
        }
        StringFlag keysetFlag = FlagDefinitions.keysetFlag;
        String str = (String) FlagStore.instance.values.get(keysetFlag);
        if (str == null || str.length() == 0) {
            str = null;
            if (config != null) {
                Method method = config.findMethod("O/RWom2ttXKsxcIeQt9LD0kGEjz6kElPF5Gfn2k8dvND1rDfknl9Z31RPOB5g0G+",
                        "GPnS+VgCUEsE+Z+TtHFvZYB0s31DHdUZ2eNJil33wtg=");
                if (method != null) {
                    str = (String) method.invoke(null);
                }
            }
            if (str == null) {
                return false;
            }
        }
        byte[] keysetBytes;
        try {
            keysetBytes = Base64Util.decode(str, true);
        } catch (IllegalArgumentException unused) {
            return false;
        }
        try {
            Keyset keyset = KeysetParser.parse(keysetBytes);
            // Catalogues that are not built in are registered before the primitive is loaded.
            for (KeyTypeEntry entry : (List<KeyTypeEntry>) RegistryConfigs.LATEST.getEntries()) {
                // An entry lacking a type URL, primitive name or catalogue name aborts the whole
                // load through the GeneralSecurityException catch below.
                if (entry.getTypeUrl().isEmpty()) {
                    throw new GeneralSecurityException("Missing type_url.");
                }
                if (entry.getPrimitiveName().isEmpty()) {
                    throw new GeneralSecurityException("Missing primitive_name.");
                }
                if (entry.getCatalogueName().isEmpty()) {
                    throw new GeneralSecurityException("Missing catalogue_name.");
                }
                if (!entry.getCatalogueName().equals("TinkAead") && !entry.getCatalogueName().equals("TinkMac")
                        && !entry.getCatalogueName().equals("TinkHybridDecrypt")
                        && !entry.getCatalogueName().equals("TinkHybridEncrypt")
                        && !entry.getCatalogueName().equals("TinkPublicKeySign")
                        && !entry.getCatalogueName().equals("TinkPublicKeyVerify")
                        && !entry.getCatalogueName().equals("TinkStreamingAead")
                        && !entry.getCatalogueName().equals("TinkDeterministicAead")) {
                    Catalogue catalogue = Registry.getCatalogue(entry.getCatalogueName());
                    Registry.registerPrimitiveWrapper(catalogue.getPrimitiveWrapper());
                    Registry.registerKeyManager(catalogue.getKeyManager(), entry.getNewKeyAllowed());
                }
            }
            // Registered just before getPrimitive; only a non-null primitive is stored and
            // reported as success.
            Registry.registerPrimitiveWrapper(new DefaultPrimitiveWrapper());
            if ((cachedPrimitive = (CryptoPrimitive) keyset.getPrimitive(CryptoPrimitive.class)) != null) {
                return true;
            }
        } catch (GeneralSecurityException unused) {
        }
        return false;
    }

    /**
     * Positive-only variant: a present value of zero or below throws, while an absent property
     * returns defaultValue unchecked.
     */
    public static long getLongProperty(String str, long defaultValue) {
        return getSystemProperty(str, defaultValue, 1L, Long.MAX_VALUE);
    }

    /**
     * Chooses the request processor for app-open ads. When the app-open preload flag is above
     * zero, and either the require-config flag is off or the current config is enabled, it returns
     * a preloading processor fed by a queue over the factory's provider; in every other case it
     * returns a plain DirectAdRequestProcessor.
     */
    public static AdRequestProcessor createAppOpenAd(Context context, AdRequestParams adRequest, RequestProviderFactory sdkAdRequestProviderFactory) {
        BooleanFlag directConfigFlag = FlagDefinitions.directConfigFlag;
        FlagStore flags = FlagStore.instance;
        AppConfig config;
        // directConfigFlag chooses between getConfig() and reading the config field under the
        // preferences lock; a null config counts as disabled.
        if ((Boolean) flags.values.get(directConfigFlag)) {
            config = ((AdsPreferences) AdsRuntime.INSTANCE.preferences.get()).getConfig();
        } else {
            AdsPreferences preferences = (AdsPreferences) AdsRuntime.INSTANCE.preferences.get();
            synchronized (preferences.lock) {
                config = preferences.config;
            }
        }
        boolean configEnabled = config != null && config.enabled;
        IntegerFlag preloadFlag = FlagDefinitions.appOpenPreloadFlag;
        if (((Integer) flags.values.get(preloadFlag)).intValue() > 0) {
            BooleanFlag requireConfigFlag = FlagDefinitions.requireConfigFlag;
            if (!(Boolean) flags.values.get(requireConfigFlag) || configEnabled) {
                RequestListener listener = new RequestListener();
                RequestProviderBundle bundle = sdkAdRequestProviderFactory.create(AdFormat.AppOpen, context, adRequest,
                        new ListenerAdapter(listener, 4));
                TaskExecutor executor;
                // The same default executor instance goes to the preload queue and to the
                // processor.
                return new PreloadingAdRequestProcessor(new ProcessorWrapper(new DirectAdRequestProcessor()),
                        new PreloadQueue(bundle.provider, executor = AdExecutors.DEFAULT), bundle.executor,
                        ((AdRequestProvider) bundle.provider).settings.preloadConfig, executor);
            }
        }
        return new DirectAdRequestProcessor();
    }

    /**
     * Allocates a bucket table of the narrowest array type for its size. Slots are read back
     * unsigned, so a byte slot holds 0..255 and a short slot 0..65535. Examples: 512 gives
     * short[512] and 131072 gives int[131072]. A size that is not a power of two between 2 and
     * 2^30 throws.
     */
    public static Object createTable(int buckets) {
        if (buckets < 2 || buckets > 1073741824 || Integer.highestOneBit(buckets) != buckets) {
            throw new IllegalArgumentException(StringConcat.concat("must be power of 2 between 2^1 and 2^30: ", buckets));
        }
        if (buckets <= 256) {
            return new byte[buckets];
        }
        if (buckets <= 65536) {
            return new short[buckets];
        }
        return new int[buckets];
    }

    /**
     * Null-safe equality: two nulls are equal, and otherwise obj's own equals decides.
     */
    public static boolean equals(Object obj, Object obj2) {
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }

    // Unlinks the matching entry from its bucket chain and returns its index, or -1 if absent.
    public static int removeEntry(Object obj, Object obj2, int i, Object obj3, int[] iArr, Object[] objArr, Object[] objArr2) {
        // Arguments are key, value, mask, bucket table, entry words, keys and values. Each entry
        // word holds high hash bits above the mask and a 1-based next index under it. Example with
        // mask 7 and hash 0x2B: bucket 3 is walked, and an entry matches only if its word's bits
        // above the mask equal 0x28 and its key (and its value, when a value array is given)
        // compare equal.
        int hash = Hashing.smearedHash(obj);
        int bucket = hash & i;
        int next = getArrayElement(obj3, bucket);
        if (next == 0) {
            return -1;
        }
        int i3 = i ^ (-1);
        int i4 = hash & i3;
        int previous = -1;
        do {
            int entry = next - 1;
            int i7 = iArr[entry];
            if ((i7 & i3) == i4 && Equality.equal(obj, objArr[entry]) && (objArr2 == null || Equality.equal(obj2, objArr2[entry]))) {
                int i8 = i7 & i;
                // At the chain head, the bucket slot takes the removed entry's next index;
                // otherwise only the low next bits of the previous entry's word are rewritten,
                // keeping its hash bits.
                if (previous == -1) {
                    setArrayElement(obj3, bucket, i8);
                    return entry;
                }
                iArr[previous] = ((~i) & iArr[previous]) | (i8 & i);
                return entry;
            }
            // Steps along the chain; a next index of 0 ends it without a match.
            next = i7 & i;
            previous = entry;
        } while (next != 0);
        return -1;
    }

    /**
     * Reads a slot as unsigned, so a byte written as 200 comes back as 200, not -56.
     * setArrayElement narrows on write, and this masking reverses that.
     */
    public static int getArrayElement(Object obj, int i) {
        return obj instanceof byte[] ? ((byte[])obj)[i] & 255 : obj instanceof short[] ? 65535 & ((short[])obj)[i] : ((int[])obj)[i];
    }

    /**
     * Picks the package to bind for custom tabs and caches it. Candidates are web VIEW handlers
     * that also resolve the custom tabs service action. No candidate gives null and a single one
     * is taken as is. Among several, the system default handler wins unless specialized handlers
     * exist, and then a fixed package list is tried in order. A null result does not stop the
     * lookup, so it reruns on the next call.
     */
    public static String getCustomTabsPackage(Context context) {
        String str = customTabsPackage;
        if (str != null) {
            return str;
        }
        PackageManager packageManager = context.getPackageManager();
        Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.example.com"));
        ResolveInfo defaultInfo = packageManager.resolveActivity(viewIntent, 0);
        String defaultPackage;
        if (defaultInfo != null) {
            defaultPackage = defaultInfo.activityInfo.packageName;
        } else {
            defaultPackage = null;
        }
        List<ResolveInfo> activities = packageManager.queryIntentActivities(viewIntent, 0);
        ArrayList arrayList = new ArrayList();
        for (ResolveInfo resolveInfo : activities) {
            Intent intent = new Intent();
            intent.setAction("android.support.customtabs.action.CustomTabsService");
            intent.setPackage(resolveInfo.activityInfo.packageName);
            if (packageManager.resolveService(intent, 0) != null) {
                arrayList.add(resolveInfo.activityInfo.packageName);
            }
        }
        if (arrayList.isEmpty()) {
            customTabsPackage = null;
        } else if (arrayList.size() == 1) {
            customTabsPackage = (String) arrayList.get(0);
        } else {
            checkDefault: {
                if (!TextUtils.isEmpty(defaultPackage)) {
                    try {
                        // Flag 64 requests each match's resolved IntentFilter; any filter with
                        // data authorities and data paths counts as a specialized handler. A
                        // RuntimeException here is only logged, and the default package is still
                        // considered.
                        List<ResolveInfo> handlers = context.getPackageManager().queryIntentActivities(viewIntent, 64);
                        if (handlers != null && handlers.size() != 0) {
                            for (ResolveInfo handler : handlers) {
                                IntentFilter intentFilter = handler.filter;
                                if (intentFilter != null && intentFilter.countDataAuthorities() != 0
                                        && intentFilter.countDataPaths() != 0 && handler.activityInfo != null) {
                                    // A specialized handler exists, so the default browser is not used.
                                    break checkDefault;
                                }
                            }
                        }
                    } catch (RuntimeException unused) {
                        Log.e("CustomTabsHelper", "Runtime exception while getting specialized handlers");
                    }
                    if (arrayList.contains(defaultPackage)) {
                        customTabsPackage = defaultPackage;
                        return customTabsPackage;
                    }
                }
            }
            // Fallback order, used when the default was skipped or is not a candidate; if none of
            // these is present, the method returns the field unchanged.
            if (arrayList.contains("com.android.chrome")) {
                customTabsPackage = "com.android.chrome";
            } else if (arrayList.contains("com.chrome.beta")) {
                customTabsPackage = "com.chrome.beta";
            } else if (arrayList.contains("com.chrome.dev")) {
                customTabsPackage = "com.chrome.dev";
            } else if (arrayList.contains("com.google.android.apps.chrome")) {
                customTabsPackage = "com.google.android.apps.chrome";
            }
        }
        return customTabsPackage;
    }

    /**
     * Appends the class's simple name, then '{' and the hex identity hash. A class with an empty
     * simple name uses the part of its full name after the last dot, so an anonymous class a.B$1
     * gives "B$1{" plus the hash. Null appends just "null" with no brace.
     */
    public static void appendClassAndHash(Object obj, StringBuilder builder) {
        String s;
        if (obj == null) {
            s = "null";
        } else {
            String simpleName = obj.getClass().getSimpleName();
            if (simpleName.length() <= 0) {
                simpleName = obj.getClass().getName();
                int lastIndexOf = simpleName.lastIndexOf('.');
                if (lastIndexOf > 0) {
                    lastIndexOf++;
                    simpleName = simpleName.substring(lastIndexOf);
                }
            }
            builder.append(simpleName);
            builder.append('{');
            s = Integer.toHexString(System.identityHashCode(obj));
        }
        builder.append(s);
    }

    /**
     * Adds a zero-to-zero placeholder at index 0 whose duration is the longest start delay plus
     * duration among the animators, so the set lasts as long as its slowest child. Example: (delay
     * 100, 300 ms) and (delay 0, 250 ms) give 400 ms. The list is modified, so it must be mutable.
     */
    public static void playAnimatorsTogether(AnimatorSet animatorSet, List list) {
        int size = list.size();
        long totalDuration = 0;
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator)list.get(i);
            long startDelay = animator.getStartDelay();
            totalDuration = Math.max(totalDuration, animator.getDuration() + startDelay);
        }
        ValueAnimator placeholder = ValueAnimator.ofInt(0, 0);
        placeholder.setDuration(totalDuration);
        list.add(0, placeholder);
        animatorSet.playTogether(list);
    }

    /**
     * Boolean.parseBoolean is true only for "true" in any letter case; any other present text,
     * including "1" or "yes", gives false, and z applies only when the property is absent.
     */
    public static final boolean getBooleanProperty(String str, boolean z) {
        String systemProperty = getSystemProperty(str);
        return systemProperty != null ? Boolean.parseBoolean(systemProperty) : z;
    }

    // Bits 4 and 8 of the mask select the default minimum and maximum.
    public static int getIntProperty(String str, int defaultValue, int minValue, int maxValue, int mask) {
        // Example: mask 12 widens the range to 1..Integer.MAX_VALUE whatever minValue and maxValue
        // say. The long result is narrowed to int, which keeps its value only when the accepted
        // range fits in int.
        return (int) getSystemProperty(str, defaultValue, (mask & 4) != 0 ? 1 : minValue, (mask & 8) != 0 ? Integer.MAX_VALUE : maxValue);
    }

    @Override
    public int map(int i) {
        return i;
    }

    /**
     * Builds an ARGB color from three or four numbers. When peek returns 1, they are read between
     * beginArray and endArray. Alpha is read only when peek then returns 7; otherwise it is 1.0.
     * If red, green and blue are all at most 1, they are treated as fractions and scaled by 255,
     * and alpha is scaled too when at most 1. Example: [1, 0.5, 0] gives 255, 127, 0 with alpha
     * 255.
     */
    @Override
    public Object parse(JsonReader reader, float scale) throws ReaderException {
        boolean inArray = reader.peek() == 1;
        if (inArray) {
            reader.beginArray();
        }
        double red = reader.nextDouble();
        double green = reader.nextDouble();
        double blue = reader.nextDouble();
        double alpha;
        if (reader.peek() == 7) {
            alpha = reader.nextDouble();
        } else {
            alpha = 1.0d;
        }
        if (inArray) {
            reader.endArray();
        }
        if (red <= 1.0d && green <= 1.0d && blue <= 1.0d) {
            red *= 255.0d;
            green *= 255.0d;
            blue *= 255.0d;
            if (alpha <= 1.0d) {
                alpha *= 255.0d;
            }
        }
        return Color.argb((int) alpha, (int) red, (int) green, (int) blue);
    }

    /**
     * Writes only the low 8 or 16 bits into byte and short tables, so a value must fit that
     * table's unsigned range for getArrayElement to read it back intact.
     */
    public static void setArrayElement(Object obj, int i, int i2) {
        if (obj instanceof byte[]) {
            ((byte[])obj)[i] = (byte)i2;
        } else if (obj instanceof short[]) {
            ((short[])obj)[i] = (short)i2;
        } else {
            ((int[])obj)[i] = i2;
        }
    }
}
