/*
 * Static helpers shared by the screens, with state in screenW (read once from the system display
 * metrics) and the two dialog slots. Number parsing falls back from integer to double to 0, and
 * every date formatter goes through formatTime, so bad input yields a value instead of an
 * exception. Countdowns, placeholder templates and the home subject time all build spanned text
 * through appendColored, coloring only the numbers. Dialogs are created by newDialog, and all but
 * the loading and quiet-time dialogs go through showConfirmDialog, which closes the previous one.
 * The view and dialog methods touch views and windows, so they belong on the main thread.
 */
package com.hq.keatao.ui.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hq.keatao.R;
import com.hq.keatao.callback.BackCall;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 界面工具：数字解析、时间格式、着色文字、图片、键盘、列表高度、对话框、提示
 * <p>
 * Two dialogs are kept at a time: the loading dialog (showLoadingDialog / dismissLoadingDialog)
 * and one other dialog (the confirm dialogs and the layouts the screens hand in), closed with
 * dismissConfirmDialog. Showing a new one of a kind first closes the one before it.
 */
public class UIUtils {

	/** 屏幕宽度（像素） */
	public static int screenW = Resources.getSystem().getDisplayMetrics().widthPixels;

	/**
	 * Set by showLoadingDialog and reset to null on dismiss, so a second dismissLoadingDialog does
	 * nothing.
	 */
	private static Dialog loadingDialog;
	/**
	 * One slot for every dialog shown through showConfirmDialog (centered, bottom and full-screen
	 * layouts), so only one of them is open at a time.
	 */
	private static Dialog confirmDialog;

	/*************************** 数字 ***************************************/

	/** 转int，空或非数字时为0 */
	public static int StringToInt(String str) {
		if (str == null) {
			return 0;
		}
		try {
			// Trimmed first, so " 12 " gives 12.
			return Integer.parseInt(str.trim());
		} catch (NumberFormatException e) {
			// The double fallback lets decimal text give its whole part: "3.7" becomes 3 because
			// the cast truncates toward zero. Out-of-range values clamp to Integer.MAX_VALUE or
			// MIN_VALUE, and non-numeric text gives 0.
			return (int) StringToDouble(str);
		}
	}

	/** 转long，空或非数字时为0 */
	public static long StringToLong(String str) {
		if (str == null) {
			return 0;
		}
		try {
			return Long.parseLong(str.trim());
		} catch (NumberFormatException e) {
			// Same fallback as StringToInt: "3.7" gives 3 and non-numeric text gives 0.
			return (long) StringToDouble(str);
		}
	}

