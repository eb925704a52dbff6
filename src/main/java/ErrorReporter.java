/**
 * Rewraps a runtime exception so that the original becomes the cause.
 */
public final class ErrorReporter {

	/** Wraps e with the tag of the method it came from as the message. */
	public static RuntimeException wrap(RuntimeException e, String tag) {
		return new RuntimeException(tag, e);
	}
}
