/*
 * Draws a palette-indexed sprite into the shared Rasterizer2D destination array `dest`. Each pixel
 * is one byte that indexes an RGB palette. It can be drawn at native size or scaled with 16.16
 * fixed-point stepping. The sprite keeps only a trimmed block of pixels, width by height, plus
 * offsets that place that block inside a larger original canvas. drawClipped and drawScaledClipped
 * add those offsets, clip against the rasterizer's clip bounds, and then pass the visible region
 * to a static loop that skips palette index 0. Palette-adjust methods change the colours in place,
 * and expandToOriginal rebuilds the pixels at full canvas size.
 */
import net.runelite.api.IndexedSprite;

/**
 * The fields are public and mutable, so callers must keep them consistent. `pixels` holds
 * width*height bytes in row-major order, and `palette` must have an entry for every byte value
 * that appears in it.
 */
public final class PaletteSprite extends Rasterizer2D implements IndexedSprite {
	public byte[] pixels;
	public int width;
	public int height;
	public int[] palette;
	/**
	 * originalWidth and originalHeight are the full canvas size. offsetX and offsetY give where
	 * the trimmed block sits inside that canvas, as expandToOriginal shows by writing each byte to
	 * column+offsetX, row+offsetY.
	 */
	public int originalWidth;
	public int originalHeight;
	public int offsetX;
	public int offsetY;

	/**
	 * Draws at native size with the trimmed block's top-left at (x+offsetX, y+offsetY). Example:
	 * stride 100, clipLeft 0, width 10, drawX -3. drawWidth becomes 7, both indices advance by 3,
	 * srcStep becomes 3 and destStep becomes 90+3=93. Each row then writes 7 pixels and moves
	 * 7+93=100 in the destination and 7+3=10 in the source.
	 */
	public void drawClipped(int x, int y) {
		int drawX = x + this.offsetX;
		int drawY = y + this.offsetY;
		int destIndex = drawX + drawY * stride;
		int srcIndex = 0;
		int drawHeight = this.height;
		int drawWidth = this.width;
		int destStep = stride - drawWidth;
		int srcStep = 0;
		int clipped;
		// Rows hidden above the clip move the source by whole sprite rows. At this point drawWidth
		// still equals the full width. The destination moves by whole screen rows.
		if (drawY < clipTop) {
			clipped = clipTop - drawY;
			drawHeight -= clipped;
			drawY = clipTop;
			srcIndex += clipped * drawWidth;
			destIndex += clipped * stride;
		}

		// This uses drawY after it has been raised to clipTop, so only rows that are still visible
		// are counted against the bottom edge.
		if (drawY + drawHeight > clipBottom) {
			drawHeight -= drawY + drawHeight - clipBottom;
		}

		// Hidden left columns advance both start indices, and they are also added to both row
		// steps so that every later row skips them again.
		if (drawX < clipLeft) {
			clipped = clipLeft - drawX;
			drawWidth -= clipped;
			drawX = clipLeft;
			srcIndex += clipped;
			destIndex += clipped;
			srcStep += clipped;
			destStep += clipped;
		}

		// Right clipping only shortens each row. The hidden tail is passed over through the row
		// steps, not by moving the start.
		if (drawX + drawWidth > clipRight) {
			clipped = drawX + drawWidth - clipRight;
			drawWidth -= clipped;
			srcStep += clipped;
			destStep += clipped;
		}

		// A width or height of zero or less means the sprite lies wholly outside the clip bounds,
		// so nothing is drawn.
		if (drawWidth > 0 && drawHeight > 0) {
			drawIndexedRow(dest, this.pixels, this.palette, srcIndex, destIndex, drawWidth, drawHeight, destStep, srcStep);
		}
	}

	public void drawScaled(int x, int y, int scaledWidth, int scaledHeight) {
		this.drawScaledClipped(x, y, scaledWidth, scaledHeight);
	}

