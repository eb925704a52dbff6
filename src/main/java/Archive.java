/*
 * Turns a group and file number into a path of decimal names under root and reads the whole file,
 * with null for one that is absent.
 */
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

/** A folder on disk holding one file a group and file, at root/group/file. */
public class Archive {

	final File root;

	Archive(File root) {
		this.root = root;
	}

	/** The file's bytes, or null when it is absent. */
	byte[] getFile(int group, int file, byte unused) {
		File path = new File(new File(this.root, Integer.toString(group)), Integer.toString(file));
		// A directory at that path also reads as absent.
		if (!path.isFile())
			return null;
		try {
			return Files.readAllBytes(path.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
