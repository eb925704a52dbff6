/**
 * Evaluates a stored mode and operand against a ConditionTarget by calling one of four target
 * tests (value, code, char or flag), and returns false for a null target or an unrecognised mode.
 * The constructor stores mode and operand scaled by constants, and each read multiplies them by
 * another constant before use. The static flag active is shared by all instances. The checked
 * paths copy defaultActive into it before testing and clear it on each normal return, while
 * evaluate and test leave it alone. resolve is a separate helper that loads an asset from a pair
 * of archives.
 */
public class ConditionEvaluator {

	static final int MODE_VALUE = 1;

	static final int MODE_FLAG = 4;

	static final int MODE_CHAR = 3;

	static final int MODE_CODE = 2;

	/**
	 * Copied from globalDefault when the evaluator is constructed, so later changes to
	 * globalDefault do not reach existing evaluators.
	 */
	public boolean defaultActive;

	/**
	 * Static, so every evaluator writes the same flag: syncActive sets it and clearActive resets
	 * it.
	 */
	public static boolean active;

	static Archive archive;

	public static int getIndex(IndexedItem item) {
		return item.index * 1916685103;
	}

	int mode;

	int operand;

	/**
	 * Ignores target and copies this evaluator's defaultActive into the shared static flag.
	 */
	public void syncActive(ConditionTarget target) {
		active = defaultActive;
	}

	public static boolean evaluateChecked(ConditionEvaluator evaluator, ConditionTarget target,
			int guard) {
		if (evaluator == null)
			evaluator.evaluateWithSync(target, guard);
		// Sets active before dispatch. If a target test or the guard check throws, active stays
		// set, because only the normal return paths clear it.
		evaluator.syncActive(target);
		try {
			if (target == null) {
				// A null target yields false only when guard exceeds -398358776. Otherwise it
				// throws and leaves active set.
				if (guard > -398358776) {
					evaluator.clearActive(target);
					return false;
				}
				throw new IllegalStateException();
			}
			// The stored mode is multiplied back before matching. Each case calls one target test,
			// clears active and returns that test's result.
			switch (evaluator.mode * 2065216545) {
			case MODE_CODE: {
				boolean flag = target.testCode(1551040601 * evaluator.operand,
						(short) 214);
				evaluator.clearActive(target);
				return flag;
			}
			case MODE_CHAR: {
				boolean flag = target.testChar((char) (1551040601 * evaluator.operand),
						(byte) -74);
				evaluator.clearActive(target);
				return flag;
			}
			case MODE_FLAG: {
				boolean value;
				// A flag operand of 1 needs the same bound on guard.
				if (1 == evaluator.operand * 1551040601) {
					if (guard <= -398358776)
						throw new IllegalStateException();
					value = true;
				} else
					value = false;
				boolean flag = target.testFlag(value, (byte) 63);
				evaluator.clearActive(target);
				return flag;
			}
			case MODE_VALUE: {
				boolean flag = target.testValue(1551040601 * evaluator.operand, (byte) 73);
				evaluator.clearActive(target);
				return flag;
			}
			default:
				evaluator.clearActive(target);
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "th.an(" + ')');
		}
	}

	/**
	 * Returns null unless primary reports group and file as loaded. The bytes are then read from
	 * secondary.
	 */
	public static Asset resolve(Archive primary, Archive secondary, int group, int file, int unused) {
		try {
			if (!ArchiveUtil.isLoaded(primary, group, file, -2120447005))
				return null;
			return AssetDecoder.decode(secondary.getFile(group, file, (byte) 78), (byte) 111);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "th.aj(" + ')');
		}
	}

	/**
	 * Same dispatch as evaluateChecked, but it neither checks a guard nor touches active. For
	 * MODE_FLAG, a decoded operand of 1 calls testFlag(true), and 0 or 2 calls testFlag(false).
	 */
	public static boolean evaluate(ConditionEvaluator evaluator,
			ConditionTarget target) {
		if (evaluator == null)
			evaluator.syncActive(target);
		if (target == null)
			return false;
		switch (evaluator.mode * 2065216545) {
		case MODE_VALUE:
			return target.testValue(1551040601 * evaluator.operand, (byte) 105);
		case MODE_CODE:
			return target.testCode(1551040601 * evaluator.operand, (short) 214);
		case MODE_CHAR:
			return target.testChar((char) (1551040601 * evaluator.operand), (byte) -83);
		case MODE_FLAG:
			return target.testFlag(1 == 1551040601 * evaluator.operand, (byte) 63);
		default:
			return false;
		}
	}

	public void clearActive(ConditionTarget target) {
		active = false;
	}

	/**
	 * Instance form of evaluate that returns false for a null target or an unknown mode.
	 */
	boolean test(ConditionTarget target) {
		if (target == null)
			return false;
		switch (mode * 2065216545) {
		case MODE_VALUE:
			return target.testValue(1551040601 * operand, (byte) 72);
		case MODE_CODE:
			return target.testCode(1551040601 * operand, (short) 214);
		case MODE_CHAR:
			return target.testChar((char) (1551040601 * operand), (byte) -24);
		case MODE_FLAG:
			return target.testFlag(1 == 1551040601 * operand, (byte) 63);
		default:
			return false;
		}
	}

	/**
	 * Both arguments are stored multiplied by constants that the readers expect. Writing mode or
	 * operand anywhere other than through this constructor would break the values those readers
	 * compute.
	 */
	ConditionEvaluator(int mode, int operand) {
		defaultActive = globalDefault;
		this.mode = mode * -1857826847;
		this.operand = operand * -1063499799;
	}

	/**
	 * The shown code reads this only in the constructor, so set it before creating evaluators.
	 */
	public static boolean globalDefault;

	/**
	 * Instance twin of evaluateChecked with the same guard rule. A null target returns false when
	 * guard exceeds -398358776 and throws otherwise, and a flag operand of 1 throws under the same
	 * bound.
	 */
	boolean evaluateWithSync(ConditionTarget target, int guard) {
		syncActive(target);
		try {
			if (target == null) {
				if (guard > -398358776) {
					clearActive(target);
					return false;
				}
				throw new IllegalStateException();
			}
			switch (mode * 2065216545) {
			case MODE_CODE: {
				boolean flag = target.testCode(1551040601 * operand, (short) 214);
				clearActive(target);
				return flag;
			}
			case MODE_CHAR: {
				boolean flag = target.testChar((char) (1551040601 * operand), (byte) -74);
				clearActive(target);
				return flag;
			}
			case MODE_FLAG: {
				boolean value;
				if (1 == operand * 1551040601) {
					if (guard <= -398358776)
						throw new IllegalStateException();
					value = true;
				} else
					value = false;
				boolean flag = target.testFlag(value, (byte) 63);
				clearActive(target);
				return flag;
			}
			case MODE_VALUE: {
				boolean flag = target.testValue(1551040601 * operand, (byte) 73);
				clearActive(target);
				return flag;
			}
			default:
				clearActive(target);
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "th.an(" + ')');
		}
	}
}
