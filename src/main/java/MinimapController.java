/**
 * Paints the collected icon sprites onto the minimap image, which it first makes the raster
 * target.
 */
public class MinimapController {

	static final MinimapController instance = new MinimapController();

	/** Draws each icon the last rebuild collected onto the minimap image, centred on its tile. */
	void refresh(int unused) {
		MinimapImages.sprite.setRasterTarget();
		for (int i = 0; i < MinimapState.iconCount * 1259937351; i++) {
			Sprite icon = MinimapState.iconSprites[i];
			// An 8 by 8 icon on tile (0, 103) lands at (46, 46).
			icon.drawAt(50 + 4 * MinimapState.iconX[i] - icon.width / 2, 50 + 4 * (103 - MinimapState.iconY[i]) - icon.height / 2);
		}
	}
}
