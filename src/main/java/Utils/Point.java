package Utils;

/**
 * Point of a signal, as handed to the extreme locators.
 */
public class Point extends Point2D {

	public Point(double x, double y) {
		super(x, y);
	}

	/**
	 * Copies only the coordinates of p.
	 */
	public Point(Point p) {
		this(p.getX(), p.getY());
	}
}
