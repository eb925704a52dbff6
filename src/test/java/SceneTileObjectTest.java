/*
 * Tests SceneTileObject as a host TileObject, the bit layout of its hash, and the scene minimap
 * rebuild. Positions go through the fixed projections of the Perspective shown, at 4 local units a
 * canvas pixel and 32 a minimap pixel, against the ClientWorldView held in Worlds.topLevel, so
 * each test installs its own view first. The definition caches, MinimapState and
 * MinimapImages.sprite are static as well and carry over between tests.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class SceneTileObjectTest {

	/**
	 * World view 4095 fills the top 12 bits, which the test expects to read back as -1; the object
	 * id 1234 sits from bit 20 up.
	 */
	static final long HASH = 4095L << 52 | 1234L << 20;

	static SceneTileObject groundObject(long hash, int x, int y) {
		SceneTileObject object = new SceneTileObject();
		object.setHash(hash);
		object.setX(x);
		object.setY(y);
		return object;
	}

	@Test
	void groundObjectAnswersTheHostApi() {
		new client();
		ClientWorldView view = new ClientWorldView(-1, 3200, 3100);
		Worlds.topLevel = view;
		SceneTileObject object = groundObject(HASH, 3904, 2624);
		object.setZ(100);

		assertEquals(1234, object.getId());
		assertEquals(-1, object.getWorldViewId());
		assertSame(view, object.getWorldView());
		LocalPoint local = object.getLocalLocation();
		assertEquals(3904, local.getX());
		assertEquals(2624, local.getY());
		// Local 3904, 2624 is tile 30, 20 (each shifted right by 7), which is added to the base
		// 3200, 3100.
		WorldPoint world = object.getWorldLocation();
		assertEquals("WorldPoint(3230, 3120, 0)", world.toString());
		// The canvas point is 3904 / 4 = 976 and (13312 - 2624) / 4 = 2672; the z of 100 does not
		// enter.
		assertEquals("Point(976, 2672)", object.getCanvasLocation().toString());
		// The minimap point is 48 + 3904 / 32 = 170 and 48 + 10688 / 32 = 382.
		assertEquals("Point(170, 382)", object.getMinimapLocation().toString());
		Graphics2D graphics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
		assertEquals(976 - graphics.getFontMetrics().stringWidth("Tree") / 2, object.getCanvasTextLocation(graphics, "Tree", 0).getX());
		assertEquals(new Rectangle(960, 2656, 32, 32), object.getCanvasTilePoly().getBounds());

		SceneModel model = new SceneModel(new int[] { -64, 64, 64, -64, 0 }, new int[5], new int[] { -64, -64, 64, 64, 0 });
		assertNull(object.getConvexHull());
		assertNull(object.getClickbox());
		object.setRenderable(new RenderableEntity() {
			SceneModel toModel() {
				return model;
			}
		});
		assertEquals(4, ((Polygon) object.getConvexHull()).npoints);
		// The clickbox takes z = 100 into account, moving the box 100 / 4 = 25 pixels from the
		// tile's 2656 to 2681; the centre vertex falls inside, so the hull keeps only the four
		// corners.
		assertEquals(new Rectangle(960, 2681, 32, 32), object.getConvexHull().getBounds());
		assertEquals(new Rectangle(960, 2681, 32, 32), object.getClickbox());

		assertNull(object.getOpOverride(0));
		assertTrue(object.isOpShown(1));
		// Overrides are looked up by the object's full hash in the view's map; before this entry,
		// none apply and every op shows.
		view.opOverrides.put(HASH, new OpOverrides(new String[] { "Chop", null }, new boolean[] { true, false }));
		assertEquals("Chop", object.getOpOverride(0));
		assertFalse(object.isOpShown(1));
	}

	@Test
	void hashHoldsTheWorldViewAboveTheObjectId() {
		Worlds.topLevel = new ClientWorldView(-1, 3200, 3100);
		// This puts world view 5 above id 0x89ABCDEF in bits 20..51; the low 20 bits are set to
		// show that they are ignored.
		long hash = 5L << 52 | 0x89ABCDEFL << 20 | 0xFFFFF;
		SceneTileObject object = groundObject(hash, 256, 384);
		assertEquals(0x89ABCDEF, object.getId());
		assertEquals(0x89ABCDEF, TagUtil.objectId(object.getHash()));
		assertEquals(5, object.getWorldViewId());
		assertNull(object.resolveWorldView());
		// A world view that is not loaded falls back to the top level.
		assertEquals("WorldPoint(3202, 3103, 0)", object.getWorldLocation().toString());

		// groundObjects is indexed by plane, x and y, and an empty tile gives tag 0.
		Worlds.topLevel.scene.groundObjects[0][2][3] = object;
		assertEquals(hash, Worlds.topLevel.scene.getGroundObjectTag(0, 2, 3));
		assertEquals(0L, Worlds.topLevel.scene.getGroundObjectTag(0, 3, 2));
	}

	static int pixel(int tileX, int tileY, int dx, int dy) {
		// Each tile is a 4 x 4 block of the 512-wide image, offset by 48, with tile y flipped so
		// that 103 is the top row; tile (10,10) starts at x 88, y 420.
		return MinimapImages.sprite.pixels[48 + 4 * tileX + dx + (48 + 4 * (103 - tileY) + dy) * 512];
	}

	static boolean nearWhite(int channel) {
		return channel >= 228 && channel <= 247;
	}

	@Test
	void minimapRebuildsFromTheSceneOncePerPlane() {
		ClientWorldView view = new ClientWorldView(-1, 0, 0);
		Worlds.topLevel = view;
		MinimapState.lastPlane = -1864361097;
		SceneState scene = view.scene;
		scene.minimapColors[0][10][10] = 0x112233;
		scene.minimapColors[0][11][10] = 0x445566;
		// The 0x10 setting leaves this tile at 1, the value expected wherever nothing is drawn.
		view.tileSettings[0][11][10] = 0x10;
		scene.minimapColors[0][12][10] = 0x778899;
		scene.minimapColors[1][12][10] = 0xAABBCC;
		// Setting 8 on the plane-1 tile brings its colour onto the plane-0 map; tile 13,10 lacks
		// the setting, so its colour appears only once plane 1 is drawn.
		view.tileSettings[1][12][10] = 8;
		scene.minimapColors[1][13][10] = 0xDDEEFF;
		// Wall 1 draws the tile's left column and wall 2 its top row; adding 16 turns that row
		// red.
		scene.walls[0][20][20] = 1;
		scene.walls[0][21][20] = 2 | 16;
		Sprite icon = new Sprite(-1, 3, 3);
		Arrays.fill(icon.pixels, 0x00FF00);
		ObjectDefinitions.cache.put(5001, new ObjectDefinitions(71));
		MapIconDefinitions.cache.put(71, new MapIconDefinitions(true, icon));
		ObjectDefinitions.cache.put(5002, new ObjectDefinitions(72));
		MapIconDefinitions.cache.put(72, new MapIconDefinitions(false, icon));
		// Object 5001's definition 71 has true, so its icon is drawn; 5002's definition 72 has
		// false, so its icon is not; 5003 has no definition at all.
		scene.groundObjects[0][30][30] = groundObject(4095L << 52 | 5001L << 20, 0, 0);
		scene.groundObjects[0][40][40] = groundObject(4095L << 52 | 5002L << 20, 0, 0);
		scene.groundObjects[0][50][50] = groundObject(4095L << 52 | 5003L << 20, 0, 0);

		SceneTileObject.rebuildSceneMinimap(-581777120);
		for (int i = 0; i < 16; i++)
			assertEquals(0x112233, pixel(10, 10, i % 4, i / 4));
		assertEquals(1, pixel(11, 10, 0, 0));
		assertEquals(0xAABBCC, pixel(12, 10, 1, 1));
		assertEquals(1, pixel(13, 10, 1, 1));
		for (int i = 0; i < 4; i++) {
			int wall = pixel(20, 20, 0, i);
			assertTrue(nearWhite(wall >> 16) && nearWhite(wall >> 8 & 255) && nearWhite(wall & 255), Integer.toHexString(wall));
			int door = pixel(21, 20, i, 0);
			assertTrue(nearWhite(door >> 16) && (door & 0xFFFF) == 0, Integer.toHexString(door));
		}
		assertEquals(1, pixel(20, 20, 1, 1));
		assertEquals(1, MinimapState.iconCount * 1259937351);
		assertEquals(0x00FF00, pixel(30, 30, 1, 1));
		assertEquals(0x00FF00, pixel(30, 30, 3, 3));
		assertEquals(1, pixel(30, 30, 0, 0));
		assertEquals(1, pixel(40, 40, 2, 2));

		// A rebuild on an unchanged plane leaves the image alone, so the cleared pixel survives.
		// Changing view.plane makes the next rebuild redraw the pixel and show plane 1's own
		// colours.
		MinimapImages.sprite.pixels[0] = 0;
		SceneTileObject.rebuildSceneMinimap(-581777120);
		assertEquals(0, MinimapImages.sprite.pixels[0]);
		view.plane = 1 * 1129470347;
		SceneTileObject.rebuildSceneMinimap(-581777120);
		assertEquals(1, MinimapImages.sprite.pixels[0]);
		assertEquals(0xDDEEFF, pixel(13, 10, 1, 1));
	}
}
