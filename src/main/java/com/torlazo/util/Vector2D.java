/*
 * Mutable double 2D vector whose operations overwrite an existing object instead of returning new
 * ones, so instances can be reused.
 */
package com.torlazo.util;

public class Vector2D {
	public double x = 0.0;
	public double y = 0.0;
	
	public Vector2D() {}
	
	public Vector2D(double x, double y) {
		this.x = x;
		this.y = y;
	}
	
	public Vector2D(Vector2D rhs) {
		this.x = rhs.x;
		this.y = rhs.y;
	}
	
	public void copyTo(Vector2D rhs) {
		rhs.x = this.x;
		rhs.y = this.y;
	}

	/**
	 * Both components of a and b are read before each field is written, so this may also be a or
	 * b, as in v.add(v, w).
	 */
	public void add(Vector2D a, Vector2D b) {
		this.x = a.x + b.x;
		this.y = a.y + b.y;
	}
	
	public void addInPlace(Vector2D rhs) {
		this.x += rhs.x;
		this.y += rhs.y;
	}
	
	public void sub(Vector2D a, Vector2D b) {
		this.x = a.x - b.x;
		this.y = a.y - b.y;
	}
	
	public void subInPlace(Vector2D rhs) {
		this.x -= rhs.x;
		this.y -= rhs.y;
	}
	
	/**
	 * Componentwise product, not a dot product: (2,3) with (4,5) gives (8,15).
	 */
	public void mul(Vector2D a, Vector2D b) {
		this.x = a.x * b.x;
		this.y = a.y * b.y;
	}
	
	public void mulInPlace(Vector2D rhs) {
		this.x *= rhs.x;
		this.y *= rhs.y;
	}
	
	public void mulInPlace(double a) {
		this.x *= a;
		this.y *= a;
	}
	
	public double length() {
		return Math.sqrt(x*x + y*y);
	}
	
	/**
	 * A zero vector gives 1/0 = Infinity, and 0 times Infinity leaves both components NaN.
	 */
	public void normalizeInPlace() {
		double len = length();
		mulInPlace(1/len);
	}
	
	public double dot(Vector2D rhs) {
		return this.x * rhs.x + this.y * rhs.y;
	}
	
	public void set(double x, double y) {
		this.x = x;
		this.y = y;
	}
	
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("(");
		builder.append(this.x);
		builder.append(",");
		builder.append(this.y);
		builder.append(")");
		return builder.toString();
	}
}
