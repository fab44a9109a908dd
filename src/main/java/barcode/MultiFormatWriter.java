/*
 * Encodes text into a BitMatrix by choosing a ZXing writer for the requested BarcodeFormat and
 * handing the call on to it. A new writer is created on every call and no state is kept between
 * calls, so one instance can be shared. Thirteen formats are mapped here, and any other format is
 * rejected before encoding starts.
 */
package barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.oned.Code128Writer;

import java.util.Map;

import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.Code93Writer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.ITFWriter;
import com.google.zxing.oned.UPCAWriter;
import com.google.zxing.oned.UPCEWriter;

import com.google.zxing.datamatrix.DataMatrixWriter;

/**
 * Picks the writer for the requested format and encodes
 * the contents with it.
 */
public final class MultiFormatWriter implements BarcodeWriter {

    @Override
    public com.google.zxing.common.BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                                  Map<EncodeHintType, ?> hints) throws WriterException {

        Writer writer;
        // Switching on a null format throws NullPointerException, which comes from the switch
        // statement itself rather than from the encoders.
        switch (format) {
            case EAN_8:
                writer = new EAN8Writer();
                break;
            case UPC_E:
                writer = new UPCEWriter();
                break;
            case EAN_13:
                writer = new EAN13Writer();
                break;
            case UPC_A:
                writer = new UPCAWriter();
                break;
            case QR_CODE:
                writer = new com.google.zxing.qrcode.QRCodeWriter();
                break;
            case CODE_39:
                writer = new Code39Writer();
                break;
            case CODE_93:
                writer = new Code93Writer();
                break;
            case CODE_128:
                writer = new Code128Writer();
                break;
            case ITF:
                writer = new ITFWriter();
                break;
            case PDF_417:
                writer = new com.google.zxing.pdf417.PDF417Writer();
                break;
            case CODABAR:
                writer = new com.google.zxing.oned.CodaBarWriter();
                break;
            case DATA_MATRIX:
                writer = new DataMatrixWriter();
                break;
            case AZTEC:
                writer = new com.google.zxing.aztec.AztecWriter();
                break;
            // Formats that exist in BarcodeFormat but have no case here, such as MAXICODE or
            // RSS_14, end up here and throw IllegalArgumentException instead of reaching an
            // encoder.
            default:
                throw new IllegalArgumentException("No encoder available for format " + format);
        }
        // The format is passed on unchanged, and the chosen writer checks it, along with the size
        // and hints, against its own rules.
        return writer.encode(contents, format, width, height, hints);
    }

}
