/*
 * Gathers static helpers: a stored, wrapping ID counter, rewriting of work specs to run through
 * ConstraintTrackingWorker, feature-flag-driven view creation, permission and app-op checks,
 * slider snapping, value appending, clamping, a compare-and-set loop and a time conversion. Its
 * two instance methods make the class a codec filter and checker. createConfiguredView builds on
 * createAdapter, and snapValue fills the shared decimalFormat on its first call.
 */
package app.util;

import core.StringUtils;
import core.VersionChecks;
import core.CodecInfo;
import core.DefaultWidget;
import core.FeatureFlag;
import core.ResponseFactory;
import core.FeatureFlags;
import core.CodecFilter;
import core.CodecChecker;
import core.CodecConstants;
import core.ThreadPool;
import core.BaseView;
import core.CompatView;
import core.Session;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.widget.EditText;

import androidx.work.Data;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import compat.PackageUtils;

import functions.ValueFormatter;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.regex.Pattern;

import permission.AppOpsHelper;
import permission.PermissionHelper;

import request.ViewRequest;
import kotlin.jvm.internal.Intrinsics;

public class WorkerUtils implements CodecFilter, CodecChecker {
    /**
     * Two separate instances are created in the static initializer; they are distinct objects, not
     * aliases of each other.
     */
    public static final WorkerUtils DEFAULT_INSTANCE;
    /**
     * Created lazily by snapValue and reused by every later call.
     */
    public static DecimalFormat decimalFormat = null;
    public static InputProvider inputProvider = null;
    public static final ThreadPool threadPool;
    public static final WorkerUtils SECOND_INSTANCE;

    static {
        WorkerUtils workerUtils = new WorkerUtils();
        DEFAULT_INSTANCE = workerUtils;
        threadPool = new ThreadPool(3);
        SECOND_INSTANCE = new WorkerUtils();
    }

    /**
     * Returns the stored counter, or 0 if none is stored, and saves the next value, wrapping at
     * Integer.MAX_VALUE: a stored 5 saves 6 and returns 5, while a stored 2147483647 saves 0. The
     * stored long is narrowed to int.
     */
    public final static int nextIdFor(WorkDatabase workDatabase, String key) {
        Long storedValue = workDatabase.preferenceDao().getLongValue(key);
        int currentId = storedValue != null ? (int) storedValue.longValue() : 0;
        workDatabase.preferenceDao().insertPreference(new model.IdCounter(key, (long) (currentId != 0x7FFFFFFF ? currentId + 1 : 0)));
        return currentId;
    }

