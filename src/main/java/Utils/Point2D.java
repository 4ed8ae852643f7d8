package Utils;

/**
 * Point in the plane given by its x and y coordinates.
 */
public class Point2D {
	/**
	 * Both coordinates are final, so a point never changes once built.
	 */
	private final double x;
	private final double y;

	public Point2D(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	@Override
	public String toString() {
		return "[x=" + x + ", y=" + y + "]";
	}
}