	// Copies palette-indexed rows four pixels at a time, then the remainder; index 0 is transparent.
	static void drawIndexedRow(int[] destPixels, byte[] srcPixels, int[] colors, int srcIndex, int destIndex, int drawWidth, int drawHeight, int destStep, int srcStep) {
		// Both loop counters run from a negative value up to zero. Example: width 10 gives blocks
		// -2 (two groups of four) and remainder -2 (two leftover pixels).
		int blocks = -(drawWidth >> 2);
		int remainder = -(drawWidth & 3);

		for (int row = -drawHeight; row < 0; ++row) {
			int column;
			for (column = blocks; column < 0; ++column) {
				byte index0 = srcPixels[srcIndex++];
				if (index0 != 0) {
					// The byte is masked with 255 so that indices 128-255, which are negative as
					// Java bytes, still address the palette. The top byte is then set to 0xFF,
					// because adjusted palette entries carry RGB only.
					destPixels[destIndex++] = colors[index0 & 255] | -16777216;
				} else {
					++destIndex;
				}

				byte index1 = srcPixels[srcIndex++];
				if (index1 != 0) {
					destPixels[destIndex++] = colors[index1 & 255] | -16777216;
				} else {
					++destIndex;
				}

				byte index2 = srcPixels[srcIndex++];
				if (index2 != 0) {
					destPixels[destIndex++] = colors[index2 & 255] | -16777216;
				} else {
					++destIndex;
				}

				byte index3 = srcPixels[srcIndex++];
				if (index3 != 0) {
					destPixels[destIndex++] = colors[index3 & 255] | -16777216;
				} else {
					++destIndex;
				}
			}

			for (column = remainder; column < 0; ++column) {
				byte index = srcPixels[srcIndex++];
				if (index != 0) {
					destPixels[destIndex++] = colors[index & 255] | -16777216;
				} else {
					++destIndex;
				}
			}

			// After the visible columns, the two steps jump both indices to the first visible
			// pixel of the next row.
			destIndex += destStep;
			srcIndex += srcStep;
		}

	}

	// Source coordinates are 16.16 fixed point; index 0 is transparent.
	static void drawIndexedScaled(int[] destPixels, byte[] srcPixels, int[] colors, int srcX, int srcY, int destIndex, int destStep, int drawWidth, int drawHeight, int stepX, int stepY, int srcWidth) {
		int startX = srcX;

		for (int row = -drawHeight; row < 0; ++row) {
			// The integer part of srcY picks the source row. Rows are srcWidth bytes apart, so the
			// caller must pass the trimmed width, not the canvas width.
			int rowOffset = (srcY >> 16) * srcWidth;

			for (int column = -drawWidth; column < 0; ++column) {
				byte index = srcPixels[(srcX >> 16) + rowOffset];
				if (index != 0) {
					destPixels[destIndex++] = colors[index & 255] | -16777216;
				} else {
					++destIndex;
				}

				srcX += stepX;
			}

			srcY += stepY;
			// Every destination row starts again at the same source column, and only srcY advances
			// between rows.
			srcX = startX;
			destIndex += destStep;
		}

	}

	/**
	 * Adds the deltas to each channel of every palette entry and clamps each result to 0-255.
	 * Example: 0x80F010 with (0, +32, -32) gives green 272, clamped to 255, and blue -16, clamped
	 * to 0, which yields 0x80FF00. The change is permanent and affects any sprite that shares this
	 * palette array.
	 */
	public void adjustPaletteRgb(int red, int green, int blue) {
		for (int i = 0; i < this.palette.length; ++i) {
			int r = (this.palette[i] >> 16 & 255) + red;
			if (r < 0) {
				r = 0;
			} else if (r > 255) {
				r = 255;
			}

			int g = (this.palette[i] >> 8 & 255) + green;
			if (g < 0) {
				g = 0;
			} else if (g > 255) {
				g = 255;
			}

			int b = (this.palette[i] & 255) + blue;
			if (b < 0) {
				b = 0;
			} else if (b > 255) {
				b = 255;
			}

			this.palette[i] = (r << 16) + (g << 8) + b;
		}

	}

	public void setOriginalWidth(int originalWidth) {
		this.originalWidth = originalWidth;
	}

