/** The raster target that 2D drawing writes into, with its clip rectangle (right and bottom exclusive). */
public class Rasterizer2D {

	static int[] dest;

	static float[] depth;

	/** The target's width. */
	static int stride;

	/** The target's height. */
	static int clipEnd;

	static int clipLeft;

	static int clipTop;

	static int clipRight;

	static int clipBottom;

	/** Makes pixels the target, clipped to the whole of it. */
	static void blitPixels(int[] pixels, int width, int height, float[] depthBuffer) {
		// All 2D drawing shown reads these statics, so it draws into whatever target was set last,
		// and every call resets the clip to the whole target.
		dest = pixels;
		depth = depthBuffer;
		stride = width;
		clipEnd = height;
		clipLeft = 0;
		clipTop = 0;
		clipRight = width;
		clipBottom = height;
	}
}
