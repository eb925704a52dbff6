/**
 * Reports whether an archive holds a file by reading it and checking the result for null.
 */
public final class ArchiveUtil {

	static boolean isLoaded(Archive archive, int group, int file, int unused) {
		return archive.getFile(group, file, (byte) 0) != null;
	}
}
