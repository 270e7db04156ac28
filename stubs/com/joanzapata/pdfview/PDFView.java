// Stand-in for android-pdfview's PDFView (com.joanzapata.pdfview, com.joanzapata.pdfview:android-pdfview), which
// no registry serves: shows a PDF file's pages one after another, rendered with Apache PDFBox (the platform's
// PdfRenderer needs the device) on a background thread at the view's width, each page drawn into a Bitmap, in a
// vertical (or, with swipeVertical(false), horizontal) scroller.
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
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

    /**
     * Every page is rendered at the view's width and can only be scrolled. The real view also
     * zooms with pinch and double tap. Any Configurator setting other than swipe direction, such
     * as load or page-change listeners, is not offered here.
     */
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
            try (PDDocument document = PDDocument.load(file)) {
                PDFRenderer renderer = new PDFRenderer(document);
                for (int i = 0; i < document.getNumberOfPages() && !Thread.currentThread().isInterrupted(); i++) {
                    PDRectangle box = document.getPage(i).getCropBox();
                    BufferedImage drawn = renderer.renderImage(i, width / Math.max(1f, box.getWidth()));
                    int w = drawn.getWidth(), h = drawn.getHeight();
                    final Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    bitmap.setPixels(drawn.getRGB(0, 0, w, h, null, 0, w), 0, w, 0, 0, w, h);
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
