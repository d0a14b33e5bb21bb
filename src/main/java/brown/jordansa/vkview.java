package brown.jordansa;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * The four virtual arrow keys over the game. starapp adds them to container (message 4) and
 * removes them (message 3), and its touch listener presses and releases them.
 */
public class vkview {
	public boolean keysShown = false;
	public ArrayList<KeyView> keyViews = new ArrayList<>();
	public FrameLayout container;
	public int screenWidth;
	public KeyView leftOuterKey;
	public KeyView leftInnerKey;
	public KeyView rightInnerKey;
	public KeyView rightOuterKey;

	public vkview(Activity activity, FrameLayout container) {
		this.container = container;
		screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
		leftOuterKey = new KeyView(activity, KeyEvent.KEYCODE_DPAD_LEFT, "LEFT");
		leftInnerKey = new KeyView(activity, KeyEvent.KEYCODE_DPAD_RIGHT, "RIGHT");
		rightInnerKey = new KeyView(activity, KeyEvent.KEYCODE_DPAD_DOWN, "DOWN");
		rightOuterKey = new KeyView(activity, KeyEvent.KEYCODE_DPAD_UP, "UP");
	}

	/** A key of the given size in the bottom-left corner, margin pixels in from the left. */
	public static FrameLayout.LayoutParams leftLayoutParams(int width, int height, int margin) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.LEFT | Gravity.BOTTOM);
		params.leftMargin = margin;
		return params;
	}

	/** A key of the given size in the bottom-right corner, margin pixels in from the right. */
	public static FrameLayout.LayoutParams rightLayoutParams(int width, int height, int margin) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.RIGHT | Gravity.BOTTOM);
		params.rightMargin = margin;
		return params;
	}

	/** One key: pressing sends its key down to the game, releasing sends it up. */
	public static class KeyView extends View {
		public int pointerIndex = -1;
		public int touchX;
		public int touchY;
		private final Activity activity;
		private final int keyCode;
		private final String word;
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private boolean pressed;

		public KeyView(Activity activity, int keyCode, String word) {
			super(activity);
			this.activity = activity;
			this.keyCode = keyCode;
			this.word = word;
			paint.setTextAlign(Paint.Align.CENTER);
		}

		public void setClick(boolean click) {
			pressed = click;
			activity.dispatchKeyEvent(new KeyEvent(click ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP, keyCode));
		}

		public void update() {
			invalidate();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			float radius = Math.min(getWidth(), getHeight()) / 2f;
			paint.setColor(pressed ? 0xFFC62828 : 0xFF1565C0);
			canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
			paint.setColor(Color.WHITE);
			paint.setTextSize(radius / 2);
			canvas.drawText(word, getWidth() / 2f, getHeight() / 2f + radius / 6, paint);
		}
	}
}
