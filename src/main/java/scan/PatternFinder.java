/*
 * Geometry helpers over a bit image: an instance holds the image and a PatternDetector built on
 * it, and counts bit changes along lines; the static helpers move points.
 */
package scan;

import app.storage.ColumnFilter;
import app.storage.DepartmentRepository;
import app.transform.BitMatrix;

import j2.PatternDetector;

public final class PatternFinder {
   public final BitMatrix image;
   public final PatternDetector patternDetector;

   public PatternFinder(BitMatrix image) throws DepartmentRepository {
      this.image = image;
      this.patternDetector = new PatternDetector(this.image);
   }

   /**
    * Moves each coordinate one unit down if it is below its bound, else one unit up; (3, 10) with
    * bounds 5 and 5 becomes (2, 11).
    */
   public static ColumnFilter expandPoint(ColumnFilter point, float width, float height) {
      boolean xleft = point.x < width;
      boolean yleft = point.y < height;
      return new ColumnFilter(xleft ? point.x - 1.0F : point.x + 1.0F, yleft ? point.y - 1.0F : point.y + 1.0F);
   }

   // Walks the line between both points (Bresenham) and counts the changes between set and unset bits.
   public final int countTransitions(ColumnFilter from, ColumnFilter to) {
      int x0 = (int)from.x;
      int y0 = (int)from.y;
      int x1 = (int)to.x;
      int y1 = (int)to.y;
      int transitionsCount = 0;
      // Swapping axes when the line is steep makes the loop step along the longer axis; the pixel
      // lookups swap back.
      boolean steep = Math.abs(y1 - y0) > Math.abs(x1 - x0);
      int dx;
      if (steep) {
         dx = x0;
         x0 = y0;
         y0 = dx;
         dx = x1;
         x1 = y1;
         y1 = dx;
      }

      dx = Math.abs(x1 - x0);
      int dy = Math.abs(y1 - y0);
      int err = -dx / 2;
      int yStep = y0 < y1 ? 1 : -1;
      int xStep = x0 < x1 ? 1 : -1;
      int currentY = y0;
      boolean currentIsbitOne = this.image.get(steep ? y0 : x0, steep ? x0 : y0);

      // The first pass rereads the start pixel and the end point is never read: from (0,0) to
      // (4,1) it samples (0,0), (1,0), (2,0) and (3,1).
      for(int x = x0; x != x1; x += xStep) {
         boolean wasbitOne = currentIsbitOne;
         currentIsbitOne = this.image.get(steep ? currentY : x, steep ? x : currentY);
         if (currentIsbitOne != wasbitOne) {
            ++transitionsCount;
         }

         err += dy;
         if (err > 0) {
            if (currentY == y1) {
               break;
            }

            currentY += yStep;
            err -= dx;
         }
      }

      return transitionsCount;
   }

   /**
    * Points on or past the far edge of either axis count as outside.
    */
   public final boolean isInside(ColumnFilter point) {
      return point.x >= 0.0F && point.x < (float)this.image.width && point.y > 0.0F && point.y < (float)this.image.height;
   }

   /**
    * Returns the point 1/(steps + 1) of the way along: (0,0) to (10,20) with steps 4 gives (2,4).
    */
   public static ColumnFilter interpolate(ColumnFilter from, ColumnFilter to, int steps) {
      float deltaX = to.x - from.x;
      int divisor = steps + 1;
      return new ColumnFilter(from.x + deltaX / (float)divisor, from.y + (to.y - from.y) / (float)divisor);
   }
}
