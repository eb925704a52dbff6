/** Draws sprites for the client; handed in by ResourceKey.drawItem's caller. */
public interface Renderer {
	void prepare(int x, int y, int z);

	void bindSprite(int spriteId, Sprite sprite, int color, int unused);

	void drawSprite(int spriteId, int srcX, int srcY, int width, int height, int destX, int destY, Sprite sprite, int flags, int unused);
}
