/*
 * Looks up map icon definitions by id, creating and caching a default for any id not yet stored,
 * and hands out each definition's sprite.
 */
import java.util.HashMap;
import java.util.Map;

/** A map icon's definition; the static cache is the store of them by id. */
public class MapIconDefinitions {

	static final Map<Integer, MapIconDefinitions> cache = new HashMap<>();

	boolean showOnMinimap;

	Sprite sprite;

	MapIconDefinitions(boolean showOnMinimap, Sprite sprite) {
		this.showOnMinimap = showOnMinimap;
		this.sprite = sprite;
	}

	/** The cached definition, else a new one not shown on the minimap, cached. */
	static MapIconDefinitions get(int id, int unused) {
		// computeIfAbsent stores the default, so repeat lookups of that id return the same
		// instance, whose sprite is null.
		return cache.computeIfAbsent(id, key -> new MapIconDefinitions(false, null));
	}

	Sprite getSprite(boolean unused, int unused2) {
		return this.sprite;
	}
}
