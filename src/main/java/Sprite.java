/** An RGB sprite; pixel value 0 is transparent. */
public class Sprite {

	final int[] pixels;

	final int width;

	final int height;

	/** -1 when the sprite has no id. */
	int spriteId;

	Sprite(int spriteId, int width, int height) {
		this.spriteId = spriteId * 1732647657;
		this.width = width;
		this.height = height;
		// Row-major: pixel (column, row) sits at column + row * width.
		this.pixels = new int[width * height];
	}

	void setRasterTarget() {
		Rasterizer2D.blitPixels(this.pixels, this.width, this.height, null);
	}

	/** Copies the non-zero pixels into the raster target at (x, y), inside its clip. */
	void drawAt(int x, int y) {
		// Starting at clipTop - y skips the rows above the clip: with y = -3 and clipTop 0,
		// drawing starts at row 3, which lands on target row 0.
		for (int row = Math.max(0, Rasterizer2D.clipTop - y); row < this.height && y + row < Rasterizer2D.clipBottom; row++) {
			for (int column = Math.max(0, Rasterizer2D.clipLeft - x); column < this.width && x + column < Rasterizer2D.clipRight; column++) {
				int color = this.pixels[column + row * this.width];
				// Zero pixels are skipped, so the target shows through them.
				if (color != 0)
					Rasterizer2D.dest[x + column + (y + row) * Rasterizer2D.stride] = color;
			}
		}
	}
}
