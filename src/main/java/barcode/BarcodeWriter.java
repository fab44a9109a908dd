package barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import java.util.Map;

/**
 * Common interface of the barcode writers.
 */
public interface BarcodeWriter {

    /**
     * Encodes a barcode.
     *
     * @param contents The contents to encode in the barcode
     * @param format   The barcode format to generate
     * @param width    The requested width
     * @param height   The requested height
     * @param hints    Additional encoding hints
     * @return the encoded barcode
     */
    com.google.zxing.common.BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                           Map<EncodeHintType, ?> hints) throws WriterException;

}
