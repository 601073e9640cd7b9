package matrix;

import java.lang.reflect.Array;

/** Матрица байтов размером width × height, хранится по строкам */
public final class BitMatrix {

  public final byte[][] grid;
  public final int width;
  public final int height;

  public BitMatrix(int width, int height) {
    // The grid is indexed row first, as grid[y][x], and every cell starts at 0.
    this.grid = (byte[][]) Array.newInstance(byte.class, height, width);
    this.width = width;
    this.height = height;
  }

  /**
   * @param x Х
   * @param y У
   * @return значение в точке (x, y)
   */
  public final byte getValue(int x, int y) {
    // x picks the column and y the row. Out-of-range values throw ArrayIndexOutOfBoundsException.
    return grid[y][x];
  }

  public final void setValue(int x, int y, int value) {
    // Only the low byte is kept, so 300 is stored as 44.
    grid[y][x] = (byte) value;
  }

  /**
   * Устанавливает битовый флаг в указанных координатах
   *
   * @param x Х
   * @param y У
   * @param flag значение флага
   */
  public final void setFlag(int x, int y, boolean flag) {
    grid[y][x] = (byte) (flag ? 1 : 0); //если флаг true значение=1, если false значение=0
  }

  @Override
  public final String toString() {
    String ss = " 0";
    // Each cell prints as two characters, so 3×2 needs 12 plus newlines. The builder grows if it
    // runs short.
    int sb = 2 * width * height;
    StringBuilder result = new StringBuilder( sb + 2);
    for (int i = 0; i < height; i++) {
      byte[] rows = grid[i];
      for (int j = 0; j < width; j++) {
        switch (rows[j]) {
          case 0:
            result.append(ss);
            break;
          case 1:
            result.append(" 1");
            break;
          // Any value other than 0 or 1 prints as blank space.
          default:
            result.append("  ");
            break;
        }
      }
      result.append('\n');
    }
    return result.toString();
  }
}
