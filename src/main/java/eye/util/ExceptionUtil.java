/*
 * Throwable helpers: wrap passes a RuntimeException through and wraps any other throwable; the
 * second method renders a stack trace as text.
 */
package eye.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionUtil {
	public static RuntimeException wrap(Throwable t) {
		return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
	}

	public static String toStringWithStackTrace(Throwable t) {
		StringWriter w = new StringWriter();
		t.printStackTrace(new PrintWriter(w));
		return w.toString();
	}
}
