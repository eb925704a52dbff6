/**
 * Counts a group's entries; a null group throws.
 */
public final class GroupUtil {

	static int getEntryCount(Group group, int unused) {
		return group.entries.size();
	}
}
