// Stand-in for the ZBar scanner view (me.dm7.barcodescanner.zbar, me.dm7.barcodescanner:zbar), whose served AAR loads
// native libraries (iconv, zbarjni) that exist only for Android ABIs: decoding is done with ZXing core instead.
// A barcode format, as the scanner names it.
package me.dm7.barcodescanner.zbar;

public class BarcodeFormat {

    public static final BarcodeFormat QRCODE = new BarcodeFormat(64, "QRCODE");

    private final int mId;
    private final String mName;

    public BarcodeFormat(int id, String name) {
        mId = id;
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
