/*
 * Final-field holder for one detection outcome: a matrix, the result points, whether the symbol is
 * compact, and its data-block and layer counts.
 */
package app.barcode;

import app.storage.ColumnFilter;

public final class DetectionResult {

    public final i2.b_2 matrix;
    public final ColumnFilter[] resultPoints;
    public final boolean compact;
    public final int nbDatablocks;
    public final int nbLayers;

    public DetectionResult(i2.b_2 matrix, ColumnFilter[] resultPoints, boolean compact, int nbDatablocks, int nbLayers) {
        this.matrix = matrix;
        this.resultPoints = resultPoints;
        this.compact = compact;
        this.nbDatablocks = nbDatablocks;
        this.nbLayers = nbLayers;
    }

}
