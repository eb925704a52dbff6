/**
 * Ties a playback position to the sound it plays through.
 */
public class PcmStream {

	final PcmSound sound;

	/** In 1/256 sample units. */
	int position;

	PcmStream(PcmSound sound, int position) {
		this.sound = sound;
		this.position = position;
	}
}
