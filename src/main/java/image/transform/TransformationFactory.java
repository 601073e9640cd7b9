/*
 * Factory contract whose create method returns a BitmapTransformation.
 */
package image.transform;

public interface TransformationFactory {
    BitmapTransformation create();
}
