/**
 * Draws a tile's wall edges onto the minimap raster target, using one colour for the whole tile.
 */
public final class MinimapWallRenderer {

	/**
	 * Draws the walls of the top-level scene at the tile into the raster target, a 4-pixel line a
	 * side: secondary for a door, primary otherwise.
	 */
	static void drawWalls(int plane, int x, int y, int primary, int secondary, byte unused) {
		int walls = Worlds.topLevel.scene.walls[plane][x][y];
		int color = (walls & 16) != 0 ? secondary : primary;
		// Top-left pixel of the tile's block; y is flipped so north is up, so tile (0, 103) starts
		// at column 48, row 48.
		int offset = 48 + 4 * x + (48 + 4 * (103 - y)) * Rasterizer2D.stride;
		for (int i = 0; i < 4; i++) {
			// West is column 0, north is row 0, east is column 3 and south is row 3 of the block.
			if ((walls & 1) != 0)
				Rasterizer2D.dest[offset + i * Rasterizer2D.stride] = color;
			if ((walls & 2) != 0)
				Rasterizer2D.dest[offset + i] = color;
			if ((walls & 4) != 0)
				Rasterizer2D.dest[offset + 3 + i * Rasterizer2D.stride] = color;
			if ((walls & 8) != 0)
				Rasterizer2D.dest[offset + i + 3 * Rasterizer2D.stride] = color;
		}
	}
}
