/**
 * Holds a sound's sample bytes as given.
 */
public class PcmSound {

	final byte[] samples;

	PcmSound(byte[] samples) {
		this.samples = samples;
	}
}
