// Stand-in for China Telecom's Egame pay SDK, which no registry serves: it charges nothing and
// answers unpaid (payFailed), unless a test's own call to setPaid makes it answer paid.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public final class EgamePay
{
	private static boolean paid;

	/** For tests only. */
	public static void setPaid(boolean answerPaid)
	{
		paid = answerPaid;
	}

	public static void pay(Activity activity, Map<String, String> toolsInfo, EgamePayListener listener)
	{
		Log.i("EgamePay", "charge " + toolsInfo.get("toolsAlias") + " (" + toolsInfo.get("toolsDesc") + "), paid: " + paid);
		if (paid)
			listener.paySuccess(toolsInfo);
		else
			listener.payFailed(toolsInfo, -1);
	}
}
