/*
 * Holds a group's entries in a list, in index order.
 */
import java.util.ArrayList;
import java.util.List;

public class Group {

	final List<GroupEntry> entries = new ArrayList<>();
}
