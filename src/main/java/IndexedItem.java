/**
 * An item holding an index, stored as the argument times a fixed constant.
 */
public class IndexedItem {

	int index;

	IndexedItem(int index) {
		this.index = index * 1806752719;
	}
}
