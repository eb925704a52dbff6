/*
 * A RuneLite renderable that can hand back a scene model for itself.
 */
import net.runelite.api.Renderable;

public abstract class RenderableEntity implements Renderable {

	abstract SceneModel toModel();
}
