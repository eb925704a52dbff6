/**
 * Holds the shared 512 by 512 minimap image, which has no sprite id.
 */
public final class MinimapImages {

	/** The minimap image: tile (x, y) is the 4 x 4 block at column 48 + 4x, row 48 + 4(103 - y). */
	static Sprite sprite = new Sprite(-1, 512, 512);
}
