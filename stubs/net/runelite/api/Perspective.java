/*
 * Stand-in for the host API's projections: a fixed top-down camera takes the place of the host's
 * renderer. The scene's 104 tiles (13312 local units) are seen from the north-west corner, 4 local
 * units a canvas pixel, and the minimap places them as the client's 512 x 512 minimap image does.
 */
package net.runelite.api;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;

import net.runelite.api.coords.LocalPoint;

public class Perspective {
	static final int SCENE_SIZE = 13312;

	public static Point localToCanvas(Client client, LocalPoint lp, int plane, int zOffset) {
		// This ignores client and plane and never gives null, unlike RuneLite's camera projection,
		// which gives null for points off screen.
		return new Point(lp.getX() / 4, (SCENE_SIZE - lp.getY() - zOffset) / 4);
	}

	public static Point localToMinimap(Client client, LocalPoint lp) {
		return new Point(48 + lp.getX() / 32, 48 + (SCENE_SIZE - lp.getY()) / 32);
	}

	public static Point getCanvasTextLocation(Client client, Graphics2D g, LocalPoint lp, String text, int zOffset) {
		Point p = localToCanvas(client, lp, 0, zOffset);
		return new Point(p.getX() - g.getFontMetrics().stringWidth(text) / 2, p.getY());
	}

	public static Polygon getCanvasTileAreaPoly(Client client, LocalPoint lp, int w, int h, int plane, int zOffset) {
		int dx = w * 64;
		int dy = h * 64;
		Polygon poly = new Polygon();
		int[][] corners = { { -dx, -dy }, { dx, -dy }, { dx, dy }, { -dx, dy } };
		for (int[] c : corners) {
			Point p = localToCanvas(client, new LocalPoint(lp.getX() + c[0], lp.getY() + c[1], lp.getWorldView()), plane, zOffset);
			poly.addPoint(p.getX(), p.getY());
		}
		return poly;
	}

	public static Shape getClickbox(Client client, WorldView wv, Model model, int orientation, int x, int y, int z) {
		if (model == null) {
			return null;
		}
		// This gives a bounding rectangle and ignores orientation, whereas RuneLite's clickbox
		// follows the model's rotated shape.
		Rectangle box = null;
		for (int i = 0; i < model.getVerticesX().length; i++) {
			LocalPoint lp = new LocalPoint(x + model.getVerticesX()[i], y + model.getVerticesZ()[i], wv.getId());
			Point p = localToCanvas(client, lp, 0, -(z + model.getVerticesY()[i]));
			if (box == null) {
				box = new Rectangle(p.getX(), p.getY(), 0, 0);
			} else {
				box.add(p.getX(), p.getY());
			}
		}
		return box;
	}
}
