package hehehe;

import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;
import org.joml.Intersectionf;
import org.joml.Quaternionf;
import org.joml.Vector2f;
import org.joml.Vector3f;

/**
 * A box between min and max corners around a centre, turned about that centre by a rotation.
 */
public class BoundingBox {

    private final String id;
    private final Vector3f centre;
    private final Vector3f min;
    private final Vector3f max;
    private final Quaternionf rotation;

    public BoundingBox(String id, Vector3f centre, Vector3f min, Vector3f max, Quaternionf rotation) {
        this.id = id;
        this.centre = centre;
        this.min = min;
        this.max = max;
        this.rotation = rotation;
    }

    public String getId() {
        return id;
    }

    /**
     * Traces the ray in the box's frame; returns where it enters the box (its origin when inside), or null.
     */
    public RayTraceResult rayTrace(Vector3f origin, Vector3f direction) throws CloneNotSupportedException {
        // Inverted into a new quaternion so the stored rotation stays unchanged.
        Quaternionf inverse = rotation.invert(new Quaternionf());
        // Cloned because sub and rotate change the vector they are called on.
        Vector3f localOrigin = ((Vector3f) origin.clone()).sub(centre).rotate(inverse);
        Vector3f localDirection = ((Vector3f) direction.clone()).rotate(inverse);
        Vector2f t = new Vector2f();
        // min and max are corners in the local frame, relative to the centre; t holds the near and
        // far distances.
        if (!Intersectionf.intersectRayAab(localOrigin, localDirection, min, max, t)) {
            return null;
        }
        // A rotation keeps lengths, so the local t also measures along the world ray; a negative
        // near t means the origin is inside, clamped to 0.
        Vector3f hit = origin.fma(Math.max(t.x, 0), direction, new Vector3f());
        return new RayTraceResult(new Vector(hit.x, hit.y, hit.z));
    }
}
