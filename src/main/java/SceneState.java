/** A scene's tiles by plane, x and y. */
public class SceneState {

	/**
	 * All three arrays are indexed [plane][x][y] over 4 planes of 104 by 104 tiles, so x and y run
	 * from 0 to 103.
	 */
	final SceneTileObject[][][] groundObjects = new SceneTileObject[4][104][104];

	/** The tile's minimap colour; 0 is none. */
	final int[][][] minimapColors = new int[4][104][104];

	/** The tile's walls: bits 1 west, 2 north, 4 east, 8 south, 16 door. */
	final int[][][] walls = new int[4][104][104];

	/** The ground object's hash, or 0 when the tile has none. */
	long getGroundObjectTag(int plane, int x, int y) {
		SceneTileObject object = this.groundObjects[plane][x][y];
		return object == null ? 0L : object.getHash();
	}
}
