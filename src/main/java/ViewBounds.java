/**
 * Holds plain integer fields for bounds, offsets, anchors, padding and scale, with no logic of its
 * own. Alongside them sit standalone static helpers for releasing pending requests, range-checking
 * a PCM stream position and reading client readiness.
 */
public final class ViewBounds {

	static final int MAX_SIZE = 42;

	int width;
	
	int height;
	
	int top;
	
	int bottom;
	
	int left;
	
	int right;
	
	int offsetX;
	
	int offsetY;

	int anchorX;
	
	int anchorY;

	int minX;
	
	int minY;
	
	int maxX;
	
	int maxY;

	int padX;
	
	int padY;

	int scaleX;
	
	int scaleY;

        public static void flush(int unused) {
                try {
                        Releaser.release(PendingRequests.current);
                } catch (RuntimeException e) {
                        throw ErrorReporter.wrap(e, "ez.az(" + ')');
                }
        }

	public static boolean isOutOfBounds(PcmStream stream) {
		// A null stream counts as out of range. Otherwise the limit is the sample count shifted
		// left by 8, so 100 samples give 25600.
		return stream == null || stream.position < 0 || stream.position >= stream.sound.samples.length << 8;
	}

	ViewBounds() {
	}

	static boolean isClientReady(int unused) {
		try {
			return client.ready;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ez.fh(" + ')');
		}
	}

}
