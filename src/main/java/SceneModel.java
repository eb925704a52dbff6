/*
 * A model with vertex arrays that acts as its own scene model and projects to a convex hull on the
 * canvas. getConvexHull maps each vertex to a canvas point through the client in ClientHolder,
 * sorts the points, and joins a lower and an upper hull into one polygon.
 */
import java.awt.Polygon;
import java.util.Arrays;

import net.runelite.api.Model;
import net.runelite.api.Perspective;
import net.runelite.api.Point;
import net.runelite.api.coords.LocalPoint;

public class SceneModel extends RenderableEntity implements Model {

	final int[] verticesX;

	final int[] verticesY;

	final int[] verticesZ;

	SceneModel(int[] verticesX, int[] verticesY, int[] verticesZ) {
		this.verticesX = verticesX;
		this.verticesY = verticesY;
		this.verticesZ = verticesZ;
	}

	@Override
	SceneModel toModel() {
		return this;
	}

	@Override
	public int[] getVerticesX() {
		return this.verticesX;
	}

	@Override
	public int[] getVerticesY() {
		return this.verticesY;
	}

	@Override
	public int[] getVerticesZ() {
		return this.verticesZ;
	}

	/**
	 * The convex hull of the vertices on the canvas, each projected as Perspective.getClickbox
	 * projects it, built by the monotone chain over the points sorted by x, then y.
	 */
	Polygon getConvexHull(ClientWorldView view, int localX, int localY, int orientation, int z) {
		Point[] points = new Point[this.verticesX.length];
		for (int i = 0; i < points.length; i++)
			points[i] = Perspective.localToCanvas(ClientHolder.client, new LocalPoint(localX + this.verticesX[i], localY + this.verticesZ[i], view.getId()), 0, -(z + this.verticesY[i]));
		Arrays.sort(points, (a, b) -> a.getX() != b.getX() ? Integer.compare(a.getX(), b.getX()) : Integer.compare(a.getY(), b.getY()));
		Point[] hull = new Point[2 * points.length];
		int size = 0;
		// For the corners (0,0), (0,1), (1,0), (1,1) in sorted order, the first pass keeps (0,0),
		// (1,0), (1,1); the second re-adds (1,1), pops (1,0) for (0,1), ends on (0,0), and the
		// decrement leaves four points.
		for (int pass = 0; pass < 2; pass++) {
			int start = size;
			for (int i = 0; i < points.length; i++) {
				Point p = points[pass == 0 ? i : points.length - 1 - i];
				// A cross of 0 pops too, so collinear points are dropped, and the start + 2 bound
				// stops the second pass from popping into the first half.
				while (size >= start + 2 && cross(hull[size - 2], hull[size - 1], p) <= 0)
					size--;
				hull[size++] = p;
			}
			// The last point of each half is the first of the other.
			size--;
		}
		Polygon polygon = new Polygon();
		for (int i = 0; i < size; i++)
			polygon.addPoint(hull[i].getX(), hull[i].getY());
		return polygon;
	}

	private static long cross(Point o, Point a, Point b) {
		// Long products keep large canvas differences from overflowing int.
		return (long) (a.getX() - o.getX()) * (b.getY() - o.getY()) - (long) (a.getY() - o.getY()) * (b.getX() - o.getX());
	}
}