	public byte[] getPixels() {
		return this.pixels;
	}

	/**
	 * Scales the canvas size, not the trimmed size, to scaledWidth by scaledHeight. stepX is the
	 * 16.16 source distance per destination pixel. Example: originalWidth 32 drawn 64 wide gives
	 * stepX 32*65536/64 = 32768, half a source pixel. A scaled size of zero throws
	 * ArithmeticException at the division.
	 */
	public void drawScaledClipped(int x, int y, int scaledWidth, int scaledHeight) {
		int spriteWidth = this.width;
		int spriteHeight = this.height;
		int srcX = 0;
		int srcY = 0;
		int fullWidth = this.originalWidth;
		int fullHeight = this.originalHeight;
		int stepX = (fullWidth << 16) / scaledWidth;
		int stepY = (fullHeight << 16) / scaledHeight;
		int offset;
		// The first destination column that reaches the trimmed block is offsetX divided by the
		// step, rounded up, and srcX keeps the fractional remainder. Example: offsetX 3, stepX
		// 32768 gives offset (196608+32767)/32768 = 6 and srcX = 6*32768-196608 = 0.
		if (this.offsetX > 0) {
			offset = ((this.offsetX << 16) + stepX - 1) / stepX;
			x += offset;
			srcX += offset * stepX - (this.offsetX << 16);
		}

		if (this.offsetY > 0) {
			offset = ((this.offsetY << 16) + stepY - 1) / stepY;
			y += offset;
			srcY += offset * stepY - (this.offsetY << 16);
		}

		// When the trimmed block is narrower than the canvas, the drawn width shrinks to the
		// columns whose source falls inside the block, rounded up. Continuing the example: width
		// 20 gives (1310720+32767)/32768 = 40 columns.
		if (spriteWidth < fullWidth) {
			scaledWidth = (((spriteWidth << 16) - srcX) + stepX - 1) / stepX;
		}

		if (spriteHeight < fullHeight) {
			scaledHeight = (((spriteHeight << 16) - srcY) + stepY - 1) / stepY;
		}

		// `offset` is reused from here on as the destination start index.
		offset = x + y * stride;
		int destStep = stride - scaledWidth;
		// The bottom edge is trimmed before the top, both measured from the unclipped y. A top cut
		// moves the destination down whole screen rows and moves srcY one step per hidden row.
		if (y + scaledHeight > clipBottom) {
			scaledHeight -= y + scaledHeight - clipBottom;
		}

		if (y < clipTop) {
			int clipped = clipTop - y;
			scaledHeight -= clipped;
			offset += clipped * stride;
			srcY += stepY * clipped;
		}

		if (x + scaledWidth > clipRight) {
			int clipped = x + scaledWidth - clipRight;
			scaledWidth -= clipped;
			destStep += clipped;
		}

		// A left cut moves the source by one stepX per hidden column. It also widens destStep so
		// that each row still ends on the next row's start.
		if (x < clipLeft) {
			int clipped = clipLeft - x;
			scaledWidth -= clipped;
			offset += clipped;
			srcX += stepX * clipped;
			destStep += clipped;
		}

		// There is no size check here. A non-positive scaledHeight simply makes the row loop run
		// zero times.
		drawIndexedScaled(dest, this.pixels, this.palette, srcX, srcY, offset, destStep, scaledWidth, scaledHeight, stepX, stepY, spriteWidth);
	}

	public int getOriginalWidth() {
		return this.originalWidth;
	}