    @Override
    public int isSoftwareCodec(Object obj) {
        CodecInfo codecInfo = (CodecInfo) obj;
        Pattern pattern = CodecConstants.codecPattern;
        // Gives 1 for codec names starting with "OMX.google" and 0 for all others; obj must be a
        // CodecInfo or the cast throws.
        return codecInfo.name.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public void failWithCode(Object obj) {
        ((Session) obj).reportError(ResponseFactory.create(11, null, null));
    }

    /**
     * Turns a pointer position into a fraction of the slider width, rounds it to two decimals,
     * snaps it to the nearest multiple of step, then offsets it from the slider's Integer tag.
     * Example: left 0, width 200, position 150, step 0.25 gives 0.75, which stays 0.75 after
     * snapping; with tag 2 the result is 2 - 0.25 = 1.75.
     */
    public static float snapValue(slider.SliderView sliderView, float step, float position) {
        if (decimalFormat == null) {
            // The fixed English symbols with a '.' separator keep the formatted text parseable by
            // Float.parseFloat under any default locale.
            DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
            decimalFormatSymbols.setDecimalSeparator('.');
            decimalFormat = new DecimalFormat("#.##", decimalFormatSymbols);
        }
        float rounded = Math.round(Float.parseFloat(decimalFormat
                .format((position - sliderView.getLeft()) / sliderView.getWidth())) / step)
                * step;
        NumberFormat numberFormat = decimalFormat;
        return Float.parseFloat(numberFormat.format(((Integer) sliderView.getTag()) - (1.0f - rounded)));
    }

    public static final model.WorkSpec normalizeWorkSpec(model.WorkSpec workSpec) {
        workconfig.Constraints constraints = workSpec.constraints;
        String workerClassName = workSpec.workerClassName;

        // A spec is returned unchanged if it already runs ConstraintTrackingWorker or if it
        // requires neither battery-not-low nor storage-not-low.
        if (Intrinsics.areEqual(workerClassName, ConstraintTrackingWorker.class.getName())
                || (!constraints.requiresBatteryNotLow && !constraints.requiresStorageNotLow))
            return workSpec;

        // The new input combines the old input's a with the original worker class name, so the
        // substitute worker can find the class it replaces.
        Data.Builder builder = new Data.Builder();
        builder.b(workSpec.input.a);
        builder.c(workerClassName);

        Data input = builder.build();

        // Every field is copied except the worker class, which becomes ConstraintTrackingWorker,
        // and the input, which becomes the rebuilt data.
        return new model.WorkSpec(
                workSpec.id,
                workSpec.state,
                ConstraintTrackingWorker.class.getName(),
                workSpec.inputMergerClassName,
                input,
                workSpec.output,
                workSpec.initialDelay,
                workSpec.intervalDuration,
                workSpec.flexDuration,
                workSpec.constraints,
                workSpec.runAttemptCount,
                workSpec.backoffPolicy,
                workSpec.backoffDelayDuration,
                workSpec.lastEnqueueTime,
                workSpec.minimumRetentionDuration,
                workSpec.scheduleRequestedAt,
                workSpec.expedited,
                workSpec.outOfQuotaPolicy,
                workSpec.periodCount,
                workSpec.generation);
    }

    public static BaseView createAdapter(Context context, int type) {
        FeatureFlag featureFlag;
        if (VersionChecks.isSupported()) {
            // Cases are offset by 2 from type: types 4, 5, 8, 9 and 10 use lowTypesFlag; 6 and 11
            // to 15 use midTypesFlag; 7 uses singleTypeFlag; 22 and 23 use highTypesFlag. Any
            // other type, an unsupported version or a false flag falls through to DefaultWidget.
            switch (type - 2) {
                case 2:
                case 3:
                case 6:
                case 7:
                case 8:
                    featureFlag = FeatureFlags.lowTypesFlag;
                    break;
                case 4:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                    featureFlag = FeatureFlags.midTypesFlag;
                    break;
                case 5:
                    featureFlag = FeatureFlags.singleTypeFlag;
                    break;
                case 20:
                case 21:
                    featureFlag = FeatureFlags.highTypesFlag;
                    break;
                default:
                    featureFlag = null;
                    break;
            }
            if (featureFlag != null && ((Boolean) featureFlag.get()).booleanValue()) {
                return new CompatView(context, type);
            }
        }
        return new DefaultWidget();
    }

    public static final void appendValue(
            Appendable appendable,
            Object obj,
            ValueFormatter callback) throws IOException {
        CharSequence sequence;
        // The callback takes precedence over every type check. A null obj without a callback
        // reaches Appendable.append, which writes the text "null".
        if (callback != null) {
            sequence = (CharSequence) callback.apply(obj);
        } else if (obj == null || (obj instanceof CharSequence)) {
            sequence = (CharSequence) obj;
        } else if (obj instanceof Character) {
            // Characters go through the single-char append overload instead of being turned into a
            // string.
            appendable.append(((Character) obj).charValue());
            return;
        } else {
            sequence = String.valueOf(obj);
        }
        appendable.append(sequence);
    }

    public static String joinKeyValue(String key, String value) {
        return key + ":" + value;
    }

    public static BaseView createConfiguredView(Context context, int type, int mode, ViewRequest request) {
        BaseView adapter = createAdapter(context, type);
        // Only a CompatView is configured, in the order initialize, mode, then label. request is
        // dereferenced only on that path, and an empty label leaves the label unset.
        if (!(adapter instanceof CompatView)) {
            return adapter;
        }
        adapter.initialize();
        adapter.setMode(mode);
        if (StringUtils.isNotEmpty(request.label)) {
            adapter.setLabel(request.label);
        }
        return adapter;
    }

    public static String joinThreeParts(String first, String second, String third) {
        return first + ":" + second + ":" + third;
    }

    /**
     * min is tested first, e.g. clampInt(15, 0, 10) returns 10 and clampInt(-3, 0, 10) returns 0.
     */
    public static int clampInt(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        return value > max ? max : value;
    }

    /**
     * Returns -1 if the runtime permission is denied or no package can be found, 0 if the
     * permission has no app op or the op mode is 0, and -2 for any other op mode.
     */
    public static int checkPermissionOp(Context context, String permission) {
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        if (context.checkPermission(permission, pid, uid) == -1) {
            return -1;
        }
        String op = PermissionHelper.permissionToOp(permission);
        if (op == null) {
            return 0;
        }
        // Without a context package name, the first package registered for this uid stands in for
        // it.
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        int mode;
        if (android.os.Process.myUid() == uid && PackageUtils.areEqual(context.getPackageName(), packageName)) {
            if (Build.VERSION.SDK_INT >= 29) {
                AppOpsManager appOpsManager = AppOpsHelper.getAppOpsManager(context);
                // On API 29 and later, the op is checked for the calling uid first. Only if that
                // gives 0 is it checked again for this process's uid and op package name.
                mode = AppOpsHelper.checkOp(appOpsManager, op, Binder.getCallingUid(), packageName);
                if (mode == 0) {
                    mode = AppOpsHelper.checkOp(appOpsManager, op, uid, AppOpsHelper.getOpPackageName(context));
                }
            } else {
                mode = PermissionHelper.noteProxyOp(
                        PermissionHelper.getSystemService(context, AppOpsManager.class),
                        op,
                        packageName);
            }
        } else {
            mode = PermissionHelper.noteProxyOp(
                    PermissionHelper.getSystemService(context, AppOpsManager.class),
                    op,
                    packageName);
        }
        return mode != 0 ? -2 : 0;
    }

    public static float clampToStep(float value, int max, float step) {
        if (value < 0.0f) value = 0.0f;
        if (value > max) value = max;
        // The value is first clamped to between 0 and max. An exact multiple of step is returned
        // as is; any other value yields step itself, e.g. value 12, max 10, step 3 clamps to 10,
        // 10 % 3 is 1, so 3 is returned.
        return value % step == 0.0f ? value : step;
    }

    public static boolean casUntilChanged(
            AtomicReferenceFieldUpdater updater,
            Object target, Object expected,
            Object update) {
        // Retries while the field still holds expected, compared by reference, and returns false
        // as soon as it holds something else.
        while (true) {
            if (updater.compareAndSet(target, expected, update)) return true;
            if (updater.get(target) != expected) return false;
        }
    }

    public static boolean hasInputType(EditText editText) {
        // A result of 0 means the field's input type is unset.
        return editText.getInputType() != 0;
    }

    public static Date unixTimeToDate(long seconds) {
        // shifts from seconds since 1904-01-01 to the Unix epoch
        long millis = (seconds + -2082844800) * 1000L;
        // The shifted seconds are scaled by 1000 in long arithmetic because Date takes
        // milliseconds.
        return new Date(millis);
    }
}
