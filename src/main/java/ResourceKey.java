/**
 * Holds a label with two integers, built directly or read from a DataReader, and turns them into a
 * key string: the hex of major, then the hex of minor, then the label. Static helpers also hash an
 * item holder by its scaled definition id and draw a sprite through a renderer.
 */
public class ResourceKey {

	final String label;
	final int major;
	final int minor;
	
	public static int computeHash(ItemHolder holder) {		
		if (holder == null)
			return holder.hashValue();
		return holder.definition.id * 1381877869;
	}

	String toKeyString() {
		// Example: major 255, minor 16, label "a" gives "ff10a".
		return Integer.toHexString(major) + Integer.toHexString(minor) + label;
	}

	ResourceKey(DataReader reader) {
		// Reads major, then minor, then label, so the stream must hold them in that order.
		this(reader.readInt(-595759491), reader.readInt(-595759491), reader.readString(780658097));
	}

	String buildKey() {
		return Integer.toHexString(major) + Integer.toHexString(minor) + label;
	}

    int getMinorValue() {
        return minor;
    }
    
    public static void drawItem(Renderer renderer, int width, int height, Sprite sprite, int flags, int color) {
        if (renderer == null)
            renderer.prepare(width, width, width);
        // Binds and draws only when the scaled sprite id is not -1.
        if (-1 != sprite.spriteId * 499801433) {
            renderer.bindSprite(sprite.spriteId * 499801433, sprite, color, 1946453054);
            renderer.drawSprite(499801433 * sprite.spriteId, 0, 0, width, height, 0, 0, sprite, flags, 2069260063);
        }
    }
    
    public static String keyStringOf(ResourceKey key) {
    	if (key == null)
    		key.getMinorValue();
    	return Integer.toHexString(key.major) + Integer.toHexString(key.minor) + key.label;
    }

	ResourceKey(int major, int minor, String label) {
		this.major = major;
		this.minor = minor;
		this.label = label;
	}

    int getMinor() {
        return minor;
    }

}