	public static void drawSpriteAt(PaletteSprite sprite, int x, int y) {
		if (sprite == null) {
			sprite.drawClippedOpaque(x, x);
		} else {
			int drawX = x + sprite.offsetX;
			int drawY = y + sprite.offsetY;
			int destIndex = drawX + drawY * stride;
			int srcIndex = 0;
			int drawHeight = sprite.height;
			int drawWidth = sprite.width;
			int destStep = stride - drawWidth;
			int srcStep = 0;
			int clipped;
			if (drawY < clipTop) {
				clipped = clipTop - drawY;
				drawHeight -= clipped;
				drawY = clipTop;
				srcIndex += clipped * drawWidth;
				destIndex += clipped * stride;
			}

			if (drawY + drawHeight > clipBottom) {
				drawHeight -= drawY + drawHeight - clipBottom;
			}

			if (drawX < clipLeft) {
				clipped = clipLeft - drawX;
				drawWidth -= clipped;
				drawX = clipLeft;
				srcIndex += clipped;
				destIndex += clipped;
				srcStep += clipped;
				destStep += clipped;
			}

			if (drawX + drawWidth > clipRight) {
				clipped = drawX + drawWidth - clipRight;
				drawWidth -= clipped;
				srcStep += clipped;
				destStep += clipped;
			}

			if (drawWidth > 0 && drawHeight > 0) {
				drawIndexedRow(dest, sprite.pixels, sprite.palette, srcIndex, destIndex, drawWidth, drawHeight, destStep, srcStep);
			}
		}
	}

	public int getOffsetX() {
		return this.offsetX;
	}

	public static void drawScaledSprite(PaletteSprite sprite, int x, int y, int scaledWidth, int scaledHeight) {
		if (sprite == null) {
			sprite.drawScaledFromScreen(x, x, x, x);
		}

		// Follows the same stepping and clipping as drawScaledClipped, applied to the given
		// sprite.
		int spriteWidth = sprite.width;
		int spriteHeight = sprite.height;
		int srcX = 0;
		int srcY = 0;
		int fullWidth = sprite.originalWidth;
		int fullHeight = sprite.originalHeight;
		int stepX = (fullWidth << 16) / scaledWidth;
		int stepY = (fullHeight << 16) / scaledHeight;
		int offset;
		if (sprite.offsetX > 0) {
			offset = ((sprite.offsetX << 16) + stepX - 1) / stepX;
			x += offset;
			srcX += offset * stepX - (sprite.offsetX << 16);
		}

		if (sprite.offsetY > 0) {
			offset = ((sprite.offsetY << 16) + stepY - 1) / stepY;
			y += offset;
			srcY += offset * stepY - (sprite.offsetY << 16);
		}

		if (spriteWidth < fullWidth) {
			scaledWidth = (((spriteWidth << 16) - srcX) + stepX - 1) / stepX;
		}

		if (spriteHeight < fullHeight) {
			scaledHeight = (((spriteHeight << 16) - srcY) + stepY - 1) / stepY;
		}

		offset = x + y * stride;
		int destStep = stride - scaledWidth;
		if (y + scaledHeight > clipBottom) {
			scaledHeight -= y + scaledHeight - clipBottom;
		}

		if (y < clipTop) {
			int clipped = clipTop - y;
			scaledHeight -= clipped;
			offset += clipped * stride;
			srcY += stepY * clipped;
		}

		if (x + scaledWidth > clipRight) {
			int clipped = x + scaledWidth - clipRight;
			scaledWidth -= clipped;
			destStep += clipped;
		}

		if (x < clipLeft) {
			int clipped = clipLeft - x;
			scaledWidth -= clipped;
			offset += clipped;
			srcX += stepX * clipped;
			destStep += clipped;
		}

		drawIndexedScaled(dest, sprite.pixels, sprite.palette, srcX, srcY, offset, destStep, scaledWidth, scaledHeight, stepX, stepY, spriteWidth);
	}

	public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * Samples the same way as drawIndexedScaled, but writes palette entries as stored, without
	 * setting the top byte.
	 */
	static void drawIndexedScaledNoAlpha(int[] destPixels, byte[] srcPixels, int[] colors, int srcX, int srcY, int destIndex, int destStep, int drawWidth, int drawHeight, int stepX, int stepY, int srcWidth) {
		int startX = srcX;

		for (int row = -drawHeight; row < 0; ++row) {
			int rowOffset = (srcY >> 16) * srcWidth;

			for (int column = -drawWidth; column < 0; ++column) {
				byte index = srcPixels[(srcX >> 16) + rowOffset];
				if (index != 0) {
					destPixels[destIndex++] = colors[index & 255];
				} else {
					++destIndex;
				}

				srcX += stepX;
			}

			srcY += stepY;
			srcX = startX;
			destIndex += destStep;
		}

	}

