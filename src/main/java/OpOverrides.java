/**
 * Parallel arrays of option text overrides and visibility flags, read by option index.
 */
public class OpOverrides {

	final String[] overrides;

	final boolean[] shown;

	OpOverrides(String[] overrides, boolean[] shown) {
		this.overrides = overrides;
		this.shown = shown;
	}

	String getOverride(int index) {
		return this.overrides[index];
	}

	boolean isShown(int index) {
		return this.shown[index];
	}
}
