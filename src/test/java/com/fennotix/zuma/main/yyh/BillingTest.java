/*
 * Runs the carrier builds against the SDK stubs and checks billing, exit dialogs and the music
 * setting. It judges them by what the stubs log, which dialogs appear and what the game records.
 * Static state outlives a test: BagList is cleared before each test, and the stubs' paid and music
 * flags are reset after each one, so a test that sets them cannot affect the next. start launches
 * a fresh activity for each SIM.
 */
package com.fennotix.zuma.main.yyh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.IntArray;
import com.fennotix.d.PlatformApi;
import com.unicom.dcLoader.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BillingTest
{
	AndroidLauncher launcher;

	@Before
	public void setUp()
	{
		PlatformApi.BagList.clear();
		// The logs are compared as whole lists, so earlier lines must not remain.
		ShadowLog.clear();
		ShadowAlertDialog.reset();
	}

	@After
	public void unpaid()
	{
		EgamePay.setPaid(false);
		Utils.setPaid(false);
		GameInterface.setPaid(false);
		GameInterface.setMusicEnabled(true);
	}

	PlatformApi start(String sim)
	{
		launcher = AndroidLauncherTest.start(sim);
		// The bags are made by hand because the GL surface never appears here, so the game's
		// create does not run.
		for (int id = 0; id < 10; id++)
			launcher.game.platform.CreateBag(id);
		return launcher.game.platform;
	}

	/** Buys bag 5, 400 coins for 4.0 yuan, with the buy button as a player does. */
	void buyCoins()
	{
		Rectangle buy = PlatformApi.BagList.get(5).buyArea;
		launcher.game.platform.ShowBag(5, true);
		// Only a release inside buyArea buys; a point one unit in from its corner is inside. No
		// touchDown is needed first.
		launcher.game.platform.TouchBagUp(new Vector3(buy.x + 1, buy.y + 1, 0), 5);
	}

	static List<String> log(String tag)
	{
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			lines.add(item.msg);
		return lines;
	}

	@Test
	public void buyChargesTheBagsCodeAndKeepsOnlyAPaidCharge()
	{
		// Each row holds a SIM, the stub's log tag, the charge line it should log, and the
		// analytics event. The 46003 build charges by alias and description, while the other two
		// use a three-digit code.
		String[][] carriers = { { "46003", "EgamePay", "charge 5148474 (购买金币), paid: false", "pay5148474" },
				{ "46001", "Unipay", "charge 001, paid: false", "pay1" }, { "46000", "cmgame", "charge 001, paid: false", "pay1" } };
		for (String[] carrier : carriers)
		{
			ShadowLog.clear();
			start(carrier[0]);
			buyCoins();
			// Lets anything posted to the main looper run before the asserts.
			ShadowLooper.idleMainLooper();
			assertEquals(List.of(carrier[2]), log(carrier[1]));
			assertEquals(List.of(carrier[3]), log("MobclickAgent"));
			assertEquals(List.of("400"), log("Game"));
			// Bag 5 sets payCode to 1 even when the charge fails; paidCodes stays empty.
			assertEquals(1, launcher.game.payCode);
			assertEquals(new IntArray(), launcher.game.paidCodes);
		}

		// Now every stub answers paid, so each fresh launch must record code 1 exactly once.
		EgamePay.setPaid(true);
		Utils.setPaid(true);
		GameInterface.setPaid(true);
		for (String[] carrier : carriers)
		{
			start(carrier[0]);
			buyCoins();
			ShadowLooper.idleMainLooper();
			assertEquals(IntArray.with(1), launcher.game.paidCodes);
		}
	}

	@Test
	public void cancelledAndUnknownAnswersKeepNothing()
	{
		start("46003");
		launcher.game.payCode = 1;
		((ImplAndroidDX) launcher.game.platform).paylistener.payCancel(new HashMap<String, String>());
		assertEquals(new IntArray(), launcher.game.paidCodes);
		start("46000");
		launcher.game.payCode = 1;
		((ImplAndroidYD) launcher.game.platform).payCallback.onResult(3, "001", null);
		assertEquals(new IntArray(), launcher.game.paidCodes);
	}

	/** Answers the latest dialog with one of its buttons. */
	static void answer(int button)
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(button).performClick();
		// This runs the button's handler and anything it posts.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void exitAsksTheCarrierSdkAndFinishesOnlyOnConfirm()
	{
		for (String sim : new String[] { "46003", "46000" })
		{
			// The 46003 and 46000 builds exit through their SDK's dialog: cancel keeps the
			// activity and confirm finishes it.
			start(sim).exitGame();
			answer(DialogInterface.BUTTON_NEGATIVE);
			assertFalse(launcher.isFinishing());
			launcher.game.platform.exitGame();
			answer(DialogInterface.BUTTON_POSITIVE);
			assertTrue(launcher.isFinishing());

			// createDialog returns false and shows a confirm dialog whose positive button finishes
			// the activity.
			assertFalse(start(sim).createDialog("确认退出吗？"));
			answer(DialogInterface.BUTTON_POSITIVE);
			assertTrue(launcher.isFinishing());
		}
		// The 46001 build finishes at once, with no dialog.
		start("46001").exitGame();
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void unicomsDialogShowsTheMessageAndFinishesOnOk()
	{
		// The 46001 build shows a dialog with the given message, and only OK finishes the
		// activity.
		assertFalse(start("46001").createDialog("确认退出吗？"));
		assertEquals("确认退出吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(launcher.isFinishing());
		launcher.game.platform.createDialog("确认退出吗？");
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void onlyChinaMobileKnowsTheMusicSetting()
	{
		// Only the 46000 build reads the SDK setting, as 1 or 0; the other builds answer -1.
		assertEquals(1, start("46000").isMusicOn());
		GameInterface.setMusicEnabled(false);
		assertEquals(0, launcher.game.platform.isMusicOn());
		assertEquals(-1, start("46003").isMusicOn());
		assertEquals(-1, start("46001").isMusicOn());
	}
}