	public void setOffsetY(int offsetY) {
		this.offsetY = offsetY;
	}

	static void drawIndexedScaledMasked(int[] destPixels, byte[] srcPixels, int[] colors, int srcX, int srcY, int destIndex, int destStep, int drawWidth, int drawHeight, int stepX, int stepY, int srcWidth) {
		int startX = srcX;

		for (int row = -drawHeight; row < 0; ++row) {
			int rowOffset = (srcY >> 16) * srcWidth;

			for (int column = -drawWidth; column < 0; ++column) {
				byte index = srcPixels[(srcX >> 16) + rowOffset];
				if (index != 0) {
					destPixels[destIndex++] = colors[index & 0x36993cd8];
				} else {
					++destIndex;
				}

				srcX += stepX;
			}

			srcY += stepY;
			srcX = startX;
			destIndex += destStep;
		}

	}

	public int getOriginalHeight() {
		return this.originalHeight;
	}

	public int getHeight() {
		return this.height;
	}

	public void setPalette(int[] palette) {
		this.palette = palette;
	}

	/**
	 * Its body matches drawIndexedScaledNoAlpha line for line.
	 */
	static void drawIndexedScaledPlain(int[] destPixels, byte[] srcPixels, int[] colors, int srcX, int srcY, int destIndex, int destStep, int drawWidth, int drawHeight, int stepX, int stepY, int srcWidth) {
		int startX = srcX;

		for (int row = -drawHeight; row < 0; ++row) {
			int rowOffset = (srcY >> 16) * srcWidth;

			for (int column = -drawWidth; column < 0; ++column) {
				byte index = srcPixels[(srcX >> 16) + rowOffset];
				if (index != 0) {
					destPixels[destIndex++] = colors[index & 255];
				} else {
					++destIndex;
				}

				srcX += stepX;
			}

			srcY += stepY;
			srcX = startX;
			destIndex += destStep;
		}

	}

	public static void expandSprite(PaletteSprite sprite) {
		if (sprite == null) {
			sprite.getHeight();
		}

		// Follows the same rebuild as expandToOriginal, applied to the given sprite.
		if (sprite.width != sprite.originalWidth || sprite.height != sprite.originalHeight) {
			byte[] expanded = new byte[sprite.originalWidth * sprite.originalHeight];
			int srcIndex = 0;

			for (int row = 0; row < sprite.height; ++row) {
				for (int column = 0; column < sprite.width; ++column) {
					expanded[column + sprite.offsetX + (row + sprite.offsetY) * sprite.originalWidth] = sprite.pixels[srcIndex++];
				}
			}

			sprite.pixels = expanded;
			sprite.width = sprite.originalWidth;
			sprite.height = sprite.originalHeight;
			sprite.offsetX = 0;
			sprite.offsetY = 0;
		}
	}

	public void setOffsetX(int offsetX) {
		this.offsetX = offsetX;
	}

	/**
	 * Its body matches adjustPaletteRgb: a clamped per-channel shift applied in place.
	 */
	public void adjustPalette(int red, int green, int blue) {
		for (int i = 0; i < this.palette.length; ++i) {
			int r = (this.palette[i] >> 16 & 255) + red;
			if (r < 0) {
				r = 0;
			} else if (r > 255) {
				r = 255;
			}

			int g = (this.palette[i] >> 8 & 255) + green;
			if (g < 0) {
				g = 0;
			} else if (g > 255) {
				g = 255;
			}

			int b = (this.palette[i] & 255) + blue;
			if (b < 0) {
				b = 0;
			} else if (b > 255) {
				b = 255;
			}

			this.palette[i] = (r << 16) + (g << 8) + b;
		}

	}

