/*
 * A Dialog that takes a caller's view as its content and then sets the window's position and size
 * by editing WindowManager.LayoutParams. Which constructor is used sets the result: centered at
 * two-thirds of the screen, centered at full screen, or placed with a caller-given gravity at the
 * theme's size. In each case the content is set before the window attributes are changed, and
 * setAttributes applies them.
 */
package com.ixnedor.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 自定义视图对话框
 */
public class Dialog_view extends Dialog {
	private static int default_width = 160; // 默认宽度
	private static int default_height = 120;// 默认高度

	/**
	 * @param context
	 *            上下文环境
	 * @param itemViews
	 *            内容视图
	 * @param layout_style
	 *            对话框主题
	 */
	public Dialog_view(Context context, View itemViews, int layout_style) {
		// Delegates to the five-argument constructor, so this dialog also ends up centered at
		// two-thirds of the screen.
		this(context, default_width, default_height, itemViews, layout_style);
	}

	public Dialog_view(Context context, int width, int height,
					   View itemViews, int layout_style) {
		super(context, layout_style);
		this.setContentView(itemViews);
		// 获取窗口对象及参数对象
		WindowManager manager = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams dialogParams = dialogWindow.getAttributes();
		// 居中
		dialogParams.gravity = Gravity.CENTER;
		// 宽高为屏幕2/3
		dialogParams.width = manager.getDefaultDisplay().getWidth() * 2 / 3;
		// Multiplying before dividing keeps integer precision. For example, a 1080x1920 display
		// gives 720x1280, whereas 1080 * (2 / 3) would give 0.
		dialogParams.height = manager.getDefaultDisplay().getHeight() * 2 / 3;
		// Writing back is what applies the edited gravity and size to the window.
		dialogWindow.setAttributes(dialogParams);
	}

	/**
	 * 全屏
	 */
	public Dialog_view(Context context, int width,
					   View itemViews, int layout_style) {
		super(context, layout_style);
		this.setContentView(itemViews);
		// 获取窗口对象及参数对象
		WindowManager manager = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams dialogParams = dialogWindow.getAttributes();
		// 居中
		dialogParams.gravity = Gravity.CENTER;
		// 宽高为屏幕大小
		dialogParams.width = manager.getDefaultDisplay().getWidth();
		// Takes the full display size, so the window covers the whole screen.
		dialogParams.height = manager.getDefaultDisplay().getHeight();
		dialogWindow.setAttributes(dialogParams);
	}

	/**
	 * Only gravity is changed here, so width and height stay whatever the theme gives the window.
	 */
	public Dialog_view(Context context, View itemViews, int layout_style, int gravity) {
		super(context, layout_style);
		this.setContentView(itemViews);
		// 获取窗口对象及参数对象
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams dialogParams = dialogWindow.getAttributes();
		// 设置对话框位置
		dialogParams.gravity = gravity;
		dialogWindow.setAttributes(dialogParams);
	}
}
