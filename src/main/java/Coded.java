/**
 * Exposes an integer code, either plain or for a given position.
 */
public interface Coded {
	int getCode();

	int codeFor(int position);
}
