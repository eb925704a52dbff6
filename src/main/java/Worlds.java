/**
 * Holds the one top-level world view that lookups by id check.
 */
public final class Worlds {

	/**
	 * The top-level world view. A host that loads a region puts its own view, id -1, here.
	 */
	static ClientWorldView topLevel = new ClientWorldView(-1, 0, 0);
}
