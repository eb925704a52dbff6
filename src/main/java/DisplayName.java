/**
 * Holds an entry's display name as plain text.
 */
public class DisplayName {

	final String text;

	DisplayName(String text) {
		this.text = text;
	}

	String getText(byte unused) {
		return this.text;
	}
}
