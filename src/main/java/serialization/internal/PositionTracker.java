/*
 * Abstract cursor over a buffer of type Array. Subclasses store the position, and advance changes
 * it only through getPosition and setPosition.
 */
package serialization.internal;

public abstract class PositionTracker<Array> {

    // Moves the position one step forward.
    public static void advance(PositionTracker<?> positionTracker) {
        positionTracker.setPosition(positionTracker.getPosition() + 1);
    }

    public abstract Array getBuffer();

    public abstract int getPosition();

    public abstract void setPosition(int i);
}
