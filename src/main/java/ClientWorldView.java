/*
 * Backs the net.runelite.api world view for one scene, holding its id, base coordinates, plane,
 * tile arrays and option overrides by object hash; a lookup by id can only find Worlds.topLevel.
 */
import java.util.HashMap;
import java.util.Map;

import net.runelite.api.WorldView;

public class ClientWorldView implements WorldView {

	final int id;

	final int baseX;

	final int baseY;

	int plane;

	final byte[][][] tileSettings = new byte[4][104][104];

	final SceneState scene = new SceneState();

	/** Option overrides, by object hash. */
	final Map<Long, OpOverrides> opOverrides = new HashMap<>();

	ClientWorldView(int id, int baseX, int baseY) {
		this.id = id;
		this.baseX = baseX;
		this.baseY = baseY;
	}

	/** The top-level view when its id matches, else null. */
	static ClientWorldView forId(int id) {
		return Worlds.topLevel.id == id ? Worlds.topLevel : null;
	}

	OpOverrides getOpOverrides(long hash) {
		// Null when no overrides were stored for that hash.
		return this.opOverrides.get(hash);
	}

	@Override
	public int getId() {
		return this.id;
	}

	@Override
	public int getBaseX() {
		return this.baseX;
	}

	@Override
	public int getBaseY() {
		return this.baseY;
	}
}
