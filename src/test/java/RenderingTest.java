/*
 * Tests the 2D raster code: palette sprites drawn clipped and scaled into a FrameBuffer, trimmed
 * sprites placed at their offsets, palette tints, expansion to the original size, depth-buffer
 * sizing, and the calls ResourceKey.drawItem makes on a Renderer. The draw calls take no target
 * and write into the Rasterizer2D state that drawFrame binds, so every case first builds a fresh
 * frame with target(). The twin loops run equivalent entry points over the same input and require
 * identical results.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RenderingTest {

	/**
	 * Drawn pixels are expected with a full alpha byte even though the palette holds plain RGB;
	 * untouched pixels stay 0.
	 */
	static final int RED = 0xFF0000 | 0xFF000000;
	static final int BLUE = 0x0000FF | 0xFF000000;

	/** 2 x 2: red, blue / transparent, red. */
	static PaletteSprite sprite() {
		PaletteSprite sprite = new PaletteSprite();
		sprite.width = sprite.height = sprite.originalWidth = sprite.originalHeight = 2;
		sprite.pixels = new byte[] { 1, 2, 0, 1 };
		sprite.palette = new int[] { 0, 0xFF0000, 0x0000FF };
		return sprite;
	}

	/** A frame buffer made the raster target through drawFrame. */
	static FrameBuffer target(int size) {
		FrameBuffer frame = new FrameBuffer(size, size);
		// This must run before any drawing, since it makes this frame's pixels Rasterizer2D.dest,
		// and the draw calls below write there.
		frame.drawFrame();
		return frame;
	}

	@Test
	void clippedDrawingKeepsInsideTheTargetOnEachSide() {
		// At (-1,-1) only the sprite's bottom-right red reaches pixel 0, at (-1,3) its top-right
		// blue reaches pixel 12, and at (3,3) its top-left red reaches pixel 15. At (3,-1) only
		// the transparent pixel falls inside, and the last four positions lie wholly outside.
		int[] expected = new int[16];
		expected[0] = RED;
		expected[12] = BLUE;
		expected[15] = RED;
		FrameBuffer a = target(4);
		for (int[] at : new int[][] { { -1, -1 }, { 3, -1 }, { -1, 3 }, { 3, 3 }, { -2, 0 }, { 4, 0 }, { 0, -2 }, { 0, 4 } })
			sprite().drawClipped(at[0], at[1]);
		assertArrayEquals(expected, a.pixels);

		FrameBuffer b = target(4);
		for (int[] at : new int[][] { { -1, -1 }, { 3, -1 }, { -1, 3 }, { 3, 3 }, { -2, 0 }, { 4, 0 } })
			PaletteSprite.drawSpriteAt(sprite(), at[0], at[1]);
		assertArrayEquals(expected, b.pixels);
	}

	@Test
	void scaledDrawingSamplesEveryTwinAlike() {
		int[] expected = null;
		for (int twin = 0; twin < 5; twin++) {
			FrameBuffer frame = target(6);
			PaletteSprite sprite = sprite();
			switch (twin) {
			case 0 -> sprite.drawScaledClipped(1, 1, 4, 4);
			case 1 -> sprite.drawScaled(1, 1, 4, 4);
			case 2 -> PaletteSprite.drawScaledSprite(sprite, 1, 1, 4, 4);
			case 3 -> sprite.drawScaledOpaque(1, 1, 4, 4);
			default -> sprite.drawScaledBlend(1, 1, 4, 4);
			}
			if (expected == null) {
				// Keeps the first twin's array, not a copy; it is not drawn over because each
				// later twin binds a new frame.
				expected = frame.pixels;
				// Each source pixel covers a 2 x 2 block starting at (1,1): red at x 1..2, y 1..2;
				// blue at x 3..4, y 1..2; transparent at x 1..2, y 3..4; red at x 3..4, y 3..4.
				// Column and row 5 stay empty.
				assertEquals(RED, expected[1 + 6]);
				assertEquals(RED, expected[2 + 2 * 6]);
				assertEquals(BLUE, expected[4 + 6]);
				assertEquals(0, expected[1 + 3 * 6]);
				assertEquals(RED, expected[4 + 4 * 6]);
				assertEquals(0, expected[5 + 5 * 6]);
			}
			assertArrayEquals(expected, frame.pixels, "twin " + twin);
		}

		FrameBuffer frame = target(6);
		sprite().drawScaled(-2, -2, 4, 4);
		sprite().drawScaled(4, 4, 4, 4);
		sprite().drawScaled(6, 0, 4, 4);
		// At (-2,-2) only the bottom-right red block shows, and at (4,4) only the top-left red
		// block; (6,0) starts past the right edge.
		for (int i = 0; i < 36; i++)
			assertEquals(i % 6 < 2 && i / 6 < 2 || i % 6 > 3 && i / 6 > 3 ? RED : 0, frame.pixels[i], "pixel " + i);
	}

	@Test
	void scalingPlacesATrimmedSpriteAtItsOffsets() {
		FrameBuffer frame = target(8);
		PaletteSprite sprite = sprite();
		sprite.originalWidth = sprite.originalHeight = 4;
		sprite.offsetX = 2;
		sprite.offsetY = 1;
		// The 4 x 4 original scales by 2, so the trimmed pixels start at (2*2, 2*1) = (4,2) and
		// fill x 4..7, y 2..5 in 2 x 2 blocks.
		sprite.drawScaled(0, 0, 8, 8);
		for (int i = 0; i < 64; i++) {
			int x = i % 8, y = i / 8;
			int expected = x < 4 || y < 2 || y > 5 ? 0 : y < 4 ? (x < 6 ? RED : BLUE) : (x < 6 ? 0 : RED);
			assertEquals(expected, frame.pixels[i], "pixel " + i);
		}
	}

	@Test
	void paletteTintsClampEachChannel() {
		// 0xF0 + 32 clamps to 0xFF and 0x10 - 32 clamps to 0, giving 0xFF0020; every channel of
		// the second entry stays in range, giving 0x30, 0xD0 and 0xE0.
		int[] expected = { 0xFF0020, 0x30D0E0 };
		for (int twin = 0; twin < 3; twin++) {
			PaletteSprite sprite = sprite();
			sprite.palette = new int[] { 0xF01020, 0x10F0E0 };
			switch (twin) {
			case 0 -> sprite.adjustPaletteRgb(32, -32, 0);
			case 1 -> sprite.adjustPalette(32, -32, 0);
			default -> PaletteSprite.tintPaletteOf(sprite, 32, -32, 0);
			}
			assertArrayEquals(expected, sprite.palette, "twin " + twin);
		}
	}

	@Test
	void expandingPutsTheTrimmedPixelsAtTheirOffsets() {
		for (int twin = 0; twin < 2; twin++) {
			PaletteSprite sprite = new PaletteSprite();
			sprite.width = sprite.height = 1;
			sprite.originalWidth = 3;
			sprite.originalHeight = 2;
			sprite.offsetX = 2;
			sprite.offsetY = 1;
			sprite.pixels = new byte[] { 5 };
			if (twin == 0)
				PaletteSprite.expandSprite(sprite);
			else
				sprite.expandToOriginal();
			// The single pixel lands at row 1, column 2 of the 3 x 2 original, which is index 1 *
			// 3 + 2 = 5.
			assertArrayEquals(new byte[] { 0, 0, 0, 0, 0, 5 }, sprite.pixels);
			assertEquals(3, sprite.width);
			assertEquals(2, sprite.height);
			assertEquals(0, sprite.offsetX + sprite.offsetY);
		}
	}

	@Test
	void frameBufferBecomesTheTargetWithItsDepthBuffer() {
		FrameBuffer frame = new FrameBuffer(5, 4);
		frame.allocateDepthBuffer(true);
		// This is one entry more than the 5 x 4 = 20 pixels.
		assertEquals(21, frame.depthBuffer.length);
		frame.reallocateDepthBuffer(true);
		assertEquals(21, frame.depthBuffer.length);
		frame.resetDepthBuffer(false);
		assertNull(frame.depthBuffer);
		frame.setDepthBuffer(true);
		assertEquals(21, frame.depthBuffer.length);
		frame.drawFrame();
		assertSame(frame.pixels, Rasterizer2D.dest);
		assertSame(frame.depthBuffer, Rasterizer2D.depth);
		assertEquals(5, Rasterizer2D.stride);
		assertEquals(4, Rasterizer2D.clipBottom);

		frame.drawRect(1, 1);
		frame.drawPixel(2, 2, 7);
		int w = 0xFFFFFF;
		// drawRect(1,1) outlines from (1,1) to the last column and row in white with no alpha
		// byte. drawPixel stores 7 unchanged, and (3,2) stays empty.
		assertArrayEquals(new int[] { 0, 0, 0, 0, 0, 0, w, w, w, w, 0, w, 7, 0, w, 0, w, w, w, w }, frame.pixels);
	}

	@Test
	void drawItemBindsAndDrawsUnderTheSpriteIdUnlessItIsNone() {
		StringBuilder calls = new StringBuilder();
		Renderer renderer = new Renderer() {
			public void prepare(int x, int y, int z) {
				calls.append("prepare ");
			}

			public void bindSprite(int spriteId, Sprite sprite, int color, int unused) {
				calls.append("bind " + spriteId + " " + color + " ");
			}

			public void drawSprite(int spriteId, int srcX, int srcY, int width, int height, int destX, int destY, Sprite sprite, int flags, int unused) {
				calls.append("draw " + spriteId + " " + width + "x" + height + " " + flags);
			}
		};
		ResourceKey.drawItem(renderer, 32, 16, new Sprite(-1, 32, 16), 0, 9);
		assertEquals("", calls.toString());
		ResourceKey.drawItem(renderer, 32, 16, new Sprite(5, 32, 16), 3, 9);
		// For id 5, bindSprite gets the last argument as the colour, and drawSprite gets the
		// sprite's size and the fifth argument as flags; prepare is not called.
		assertEquals("bind 5 9 draw 5 32x16 3", calls.toString());
	}
}
