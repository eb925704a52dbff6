/**
 * One entry in a group, carrying its display name.
 */
public class GroupEntry {

	DisplayName name;

	GroupEntry(DisplayName name) {
		this.name = name;
	}
}
