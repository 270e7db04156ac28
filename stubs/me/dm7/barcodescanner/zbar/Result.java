// Stand-in for the ZBar scanner view (me.dm7.barcodescanner.zbar, me.dm7.barcodescanner:zbar), whose served AAR loads
// native libraries (iconv, zbarjni) that exist only for Android ABIs: decoding is done with ZXing core instead.
// A decoded barcode: its text and format.
package me.dm7.barcodescanner.zbar;

public class Result {

    private final String mContents;
    private final BarcodeFormat mBarcodeFormat;

    Result(String contents, BarcodeFormat barcodeFormat) {
        mContents = contents;
        mBarcodeFormat = barcodeFormat;
    }

    public String getContents() {
        return mContents;
    }

    public BarcodeFormat getBarcodeFormat() {
        return mBarcodeFormat;
    }
}
