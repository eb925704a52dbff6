/* Stand-in for the host API that loads the client (no registry serves it): called members only. */
package net.runelite.api.coords;

/** A position in local units, 128 to a tile, in the world view given. */
public class LocalPoint {
	private final int x;
	private final int y;
	private final int worldView;

	public LocalPoint(int x, int y, int worldView) {
		this.x = x;
		this.y = y;
		this.worldView = worldView;
	}

	public int getX() {
		return this.x;
	}

	public int getY() {
		return this.y;
	}

	public int getWorldView() {
		return this.worldView;
	}

	@Override
	public String toString() {
		// RuneLite's LocalPoint prints named fields, as LocalPoint(x=1, y=2, ...).
		return "LocalPoint(" + this.x + ", " + this.y + ", worldView " + this.worldView + ")";
	}
}
