/**
 * A tracked entity that answers condition tests by comparing each of its four stored fields for
 * equality with the operand; the extra arguments play no part.
 */
public class Player extends TrackedEntity implements ConditionTarget {

	final int value;

	final int code;

	final char character;

	final boolean flag;

	/**
	 * rangeValue goes to TrackedEntity, and the other four values feed the tests.
	 */
	Player(int rangeValue, int value, int code, char character, boolean flag) {
		super(rangeValue);
		this.value = value;
		this.code = code;
		this.character = character;
		this.flag = flag;
	}

	@Override
	public boolean testValue(int value, byte unused) {
		return this.value == value;
	}

	@Override
	public boolean testCode(int code, short unused) {
		return this.code == code;
	}

	@Override
	public boolean testChar(char character, byte unused) {
		return this.character == character;
	}

	@Override
	public boolean testFlag(boolean flag, byte unused) {
		return this.flag == flag;
	}
}
