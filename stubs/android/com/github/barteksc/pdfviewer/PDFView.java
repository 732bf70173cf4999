package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the PDF viewer library's PDFView: only the members the app calls
 * (fromAsset(name).load()). load() copies the asset to the cache folder, renders its first page
 * with the platform's PdfRenderer and draws it scaled to the view's width. When the file cannot
 * be opened or rendered (for example where no PDF engine is present), the view shows the asset's
 * name instead.
 */
public class PDFView extends View {

    private static final String TAG = "PDFView";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Bitmap page;
    private String assetName;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public class Configurator {
        private final String name;

        private Configurator(String name) {
            this.name = name;
        }

        public void load() {
            assetName = name;
            page = null;
            try {
                page = renderFirstPage(copyAsset(name));
            } catch (Exception e) {
                Log.e(TAG, "cannot show " + name, e);
            }
            invalidate();
        }
    }

    private File copyAsset(String name) throws Exception {
        File file = new File(getContext().getCacheDir(), "pdfview-" + name);
        InputStream in = getContext().getAssets().open(name);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }

    private static Bitmap renderFirstPage(File file) throws Exception {
        ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        PdfRenderer renderer = new PdfRenderer(fd);
        try {
            PdfRenderer.Page first = renderer.openPage(0);
            // Pages are measured in points (1/72 inch): render at twice that for a sharp picture.
            Bitmap bitmap = Bitmap.createBitmap(first.getWidth() * 2, first.getHeight() * 2, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            first.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            first.close();
            return bitmap;
        } finally {
            renderer.close();
            fd.close();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (page != null) {
            int width = getWidth();
            int height = page.getHeight() * width / page.getWidth();
            canvas.drawBitmap(page, null, new Rect(0, 0, width, height), paint);
        } else if (assetName != null) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(16 * getResources().getDisplayMetrics().density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(assetName, getWidth() / 2f, getHeight() / 2f, paint);
        }
    }
}
