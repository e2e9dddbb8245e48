package app.gl;

public class MathUtils {
    // Positive values that are not a power of two are rounded up to the next one.
    public static int roundUpToPowerOfTwo(int i) {
        return isPowerOfTwo(i) || i <= 0 ? i : (int)Math.round(Math.pow(2.0, Math.ceil(Math.log(i)/Math.log(2.0))));
    }

    /**
     * Zero also passes this test, since 0 & -1 is 0.
     */
    public static boolean isPowerOfTwo(int x) {
        return (x & (x - 1)) == 0;
    }

    /**
     * Returns null only when both are null. Otherwise a null side is ignored, here and in
     * minNullable.
     */
    public static Integer maxNullable(Integer a, Integer b) {
        if (a == null) return b;
        if (b == null) return a;
        return Math.max(a, b);
    }

    public static Integer minNullable(Integer a, Integer b) {
        if (a == null) return b;
        if (b == null) return a;
        return Math.min(a, b);
    }
}
