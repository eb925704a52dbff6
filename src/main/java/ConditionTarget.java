/**
 * Lets a condition check a target's value, code, character or flag against an operand.
 */
public interface ConditionTarget {
	boolean testValue(int value, byte unused);

	boolean testCode(int code, short unused);

	boolean testChar(char character, byte unused);

	boolean testFlag(boolean flag, byte unused);
}
