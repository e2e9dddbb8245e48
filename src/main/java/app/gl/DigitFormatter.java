package app.gl;

class DigitFormatter {
    private static final char[] DIGITS = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };

    // Writes the decimal digits of number from offset on and returns the index after the last one.
    public static int writeDigits(int number, char[] output, int offset, int length) {
        if (number == 0) {
            output[offset] = '0';
            return 1;
        }
        int iRes;
        // Digits come out least significant first and are reversed below. For 305 this writes 5,
        // 0, 3, reverses them to 305 and returns 3. Negative numbers write nothing and return
        // offset.
        for (iRes = offset; number > 0 && iRes < length; iRes++) {
            int modulo = number % 10;
            number = number / 10;
            output[iRes] = DIGITS[modulo];
        }
        for (int iLeft = offset, iRight = iRes - 1; iLeft < iRight; iLeft++, iRight--) {
            char swap = output[iLeft];
            output[iLeft] = output[iRight];
            output[iRight] = swap;
        }
        return iRes;
    }
}
