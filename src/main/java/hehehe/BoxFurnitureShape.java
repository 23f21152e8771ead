package hehehe;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Fills the furniture's block: one box with the id "box".
 */
public class BoxFurnitureShape extends FurnitureShape {

    public BoxFurnitureShape(Vector3f centre) {
        // Corners ±0.5 around the block centre span exactly one block; the identity rotation
        // ignores yaw.
        boundingBoxes.add(new BoundingBox("box", centre, new Vector3f(-0.5f), new Vector3f(0.5f), new Quaternionf()));
    }
}
