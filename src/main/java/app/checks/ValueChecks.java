package app.checks;

import app.util.CommonUtils;

import java.util.Arrays;

/**
 * Simple static methods to be called at the start of your own methods to verify
 * correct arguments and state.
 */

public class ValueChecks
{
    /**
     * Ensures that the caller has passed a non-null value to the method.
     *
     * @param obj any object
     * @see NullPointerException
     */
    public static void checkNotNull(Object obj)
    {
        if ( obj == null ) {
            NullPointerException ex = new NullPointerException();
            // Cuts this class's frames so the trace starts at the caller.
            trimStackTrace(ex);
            throw ex;
        }
    }

    /**
     * Ensures that the caller has passed a non-null value to the method.
     *
     * @param obj any object
     * @param objectName The name of the object to be checked
     * @see NullPointerException
     */
    public static void checkNotNullWithMessage(Object obj,String objectName)
    {
        if ( obj == null ) {
            NullPointerException ex = new NullPointerException(CommonUtils.concat(objectName, " must not be null"));
            trimStackTrace(ex);
            throw ex;
        }
    }

    public static void checkParameterNotNull(Object parameter, String parameterName)
    {
        if (parameter == null) {
            // The checked method is the first frame left once this class's own are cut.
            StackTraceElement stackTraceElement= trimStackTrace(new Throwable()).getStackTrace()[0];

            String className = stackTraceElement.getClassName();
            String methodName = stackTraceElement.getMethodName();
            NullPointerException ex = new NullPointerException("Parameter specified as non-null is null: method " + className + "." + methodName + ", parameter " + parameterName);
            trimStackTrace(ex);
            throw ex;
        }
    }

    /**
     * Removes all stack trace elements up to and including the last one
     * that belongs to this class.
     *
     * @param <T> the exception/<code>Throwable</code> type
     * @param t the exception to modify the stack trace of
     * @return the modified exception
     * @throws NullPointerException if the throwable is {@code null}
     */
    public static <T extends Throwable>T trimStackTrace(T t)
    {
        String classToCheck = ValueChecks.class.getName();
        StackTraceElement[] stack = t.getStackTrace();
        int end = stack.length;
        // Ends at the last frame of this class, so everything above its deepest appearance is
        // dropped. With no match, start stays -1 and then becomes 0, and the full stack is kept.
        int start = -1;
        for ( int x = 0; x < end; x++ ) {
            if ( classToCheck.equals(stack[x].getClassName()) ) {
                start = x;
            }
        }
        start++;
        StackTraceElement[] newStack = Arrays.copyOfRange(stack, start, end);
        t.setStackTrace(newStack);
        return t;
    }

    /**
     * Builds a string from the given text and value.
     *
     * @param text The leading text.
     * @param value The value to be added.
     * @return The resulting {@code String}.
     */
    public static String format(String text, Object value)
    {
        return CommonUtils.concatObject(text, value);
    }

    /**
     * Compares the two specified {@code int} values.
     *
     * @param x the first {@code int} to compare
     * @param y the second {@code int} to compare
     * @return {@code 0} if {@code x == y}; {@code -1}
     *         if {@code x < y}; and {@code 1} if {@code x > y}
     */
    public static int compare(int x, int y)
    {
        // Uses comparisons instead of x - y, which can overflow. For example,
        // compare(Integer.MIN_VALUE, 1) gives -1, while MIN_VALUE - 1 wraps to MAX_VALUE.
        return (x < y) ? -1 : ((x == y) ? 0 : 1);
    }
}
