/* Stand-in for the host API that loads the client (no registry serves it): called members only. */
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public interface TileObject {
	int getId();

	LocalPoint getLocalLocation();

	WorldPoint getWorldLocation();

	Point getCanvasLocation();

	Point getMinimapLocation();
}
