/*
 * Renders a string as a QR code bitmap with ZXing at the highest error-correction level. Dark
 * modules are drawn in the given color on opaque white, and any failure is logged and returns
 * null.
 */
package com.ralvevex.app4362.util;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QRCodeUtil {

    public static Bitmap createQRCode(int color, String content, int size) {
        Bitmap bitmap;
        Map<EncodeHintType, ErrorCorrectionLevel> hintMap = new HashMap<>();
        hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

        try {
            // Round-trips content through UTF-8 bytes. No character-set hint is passed, so the
            // encoder chooses the text encoding.
            String utf8 = new String(content.getBytes("UTF-8"), "UTF-8");
            BitMatrix result = new MultiFormatWriter().encode(utf8, BarcodeFormat.QR_CODE, size, size, hintMap);
            // The bitmap takes the matrix's own width and height rather than size.
            int width = result.getWidth();
            int height = result.getHeight();
            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                // Pixels are stored row by row: with width 200, module (3, 2) lands at index 2 *
                // 200 + 3 = 403.
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = result.get(x, y) ? color : 0xFFFFFFFF;
                }
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (Exception e) {
            Log.e("QrGenerate", e.getMessage());
            bitmap = null;
        }
        return bitmap;
    }

}
