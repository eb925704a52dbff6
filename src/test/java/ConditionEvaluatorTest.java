/*
 * Exercises ConditionEvaluator's four entry points against one player with value 7, code 300, char
 * 'k' and flag true. It then tests the shared active flag and guard argument, archive resolution,
 * item read-backs, Level and Phase codes, and the range threshold.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConditionEvaluatorTest {

	static final Player PLAYER = new Player(0, 7, 300, 'k', true);

	/**
	 * Calls the entry points in a fixed order so that one array holds all four answers for
	 * comparison.
	 */
	static boolean[] throughAllFour(ConditionEvaluator evaluator, ConditionTarget target) {
		return new boolean[] { ConditionEvaluator.evaluateChecked(evaluator, target, 0), ConditionEvaluator.evaluate(evaluator, target),
				evaluator.test(target), evaluator.evaluateWithSync(target, 0) };
	}

	@Test
	void eachModeGivesTheSameAnswerThroughAllFour() {
		// mode, operand, expected: 1 value, 2 code, 3 char, 4 flag, any other mode false
		int[][] cases = { { 1, 7, 1 }, { 1, 8, 0 }, { 2, 300, 1 }, { 2, 301, 0 }, { 3, 'k', 1 }, { 3, 'j', 0 }, { 4, 1, 1 }, { 4, 0, 0 }, { 9, 7, 0 } };
		for (int[] c : cases) {
			// A case expects a match only when its third number is 1; { 9, 7, 0 } shows that an
			// unknown mode gives false.
			boolean expected = c[2] == 1;
			assertArrayEquals(new boolean[] { expected, expected, expected, expected }, throughAllFour(new ConditionEvaluator(c[0], c[1]), PLAYER),
					"mode " + c[0] + " operand " + c[1]);
		}
	}

	@Test
	void activeIsClearedOnEveryReturnAndStaysSetWhenTheGuardThrows() {
		// Set only while the evaluators are built, so the later calls rely on each evaluator's own
		// copy.
		ConditionEvaluator.globalDefault = true;
		ConditionEvaluator[] evaluators = { new ConditionEvaluator(1, 7), new ConditionEvaluator(2, 300), new ConditionEvaluator(3, 'k'),
				new ConditionEvaluator(4, 1), new ConditionEvaluator(9, 0) };
		// defaultActive was copied at construction.
		ConditionEvaluator.globalDefault = false;
		for (ConditionEvaluator evaluator : evaluators) {
			ConditionEvaluator.evaluateChecked(evaluator, PLAYER, 0);
			assertFalse(ConditionEvaluator.active);
			evaluator.evaluateWithSync(PLAYER, 0);
			assertFalse(ConditionEvaluator.active);
		}

		ConditionEvaluator evaluator = evaluators[3];
		// A null target with this guard value returns false without throwing and leaves active
		// clear.
		assertFalse(ConditionEvaluator.evaluateChecked(evaluator, null, -398358775));
		assertFalse(evaluator.evaluateWithSync(null, -398358775));
		assertFalse(ConditionEvaluator.active);
		assertFalse(ConditionEvaluator.evaluate(evaluator, null));
		assertFalse(evaluator.test(null));

		// A guard value one lower throws, wrapping an IllegalStateException, and active stays set.
		RuntimeException e = assertThrows(RuntimeException.class, () -> ConditionEvaluator.evaluateChecked(evaluator, null, -398358776));
		assertInstanceOf(IllegalStateException.class, e.getCause());
		assertTrue(ConditionEvaluator.active);
		// Clears the shared flag before the next check.
		evaluator.clearActive(PLAYER);
		// A flag operand of 1 needs the same bound.
		assertThrows(RuntimeException.class, () -> evaluator.evaluateWithSync(PLAYER, -398358776));
		assertTrue(ConditionEvaluator.active);
		evaluator.clearActive(PLAYER);
	}

	@Test
	void resolveDecodesTheSecondaryOnlyWhenThePrimaryHasTheFile(@TempDir Path dir) throws Exception {
		Files.createDirectories(dir.resolve("primary/3"));
		Files.createDirectories(dir.resolve("secondary/3"));
		Files.write(dir.resolve("primary/3/5"), new byte[] { 9 });
		Files.write(dir.resolve("secondary/3/5"), new byte[] { 1, 2, 3 });
		Files.write(dir.resolve("secondary/3/6"), new byte[] { 4 });
		Archive primary = new Archive(dir.resolve("primary").toFile());
		Archive secondary = new Archive(dir.resolve("secondary").toFile());

		// Both archives hold 3/5, so the secondary's bytes come back.
		assertArrayEquals(new byte[] { 1, 2, 3 }, ConditionEvaluator.resolve(primary, secondary, 3, 5, 0).data);
		// The primary lacks 3/6, so nothing resolves.
		assertNull(ConditionEvaluator.resolve(primary, secondary, 3, 6, 0));
		// With the archives swapped, the first holds 3/6 but the second lacks it, so there is
		// nothing to decode.
		assertNull(ConditionEvaluator.resolve(secondary, primary, 3, 6, 0));
	}

	@Test
	void itemIndexAndHashDecodeTheirFields() {
		assertEquals(42, ConditionEvaluator.getIndex(new IndexedItem(42)));
		assertEquals(77, new ItemHolder(new ItemDefinition(77)).hashValue());
	}

	@Test
	void levelsAndPhasesGiveTheirCodes() {
		Coded[] codes = { Level.ZERO, Level.ONE, Level.TWO, Phase.ZERO, Phase.ONE, Phase.TWO };
		for (int i = 0; i < codes.length; i++) {
			// Index i % 3 gives ZERO 0, ONE 1 and TWO 2 in both types, and codeFor ignores its
			// position.
			assertEquals(i % 3, codes[i].getCode());
			assertEquals(i % 3, codes[i].codeFor(99));
		}
	}

	@Test
	void withinRangeIsInclusiveAtTheThreshold() {
		client.rangeThreshold = 10 * -1597855015;
		// 11 and 10 pass and 9 fails, so values at or above the threshold count.
		assertTrue(Level.isWithinRange(new TrackedEntity(11)));
		assertTrue(Level.isWithinRange(new TrackedEntity(10)));
		assertFalse(Level.isWithinRange(new TrackedEntity(9)));
	}
}
