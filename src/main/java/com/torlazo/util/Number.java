/*
 * Max and min of two boxed Integers where null means absent: one null yields the other, two nulls
 * yield null.
 */
package com.torlazo.util;

public class Number {
	public static Integer maxNull(Integer lhs, Integer rhs) {
		if (lhs == null) {
			return rhs;
		}
		else if (rhs == null) {
			return lhs;
		}
		return Math.max(lhs, rhs);
	}
	
	public static Integer minNull(Integer lhs, Integer rhs) {
		if (lhs == null) {
			return rhs;
		}
		else if (rhs == null) {
			return lhs;
		}
		return Math.min(lhs, rhs);
	}
}
