/*
 * Renders views into bitmaps and writes them out as PNG images or single-page PDF documents.
 * captureView and captureViewWithOffset draw a laid-out view onto a white bitmap. The report
 * exporters wrap such a capture under an optional title, size it to a tall page minus margins,
 * draw it onto one PdfDocument page and pass the document to savePdf, which writes and closes it.
 * exportNestedScrollViewToPdf and exportPng draw the view directly and write the file themselves,
 * and every export replaces an existing file of the same name.
 */
package com.norvefen.cgm.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import android.print.PrintAttributes;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PdfUtil {

    /**
     * Draws the view at its own origin onto a white ARGB bitmap as wide as the view and as tall as
     * getBottom(), its bottom edge in parent coordinates, which equals its height only when its
     * top is zero. createBitmap throws on a zero size, so the view must already be laid out.
     */
    public static Bitmap captureView(@NonNull View view) {
        int width = view.getWidth();
        int height = view.getBottom();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // Re-lays the view out in place at its own bounds before drawing.
        view.layout(view.getLeft(), view.getTop(), view.getRight(), height);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Same capture as captureView, but the canvas is first shifted up by offsetHeight, cropping
     * that many rows off the top: with a bottom of 1000 and an offset of 100, view rows 100 to 999
     * land on bitmap rows 0 to 899 and the last 100 rows stay white.
     */
    public static Bitmap captureViewWithOffset(@NonNull View view, int offsetHeight) {
        int width = view.getWidth();
        int height = view.getBottom();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.translate(0, -offsetHeight);
        view.layout(view.getLeft(), view.getTop(), view.getRight(), height);
        view.draw(canvas);
        return bitmap;
    }

	/**
	 * Writes path/fileName.pdf, creating the directory and deleting an older file first. The
	 * document is closed afterwards, so every page must be finished before the call and the
	 * document cannot be reused; an IOException propagates.
	 */
	public static void savePdf(String path, String fileName, PdfDocument doc) throws IOException {
		File file = new File(path);
		File realFile = new File(path, fileName + ".pdf");
		if (!file.exists()) {
			file.mkdirs();
		}
        // 如果文件已存在，先删除原文件
        if(realFile.exists()) {
            realFile.delete();
        }
		FileOutputStream fos = new FileOutputStream(realFile);
		doc.writeTo(fos);
		fos.close();
		doc.close();
	}

    // 导出PDF
    public static boolean exportNestedScrollViewToPdf(NestedScrollView scrollView, String fileName, String path) {

        // The bitmap is as tall as all children together, the whole scrollable content rather than
        // the visible window. Each child keeps the white background set here after the export, and
        // a zero total height makes createBitmap throw.
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        // 创建一个新的 Bitmap
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
        // 使用 Canvas 绘制 NestedScrollView
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);

        // 创建 PDF 文档并添加图片
        PdfDocument pdfDocument = new PdfDocument();
        // One page exactly the bitmap's size, one point per pixel, with no margin.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), 1).create();
        PdfDocument.Page page = pdfDocument.startPage(pageInfo);
        // 将 Bitmap 绘制到 PDF 页面上
        page.getCanvas().drawBitmap(bitmap, 0, 0, null);
        pdfDocument.finishPage(page);

        // 保存 PDF 文件
        File pdfFile = new File(path, fileName);
        try (FileOutputStream outputStream = new FileOutputStream(pdfFile)) {
            pdfDocument.writeTo(outputStream);
            Logger.d("PdfImageUtil", "PDF 文件已保存到: " + pdfFile.getAbsolutePath());
        } catch (IOException e) {
            Logger.e("PdfImageUtil", "保存 PDF 文件失败", e);
            return false;
        } finally {
            pdfDocument.close();
        }
        return true;
    }

    /**
     * view转bitmap
     */
    public static boolean exportPng(View view, String pngName, String path, int totalHeight) {
        //7.保存bitmap
        // 创建一个新的 Bitmap
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), totalHeight == 0 ? view.getMeasuredHeight() : totalHeight, Bitmap.Config.ARGB_8888);
        // 使用 Canvas 绘制 view
        Canvas canvas1 = new Canvas(bitmap);
        // The bitmap uses the measured width and, when totalHeight is 0, the measured height,
        // otherwise totalHeight rows, so the view must have been measured first.
        view.draw(canvas1);

        //8.文件处理
        File file = new File(path);
        File realFile = new File(path, pngName);
        if (!file.exists()) {
            file.mkdirs();
        }
        // 如果文件已存在，先删除原文件
        if(realFile.exists()) {
            realFile.delete();
        }
        //9.写入文件
        try {
            // PNG is lossless, so the quality value 100 has no effect; an IOException returns
            // false.
            FileOutputStream fos = new FileOutputStream(realFile);
            //压缩图像
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

	/**
	 * 导出view为报告
	 */
	public static boolean exportReport(String imgTitle, String path, String fileName,
			View options) throws Exception {
		// Missing view, path or name returns false without writing; later failures, including
		// those from savePdf, are thrown.
		if (options == null || TextUtils.isEmpty(path) || TextUtils.isEmpty(fileName)) {
			return false;
		}
		Context mContext = options.getContext();

		PdfDocument document = new PdfDocument();
		// Mils are thousandths of an inch, so mils times 72 over 1000 gives PDF points; 8000 mils
		// would give 576. The height is stretched to 5.5 A4 heights after the integer division.
		int pageWidth = PrintAttributes.MediaSize.ISO_A4.getWidthMils() * 72 / 1000;
		int pageHeight = (int) (PrintAttributes.MediaSize.ISO_A4.getHeightMils() * 72 / 1000 * 5.5);

		// Half-inch margin of 36 points on each side; the chart area is the page less two margins
		// each way.
		int margin = (int) (72 * 0.5);// PDF页边距

		int chartWidth = pageWidth - margin * 2;
		int chartHeight = pageHeight - margin * 2;

		View view = options;
		// With a title, a new vertical layout holds a 10sp title above an image of the captured
		// view, so the source view is drawn from a bitmap and never moved into another parent.
		if (!TextUtils.isEmpty(imgTitle)) {
			LinearLayout lyContent = new LinearLayout(mContext);
			view = lyContent;
			lyContent.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			layoutParams.bottomMargin = DensityUtil.dip2px(mContext, 5);
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

			TextView title = new TextView(mContext);
			title.setGravity(Gravity.CENTER);
			title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			title.setTextColor(mContext.getColor(R.color.dark_blue_text));
			title.setText(imgTitle);
			lyContent.addView(title, layoutParams);

			layoutParams = new LayoutParams(chartWidth, LayoutParams.MATCH_PARENT);
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			ImageView imageView = new ImageView(mContext);
			imageView.setImageBitmap(captureView(options));
			imageView.setScaleType(ScaleType.FIT_START);
			lyContent.addView(imageView, layoutParams);
		}

		// Measuring at exactly the chart size and laying out at 0,0 gives a freshly built layout
		// real bounds to draw at; without a title, this re-measures and re-lays out the caller's
		// own view.
		view.measure(MeasureSpec.makeMeasureSpec(chartWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(chartHeight, MeasureSpec.EXACTLY));

		PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pageWidth,
				pageHeight, 1).create();
		PdfDocument.Page page = document.startPage(pageInfo);
		Canvas canvas = page.getCanvas();
		canvas.save();
		// The translate puts the view's origin inside the margin; save and restore undo it before
		// the page is finished.
		canvas.translate(margin, margin);
		view.layout(0, 0, chartWidth, chartHeight);
		view.draw(canvas);
		canvas.restore();

		// 结束页面
		document.finishPage(page);
		savePdf(path, fileName, document);
		return true;
	}

	/**
	 * 导出view为报告
	 */
	public static boolean exportReportMarginTop(String imgTitle, String path, String fileName,
									 View options, int topMargin) throws Exception {
		// Same flow as exportReport, except the capture loses its top topMargin rows through
		// captureViewWithOffset and is centred by FIT_CENTER instead of pinned to the top.
		if (options == null || TextUtils.isEmpty(path) || TextUtils.isEmpty(fileName)) {
			return false;
		}
		Context mContext = options.getContext();

		PdfDocument document = new PdfDocument();
		int pageWidth = PrintAttributes.MediaSize.ISO_A4.getWidthMils() * 72 / 1000;
		int pageHeight = (int) (PrintAttributes.MediaSize.ISO_A4.getHeightMils() * 72 / 1000 * 5.5);

		int margin = (int) (72 * 0.5);// PDF页边距

		int chartWidth = pageWidth - margin * 2;
		int chartHeight = pageHeight - margin * 2;

		View view = options;
		if (!TextUtils.isEmpty(imgTitle)) {
			LinearLayout lyContent = new LinearLayout(mContext);
			view = lyContent;
			lyContent.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			layoutParams.bottomMargin = DensityUtil.dip2px(mContext, 5);
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

			TextView title = new TextView(mContext);
			title.setGravity(Gravity.CENTER);
			title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			title.setTextColor(mContext.getColor(R.color.dark_blue_text));
			title.setText(imgTitle);
			lyContent.addView(title, layoutParams);

			layoutParams = new LayoutParams(chartWidth, LayoutParams.MATCH_PARENT);
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			ImageView imageView = new ImageView(mContext);
			imageView.setImageBitmap(captureViewWithOffset(options, topMargin));
			imageView.setScaleType(ScaleType.FIT_CENTER);
			lyContent.addView(imageView, layoutParams);
		}

		view.measure(MeasureSpec.makeMeasureSpec(chartWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(chartHeight, MeasureSpec.EXACTLY));

		PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pageWidth,
				pageHeight, 1).create();
		PdfDocument.Page page = document.startPage(pageInfo);
		Canvas canvas = page.getCanvas();
		canvas.save();
		canvas.translate(margin, margin);
		view.layout(0, 0, chartWidth, chartHeight);
		view.draw(canvas);
		canvas.restore();

		// 结束页面
		document.finishPage(page);
		savePdf(path, fileName, document);
		return true;
	}
}
