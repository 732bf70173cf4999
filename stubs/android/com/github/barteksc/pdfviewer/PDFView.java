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
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the PDF viewer library's PDFView: only the members the app calls
 * (fromAsset(name).load()). load() copies the asset to the cache folder, renders its first page
 * with the platform's PdfRenderer and draws it scaled to the view's width. Where the platform
 * cannot render it (no PDF engine, as under Robolectric), the view shows the lines of plain text
 * that the file's page content holds ("(text) Tj"), or else the asset's name.
 */
public class PDFView extends View {

    private static final String TAG = "PDFView";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Bitmap page;
    private final List<String> lines = new ArrayList<>();

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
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
            page = null;
            lines.clear();
            lines.add(name);
            try {
                File file = copyAsset(name);
                try {
                    page = renderFirstPage(file);
                } catch (Exception e) {
                    Log.w(TAG, "cannot render " + name + ", showing its text", e);
                    List<String> text = textOf(file);
                    if (!text.isEmpty()) {
                        lines.clear();
                        lines.addAll(text);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "cannot open " + name, e);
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

    /** The strings shown by the file's plain (uncompressed) "(text) Tj" operators, in order. */
    private static List<String> textOf(File file) throws Exception {
        byte[] bytes = new byte[(int) file.length()];
        InputStream in = new FileInputStream(file);
        try {
            int read = 0;
            while (read < bytes.length) {
                read += in.read(bytes, read, bytes.length - read);
            }
        } finally {
            in.close();
        }
        List<String> text = new ArrayList<>();
        Matcher m = Pattern.compile("\\(((?:[^()\\\\]|\\\\.)*)\\)\\s*Tj").matcher(new String(bytes, "ISO-8859-1"));
        while (m.find()) {
            text.add(m.group(1).replaceAll("\\\\(.)", "$1"));
        }
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (page != null) {
            int width = getWidth();
            int height = page.getHeight() * width / page.getWidth();
            canvas.drawBitmap(page, null, new Rect(0, 0, width, height), paint);
        } else {
            float size = 16 * getResources().getDisplayMetrics().density;
            paint.setColor(Color.BLACK);
            paint.setTextSize(size);
            for (int i = 0; i < lines.size(); i++) {
                canvas.drawText(lines.get(i), size, size * (2 + 1.5f * i), paint);
            }
        }
    }
}
