// Stand-in for android-pdfview's PDFView (com.joanzapata.pdfview, com.joanzapata.pdfview:android-pdfview), which
// no registry serves: shows a PDF file's pages one after another, rendered with the platform's PdfRenderer on a
// background thread at the view's width, in a vertical (or, with swipeVertical(false), horizontal) scroller.
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;

public class PDFView extends FrameLayout {

    public class Configurator {
        private final File mFile;
        private boolean mSwipeVertical;

        private Configurator(File file) {
            mFile = file;
        }

        public Configurator swipeVertical(boolean swipeVertical) {
            mSwipeVertical = swipeVertical;
            return this;
        }

        public void load() {
            PDFView.this.load(mFile, mSwipeVertical);
        }
    }

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Thread mRenderThread;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    private void load(final File file, boolean swipeVertical) {
        removeAllViews();
        final LinearLayout pages = new LinearLayout(getContext());
        pages.setOrientation(swipeVertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        final ViewGroup scroller = swipeVertical ? new ScrollView(getContext()) : new HorizontalScrollView(getContext());
        scroller.addView(pages);
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        final int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        if (mRenderThread != null) mRenderThread.interrupt();
        final Thread thread = new Thread(() -> {
            try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                 PdfRenderer renderer = new PdfRenderer(descriptor)) {
                for (int i = 0; i < renderer.getPageCount() && !Thread.currentThread().isInterrupted(); i++) {
                    final Bitmap bitmap;
                    try (PdfRenderer.Page page = renderer.openPage(i)) {
                        int height = Math.max(1, Math.round((float) width * page.getHeight() / Math.max(1, page.getWidth())));
                        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        bitmap.eraseColor(Color.WHITE);
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    }
                    mMainHandler.post(() -> {
                        // A later load has replaced these pages.
                        if (scroller.getParent() != PDFView.this) return;
                        ImageView image = new ImageView(getContext());
                        image.setAdjustViewBounds(true);
                        image.setImageBitmap(bitmap);
                        pages.addView(image);
                    });
                }
            } catch (Exception e) {
                // A file that is missing or is no PDF shows no pages.
            }
        }, "pdfview-render");
        mRenderThread = thread;
        thread.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mRenderThread != null) mRenderThread.interrupt();
        mRenderThread = null;
    }
}
