/**
 * An entity with a range value, stored as the argument times a fixed constant.
 */
public class TrackedEntity {

	int rangeValue;

	TrackedEntity(int rangeValue) {
		this.rangeValue = rangeValue * -891965331;
	}
}
