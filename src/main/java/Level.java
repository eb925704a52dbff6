/**
 * Holds a scaled index and a scaled value for three shared instances, ZERO, ONE and TWO. getCode
 * and codeFor both return the stored value times one constant. isWithinRange compares a tracked
 * entity's scaled range value with the client's scaled threshold.
 */
public class Level implements Coded {
	public final int index;
	public static final Level ZERO = new Level(0, 0);
	static final Level TWO;
	static final Level ONE = new Level(1, 1);
	final int levelValue;
	static final int LOW_LIMIT = 50;
	static final int HIGH_LIMIT = 76;

	static {
		TWO = new Level(2, 2);
	}

	Level(int index, int levelValue) {
		this.index = index * 20606811;
		this.levelValue = levelValue * -298945545;
	}

	public static boolean isWithinRange(TrackedEntity entity) {
		return entity.rangeValue * 1050270053 >= client.rangeThreshold * -2123287191;
	}

	@Override
	public int codeFor(int position) {
		try {
			// position is ignored, so this always matches getCode().
			return this.levelValue * 1699626439;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "yk.an(" + ')');
		}
	}

	@Override
	public int getCode() {
		return this.levelValue * 1699626439;
	}
}
