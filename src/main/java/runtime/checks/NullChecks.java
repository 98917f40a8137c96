/*
 * Builds and throws NullPointerExceptions for null values, trimming their stack traces so they
 * begin at the code that asked for the check. checkNotNull and checkNotNullParameter throw only
 * when given null. The parameter variant names the calling method by reading the current thread's
 * stack at a fixed depth. sanitizeStackTrace removes every frame up to the last one that belongs
 * to this class.
 */
package runtime.checks;

import java.util.Arrays;

public class NullChecks {

    public static boolean areEqual(Object obj1, Object obj2) {
        // Two nulls count as equal; otherwise obj1's equals decides.
        return obj1 == null ? obj2 == null : obj1.equals(obj2);
    }

    public static void checkNotNull(Object object, String errorMessage) {
        if (object == null) {
            throw sanitizeStackTrace(new NullPointerException(errorMessage + " must not be null"));
        }
    }

    public static void checkNotNullParameter(Object object, String paramName) {
        if (object == null) {
            throwParameterIsNull(paramName);
        }
    }

    public static void throwParameterIsNull(String paramName) {
        throw sanitizeStackTrace(new NullPointerException(makeNullParameterMessage(paramName)));
    }

    public static String makeNullParameterMessage(String paramName) {
        // Frame 4 is the caller of checkNotNullParameter; the frames before it belong to the check itself
        StackTraceElement element = Thread.currentThread().getStackTrace()[4];

        // When throwParameterIsNull is called directly, frame 4 is one level above the method that
        // made the check.
        return "Parameter specified as non-null is null: " +
                "method " + element.getClassName() + "." + element.getMethodName() +
                ", parameter " + paramName;
    }

    public static <T extends Throwable> T sanitizeStackTrace(T throwable) {
        return dropFramesUpTo(throwable, NullChecks.class.getName());
    }

    public static <T extends Throwable> T dropFramesUpTo(T throwable, String lastFqNameToDrop) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int size = stackTrace.length;

        // Keeps the last match, so for frames [A, NullChecks, NullChecks, Caller] it ends at 2 and
        // only Caller remains; with no match, -1 keeps the whole trace.
        int lastIntrinsic = -1;
        for (int i = 0; i < size; i++) {
            if (lastFqNameToDrop.equals(stackTrace[i].getClassName())) {
                lastIntrinsic = i;
            }
        }

        // When the final frame matched, the range is empty and the trace is cleared.
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, lastIntrinsic + 1, size));
        return throwable;
    }
}
