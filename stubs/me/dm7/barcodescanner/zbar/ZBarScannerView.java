// Stand-in for the ZBar scanner view (me.dm7.barcodescanner.zbar, me.dm7.barcodescanner:zbar), whose served AAR loads
// native libraries (iconv, zbarjni) that exist only for Android ABIs: decoding is done with ZXing core instead.
// The camera preview and view finder come from the served core AAR (me.dm7.barcodescanner:core); each preview frame
// is decoded with ZXing's QR reader inside the framing rectangle, and the first code found goes to the result
// handler on the main looper. Only QR codes are read (the one format the app asks for).
package me.dm7.barcodescanner.zbar;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.core.BarcodeScannerView;

public class ZBarScannerView extends BarcodeScannerView {

    public interface ResultHandler {
        void handleResult(Result result);
    }

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader mReader = new MultiFormatReader();
    private volatile ResultHandler mResultHandler;

    public ZBarScannerView(Context context) {
        super(context);
        setFormats(Collections.singletonList(BarcodeFormat.QRCODE));
    }

    public void setFormats(List<BarcodeFormat> formats) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(com.google.zxing.BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        mReader.setHints(hints);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        mResultHandler = resultHandler;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        final ResultHandler handler = mResultHandler;
        if (handler == null) return;
        try {
            Camera.Size size = camera.getParameters().getPreviewSize();
            int width = size.width;
            int height = size.height;
            if (getRotationCount() % 2 == 1) {
                int swap = width;
                width = height;
                height = swap;
            }
            byte[] frame = getRotatedData(data, camera);
            Rect rect = getFramingRectInPreview(width, height);
            PlanarYUVLuminanceSource source = rect == null
                    ? new PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height, false)
                    : new PlanarYUVLuminanceSource(frame, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
            final com.google.zxing.Result decoded = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            mResultHandler = null;
            mMainHandler.post(() -> {
                stopCameraPreview();
                handler.handleResult(new Result(decoded.getText(), BarcodeFormat.QRCODE));
            });
        } catch (ReaderException | RuntimeException e) {
            // No code in this frame: ask for the next one.
            camera.setOneShotPreviewCallback(this);
        } finally {
            mReader.reset();
        }
    }
}
