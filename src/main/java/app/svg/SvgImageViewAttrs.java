/*
 * Styleable attribute ids for SVGImageView, with SVGImageView_css and SVGImageView_svg as indices
 * into that array.
 */
package app.svg;

public final class SvgImageViewAttrs {
   public static final int SVGImageView_css = 0;
   public static final int SVGImageView_svg = 1;
   public static final int[] SVGImageView = new int[]{2130969062, 2130970042};
}
