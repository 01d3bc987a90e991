/*
 * Drives MainActivity through Robolectric the way a user would. The constructor resolves the
 * launcher activity from the package's launch intent, builds it with setup and idles the main
 * looper for one second so loading can reach the menu. Sprites are located by region name in the
 * top scene's entity tree. tap turns a sprite's centre into scene coordinates, and tapAt scales
 * those to screen pixels and dispatches a down/up pair. The game's clock moves when run idles the
 * main looper, so every helper that expects the game to react ends by calling it.
 */
package com.rallavia.jump;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.kk.entity.Entity;
import com.kk.entity.scene.Scene;
import com.kk.entity.sprite.AnimatedSprite;
import com.rallavia.jump.game.GameUtil;
import com.rallavia.jump.game.layer.LGameLayer;

import cn.cmgame.billing.api.GameInterface;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** 像玩家一样：从桌面图标启动，等待，点屏幕上的东西，按返回键。 */
public class Player {
	/**
	 * Kept so tests can drive the rest of the activity's lifecycle, such as
	 * pause().stop().destroy() before launching another Player.
	 */
	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;

	@SuppressWarnings("unchecked")
	public Player() throws Exception {
		// GameInterface keeps the answer in a static field that can carry over from an earlier
		// Player. Code 2 is the answer PayTest sees as a plain failure.
		GameInterface.setBillingResult(2, null);
		// getLaunchIntentForPackage returns null when the package has no launcher activity, which
		// would make the next line throw NullPointerException.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.rallavia.jump");
		Class<MainActivity> main = (Class<MainActivity>) Class.forName(launch.getComponent().getClassName());
		// setup drives the activity through create, start, postCreate, resume and visible.
		controller = Robolectric.buildActivity(main, launch).setup();
		activity = controller.get();
		// One second of looper time lets loading reach the menu scene, as StartTest checks.
		run(1);
	}

	public void run(float pSeconds) {
		// Seconds become whole milliseconds by truncation: 0.016f gives 16 ms and 0.3f gives 300
		// ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	public Scene scene() {
		return activity.getTopScene();
	}

	/** 最上面的、可见的这个区域的精灵 */
	public AnimatedSprite find(String pRegion) {
		return find(scene(), pRegion);
	}

	/**
	 * A hidden entity cuts off its whole subtree. Children are searched from last to first, the
	 * order in which Entity.dispatchTouch offers a touch, and a match inside a child wins over the
	 * entity itself.
	 */
	private static AnimatedSprite find(Entity pEntity, String pRegion) {
		if (!pEntity.isVisible()) {
			return null;
		}
		for (int i = pEntity.getChildCount() - 1; i >= 0; i--) {
			AnimatedSprite found = find(pEntity.getChildByIndex(i), pRegion);
			if (found != null) {
				return found;
			}
		}
		boolean match = pEntity instanceof AnimatedSprite && pRegion.equals(((AnimatedSprite) pEntity).getRegionName());
		return match ? (AnimatedSprite) pEntity : null;
	}

	public void tap(String pRegion) {
		// A region with no visible sprite makes find return null, so tap then throws
		// NullPointerException.
		Entity entity = find(pRegion);
		// The sprite's local centre plus the position of every ancestor up to the root gives scene
		// coordinates; scale and rotation are ignored, as in Entity.dispatchTouch. For example, a
		// 100 by 40 sprite at (20, 30) inside a group at (50, 200) is tapped at (120, 250).
		float x = entity.getWidth() / 2, y = entity.getHeight() / 2;
		for (Entity e = entity; e != null; e = e.getParent()) {
			x += e.getX();
			y += e.getY();
		}
		tapAt(x, y);
	}

	/** 相机坐标 */
	public void tapAt(float pX, float pY) {
		// The camera is taken as 480 units wide. On a 720-pixel-wide display the ratio is 1.5, so
		// camera point (240, 100) is sent as (360, 150).
		float ratio = activity.getResources().getDisplayMetrics().widthPixels / 480f;
		// Down and then up at the same point, each stamped with the current uptime; ButtonSprite
		// clicks only on an up that follows a down on it.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			long now = SystemClock.uptimeMillis();
			activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, pX * ratio, pY * ratio, 0));
		}
		// Twenty milliseconds of looper time let work posted by the touch run before the caller
		// checks anything.
		run(0.02f);
	}

	/** 菜单：开始，选角色对话框里再开始 */
	public LGameLayer startGame() {
		tap("menu_btn_start");
		tap("menu_btn_start");
		return GameUtil.getInstance().getlGameLayer();
	}

	/** 等到下一级台阶在角色中心下面（或不在），然后点空白处起跳，等落地 */
	public void jump(boolean pOnStep) {
		LGameLayer layer = GameUtil.getInstance().getlGameLayer();
		while (true) {
			// left and right are the step's edges measured from the role's centre. With pOnStep
			// the loop waits until the centre is more than 10 units inside both edges; otherwise
			// it waits until the centre is more than 10 units outside either edge. For example, a
			// step from 100 to 180 under a centre at 150 gives -50 and 30, which counts as on the
			// step.
			float left = layer.stepNext.getX() - layer.gRole.getCentreX();
			float right = layer.stepNext.getRightX() - layer.gRole.getCentreX();
			if (pOnStep ? left < -10 && right > 10 : left > 10 || right < -10) {
				break;
			}
			// Each check advances the looper by about one 60-fps frame.
			run(0.016f);
		}
		tapAt(240, 100);
		run(0.5f);
	}

	/** 数字组显示的数字 */
	public static String digits(Entity pNumber) {
		// Joins each child's tile index in child order: two digit sprites on tiles 1 and 2 give
		// "12", and a group with no children gives an empty string.
		String digits = "";
		for (int i = 0; i < pNumber.getChildCount(); i++) {
			digits += ((AnimatedSprite) pNumber.getChildByIndex(i)).getCurrentTileIndex();
		}
		return digits;
	}

	public void back() {
		// Only a key-down event is sent, with no matching key-up.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
