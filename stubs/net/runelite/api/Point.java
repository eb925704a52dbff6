/* Stand-in for the host API that loads the client (no registry serves it): called members only. */
package net.runelite.api;

public class Point {
	private final int x;
	private final int y;

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return this.x;
	}

	public int getY() {
		return this.y;
	}

	@Override
	public String toString() {
		// RuneLite's Point prints named fields, as Point(x=1, y=2).
		return "Point(" + this.x + ", " + this.y + ")";
	}
}
