/*
 * Checks under Robolectric that the SIM operator code decides the carrier build. start sets the
 * code on the shadow telephony service, then builds the launcher activity and runs its setup,
 * which calls onCreate. Each case also checks that the launcher became libGDX's application and
 * that Global holds the launcher's game.
 */
package com.fennotix.zuma.main.yyh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import com.badlogic.gdx.Gdx;
import com.fennotix.d.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest
{
	/** Starts the game as Android does, on a phone whose SIM has this operator code. */
	public static AndroidLauncher start(String simOperator)
	{
		// This must happen before the activity is built, because onCreate reads the code.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimOperator(simOperator);
		return Robolectric.buildActivity(AndroidLauncher.class).setup().get();
	}

	@Test
	public void theSimPicksTheCarrierBuild()
	{
		Object[][] sims = { { "46000", ImplAndroidYD.class }, { "46002", ImplAndroidYD.class }, { "46007", ImplAndroidYD.class },
				{ "46001", ImplAndroidLT.class }, { "46006", ImplAndroidLT.class }, { "46003", ImplAndroidDX.class }, { "", ImplAndroidDX.class } };
		for (Object[] sim : sims)
		{
			AndroidLauncher launcher = start((String) sim[0]);
			assertSame(launcher, Gdx.app);
			assertSame(launcher.game, Global.game);
			assertEquals((String) sim[0], sim[1], launcher.game.platform.getClass());
		}
	}
}
