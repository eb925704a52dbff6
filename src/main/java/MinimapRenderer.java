/**
 * Paints one tile's minimap colour as a solid 4 by 4 block into a pixel array whose rows lie
 * stride apart, starting at offset.
 */
public final class MinimapRenderer {

	/** Fills the tile's 4 x 4 block at offset with its minimap colour; 0 draws nothing. */
	static void drawTile(SceneState scene, int[] pixels, int offset, int stride, int plane, int x, int y) {
		int color = scene.minimapColors[plane][x][y];
		if (color == 0)
			return;
		for (int row = 0; row < 4; row++)
			for (int column = 0; column < 4; column++)
				pixels[offset + column + row * stride] = color;
	}
}
