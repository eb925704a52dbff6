/**
 * An item definition whose id is kept as the argument times a fixed constant.
 */
public class ItemDefinition {

	int id;

	ItemDefinition(int id) {
		this.id = id * 1550156133;
	}
}
