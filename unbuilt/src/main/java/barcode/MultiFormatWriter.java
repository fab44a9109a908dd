package barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.oned.Code128Writer;

import java.util.Map;

import ke.e_2;
import ke.g_2;
import ke.i_2;
import ke.j_2;
import ke.k_2;
import ke.l_2;
import ke.p;

import nd.f_2;

/**
 * Picks the writer for the requested format and encodes
 * the contents with it.
 */
public final class MultiFormatWriter implements BarcodeWriter {

    @Override
    public ge.b_2 encode(String contents, BarcodeFormat format, int width, int height,
                                  Map<EncodeHintType, ?> hints) {

        BarcodeWriter writer;
        // Each call builds a new writer for the format. A format not listed throws
        // IllegalArgumentException before anything is encoded. A null format throws
        // NullPointerException from the switch.
        switch (format) {
            case EAN_8:
                writer = new j_2();
                break;
            case UPC_E:
                writer = new p();
                break;
            case EAN_13:
                writer = new i_2();
                break;
            case UPC_A:
                writer = new l_2();
                break;
            case QR_CODE:
                writer = new u3.c_2();
                break;
            case CODE_39:
                writer = new e_2();
                break;
            case CODE_93:
                writer = new g_2();
                break;
            case CODE_128:
                writer = new Code128Writer();
                break;
            case ITF:
                writer = new k_2();
                break;
            case PDF_417:
                writer = new d1.e_2();
                break;
            case CODABAR:
                writer = new ke.b_2();
                break;
            case DATA_MATRIX:
                writer = new f_2();
                break;
            case AZTEC:
                writer = new b3.g_2();
                break;
            default:
                throw new IllegalArgumentException("No encoder available for format " + format);
        }
        // All arguments pass through unchanged. Checks on contents, size and hints are left to the
        // chosen writer.
        return writer.encode(contents, format, width, height, hints);
    }

}
