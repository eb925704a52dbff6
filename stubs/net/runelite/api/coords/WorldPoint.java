/* Stand-in for the host API that loads the client (no registry serves it): called members only. */
package net.runelite.api.coords;

import net.runelite.api.WorldView;

public class WorldPoint {
	private final int x;
	private final int y;
	private final int plane;

	public WorldPoint(int x, int y, int plane) {
		this.x = x;
		this.y = y;
		this.plane = plane;
	}

	public static WorldPoint fromLocal(WorldView wv, int localX, int localY, int plane) {
		return new WorldPoint(wv.getBaseX() + (localX >> 7), wv.getBaseY() + (localY >> 7), plane);
	}

	public static WorldPoint fromScene(WorldView wv, int x, int y, int plane) {
		return new WorldPoint(wv.getBaseX() + x, wv.getBaseY() + y, plane);
	}

	public int getX() {
		return this.x;
	}

	public int getY() {
		return this.y;
	}

	public int getPlane() {
		return this.plane;
	}

	@Override
	public String toString() {
		// RuneLite's WorldPoint prints named fields, as WorldPoint(x=3230, y=3120, plane=0).
		return "WorldPoint(" + this.x + ", " + this.y + ", " + this.plane + ")";
	}
}
