public class ConditionEvaluator {

	static final int MODE_A = 1;

	static final int MODE_D = 4;

	static final int MODE_C = 3;

	/**
	 * active is static and shared by every evaluator. syncActive copies this instance's
	 * defaultActive into it, and clearActive resets it.
	 */
	public boolean defaultActive;

	public static boolean active;

	static Archive buffer;

	public static int getIndex(IndexedItem item) {
		return item.index * 1916685103;
	}

	int mode;

	int operand;

	public void syncActive(ConditionTarget players) {
		active = defaultActive;
	}

	/**
	 * Sets active from defaultActive, then tests the target by mode: 1 value, 2 code, 3 operand as
	 * a char, 4 whether operand equals 1. Every normal return clears active.
	 */
	public static boolean evaluateChecked(ConditionEvaluator conditionevaluator, ConditionTarget players,
			int i) {
		if (conditionevaluator == null)
			conditionevaluator.evaluateWithSync(players, i);
		conditionevaluator.syncActive(players);
		try {
			if (players == null) {
				// A null target yields false only when i exceeds -398358776. Otherwise it throws
				// and leaves active set.
				if (i > -398358776) {
					conditionevaluator.clearActive(players);
					return false;
				}
				throw new IllegalStateException();
			}
			switch (conditionevaluator.mode * 2065216545) {
			case 2: {
				boolean flag = players.testCode(1551040601 * conditionevaluator.operand,
						(short) 214);
				conditionevaluator.clearActive(players);
				return flag;
			}
			case 3: {
				boolean flag = players.testChar((char) (1551040601 * conditionevaluator.operand),
						(byte) -74);
				conditionevaluator.clearActive(players);
				return flag;
			}
			case 4: {
				boolean value;
				// A flag operand of 1 needs the same bound on i.
				if (1 == conditionevaluator.operand * 1551040601) {
					if (i <= -398358776)
						throw new IllegalStateException();
					value = true;
				} else
					value = false;
				boolean flag = players.testFlag(value, (byte) 63);
				conditionevaluator.clearActive(players);
				return flag;
			}
			case 1: {
				boolean flag = players.testValue(1551040601 * conditionevaluator.operand, (byte) 73);
				conditionevaluator.clearActive(players);
				return flag;
			}
			default:
				conditionevaluator.clearActive(players);
				return false;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "th.an(" + ')');
		}
	}

	/**
	 * Returns null unless primary reports src and mode as loaded. The bytes are then read from
	 * secondary.
	 */
	public static Asset resolve(Archive primary, Archive secondary, int src, int mode, int condition) {
		try {
			if (!ArchiveUtil.isLoaded(primary, src, mode, -2120447005))
				return null;
			return AssetDecoder.decode(secondary.getFile(src, mode, (byte) 78), (byte) 111);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "th.aj(" + ')');
		}
	}

	public static boolean evaluate(ConditionEvaluator conditionevaluator,
			ConditionTarget players) {
		if (conditionevaluator == null)
			conditionevaluator.syncActive(players);
		if (players == null)
			return false;
		switch (conditionevaluator.mode * 2065216545) {
		case 1:
			return players.testValue(1551040601 * conditionevaluator.operand, (byte) 105);
		case 2:
			return players.testCode(1551040601 * conditionevaluator.operand, (short) 214);
		case 3:
			return players.testChar((char) (1551040601 * conditionevaluator.operand), (byte) -83);
		case 4:
			return players.testFlag(1 == 1551040601 * conditionevaluator.operand, (byte) 63);
		default:
			return false;
		}
	}

	public void clearActive(ConditionTarget players) {
		active = false;
	}

	/**
	 * Returns false for a null target or an unknown mode, and never touches active.
	 */
	boolean test(ConditionTarget players) {
		if (players == null)
			return false;
		switch (mode * 2065216545) {
		case 1:
			return players.testValue(1551040601 * operand, (byte) 72);
		case 2:
			return players.testCode((1551040601 * operand), (short) 214);
		case 3:
			return players.testChar((char) (1551040601 * operand), (byte) -24);
		case 4:
			return (players.testFlag(1 == 1551040601 * operand, (byte) 63));
		default:
			return false;
		}
	}

	ConditionEvaluator(int i, int j) {
		// defaultActive is copied at construction, so later changes to globalDefault never reach
		// existing evaluators.
		defaultActive = globalDefault;
		mode = i * -1857826847;
		operand = j * -1063499799;
	}

	public static boolean globalDefault;

	boolean evaluateWithSync(ConditionTarget players, int i) {
		syncActive(players);
		try {
			if (players == null) {
				if (i > -398358776) {
					clearActive(players);
					return false;
				}
				throw new IllegalStateException();
			}
			switch (mode * 2065216545) {
			case 2: {
				boolean flag = players.testCode(1551040601 * operand, (short) 214);
				clearActive(players);
				return flag;
			}
			case 3: {
				boolean flag = players.testChar((char) (1551040601 * operand), (byte) -74);
				clearActive(players);
				return flag;
			}
			case 4: {
				boolean value;
				if (1 == operand * 1551040601) {
					if (i <= -398358776)
						throw new IllegalStateException();
					value = true;
				} else
					value = false;
				boolean flag = players.testFlag(value, (byte) 63);
				clearActive(players);
				return flag;
			}
			case 1: {
				boolean flag = players.testValue(1551040601 * operand, (byte) 73);
				clearActive(players);
				return flag;
			}
			default:
				clearActive(players);
				return false;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "th.an(" + ')');
		}
	}
}
