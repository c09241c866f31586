/*
 * Attaches one throwable to another as suppressed, finding Throwable.addSuppressed(Throwable) by
 * reflection once, when the nested lookup class initializes. When no such public method exists,
 * the cached Method is null and the call does nothing. Any failure of the reflective call, or a
 * null argument, is rethrown unchanged without a checked-exception declaration.
 */
package util.suppression;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

import handlers.DefaultExceptionHandler;
import handlers.ExceptionHandler;

public class ThrowableSuppressor {

    /**
     * The static initializer runs on first use of addSuppressedMethod, so the scan of Throwable's
     * public methods happens once per class loader.
     */
    public static final class AddSuppressedLookup {
        public static final Method addSuppressedMethod;

        static {
            Method[] methods = Throwable.class.getMethods();
            Intrinsics.checkNotNullExpressionValue(methods, "throwableMethods");
            Method method = null;
            int length = methods.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    method = null;
                    break;
                }
                Method candidate = methods[i];
                boolean matches = false;
                if (Intrinsics.areEqual(candidate.getName(), "addSuppressed")) {
                    Class[] parameterTypes = candidate.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                    // A candidate matches only with exactly one parameter of type Throwable; any
                    // other arity compares null against Throwable.class and fails.
                    if (Intrinsics.areEqual(parameterTypes.length == 1 ? parameterTypes[0] : null, Throwable.class)) {
                        matches = true;
                    }
                }
                if (matches) {
                    method = candidate;
                    break;
                }
                i++;
            }
            addSuppressedMethod = method;
            int count = methods.length;
            for (int index = 0; index < count && !Intrinsics.areEqual(methods[index].getName(), "getSuppressed"); index++) {
            }
        }
    }

    /**
     * Returns a new DefaultExceptionHandler on each call.
     */
    public ExceptionHandler createExceptionHandler() {
        return new DefaultExceptionHandler();
    }

    public void addSuppressedSafely(Throwable cause, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");
            Method method = AddSuppressedLookup.addSuppressedMethod;
            if (method != null) {
                method.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves as is, checked
        // or not; the declared RuntimeException return only lets callers write throw.
        throw (T) thrown;
    }
}
