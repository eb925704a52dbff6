/*
 * The start: an example of the host's part. Run after GameServer with the host, port and output
 * folder as arguments. It connects the client, sends an entry update, builds a small scene,
 * rebuilds the minimap, draws a palette sprite into a frame buffer and an item through
 * PrintingRenderer.
 */
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import com.allabex.oldscape.pub.OtlTokenRequester;
import com.allabex.oldscape.pub.RefreshAccessTokenRequester;

import net.runelite.api.TileObject;

public class ExampleHost {

	public static void main(String[] args) throws Exception {
		client game = new client();
		game.setRefreshTokenRequester(new RefreshAccessTokenRequester() {
		});
		game.setOtlTokenRequester(new OtlTokenRequester() {
		});
		game.connect(args[0], Integer.parseInt(args[1]));
		File out = new File(args[2]);
		out.mkdirs();

		client.groups[0] = new Group();
		client.groups[0].entries.add(new GroupEntry(new DisplayName("Alice")));
		client.groups[0].entries.add(new GroupEntry(new DisplayName("Bob")));
		PacketSender.sendItemUpdate(0, 1, true, (byte) 1);

		ClientWorldView view = new ClientWorldView(-1, 3200, 3200);
		Worlds.topLevel = view;
		for (int x = 10; x < 40; x++)
			for (int y = 10; y < 40; y++)
				view.scene.minimapColors[0][x][y] = (x + y) % 2 == 0 ? 0x3A7D2C : 0x46913A;
		for (int x = 15; x < 25; x++)
			view.scene.walls[0][x][20] = 2;
		view.scene.walls[0][25][20] = 2 | 16;
		SceneTileObject object = new SceneTileObject();
		object.setHash(4095L << 52 | 1234L << 20);
		object.setX(30 * 128 + 64);
		object.setY(30 * 128 + 64);
		view.scene.groundObjects[0][30][30] = object;
		Sprite icon = new Sprite(-1, 7, 7);
		Arrays.fill(icon.pixels, 0xFFD700);
		ObjectDefinitions.cache.put(1234, new ObjectDefinitions(7));
		MapIconDefinitions.cache.put(7, new MapIconDefinitions(true, icon));
		SceneTileObject.rebuildSceneMinimap(-581777120);
		save(MinimapImages.sprite.pixels, 512, 512, new File(out, "minimap.png"));

		TileObject tile = object;
		System.out.println("ground object " + tile.getId() + " at " + tile.getLocalLocation() + ", " + tile.getWorldLocation()
				+ ", canvas " + tile.getCanvasLocation() + ", minimap " + tile.getMinimapLocation());

		FrameBuffer frame = new FrameBuffer(160, 120);
		frame.drawFrame();
		PaletteSprite sprite = new PaletteSprite();
		sprite.width = sprite.height = sprite.originalWidth = sprite.originalHeight = 16;
		sprite.palette = new int[] { 0, 0xE03030, 0x3060E0 };
		sprite.pixels = new byte[256];
		for (int i = 0; i < 256; i++)
			sprite.pixels[i] = (byte) ((i % 16 + i / 16) % 4 == 0 ? 0 : 1 + (i / 16 < 8 ? 0 : 1));
		sprite.drawClipped(-6, 10);
		sprite.drawScaled(60, 30, 48, 48);
		sprite.drawScaled(140, 90, 48, 48);
		save(frame.pixels, 160, 120, new File(out, "frame.png"));

		ResourceKey.drawItem(new PrintingRenderer(), 32, 32, new Sprite(5, 32, 32), 0, 0xFFFFFF);
		client.connection.socket.close();
	}

	static void save(int[] pixels, int width, int height, File file) throws Exception {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		image.setRGB(0, 0, width, height, pixels, 0, width);
		ImageIO.write(image, "png", file);
		System.out.println("wrote " + file);
	}
}
