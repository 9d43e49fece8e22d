/*
 * Provides static view helpers: null-guarded edits to width, height and margins, visibility
 * toggles, toasts, alert dialogs routed to a DialogCallback, window-relative geometry queries and
 * a click-interval check. The margin setters and getMarginRect all go through
 * getMarginLayoutParams, so they silently do nothing when a view's params are not
 * MarginLayoutParams. isClickWithin and isDoubleClick share one static timestamp, so every caller
 * in the process is measured against the same last accepted click.
 */
package com.ai.photoart.fx.ui.camera;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

public class ViewUtils {
	/**
	 * Starts at 0, so the first isClickWithin call sees a huge interval and returns false.
	 */
	private static long lastClickTime;

	/**
	 * Does nothing when the view or its params are null; the width is written as given, so pixel
	 * values and the MATCH_PARENT or WRAP_CONTENT constants are all accepted.
	 */
	public static void setViewWidth(View view, int width) {
		if (view != null) {
			ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
			if (layoutParams != null) {
				layoutParams.width = width;
				view.setLayoutParams(layoutParams);
			}
		}
	}

	public static void setVisibleOrGone(View view, boolean visible) {
		if (view != null) {
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Unlike setVisibleOrGone, a hidden view here keeps its space in the layout.
	 */
	public static void setVisibleOrInvisible(View view, boolean visible) {
		if (view != null) {
			view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		}
	}

	public static void showToast(Context context, int strResID) {
		Toast.makeText(context, strResID, Toast.LENGTH_SHORT).show();
	}

	public static void showToastText(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * removeOnGlobalLayoutListener exists from API 16, which the annotation marks; callers go
	 * through removeGlobalLayoutListener, which adds the null checks.
	 */
	@TargetApi(16)
	private static void removeLayoutListener(ViewTreeObserver viewTreeObserver, ViewTreeObserver.OnGlobalLayoutListener listener) {
		viewTreeObserver.removeOnGlobalLayoutListener(listener);
	}

	public static void showSimpleDialog(Context context, String title, String content, String buttonText) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		if (title != null) {
			alertDialog.setTitle(title);
		}
		if (content != null) {
			alertDialog.setMessage(content);
		}
		// The listener is empty; an AlertDialog button click dismisses the dialog by itself, so
		// the button only closes it.
		alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, buttonText, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		alertDialog.show();
	}

	public static void showConfirmDialog(final DialogCallback callback, Context context, String title, String content, String buttonLeftText, String buttonRightText) {
		final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		// Not cancelable, so the back key and outside taps cannot close it; the user must pick one
		// of the two buttons.
		alertDialog.setCancelable(false);
		if (title != null) {
			alertDialog.setTitle(title);
		}
		if (content != null) {
			alertDialog.setMessage(content);
		}
		DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The left text is bound to the negative button and goes to onCancel; the right
				// text is bound to the positive button and goes to onConfirm. With a null callback
				// both buttons just dismiss.
				if (null != callback) {
					switch (which) {
						case DialogInterface.BUTTON_NEGATIVE:
							callback.onCancel(alertDialog);
							break;
						case DialogInterface.BUTTON_POSITIVE:
							callback.onConfirm(alertDialog);
							break;
						default:
							break;
					}
				}
			}
		};
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, buttonRightText, clickListener);
		alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, buttonLeftText, clickListener);
		alertDialog.show();
	}

	public static void showDialogWithResIds(DialogCallback callback, Context context, int titleResId, int contentResId, int buttonLeftResId, int buttonRightResId) {
		if (context != null) {
			// A resource id of 0 becomes null, and showConfirmDialog then skips a null title or
			// message. The whole call does nothing when the context is null.
			String title = titleResId != 0 ? context.getResources().getString(titleResId) : null;
			String content = contentResId != 0 ? context.getResources().getString(contentResId) : null;
			String buttonLeftText = buttonLeftResId != 0 ? context.getResources().getString(buttonLeftResId) : null;
			String buttonRightText = buttonRightResId != 0 ? context.getResources().getString(buttonRightResId) : null;
			showConfirmDialog(callback, context, title, content, buttonLeftText, buttonRightText);
		}
	}

	public static WindowManager.LayoutParams createFullScreenLayoutParams(String title) {
		WindowManager.LayoutParams layout = new WindowManager.LayoutParams();
		layout.height = WindowManager.LayoutParams.MATCH_PARENT;
		layout.width = WindowManager.LayoutParams.MATCH_PARENT;
		// Assigning flags replaces any defaults rather than adding to them, so keep-screen-on is
		// the only flag set.
		layout.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		layout.gravity = Gravity.CENTER;
		layout.format = PixelFormat.TRANSLUCENT;
		layout.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
		layout.setTitle(title);
		return layout;
	}

	public static Rect getVisibleDisplayFrame(Activity activity) {
		Rect rect = new Rect();
		Window window = activity.getWindow();
		View view = window.getDecorView();
		// Fills the rect with the part of the window not covered by system decorations such as the
		// status bar or the soft keyboard.
		view.getWindowVisibleDisplayFrame(rect);
		return rect;
	}

	/**
	 * 控件布局LayoutParams参数
	 *
	 * @param view 控件
	 * @return 控件布局LayoutParams参数
	 */
	public static ViewGroup.MarginLayoutParams getMarginLayoutParams(View view) {
		// Returns null both for a null view and for params of a type without margins, so callers
		// cannot tell these two cases apart.
		if (view == null) return null;
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams != null && layoutParams instanceof ViewGroup.MarginLayoutParams) {
			return (ViewGroup.MarginLayoutParams) layoutParams;
		} else {
			return null;
		}
	}

	/**
	 * 控件的文本字符串
	 *
	 * @param view 控件
	 * @return 控件的文本字符串
	 */
	public static String getTextString(TextView view) {
		return (view != null && view.getText() != null) ? view.getText().toString() : null;
	}

	/**
	 * 控件的空间布局大小
	 *
	 * @param view 控件
	 * @return 控件的空间布局大小
	 */
	public static Rect getMarginRect(View view) {
		if (view == null) return null;
		ViewGroup.MarginLayoutParams marginParams = getMarginLayoutParams(view);
		// Uses stored layout values, not the measured size. Example: margins 10 and 20 with width
		// 100 and height 50 give (10, 20, 110, 70).
		return marginParams == null ? null :
				new Rect(marginParams.leftMargin, marginParams.topMargin, marginParams.leftMargin + marginParams.width, marginParams.topMargin + marginParams.height);
	}

	/**
	 * 500毫秒内的连续两次点击判定为双击
	 *
	 * @return 判断两次点击事件，是否为双击
	 */
	public static boolean isDoubleClick() {
		return isClickWithin(500);
	}

	/**
	 * 判断两次点击事件间隔
	 *
	 * @param ms 毫秒
	 */
	public static boolean isClickWithin(long ms) {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// A negative difference, from the clock moving backwards, does not count as a repeat
		// click.
		if ((timeD < ms) && (timeD >= 0)) {
			// 可以确定此次事件为双击
			return true;
		}
		// The timestamp moves only on an accepted click, so intervals count from the last click
		// that returned false. Example: clicks at 1000, 1300 and 1600 with a 500 ms window return
		// false, true, false.
		lastClickTime = time;
		return false;
	}

	/**
	 * 控件相对当前窗口的空间位置大小
	 *
	 * @param view 	控件
	 * @return 控件相对当前窗口的空间位置大小
	 */
	public static Rect getLocationRect(View view) {
		if (view == null) return null;
		int[] locations = new int[2];
		view.getLocationInWindow(locations);
		// Combines window coordinates with the current width and height, which are 0 before the
		// first layout pass.
		return new Rect(locations[0], locations[1], locations[0] + view.getWidth(), locations[1] + view.getHeight());
	}

	/**
	 * 根据控件相对当前窗口的空间位置，获取控件的X坐标，近似于屏幕坐标(全屏填充模式适用)
	 *
	 * @param view 控件
	 * @return 控件的X坐标
	 */
	public static int getScreenX(View view) {
		Rect rect = getLocationRect(view);
		// Returns 0 for a null view, which is indistinguishable from a view at the left edge.
		return rect == null ? 0 : rect.left;
	}

	/**
	 * 根据控件相对当前窗口的空间位置，获取控件的Y坐标，近似于屏幕坐标(全屏填充模式适用)
	 *
	 * @param view 控件
	 * @return 控件的Y坐标
	 */
	public static int getScreenY(View view) {
		Rect rect = getLocationRect(view);
		return rect == null ? 0 : rect.top;
	}

	/**
	 * 移除布局监听
	 *
	 * @param viewTreeObserver  监听树
	 * @param listener          监听动作
	 */
	public static void removeGlobalLayoutListener(ViewTreeObserver viewTreeObserver, ViewTreeObserver.OnGlobalLayoutListener listener) {
		if (viewTreeObserver != null && listener != null) {
			removeLayoutListener(viewTreeObserver, listener);
		}
	}

	/**
	 * 设置背景资源
	 *
	 * @param view 控件
	 * @param drawable 背景资源
	 */
	@TargetApi(16)
	public static void setBackgroundDrawable(View view, Drawable drawable) {
		if (view == null) return;
		view.setBackground(drawable);
	}

	/**
	 * 控件圆角背景
	 *
	 * @param view 控件
	 * @param corners 圆角尺寸
	 */
	public static void setRoundedCorners(View view, int corners) {
		if (view == null) return;
		Drawable drawable = view.getBackground();
		// An existing GradientDrawable is changed in place; any other background is replaced by a
		// new GradientDrawable.
		GradientDrawable gradientDrawable = (drawable == null || !(drawable instanceof GradientDrawable)) ? new GradientDrawable() : (GradientDrawable) drawable;
		gradientDrawable.setCornerRadius(corners);
		// Only a ColorDrawable's colour carries over; backgrounds of other types lose their
		// appearance and keep only the new corner radius.
		if (drawable != null && drawable instanceof ColorDrawable) {
			gradientDrawable.setColor(((ColorDrawable) drawable).getColor());
		}
		setBackgroundDrawable(view, gradientDrawable);
	}

	/**
	 * 设置控件的文本
	 *
	 * @param view 控件
	 * @param text 文本
	 */
	public static void setTextSafe(TextView view, String text) {
		if (view != null) {
			// A null text is shown as empty, which clears the view.
			view.setText(text != null ? text : "");
		}
	}

	/**
	 * 设置控件的高度
	 *
	 * @param view 控件
	 * @param height 高度
	 */
	public static void setViewHeight(View view, int height) {
		if (view != null) {
			ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
			if (layoutParams != null) {
				layoutParams.height = height;
				view.setLayoutParams(layoutParams);
			}
		}
	}

	/**
	 * 设置控件的高度和宽度保持一致
	 *
	 * @param view 控件
	 */
	public static void setHeightToWidth(View view) {
		if (view != null) {
			// Reads the current width, so before layout the height is set to 0.
			setViewHeight(view, view.getWidth());
		}
	}

	/**
	 * 设置控件布局与父布局的间隔
	 *
	 * @param view 控件
	 * @param left  左边
	 * @param top   顶部
	 * @param right 右边
	 * @param bottom    底部
	 */
	public static void setMargins(View view, int left, int top, int right, int bottom) {
		ViewGroup.MarginLayoutParams layoutParams = getMarginLayoutParams(view);
		if (layoutParams != null) {
			layoutParams.setMargins(left, top, right, bottom);
			view.setLayoutParams(layoutParams);
		}
	}

	/**
	 * 设置控件布局与父布局的底部间隔
	 * @param view  控件
	 * @param bottom 底部间隔
	 */
	public static void setBottomMargin(View view, int bottom) {
		ViewGroup.MarginLayoutParams layoutParams = getMarginLayoutParams(view);
		if (layoutParams != null) {
			layoutParams.bottomMargin = bottom;
			view.setLayoutParams(layoutParams);
		}
	}

	/**
	 * 设置控件布局与父布局的左边间隔
	 *
	 * @param view 控件
	 * @param left 左边间隔
	 */
	public static void setLeftMarginPosted(final View view, final int left) {
		// view must be non-null because post is called before any check. The change is deferred to
		// the view's message queue and so runs after the current frame's pending work.
		view.post(new Runnable() {
			@Override
			public void run() {
				ViewGroup.MarginLayoutParams layoutParams = getMarginLayoutParams(view);
				if (layoutParams != null) {
					layoutParams.leftMargin = left;
					view.setLayoutParams(layoutParams);
				}
			}
		});
	}

	/**
	 * 设置控件布局与父布局的右边间隔
	 * @param view  控件
	 * @param right 右边间隔
	 */
	public static void setRightMargin(View view, int right) {
		ViewGroup.MarginLayoutParams layoutParams = getMarginLayoutParams(view);
		if (layoutParams != null) {
			layoutParams.rightMargin = right;
			view.setLayoutParams(layoutParams);
		}
	}

	/**
	 * 设置控件布局在父布局顶部间隔
	 * @param view  控件
	 * @param top 顶部间隔
	 */
	public static void setTopMargin(View view, int top) {
		ViewGroup.MarginLayoutParams layoutParams = getMarginLayoutParams(view);
		if (layoutParams != null) {
			layoutParams.topMargin = top;
			view.setLayoutParams(layoutParams);
		}
	}

	/**
	 * 按照屏幕位置矩形，调整控件大小位置
	 * @param view 控件
	 * @param rect 屏幕位置矩形
	 */
	public static void applyRectLayout(View view, Rect rect) {
		if (view == null || rect == null) return;
		ViewGroup.MarginLayoutParams layoutParams = getMarginLayoutParams(view);
		if (layoutParams != null) {
			// Size comes from the rect and position from the left and top margins, so the view
			// lands at the rect only in a parent that treats those margins as offsets from its
			// top-left corner.
			layoutParams.width = rect.width();
			layoutParams.height = rect.height();
			layoutParams.leftMargin = rect.left;
			layoutParams.topMargin = rect.top;
			view.setLayoutParams(layoutParams);
		}
	}

	/**
	 * Subclasses must implement onConfirm; onCancel defaults to doing nothing, so overriding it is
	 * optional.
	 */
	public abstract static class DialogCallback {
		/**
		 * 点击确定
		 * @param dialog 弹框
		 */
		public abstract void onConfirm(AlertDialog dialog);

		/**
		 * 点击取消
		 * @param dialog 弹框
		 */
		public void onCancel(AlertDialog dialog) {
		}

	}

	/**
	 * Single callback carrying the dialog and the entered text together.
	 */
	public interface InputCallback {
		/**
		 * 输入文本
		 * @param dialog 弹框
		 * @param text 文本
		 */
		void onInput(AlertDialog dialog, String text);
	}
}
