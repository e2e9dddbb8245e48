/*
 * Writes an int's decimal digits into a char array without allocating and returns the index just
 * past the last digit.
 */
package com.torlazo.util;

public class TextUtil {
	final static public char[] numbers = {'0','1','2','3','4',
	'5','6','7','8','9'};
	
	static public int writeInteger(int value, char[] buf, 
			int offset, int size) {
		if (value != 0) {
			int curVal = value;
			int i = offset;
			// Digits come out lowest first, so 307 writes 7,0,3 and the swap loop reverses them.
			// size caps the index, and negatives write nothing and return offset.
			while (curVal > 0 && i < size) {
				int n = curVal % 10;
				curVal /= 10;
				buf[i++] = numbers[n];
			}
			int left = offset;
			int right = i - 1;
			while (left < right) {
				char tmp = buf[left];
				buf[left++] = buf[right];
				buf[right--] = tmp;
			}
			return i;
		}
		else {
			// Zero ignores size and returns the index after its one digit.
			buf[offset] = '0';
			return offset + 1;
		}
	}
}
