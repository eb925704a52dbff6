/**
 * Shared minimap state: the last plane drawn, and parallel arrays of icon sprites and tiles with
 * one slot per tile.
 */
public final class MinimapState {

	/** The plane last drawn; starts at a value that reads as plane -1, so the first rebuild draws. */
	static int lastPlane = -1864361097;

	static int iconCount;

	static Sprite[] iconSprites = new Sprite[104 * 104];

	static int[] iconX = new int[104 * 104];

	static int[] iconY = new int[104 * 104];
}
