/**
 * Holds an item definition and gets its hash from ResourceKey.computeHash.
 */
public class ItemHolder {

	ItemDefinition definition;

	ItemHolder(ItemDefinition definition) {
		this.definition = definition;
	}

	int hashValue() {
		return ResourceKey.computeHash(this);
	}
}
