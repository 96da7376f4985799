/*
 * When Android creates the activity, it reads the SIM's operator code and picks the carrier build.
 * It wraps the game around that build and puts it in Global before libGDX starts. Builds report a
 * charge through callbackPay, which copies the pending payCode into paidCodes only when the charge
 * went through.
 */
package com.fennotix.zuma.main.yyh;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.fennotix.d.Global;
import com.fennotix.d.PlatformApi;
import com.mygdx.tiny.MyGdxGame;

/** The activity that Android starts: the game, joined to the build of the SIM's carrier. */
public class AndroidLauncher extends AndroidApplication
{
	MyGdxGame game;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		AnalyticsTools.launcher = this;
		String operator = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
		// String.valueOf turns a null operator into "null", which reaches the default case instead
		// of making the switch throw.
		game = new MyGdxGame(carrier(String.valueOf(operator)));
		Global.game = game;
		initialize(game, new AndroidApplicationConfiguration());
	}

	/** China Mobile and China Unicom by their operator codes; China Telecom, or no SIM, otherwise. */
	PlatformApi carrier(String operator)
	{
		switch (operator)
		{
		case "46000":
		case "46002":
		case "46007":
			return new ImplAndroidYD(this);
		case "46001":
		case "46006":
			return new ImplAndroidLT(this);
		default:
			return new ImplAndroidDX(this);
		}
	}

	/** The carrier's answer to a charge: one that went through is kept under the pay code the bag set. */
	public void callbackPay(boolean paid)
	{
		if (paid)
			game.paidCodes.add(game.payCode);
	}
}
