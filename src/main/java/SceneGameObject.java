/** A game object's tile span; SceneTileObject reads it only in branches a final class never takes. */
public class SceneGameObject {

	int startX;

	int endX;

	int startY;

	int endY;
}
