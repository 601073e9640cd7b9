/*
 * Turns the reader's reply to a tip request into a TipResponse and, after acknowledging the reader
 * thread, hands it to the listener if one is set, even on error paths. A protected-message frame
 * is not parsed and only gets an error name. Otherwise the status at data indexes 5 and 6 decides
 * between reading ASN.1 elements, setting the timeout or abort flag, or setting an error name.
 */
package app.reader;

import app.asn1.Asn1Element;
import app.asn1.Asn1Parser;
import app.frame.FrameCodec;
import app.reader2.ResultCallback2;
import support.LogUtils;
import app.util.hex.HexCodec;
import java.util.Objects;
import java.util.Arrays;
import java.util.Vector;
import pinplus.StatusCode;
import pinplus.TipResponse;
import sumup.reader.CardReaderError;

public final class TipResponseCallback extends ResultCallback2 {
    public final PinPlusReader connection;

    public TipResponseCallback(PinPlusReader connection) {
        super();
        this.connection = connection;
    }

    @Override
    public void onResult(byte[] data) {
        this.connection.readerThread.acknowledge();
        TipResponse response = new TipResponse();
        HexCodec.bytesToHex(data);
        if (FrameCodec.hasExtendedLength(data, false)) {
            LogUtils.logError("Cannot parse protected message");
            response.errorName = "PARSING_PROTECTED_MESSAGE";
        } else {
            // The status is the first two bytes after a five-byte prefix. Data shorter than five
            // bytes makes copyOfRange throw, and if fewer than two bytes remain, the status is
            // padded with zeros.
            byte[] bytes = Arrays.copyOfRange(data, 5, data.length);
            byte[] sw = Arrays.copyOfRange(bytes, 0, 2);
            int code = HexCodec.bytesToInt(sw.length, sw);
            StatusCode status;
            // Only the seven listed codes are recognised. Any other code, for example 1, falls
            // back to GENERIC_ERROR with a warning and ends up as the error name GENERIC_ERROR.
            switch (code) {
                case 0:
                    status = StatusCode.OK;
                    break;
                case 65395:
                    status = StatusCode.NO_CONFIG;
                    break;
                case 65422:
                    status = StatusCode.COMMAND_ABORTED;
                    break;
                case 65451:
                    status = StatusCode.BAD_PARAM;
                    break;
                case 65526:
                    status = StatusCode.NO_SPACE_LCD;
                    break;
                case 65530:
                    status = StatusCode.BAD_COMMAND;
                    break;
                case 65534:
                    status = StatusCode.TIMEOUT;
                    break;
                default:
                    status = StatusCode.GENERIC_ERROR;
                    LogUtils.logWarning("Unable to retrieve status code. Falling back to " + status);
                    break;
            }
            Objects.toString(status);
            switch (status) {
                case OK:
                    // Elements are matched on getTagLength. Other values are skipped, and a
                    // repeated match overwrites the earlier content.
                    for (Asn1Element element : (Vector<Asn1Element>) Asn1Parser.parseAll(4, bytes)) {
                        switch (element.getTagLength()) {
                            case 192:
                                response.tag192 = element.getContent();
                                break;
                            case 198:
                                response.tag198 = element.getContent();
                                break;
                            case 199:
                                response.tag199 = element.getContent();
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                case TIMEOUT:
                    response.timedOut = true;
                    break;
                case COMMAND_ABORTED:
                    response.commandAborted = true;
                    break;
                // Remaining statuses become the error name: code 65451 maps to BAD_PARAM and is
                // reported as BAD_PARAM, and NO_CONFIG, NO_SPACE_LCD and BAD_COMMAND behave the
                // same way.
                default:
                    response.errorName = status.name();
                    break;
            }
        }
        ReaderBase.ReaderListener listener = this.connection.listener;
        if (listener != null) {
            listener.onTipResponseReceived(response);
        }
    }

    @Override
    public void onError(CardReaderError error) {
        this.connection.handleTransportError(error, null);
    }
}
