/*
 * Turns a throwable's stack trace into a string and falls back to its message if printing fails.
 */
package meldevex;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ThrowableUtils {
    public static String stackTraceOf(Throwable e) {
        PrintWriter pw = null;
        try {
            StringWriter sw = new StringWriter();
            pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            return sw.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (pw != null) {
                // Runs on both paths; the returned text has already been copied out of the
                // StringWriter.
                pw.close();
            }
        }
        return e.getMessage();
    }
}
