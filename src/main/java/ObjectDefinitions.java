/*
 * Looks up object definitions by id, creating and caching one with no map icon for any id not yet
 * stored.
 */
import java.util.HashMap;
import java.util.Map;

/** An object's definition; the static cache is the store of them by id. */
public class ObjectDefinitions {

	static final Map<Integer, ObjectDefinitions> cache = new HashMap<>();

	/** -1 when the object has no map icon. */
	int mapIconId;

	ObjectDefinitions(int mapIconId) {
		this.mapIconId = mapIconId * 418652607;
	}

	/** The cached definition, else a new one with no icon, cached. */
	static ObjectDefinitions get(int id, byte unused) {
		// Repeat lookups of that id return the same cached instance.
		return cache.computeIfAbsent(id, key -> new ObjectDefinitions(-1));
	}
}
