package hehehe;

import java.util.Map;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * One box per zone of the furniture type, each zone's min and max corners turned by the rotation.
 */
public class MeshFurnitureShape extends FurnitureShape {

    public MeshFurnitureShape(Vector3f centre, Quaternionf rotation, Map<String, Vector3f[]> zones) {
        // All boxes share one centre, rotation and the zone's corner arrays; their order follows
        // the zone map.
        zones.forEach((id, corners) -> boundingBoxes.add(new BoundingBox(id, centre, corners[0], corners[1], rotation)));
    }
}
