public class Phase implements Coded {

	static final Phase ZERO = new Phase(0, 0);

	static final int BASE_SIZE = 12;

	public static final Phase ONE = new Phase(1, 1);

	public static final Phase TWO = new Phase(2, 2);

	// Both fields are stored multiplied by a constant and decoded on read.
	final int index;

	final int code;

	@Override
	public int getCode() {
		return 440788785 * code;
	}

	@Override
	public int codeFor(int position) {
		// Ignores position and returns the same value as getCode.
		try {
			return code * 440788785;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "tg.an(" + ')');
		}
	}

	Phase(int index, int code) {
		this.index = -1187208547 * index;
		this.code = code * -1261170223;
	}

	/**
	 * Each call builds a fresh array in ZERO, ONE, TWO order, so a caller may change it without
	 * affecting later calls.
	 */
	public static Phase[] cloneValues() {
		return new Phase[] { ZERO, ONE, TWO };
	}

	public static Phase[] allValues() {
		return new Phase[] { ZERO, ONE, TWO };
	}

	public static Phase[] values() {
		return new Phase[] { ZERO, ONE, TWO };
	}
}