	/** 转double，空或非数字时为0 */
	public static double StringToDouble(String str) {
		if (str == null) {
			return 0;
		}
		try {
			// Double.parseDouble also accepts exponent text, so "1e3" gives 1000.0.
			return Double.parseDouble(str.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** 四舍五入保留scale位小数 */
	public static Double roundDouble(String str, int scale) {
		return roundDouble(StringToDouble(str), scale);
	}

	/** 四舍五入保留scale位小数 */
	public static Double roundDouble(double d, int scale) {
		// BigDecimal.valueOf starts from the double's shortest decimal string, so 2.675 rounds to
		// 2.68, whereas new BigDecimal(2.675) would give 2.67.
		return BigDecimal.valueOf(d).setScale(scale, RoundingMode.HALF_UP).doubleValue();
	}

	/** 去掉小数末尾的0："12.50" → "12.5"，"100.00" → "100" */
	public static String cutZero(String str) {
		return cutZero(StringToDouble(str));
	}

	/** 去掉小数末尾的0（金额，最多两位小数）：37.5 → "37.5"，100.0 → "100" */
	public static String cutZero(double d) {
		// Rounded to cents first: 12.345 becomes 12.35, and 3.0 becomes 3.00, which is then
		// stripped to "3".
		BigDecimal bd = BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP);
		// Zero returns "0" directly instead of depending on how stripTrailingZeros treats 0.00.
		if (bd.signum() == 0) {
			return "0";
		}
		// toPlainString avoids exponent form: 100.00 strips to 1E+2, which toString would print as
		// "1E+2" instead of "100".
		return bd.stripTrailingZeros().toPlainString();
	}

	/*************************** 时间 ***************************************/

	/** 毫秒 → "yyyy-MM-dd HH:mm:ss" */
	public static String LongToStringBaseTime(String ms) {
		return formatTime(ms, "yyyy-MM-dd HH:mm:ss");
	}

	/** 毫秒 → "yyyy-MM-dd HH:mm" */
	public static String LongToYearMonthDayTime(String ms) {
		return formatTime(ms, "yyyy-MM-dd HH:mm");
	}

	/** 毫秒 → "MM-dd HH:mm" */
	public static String LongToMonthDayTime(String ms) {
		return formatTime(ms, "MM-dd HH:mm");
	}

	/** 毫秒 → "MM月dd日" */
	public static String LongToDate(String ms) {
		return formatTime(ms, "MM月dd日");
	}

	/** 毫秒 → "yyyy-MM-dd"；字符串顺序即日期顺序 */
	public static String LongToDateString(String ms) {
		return formatTime(ms, "yyyy-MM-dd");
	}

	/** An empty or non-numeric time gives "". */
	private static String formatTime(String ms, String pattern) {
		long time = StringToLong(ms);
		// 0 is also StringToLong's failure value, so the epoch instant itself also gives "".
		if (time == 0) {
			return "";
		}
		// A new SimpleDateFormat per call, in the default time zone and locale, because
		// SimpleDateFormat instances are not thread-safe to share.
		return new SimpleDateFormat(pattern).format(new Date(time));
	}

	/** 倒计时：X天X小时X分X秒，数字着色 */
	public static CharSequence dealEndTime(Activity activity, long seconds, int colorRes) {
		return countdown(activity, "", seconds, colorRes);
	}

	/** 倒计时文字：X天X小时X分X秒 */
	public static String goodsDetailTime(Activity activity, long seconds, int colorRes) {
		// Same text as dealEndTime with the color spans dropped.
		return countdown(activity, "", seconds, colorRes).toString();
	}

	/** 专题剩余/距开始时间：prefix + X天（不足一天时 X小时，不足一小时时 X分钟） */
	public static void dealHomeSubjectEndTime(Activity activity, long seconds, TextView textView,
			String prefix) {
		// A time already past shows as 0 minutes instead of a negative number.
		if (seconds < 0) {
			seconds = 0;
		}
		String number;
		String unit;
		// Only the largest unit is shown, truncated: 90000 s gives 1天, 7200 s gives 2小时, and 59 s
		// gives 0分钟.
		if (seconds >= 24 * 3600) {
			number = String.valueOf(seconds / (24 * 3600));
			unit = "天";
		} else if (seconds >= 3600) {
			number = String.valueOf(seconds / 3600);
			unit = "小时";
		} else {
			number = String.valueOf(seconds / 60);
			unit = "分钟";
		}
		SpannableStringBuilder sb = new SpannableStringBuilder(prefix);
		// Only the number is colored; the prefix and unit keep the TextView's own color.
		appendColored(sb, number, activity.getResources().getColor(R.color.title_color), false);
		sb.append(unit);
		textView.setText(sb);
	}

	/** 限时抢购列表倒计时：剩X天X小时X分X秒 */
	public static void dealSubjectHomeTime(Activity activity, long seconds, TextView textView) {
		textView.setText(countdown(activity, "剩", seconds, R.color.title_color));
	}

	/** 限时抢购倒计时：剩余X天X小时X分X秒 */
	public static void dealSubjectTime(Activity activity, long seconds, TextView textView) {
		textView.setText(countdown(activity, "剩余", seconds, R.color.title_color));
	}

	/** 秒杀倒计时 HH:mm:ss（小时可超过24） */
	public static String seckillCutTimer(long seconds) {
		if (seconds < 0) {
			seconds = 0;
		}
		// Hours do not wrap at 24: 90061 s gives "25:01:01".
		return twoDigits(seconds / 3600) + ":" + twoDigits(seconds % 3600 / 60) + ":"
				+ twoDigits(seconds % 60);
	}

	private static String twoDigits(long n) {
		// Negative input is not reached, because seckillCutTimer clamps to 0 first.
		return n < 10 ? "0" + n : String.valueOf(n);
	}

	/**
	 * Days appear only when there is at least one; hours, minutes and seconds always appear,
	 * without zero padding. For example, 90061 gives 1天1小时1分1秒, and 61 gives 0小时1分1秒. The color is
	 * resolved once for all parts.
	 */
	private static CharSequence countdown(Context context, String prefix, long seconds, int colorRes) {
		if (seconds < 0) {
			seconds = 0;
		}
		int color = context.getResources().getColor(colorRes);
		long day = seconds / (24 * 3600);
		SpannableStringBuilder sb = new SpannableStringBuilder(prefix);
		if (day > 0) {
			appendColored(sb, String.valueOf(day), color, false);
			sb.append("天");
		}
		appendColored(sb, String.valueOf(seconds % (24 * 3600) / 3600), color, false);
		sb.append("小时");
		appendColored(sb, String.valueOf(seconds % 3600 / 60), color, false);
		sb.append("分");
		appendColored(sb, String.valueOf(seconds % 60), color, false);
		sb.append("秒");
		return sb;
	}

	/*************************** 着色文字 ***************************************/

	/** format 中的 %1$s 换成着色的 value */
	public static void colorTextView(TextView textView, String format, String value, int colorRes) {
		textView.setText(fill(textView.getContext(), format, new String[] { value }, colorRes, false));
	}

	/** format 中的 %1$s、%2$s 换成着色的 value1、value2 */
	public static void colorTextView(TextView textView, String format, String value1,
			String value2, int colorRes) {
		textView.setText(fill(textView.getContext(), format, new String[] { value1, value2 },
				colorRes, false));
	}

	/** 同 colorTextView，value 放大显示 */
	public static void colorTextViewBig(Activity activity, TextView textView, String format,
			String value, int colorRes) {
		textView.setText(fill(activity, format, new String[] { value }, colorRes, true));
	}

	/**
	 * Scans format from left to right. Each round finds the nearest %N$s for N from 1 to
	 * values.length, copies the text before it, and appends values[N-1] colored. Placeholders may
	 * come in any order and may repeat: "共%2$s件，%1$s元" with {"9","3"} gives "共3件，9元".
	 */
	private static CharSequence fill(Context context, String format, String[] values, int colorRes,
			boolean big) {
		int color = context.getResources().getColor(colorRes);
		SpannableStringBuilder sb = new SpannableStringBuilder();
		int from = 0;
		while (true) {
			int at = -1;
			int index = -1;
			for (int i = 0; i < values.length; i++) {
				int p = format.indexOf("%" + (i + 1) + "$s", from);
				// The earliest placeholder wins, so the output follows the order of the format,
				// not the order of the values.
				if (p >= 0 && (at < 0 || p < at)) {
					at = p;
					index = i;
				}
			}
			if (at < 0) {
				break;
			}
			sb.append(format, from, at);
			// String.valueOf prints a null value as "null".
			appendColored(sb, String.valueOf(values[index]), color, big);
			// Skips the four characters of a one-digit placeholder such as %1$s; the callers pass
			// at most two values.
			from = at + 4;
		}
		// Copies the text after the last placeholder; a format with no placeholder comes back
		// unchanged.
		sb.append(format, from, format.length());
		return sb;
	}

	private static void appendColored(SpannableStringBuilder sb, String text, int color, boolean big) {
		int start = sb.length();
		sb.append(text);
		// SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later, such as the unit or the next value,
		// from taking on this color.
		sb.setSpan(new ForegroundColorSpan(color), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		if (big) {
			// Enlarges the value to 1.5 times the surrounding text.
			sb.setSpan(new RelativeSizeSpan(1.5f), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	/*************************** 尺寸 ***************************************/

	/** dp → px */
	public static int dipToPixels(Context context, int dip) {
		// Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5, where
		// plain truncation would give 4.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/*************************** 图片 ***************************************/

	/** 资源图片转Bitmap */
	public static Bitmap drawbleToBitmap(Context context, int resId) {
		return setDrawbleToBitmap(context.getResources().getDrawable(resId));
	}

	/** Drawable转Bitmap；没有固有尺寸的图形画成1×1 */
	public static Bitmap setDrawbleToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			// Bitmap drawables hand back their bitmap directly, with no redraw.
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Colors and shapes report -1 as their intrinsic size; the max keeps createBitmap from
		// being given a zero or negative size, which it rejects.
		int w = Math.max(drawable.getIntrinsicWidth(), 1);
		int h = Math.max(drawable.getIntrinsicHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	/** Bitmap转Drawable */
	public static Drawable setBitmapToDrawble(Bitmap bitmap) {
		return new BitmapDrawable(Resources.getSystem(), bitmap);
	}

	/** 引导页图片按屏幕宽度等比缩放 */
	public static Bitmap adaptationGuid(Bitmap bitmap) {
		return scaleToWidth(bitmap, screenW);
	}

	/** 图片按屏幕宽度等比缩放 */
	public static Bitmap adaptationPNG(Bitmap bitmap) {
		return scaleToWidth(bitmap, screenW);
	}

	/** 启动页logo，宽为屏幕宽度的一半 */
	public static Bitmap settingLogo(Activity activity, int resId) {
		return scaleToWidth(drawbleToBitmap(activity, resId), screenW / 2);
	}

	/** A null bitmap (an image that did not decode) stays null. */
	private static Bitmap scaleToWidth(Bitmap bitmap, int width) {
		if (bitmap == null) {
			return null;
		}
		// Integer math that keeps the aspect ratio: a 480×800 bitmap on a 720-px screen gives 800
		// * 720 / 480 = 1200; the max keeps a very flat image from reaching height 0.
		int height = Math.max(bitmap.getHeight() * width / bitmap.getWidth(), 1);
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/** 按名称取drawable的Bitmap */
	public static Bitmap getBitmapFromRes(Context context, String name) {
		// A name with no drawable gives id 0, which getDrawable rejects with
		// Resources.NotFoundException.
		return drawbleToBitmap(context, getImgFromRes(context, name));
	}

	/** 按名称取drawable的资源id，没有时为0 */
	public static int getImgFromRes(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	/** 停止并移除背景上的帧动画 */
	public static void removeFrameAnimation(ImageView imageView) {
		Drawable background = imageView.getBackground();
		// Stops the animation before it is detached, so it stops scheduling frames.
		if (background instanceof AnimationDrawable) {
			((AnimationDrawable) background).stop();
		}
		if (background != null) {
			// Clearing the callback detaches the drawable from the view so it no longer refers to
			// it.
			background.setCallback(null);
		}
		imageView.setBackgroundDrawable(null);
	}

	/** 无数据图片 */
	public static void noDataImg(Context context, int resId, ImageView imageView) {
		imageView.setImageBitmap(drawbleToBitmap(context, resId));
	}

	/** TextView右侧图标 */
	public static void textviewSetDrawableRight(Activity activity, TextView textView, int resId) {
		Drawable drawable = activity.getResources().getDrawable(resId);
		// setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
		// to its intrinsic size first.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		textView.setCompoundDrawables(null, null, drawable, null);
	}

	/*************************** 键盘 ***************************************/

	/** 隐藏键盘 */
	public static void hideKeyBoard(Activity activity) {
		View focus = activity.getCurrentFocus();
		// With no focused view there is no window token, so nothing is hidden.
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// HIDE_NOT_ALWAYS leaves a keyboard opened with SHOW_FORCED (as in showKeyBoardForce)
			// on screen; hideKeyBoardForce passes 0 to close that one too.
			imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 强制隐藏键盘：窗口不再自动弹出键盘，已弹出的收起。Also callable before setContentView.
	 */
	public static void hideKeyBoardForce(Activity activity) {
		// The window mode is set first, so it takes effect even when no view has focus yet and the
		// hide call below is skipped.
		setSoftInputState(activity, WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		View focus = activity.getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/** 键盘弹出时界面不被挤压（平移窗口） */
	public static void fixKeyBoard(Activity activity) {
		setSoftInputAdjust(activity, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	/** 键盘弹出时缩小界面，使输入框保持可见 */
	public static void showEditText(Activity activity) {
		setSoftInputAdjust(activity, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	private static void setSoftInputState(Activity activity, int state) {
		Window window = activity.getWindow();
		int mode = window.getAttributes().softInputMode;
		// Only the state bits are replaced, so an adjust mode set by fixKeyBoard or showEditText
		// is kept.
		window.setSoftInputMode((mode & ~WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE) | state);
	}

	private static void setSoftInputAdjust(Activity activity, int adjust) {
		Window window = activity.getWindow();
		int mode = window.getAttributes().softInputMode;
		// Only the adjust bits are replaced, so a state set by hideKeyBoardForce is kept.
		window.setSoftInputMode((mode & ~WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST) | adjust);
	}

	/** 稍后强制弹出键盘并让输入框获得焦点 */
	public static void showKeyBoardForce(Timer timer, final EditText editText) {
		// Fires after 300 ms on the Timer's own thread, then posts to the view's thread, because
		// focus and keyboard calls must run on the UI thread. A cancelled Timer throws
		// IllegalStateException here.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				editText.post(new Runnable() {
					@Override
					public void run() {
						editText.requestFocus();
						InputMethodManager imm = (InputMethodManager) editText.getContext()
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
					}
				});
			}
		}, 300);
	}

	/*************************** 列表高度 ***************************************/

	/** ScrollView 中的 ListView：高度为全部行 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// Integer.MAX_VALUE means every row, since setListViewHeight takes the smaller of it and
		// the adapter count.
		setListViewHeight(listView, Integer.MAX_VALUE, 0);
	}

	/** 高度为前 rows 行 */
	public static void setListViewHeightBasedOnChildren(ListView listView, int rows) {
		setListViewHeight(listView, rows, 0);
	}

	/** 高度为全部行再加10dp */
	public static void setListViewHeightAndTen(Activity activity, ListView listView) {
		setListViewHeight(listView, Integer.MAX_VALUE, dipToPixels(activity, 10));
	}

	/** 筛选参数列表：高度为全部行（按屏幕宽度测量换行） */
	public static void setListViewHeightFilter(Activity activity, ListView listView) {
		// Same as the one-argument version; activity is not used.
		setListViewHeight(listView, Integer.MAX_VALUE, 0);
	}

	/**
	 * Rows are measured at the list's width (the screen width before layout), so rows whose
	 * text or flow groups wrap get their real height.
	 */
	private static void setListViewHeight(ListView listView, int rows, int extra) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		// A rows value larger than the adapter count is capped; 0 rows leaves only padding and
		// extra.
		int count = Math.min(rows, adapter.getCount());
		int width = listView.getWidth() > 0 ? listView.getWidth() : screenW;
		int widthSpec = View.MeasureSpec.makeMeasureSpec(
				width - listView.getPaddingLeft() - listView.getPaddingRight(), View.MeasureSpec.AT_MOST);
		// An UNSPECIFIED height lets each row report its full wrapped height.
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int total = 0;
		for (int i = 0; i < count; i++) {
			// Each row is inflated fresh, with no recycled view, so the cost grows with the number
			// of rows.
			View item = adapter.getView(i, null, listView);
			item.measure(widthSpec, heightSpec);
			total += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers fall only between rows: 3 rows of 100 px with 2-px dividers and 10 px of top
		// and bottom padding give 300 + 4 + 20 = 324, plus extra.
		params.height = total + listView.getDividerHeight() * Math.max(count - 1, 0)
				+ listView.getPaddingTop() + listView.getPaddingBottom() + extra;
		listView.setLayoutParams(params);
	}

	/*************************** 对话框 ***************************************/

	/** 加载框 */
	public static void showLoadingDialog(Activity activity) {
		// Closes any earlier loading dialog first, so at most one is ever open.
		dismissLoadingDialog();
		Dialog dialog = newDialog(activity);
		dialog.setContentView(R.layout.loading_dialog_new);
		// An outside touch does not close it, though the back key still can.
		dialog.setCanceledOnTouchOutside(false);
		loadingDialog = dialog;
		dialog.show();
	}

	/** 关闭加载框；没有时什么也不做 */
	public static void dismissLoadingDialog() {
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			loadingDialog = null;
		}
	}

	/** 关闭确认框（及 showAddcar 等显示的布局） */
	public static void dismissConfirmDialog() {
		if (confirmDialog != null) {
			if (confirmDialog.isShowing()) {
				confirmDialog.dismiss();
			}
			confirmDialog = null;
		}
	}

	/**
	 * 两个按钮的确认框；title 为 null 或 "" 时不显示标题。The listeners close the dialog
	 * themselves (dismissConfirmDialog).
	 */
	public static void showConfirm(Activity activity, String title, String msg, String okText,
			View.OnClickListener okListener, String cancelText, View.OnClickListener cancelListener) {
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_alert, null);
		TextView titleText = (TextView) view.findViewById(R.id.dialog_title);
		View divider = view.findViewById(R.id.dialog_divider);
		// A missing title hides both the title and its divider.
		if (title == null || "".equals(title)) {
			titleText.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		} else {
			titleText.setText(title);
		}
		TextView msgText = (TextView) view.findViewById(R.id.dialog_message);
		msgText.setText(msg);
		Button okBtn = (Button) view.findViewById(R.id.right_button);
		Button cancelBtn = (Button) view.findViewById(R.id.cancelBtn);
		okBtn.setText(okText);
		okBtn.setOnClickListener(okListener);
		cancelBtn.setText(cancelText);
		cancelBtn.setOnClickListener(cancelListener);
		// Replaces whatever dialog was open in the confirm slot.
		showCenter(activity, view);
	}

	/** 确定/取消确认框：两个按钮都先关闭对话框，确定再执行 okListener */
	public static void showConfirm(Activity activity, String msg, final View.OnClickListener okListener) {
		// The order matters: the slot is closed before okListener runs, so a dialog that
		// okListener opens is not closed by this click.
		showConfirm(activity, null, msg, "确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissConfirmDialog();
				okListener.onClick(v);
			}
		}, "取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissConfirmDialog();
			}
		});
	}

	/** 提示信息，"确定"关闭 */
	public static void showConfirm(Activity activity, String msg) {
		showConfirmOnly(activity, msg, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissConfirmDialog();
			}
		});
	}

	/** 只有一个按钮的提示框；listener 自己关闭对话框 */
	public static void showConfirmOnly(Activity activity, String msg, View.OnClickListener listener) {
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_two_lines_layout, null);
		TextView content = (TextView) view.findViewById(R.id.content);
		content.setText(msg);
		Button confirm = (Button) view.findViewById(R.id.confirm);
		confirm.setOnClickListener(listener);
		showCenter(activity, view);
	}

	/**
	 * 免打扰时间：选开始、结束整点。完成时 backCall.deal(R.id.addr_complete, dialog, "22:00",
	 * "07:00")，取消时 backCall.deal(R.id.addr_cancel, dialog)；the callback closes the dialog.
	 */
	public static void showSettiingTimeDialog(Activity activity, final BackCall backCall) {
		// Not stored in confirmDialog, so dismissConfirmDialog never closes it; only the dialog
		// handed to backCall does.
		final Dialog dialog = newDialog(activity);
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_settings_time, null);
		final List<String> hours = new ArrayList<String>();
		// 24 entries from "00:00" to "23:00", so a list position equals the hour.
		for (int i = 0; i < 24; i++) {
			hours.add(twoDigits(i) + ":00");
		}
		final ListView startList = (ListView) view.findViewById(R.id.timel);
		final ListView endList = (ListView) view.findViewById(R.id.times);
		startList.setAdapter(new ArrayAdapter<String>(activity, R.layout.item_settings_time_info, hours));
		endList.setAdapter(new ArrayAdapter<String>(activity, R.layout.item_settings_time_info, hours));
		startList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		endList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// Preselects 22:00 as start and 07:00 as end, and scrolls each list to its checked row.
		startList.setItemChecked(22, true);
		startList.setSelection(22);
		endList.setItemChecked(7, true);
		endList.setSelection(7);
		view.findViewById(R.id.addr_complete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Relies on the preselection above, since getCheckedItemPosition gives -1 when
				// nothing is checked.
				backCall.deal(R.id.addr_complete, dialog, hours.get(startList.getCheckedItemPosition()),
						hours.get(endList.getCheckedItemPosition()));
			}
		});
		view.findViewById(R.id.addr_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backCall.deal(R.id.addr_cancel, dialog);
			}
		});
		dialog.setContentView(view);
		// 80 % of the screen width, with height following the content.
		dialog.getWindow().setLayout(screenW * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.show();
	}

	/** 从底部滑出显示布局（加入购物车、地区选择） */
	public static void showAddcar(Activity activity, ViewGroup layout) {
		showBottom(activity, layout);
	}

	/** 订单价格明细，从底部滑出 */
	public static void showConfirmOrderDetail(Activity activity, LinearLayout layout) {
		showBottom(activity, layout);
	}

	/** 添加优惠码 */
	public static void addCouponLayout(Activity activity, RelativeLayout layout) {
		showCenter(activity, layout);
	}

	/** 摇一摇结果等全屏浮层 */
	public static void showEggsAnmition(Activity activity, ViewGroup layout) {
		Dialog dialog = newDialog(activity);
		dialog.setContentView(layout);
		// Fills the whole screen, unlike the centered and bottom dialogs.
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		showConfirmDialog(dialog);
	}

	private static void showCenter(Activity activity, View view) {
		Dialog dialog = newDialog(activity);
		dialog.setContentView(view);
		// 80 % of the screen width: 720 px gives 576.
		dialog.getWindow().setLayout(screenW * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
		showConfirmDialog(dialog);
	}

	private static void showBottom(Activity activity, View view) {
		Dialog dialog = newDialog(activity);
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		// Pinned to the bottom edge at full width.
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		showConfirmDialog(dialog);
		// Slides the view up from one view height below its place (Y from 1 to 0, relative to
		// itself) over 300 ms.
		Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
		in.setDuration(300);
		view.startAnimation(in);
	}

	private static Dialog newDialog(Activity activity) {
		// Theme_Dialog with no title, requested before setContentView as the framework requires,
		// and a transparent window background, so the layout's own background and corners show.
		Dialog dialog = new Dialog(activity, android.R.style.Theme_Dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		return dialog;
	}

	private static void showConfirmDialog(Dialog dialog) {
		// Closes the previous dialog in the slot before storing the new one.
		dismissConfirmDialog();
		confirmDialog = dialog;
		dialog.show();
	}

	/*************************** 提示 ***************************************/

	public static void toastShort(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void toastShort(Context context, int resId) {
		// resId is a string resource id, resolved by this makeText overload.
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void toastLong(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}
}
