/*
 * 3x3 float matrices for projective mappings between four-point quadrilaterals, built from corner
 * coordinates and combined through cofactors.
 */
package app.transform;

public final class Matrix3x3 {
  public final float m00, m01, m02;
  public final float m10, m11, m12;
  public final float m20, m21, m22;

  /**
   * Arguments come column by column: the first three fill m00, m10 and m20, so the call order
   * differs from the field declaration order.
   */
  public Matrix3x3(
      float m00, float m10, float m20, float m01, float m11, float m21, float m02, float m12, float m22) {
    this.m00 = m00;
    this.m01 = m01;
    this.m02 = m02;
    this.m10 = m10;
    this.m11 = m11;
    this.m12 = m12;
    this.m20 = m20;
    this.m21 = m21;
    this.m22 = m22;
  }

  /**
   * Builds a matrix for each quad with fromQuads and combines the second with the adjugate of the
   * first. a1 to a9 are the cofactors of o1, so there is no division by its determinant. The
   * result therefore differs from a product with the true inverse only by that scalar factor,
   * which a projective mapping tolerates.
   */
  public static Matrix3x3 multiply(
      float x0,
      float y0,
      float x1,
      float y1,
      float x2,
      float y2,
      float x3,
      float y3,
      float x0p,
      float y0p,
      float x1p,
      float y1p,
      float x2p,
      float y2p,
      float x3p,
      float y3p) {
    Matrix3x3 o1 = fromQuads(x0, y0, x1, y1, x2, y2, x3, y3);
    float a1 = (o1.m11 * o1.m22) - (o1.m12 * o1.m21);
    float a2 = (o1.m12 * o1.m20) - (o1.m10 * o1.m22);
    float a3 = (o1.m10 * o1.m21) - (o1.m11 * o1.m20);
    float a4 = (o1.m02 * o1.m21) - (o1.m01 * o1.m22);
    float a5 = (o1.m00 * o1.m22) - (o1.m02 * o1.m20);
    float a6 = (o1.m01 * o1.m20) - (o1.m00 * o1.m21);
    float a7 = (o1.m01 * o1.m12) - (o1.m02 * o1.m11);
    float a8 = (o1.m02 * o1.m10) - (o1.m00 * o1.m12);
    float a9 = (o1.m00 * o1.m11) - (o1.m01 * o1.m10);
    Matrix3x3 o2 = fromQuads(x0p, y0p, x1p, y1p, x2p, y2p, x3p, y3p);
    return new Matrix3x3(
        o2.m00 * a1 + o2.m10 * a4 + o2.m20 * a7,
        o2.m00 * a2 + o2.m10 * a5 + o2.m20 * a8,
        o2.m00 * a3 + o2.m10 * a6 + o2.m20 * a9,
        o2.m01 * a1 + o2.m11 * a4 + o2.m21 * a7,
        o2.m01 * a2 + o2.m11 * a5 + o2.m21 * a8,
        o2.m01 * a3 + o2.m11 * a6 + o2.m21 * a9,
        o2.m02 * a1 + o2.m12 * a4 + o2.m22 * a7,
        o2.m02 * a2 + o2.m12 * a5 + o2.m22 * a8,
        o2.m02 * a3 + o2.m12 * a6 + o2.m22 * a9);
  }

  public static Matrix3x3 fromQuads(
      float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3) {
    // dx3 and dy3 are both zero exactly when x0 + x2 = x1 + x3 and y0 + y2 = y1 + y3, and then an
    // affine matrix with m02 = m12 = 0 and m22 = 1 is returned. For example, the unit square
    // (0,0),(1,0),(1,1),(0,1) gives dx3 = dy3 = 0 and m00 = 1, m10 = 0, m20 = 0, m01 = 0, m11 = 1,
    // m21 = 0, which is the identity.
    float dx3 = x0 - x1 + x2 - x3;
    float dy3 = y0 - y1 + y2 - y3;
    if (dx3 == 0.0f && dy3 == 0.0f) {
      return new Matrix3x3(
          x1 - x0, x2 - x1, x0, y1 - y0, y2 - y1, y0, 0.0f, 0.0f, 1.0f);
    } else {
      float dx1 = x1 - x2;
      float dx2 = x3 - x2;
      float dy1 = y1 - y2;
      float dy2 = y3 - y2;
      // In the general case the projective terms a and b are derived from the edge differences and
      // this denominator, and they appear again as m02 and m12.
      float denominator = dx1 * dy2 - dx2 * dy1;
      float a = androidx.collection.e.a(dx2, dy3, dy2 * dx3, denominator);
      float b = androidx.collection.e.a(dx3, dy1, dx1 * dy3, denominator);
      return new Matrix3x3(
          x1 - x0 + a * x1, x3 - x0 + b * x3, x0,
          y1 - y0 + a * y1, y3 - y0 + b * y3, y0,
          a, b, 1.0f);
    }
  }
}
