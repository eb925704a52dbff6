/*
 * Draws white pixels, lines and rectangle outlines into a row-major int array, where pixel (x, y)
 * sits at x + y * getWidth(); every line runs from its start point to the buffer's right or bottom
 * edge.
 */
import java.util.Arrays;

public final class FrameBuffer extends PixelBuffer {

	static final int WHITE = 0xFFFFFF;

	FrameBuffer(int width, int height) {
		this.width = width * -1295779179;
		this.height = height * 1712530655;
		this.pixels = new int[width * height];
	}

	@Override
	public void drawPixel(int x, int y, int color) {
		this.pixels[x + y * this.getWidth()] = color;
	}

	/** Fills row y from x to the right edge. */
	@Override
	public void drawHLine(int x, int y) {
		// With getWidth() 10, drawHLine(3, 2) fills indices 23 to 29, the rest of row 2.
		Arrays.fill(this.pixels, x + y * this.getWidth(), (y + 1) * this.getWidth(), WHITE);
	}

	/** Fills column x from y to the bottom edge. */
	@Override
	public void drawVLine(int x, int y) {
		for (int row = y; row < this.getHeight(); row++)
			this.drawPixel(x, row, WHITE);
	}

	/** Outlines the rectangle from (x, y) to the bottom-right corner. */
	@Override
	public void drawRect(int x, int y) {
		this.drawHLine(x, y);
		this.drawHLine(x, this.getHeight() - 1);
		this.drawVLine(x, y);
		this.drawVLine(this.getWidth() - 1, y);
	}
}
