/*
 * A mutable 2D float vector: set and add change it in place and return it for chaining, while the
 * static helpers return new vectors.
 */
package welmetor.bottlephotoframe;

public class Vector2D {
	private float x;
	private float y;

	public Vector2D() {
	}

	public Vector2D(Vector2D v) {
		this.x = v.x;
		this.y = v.y;
	}

	public Vector2D(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getLength() {
		return (float) Math.sqrt(x * x + y * y);
	}

	public Vector2D set(Vector2D v) {
		x = v.getX();
		y = v.getY();
		return this;
	}

	public Vector2D set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	public Vector2D add(Vector2D v) {
		x += v.getX();
		y += v.getY();
		return this;
	}

	public static Vector2D subtract(Vector2D v1, Vector2D v2) {
		return new Vector2D(v1.x - v2.x, v1.y - v2.y);
	}

	public static float getDistance(Vector2D v1, Vector2D v2) {
		Vector2D diff = subtract(v1, v2);
		return diff.getLength();
	}

	/**
	 * Angle in radians from v1 to v2, counter-clockwise positive with y up, and not wrapped, so it
	 * lies between -2π and 2π; e.g. (1,0) to (0,1) gives π/2.
	 */
	public static float getSignedAngleBetween(Vector2D v1, Vector2D v2) { 
		v1 = getNormalized(v1); 
		v2 = getNormalized(v2); 
		return (float)(Math.atan2(v2.y, v2.x) - Math.atan2(v1.y, v1.x)); 
	}

	public static Vector2D getNormalized(Vector2D v) { 
		float length = v.getLength(); 
		// A zero-length vector gives (0,0) instead of dividing by zero.
		if (length == 0) {
			return new Vector2D(); 
		}
		return new Vector2D(v.x / length, v.y / length); 
	}

	@Override
	public String toString() {
		return String.format("(%.4f, %.4f)", x, y);
	}
}
