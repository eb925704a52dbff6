/**
 * Pulls the object id out of a packed scene tag; 5 << 20 gives 5.
 */
public final class TagUtil {

	/** Bits 20 to 51 of the tag, as SceneTileObject.getId reads them. */
	static int objectId(long tag) {
		return (int) (tag >>> 20);
	}
}
