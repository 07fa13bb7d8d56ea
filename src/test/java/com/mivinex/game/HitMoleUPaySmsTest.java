/*
 * Drives HitMoleUPaySms under Robolectric and checks its effects through log lines, read back with
 * assertLogged(). The payment tests set the static answer UpaySms gives, place an order, then
 * drain the main looper before checking. unpaid() resets that shared answer to UNPAID after each
 * test.
 */
package com.mivinex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.upay.pay.upay_sms.UpaySms;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HitMoleUPaySmsTest {
	@After
	public void unpaid() {
		UpaySms.answer(UpaySms.Answer.UNPAID);
	}

	/**
	 * Passes if any message under the tag begins with the text, so trailing parts such as the
	 * session length logged on pause are not compared.
	 */
	private static void assertLogged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(text)) {
				return;
			}
		}
		throw new AssertionError(tag + " never logged " + text);
	}

	private static void order(int order) {
		// An activity is created and resumed before the static sumbitOrder call, and idle() then
		// runs any work queued on the main thread.
		Robolectric.buildActivity(HitMoleUPaySms.class).setup();
		HitMoleUPaySms.sumbitOrder(order);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launcherStartsTheGame() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.mivinex.game");
		assertEquals(HitMoleUPaySms.class.getName(), launch.getComponent().getClassName());
		HitMoleUPaySms activity = Robolectric.buildActivity(HitMoleUPaySms.class, launch).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The first child of the content frame is the view onCreateView() returned, because
		// Cocos2dxActivity passes it to setContentView.
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertLogged("UmengUpdateAgent", "update check com.mivinex.game 1.0");
		assertLogged("MivinexAgent", "onCreate " + HitMoleUPaySms.class.getName());
		assertLogged("UpayTally", "start com.mivinex.game");
	}

	@Test
	public void resumeAndPauseReachTheStatistics() {
		Robolectric.buildActivity(HitMoleUPaySms.class).setup().pause();
		assertLogged("MivinexAgent", "onResume " + HitMoleUPaySms.class.getName());
		assertLogged("MivinexAgent", "onPause " + HitMoleUPaySms.class.getName());
	}

	@Test
	public void unpaidOrderTellsTheGameItFailed() {
		// UNPAID is the default answer, so no answer() call comes before this order.
		order(0);
		assertLogged("支付失败--->", "code=unpaid");
		assertLogged("cocos2dcpp", "nativePayFail(0)");
	}

	@Test
	public void paidOrderTellsTheGameItSucceeded() {
		UpaySms.answer(UpaySms.Answer.PAID);
		order(0);
		assertLogged("支付成功--->", "code=paid");
		assertLogged("cocos2dcpp", "nativePaySuccess(0)");
	}

	@Test
	public void cancelledOrderTellsTheGameItFailed() {
		UpaySms.answer(UpaySms.Answer.CANCELLED);
		order(0);
		assertLogged("支付取消--->", "code=cancelled");
		assertLogged("cocos2dcpp", "nativePayFail(0)");
	}
}
