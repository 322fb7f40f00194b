package standin;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

/**
 * The offline-store API's pictures: a write-off code as a QR-code PNG in a data URI, and the plain
 * coloured tiles served as store logos and goods pictures.
 */
class StoreImages {

    /** "data:image/png;base64,..." of a QR code that a scanner reads as the given text. */
    static String qrDataUri(String text) throws WriterException, IOException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(png(image));
    }

    /** A 120x120 PNG tile whose colours follow from the name. */
    static byte[] tile(String name) throws IOException {
        int hash = name.hashCode();
        int outer = 0x404040 | (hash & 0xBFBFBF);
        int inner = 0xFFFFFF & ~outer | 0x808080;
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 120; y++) {
                boolean middle = x >= 30 && x < 90 && y >= 30 && y < 90;
                image.setRGB(x, y, middle ? inner : outer);
            }
        }
        return png(image);
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
