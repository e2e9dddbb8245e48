/*
 * Throws a bare NullPointerException on null, otherwise returns the argument.
 */
package app.gl;

public class Preconditions {
    public static <T> T requireNonNull(T obj) {
        if (obj == null) throw new NullPointerException();
        return obj;
    }
}
