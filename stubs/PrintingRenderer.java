/* Stand-in for the host's renderer: prints each call with its arguments instead of drawing. */
public class PrintingRenderer implements Renderer {

	@Override
	public void prepare(int x, int y, int z) {
		System.out.println("prepare(" + x + ", " + y + ", " + z + ")");
	}

	@Override
	public void bindSprite(int spriteId, Sprite sprite, int color, int unused) {
		System.out.println("bindSprite(" + spriteId + ", " + sprite.width + "x" + sprite.height + ", " + Integer.toHexString(color) + ")");
	}

	@Override
	public void drawSprite(int spriteId, int srcX, int srcY, int width, int height, int destX, int destY, Sprite sprite, int flags, int unused) {
		System.out.println("drawSprite(" + spriteId + ", " + srcX + ", " + srcY + ", " + width + ", " + height + ", " + destX + ", " + destY + ", "
				+ sprite.width + "x" + sprite.height + ", " + flags + ")");
	}
}
