/*
 * Base class for a pixel buffer with an optional float depth buffer. The stored width and height
 * are multiplied by constants in getWidth, getHeight, blit and the depth allocators to get the
 * dimensions they use. drawFrame goes through blit, which passes the pixels, those dimensions and
 * the depth buffer to Rasterizer2D.blitPixels. Subclasses supply the line, rectangle and pixel
 * drawing.
 */
import net.runelite.api.BufferProvider;

public abstract class PixelBuffer implements BufferProvider {

	public int width;
	public int height;
	public int[] pixels;
	protected float[] depthBuffer;

	protected PixelBuffer() {
	}

	public final void allocateDepthBuffer(boolean enabled) {
		// Allocates one float per pixel of the size that getWidth and getHeight report, plus one
		// extra entry. Passing false sets the depth buffer to null.
		this.depthBuffer = enabled ? new float[this.height * -1108240609 * (this.width * -334495555) + 1] : null;
	}

	public final void reallocateDepthBuffer(boolean enabled) {
		this.depthBuffer = enabled ? new float[this.height * -1108240609 * (this.width * -334495555) + 1] : null;
	}

	public void drawFrame() {
		this.blit(-467754963);
	}

	public abstract void drawHLine(int x, int y);

	public abstract void drawVLine(int x, int y);

	public abstract void drawRect(int x, int y);

	public abstract void drawPixel(int x, int y, int color);

	public void setDepthBuffer(boolean enabled) {
		// Goes through allocateDepthBufferChecked, so an allocation failure comes back wrapped by
		// ErrorReporter instead of as a bare RuntimeException.
		this.allocateDepthBufferChecked(enabled, (short) -20674);
	}

	public int getWidth() {
		return this.width * -334495555;
	}

	public int getHeight() {
		return this.height * -1108240609;
	}

	public int[] getPixels() {
		return this.pixels;
	}

	public final void blit(int marker) {
		try {
			// Any RuntimeException from the rasterizer is rethrown wrapped by ErrorReporter with a
			// fixed tag string.
			Rasterizer2D.blitPixels(this.pixels, this.width * -334495555, this.height * -1108240609, this.depthBuffer);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "yi.ab(" + ')');
		}
	}

	public final void allocateDepthBufferChecked(boolean enabled, short marker) {
		try {
			this.depthBuffer = enabled ? new float[this.height * -1108240609 * (this.width * -334495555) + 1] : null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "yi.ap(" + ')');
		}
	}

	public final void resetDepthBuffer(boolean enabled) {
		this.depthBuffer = enabled ? new float[this.height * -1108240609 * (this.width * -334495555) + 1] : null;
	}
}