	public void adjustPaletteMasked(int red, int green, int blue) {
		for (int i = 0; i < this.palette.length; ++i) {
			int r = (this.palette[i] >> 16 & 0x697dfb06) + red;
			if (r < 0) {
				r = 0;
			} else if (r > -727312163) {
				r = 255;
			}

			int g = (this.palette[i] >> 8 & 0x43e1e2a7) + green;
			if (g < 0) {
				g = 0;
			} else if (g > 255) {
				g = 255;
			}

			int b = (this.palette[i] & 0x34a4a63a) + blue;
			if (b < 0) {
				b = 0;
			} else if (b > 1330757478) {
				b = 1077718741;
			}

			this.palette[i] = (r << 16) + (g << 8) + b;
		}

	}

	public void setOriginalHeight(int originalHeight) {
		this.originalHeight = originalHeight;
	}

	public static void tintPaletteOf(PaletteSprite sprite, int red, int green, int blue) {
		if (sprite == null) {
			sprite.getHeight();
		}

		// Applies the same clamped channel shift as adjustPalette to the given sprite's palette.
		for (int i = 0; i < sprite.palette.length; ++i) {
			int r = (sprite.palette[i] >> 16 & 255) + red;
			if (r < 0) {
				r = 0;
			} else if (r > 255) {
				r = 255;
			}

			int g = (sprite.palette[i] >> 8 & 255) + green;
			if (g < 0) {
				g = 0;
			} else if (g > 255) {
				g = 255;
			}

			int b = (sprite.palette[i] & 255) + blue;
			if (b < 0) {
				b = 0;
			} else if (b > 255) {
				b = 255;
			}

			sprite.palette[i] = (r << 16) + (g << 8) + b;
		}

	}

	/**
	 * Its arithmetic and final call are the same as drawScaledClipped. It therefore also goes
	 * through drawIndexedScaled, which sets the top byte to 0xFF.
	 */
	public void drawScaledOpaque(int x, int y, int scaledWidth, int scaledHeight) {
		int spriteWidth = this.width;
		int spriteHeight = this.height;
		int srcX = 0;
		int srcY = 0;
		int fullWidth = this.originalWidth;
		int fullHeight = this.originalHeight;
		int stepX = (fullWidth << 16) / scaledWidth;
		int stepY = (fullHeight << 16) / scaledHeight;
		int offset;
		if (this.offsetX > 0) {
			offset = ((this.offsetX << 16) + stepX - 1) / stepX;
			x += offset;
			srcX += offset * stepX - (this.offsetX << 16);
		}

		if (this.offsetY > 0) {
			offset = ((this.offsetY << 16) + stepY - 1) / stepY;
			y += offset;
			srcY += offset * stepY - (this.offsetY << 16);
		}

		if (spriteWidth < fullWidth) {
			scaledWidth = (((spriteWidth << 16) - srcX) + stepX - 1) / stepX;
		}

		if (spriteHeight < fullHeight) {
			scaledHeight = (((spriteHeight << 16) - srcY) + stepY - 1) / stepY;
		}

		offset = x + y * stride;
		int destStep = stride - scaledWidth;
		if (y + scaledHeight > clipBottom) {
			scaledHeight -= y + scaledHeight - clipBottom;
		}

		if (y < clipTop) {
			int clipped = clipTop - y;
			scaledHeight -= clipped;
			offset += clipped * stride;
			srcY += stepY * clipped;
		}

		if (x + scaledWidth > clipRight) {
			int clipped = x + scaledWidth - clipRight;
			scaledWidth -= clipped;
			destStep += clipped;
		}

		if (x < clipLeft) {
			int clipped = clipLeft - x;
			scaledWidth -= clipped;
			offset += clipped;
			srcX += stepX * clipped;
			destStep += clipped;
		}

		drawIndexedScaled(dest, this.pixels, this.palette, srcX, srcY, offset, destStep, scaledWidth, scaledHeight, stepX, stepY, spriteWidth);
	}

	public int getWidth() {
		return this.width;
	}

