package c2;

import app.barcode.DetectionResult;
import app.decoding.ContentDecoder;
import app.detection.BinarySource;
import app.storage.BaseProcedure;
import app.storage.ColumnFilter;
import app.storage.CoverChargeService;
import app.storage.DecodeHint;
import app.storage.FormatFailureException;
import app.storage.MetadataKey;
import app.storage.NoMatchException;
import app.storage.PointListener;
import app.storage.ScanOutcome;

import app.transform.DecodedContent;

import java.util.List;
import java.util.Map;

/**
 * Aztec barcode reader. This class attempts to decode a barcode from an image.
 */
public final class b_2 implements b2.m_2 {

    /**
     * Locates and decodes an Aztec code in an image, making a second detection attempt if the first one fails.
     *
     * @return {@link ScanOutcome} encapsulating results of decoding a barcode in an image
     * @throws NoMatchException if a barcode cannot be found
     * @throws FormatFailureException  if a potential barcode is found but does not decode
     */
    @Override
    public final ScanOutcome a(CoverChargeService image, Map<DecodeHint, ?> hints)
            throws NoMatchException, FormatFailureException {
        List<byte[]> byteSegments;
        String ecLevel;
        ColumnFilter[] points;
        DecodedContent decoderResult;
        NoMatchException notFoundException = null;
        FormatFailureException formatException = null;
        // One detector serves both attempts: extract(false) first, then extract(true) only if the
        // first attempt failed.
        BinarySource detector = new BinarySource(image.getImage());
        try {
            DetectionResult detectorResult = detector.extract(false);
            points = detectorResult.resultPoints;
            decoderResult = new ContentDecoder().decode(detectorResult);
        } catch (NoMatchException e) {
            decoderResult = null;
            points = null;
            notFoundException = e;
        } catch (FormatFailureException e) {
            decoderResult = null;
            points = null;
            formatException = e;
        }
        // If the retry also fails, the exception from the first attempt is rethrown in preference
        // to the retry's. Only one of the two saved exceptions can be set.
        if (decoderResult == null) {
            try {
                DetectionResult detectorResult = detector.extract(true);
                points = detectorResult.resultPoints;
                decoderResult = new ContentDecoder().decode(detectorResult);
            } catch (NoMatchException | FormatFailureException e) {
                if (notFoundException != null) {
                    throw notFoundException;
                }
                if (formatException != null) {
                    throw formatException;
                }
                throw e;
            }
        }
        // Hints may be null or lack a callback. Points are non-null here because they are set
        // together with a successful decode.
        if (hints != null) {
            PointListener rpcb = (PointListener) hints.get(DecodeHint.NEED_RESULT_POINT_CALLBACK);
            if (rpcb != null) {
                for (ColumnFilter point : points) {
                    rpcb.onPoint(point);
                }
            }
        }

        System.currentTimeMillis();
        ScanOutcome result =
                new ScanOutcome(
                        decoderResult.text,
                        decoderResult.raw,
                        points,
                        BaseProcedure.AZTEC,
                        0);
        // Metadata keys are added only when the decoder supplied a value, so a missing segment
        // list or level adds no key.
        byteSegments = decoderResult.segments;
        if (byteSegments != null) {
            result.putMetadata(MetadataKey.BYTE_SEGMENTS, byteSegments);
        }
        ecLevel = decoderResult.ecl;
        if (ecLevel != null) {
            result.putMetadata(MetadataKey.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    /**
     * The reader keeps no state between calls, so there is nothing to reset.
     */
    @Override
    public final void reset() {
        // do nothing
    }


}
