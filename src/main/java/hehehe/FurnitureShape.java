package hehehe;

import java.util.ArrayList;
import java.util.List;

/**
 * The bounding boxes of a placed furniture.
 */
public abstract class FurnitureShape {

    /**
     * Filled by subclass constructors; getBoundingBoxes returns this list itself.
     */
    protected final List<BoundingBox> boundingBoxes = new ArrayList<>();

    public List<BoundingBox> getBoundingBoxes() {
        return boundingBoxes;
    }
}