	public void adjustPaletteClamped(int red, int green, int blue) {
		for (int i = 0; i < this.palette.length; ++i) {
			int r = (this.palette[i] >> 16 & 0x9c47e0d2) + red;
			if (r < 0) {
				r = 0;
			} else if (r > -998741128) {
				r = 796648605;
			}

			int g = (this.palette[i] >> 8 & 0xf49936fe) + green;
			if (g < 0) {
				g = 0;
			} else if (g > 255) {
				g = 255;
			}

			int b = (this.palette[i] & 255) + blue;
			if (b < 0) {
				b = 0;
			} else if (b > 1965211452) {
				b = 255;
			}

			this.palette[i] = (r << 16) + (g << 8) + b;
		}

	}

	/**
	 * It likewise repeats drawScaledClipped exactly, ending in the same drawIndexedScaled call.
	 */
	public void drawScaledBlend(int x, int y, int scaledWidth, int scaledHeight) {
		int spriteWidth = this.width;
		int spriteHeight = this.height;
		int srcX = 0;
		int srcY = 0;
		int fullWidth = this.originalWidth;
		int fullHeight = this.originalHeight;
		int stepX = (fullWidth << 16) / scaledWidth;
		int stepY = (fullHeight << 16) / scaledHeight;
		int offset;
		if (this.offsetX > 0) {
			offset = ((this.offsetX << 16) + stepX - 1) / stepX;
			x += offset;
			srcX += offset * stepX - (this.offsetX << 16);
		}

		if (this.offsetY > 0) {
			offset = ((this.offsetY << 16) + stepY - 1) / stepY;
			y += offset;
			srcY += offset * stepY - (this.offsetY << 16);
		}

		if (spriteWidth < fullWidth) {
			scaledWidth = (((spriteWidth << 16) - srcX) + stepX - 1) / stepX;
		}

		if (spriteHeight < fullHeight) {
			scaledHeight = (((spriteHeight << 16) - srcY) + stepY - 1) / stepY;
		}

		offset = x + y * stride;
		int destStep = stride - scaledWidth;
		if (y + scaledHeight > clipBottom) {
			scaledHeight -= y + scaledHeight - clipBottom;
		}

		if (y < clipTop) {
			int clipped = clipTop - y;
			scaledHeight -= clipped;
			offset += clipped * stride;
			srcY += stepY * clipped;
		}

		if (x + scaledWidth > clipRight) {
			int clipped = x + scaledWidth - clipRight;
			scaledWidth -= clipped;
			destStep += clipped;
		}

		if (x < clipLeft) {
			int clipped = clipLeft - x;
			scaledWidth -= clipped;
			offset += clipped;
			srcX += stepX * clipped;
			destStep += clipped;
		}

		drawIndexedScaled(dest, this.pixels, this.palette, srcX, srcY, offset, destStep, scaledWidth, scaledHeight, stepX, stepY, spriteWidth);
	}

	public void setPixels(byte[] pixels) {
		this.pixels = pixels;
	}

	/**
	 * Copies each trimmed row into a new zero-filled originalWidth*originalHeight array at
	 * (column+offsetX, row+offsetY), so the surrounding area becomes transparent index 0. Example:
	 * a 2x2 block at offset (1,1) in a 4x4 canvas sends source byte 0 to index 1+1*4 = 5.
	 * offsetX+width must not exceed originalWidth, or bytes land in the wrong row. If the sizes
	 * already match, the method does nothing, even when the offsets are nonzero.
	 */
	public void expandToOriginal() {
		if (this.width != this.originalWidth || this.height != this.originalHeight) {
			byte[] expanded = new byte[this.originalWidth * this.originalHeight];
			int srcIndex = 0;

			for (int row = 0; row < this.height; ++row) {
				for (int column = 0; column < this.width; ++column) {
					expanded[column + this.offsetX + (row + this.offsetY) * this.originalWidth] = this.pixels[srcIndex++];
				}
			}

			this.pixels = expanded;
			this.width = this.originalWidth;
			this.height = this.originalHeight;
			this.offsetX = 0;
			this.offsetY = 0;
		}
	}

	public void drawScaledFromScreen(int x, int y, int scaledWidth, int scaledHeight) {
		int localOffsetY = this.offsetY;
		int localOffsetX = this.offsetX;
		int srcX = 0;
		int srcY = 0;
		int spriteWidth = this.width;
		int spriteHeight = this.height;
		int stepX = (spriteWidth << 16) / scaledWidth;
		int stepY = (spriteHeight << 16) / scaledHeight;
		int offset;
		if (this.originalWidth > 0) {
			offset = ((this.width << 16) + stepX - 1) / stepX;
			x += offset;
			srcX += offset * stepX - (this.originalWidth << 16);
		}

		if (this.offsetX > 0) {
			offset = ((this.originalWidth << 16) + stepY - 1) / stepY;
			y += offset;
			srcY += offset * stepY - (this.originalWidth << 16);
		}

		if (localOffsetY < spriteWidth) {
			scaledWidth = (((localOffsetY << 16) - srcX) + stepX - 1) / stepX;
		}

		if (localOffsetX < spriteHeight) {
			scaledHeight = (((localOffsetX << 16) - srcY) + stepY - 1) / stepY;
		}

		offset = x + y * Rasterizer2D.clipBottom;
		int destStep = Rasterizer2D.clipTop - scaledWidth;
		if (y + scaledHeight > Rasterizer2D.clipLeft) {
			scaledHeight -= y + scaledHeight - Rasterizer2D.clipLeft;
		}

		if (y < Rasterizer2D.clipLeft) {
			int clipped = Rasterizer2D.clipRight - y;
			scaledHeight -= clipped;
			offset += clipped * Rasterizer2D.clipEnd;
			srcY += stepY * clipped;
		}

		if (x + scaledWidth > Rasterizer2D.clipBottom) {
			int clipped = x + scaledWidth - Rasterizer2D.clipEnd;
			scaledWidth -= clipped;
			destStep += clipped;
		}

		if (x < Rasterizer2D.clipEnd) {
			int clipped = Rasterizer2D.clipEnd - x;
			scaledWidth -= clipped;
			offset += clipped;
			srcX += stepX * clipped;
			destStep += clipped;
		}

		drawIndexedScaledNoAlpha(Rasterizer2D.dest, this.pixels, this.palette, srcX, srcY, offset, destStep, scaledWidth, scaledHeight, stepX, stepY, localOffsetY);
	}

	public int getOffsetY() {
		return this.offsetY;
	}

	/**
	 * Only assigns the field and does not resize `pixels`. width*height must still match the array
	 * that the draw loops read.
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	public int[] getPalette() {
		return this.palette;
	}

	public void drawClippedOpaque(int x, int y) {
		int drawX = x + this.height;
		int drawY = y + this.offsetX;
		int destIndex = drawX + drawY * Rasterizer2D.clipRight;
		int srcIndex = 0;
		int drawHeight = this.offsetX;
		int drawWidth = this.offsetY;
		int destStep = Rasterizer2D.stride - drawWidth;
		int srcStep = 0;
		int clipped;
		if (drawY < Rasterizer2D.stride) {
			clipped = Rasterizer2D.clipBottom - drawY;
			drawHeight -= clipped;
			drawY = Rasterizer2D.clipLeft;
			srcIndex += clipped * drawWidth;
			destIndex += clipped * Rasterizer2D.clipEnd;
		}

		if (drawY + drawHeight > Rasterizer2D.clipEnd) {
			drawHeight -= drawY + drawHeight - Rasterizer2D.stride;
		}

		if (drawX < Rasterizer2D.stride) {
			clipped = Rasterizer2D.clipRight - drawX;
			drawWidth -= clipped;
			drawX = Rasterizer2D.stride;
			srcIndex += clipped;
			destIndex += clipped;
			srcStep += clipped;
			destStep += clipped;
		}

		if (drawX + drawWidth > Rasterizer2D.stride) {
			clipped = drawX + drawWidth - Rasterizer2D.stride;
			drawWidth -= clipped;
			srcStep += clipped;
			destStep += clipped;
		}

		if (drawWidth > 0 && drawHeight > 0) {
			drawIndexedRow(Rasterizer2D.dest, this.pixels, this.palette, srcIndex, destIndex, drawWidth, drawHeight, destStep, srcStep);
		}
	}
}
