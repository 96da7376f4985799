// Stand-in for China Mobile's cmgame billing SDK, which no registry serves. Billing charges nothing
// and answers unpaid (2), unless a test's own call to setPaid makes it answer paid (1); exit is a
// plain confirm dialog on the UI thread whose confirm finishes the activity; the music setting is
// on unless a test turns it off.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public final class GameInterface
{
	private static boolean paid;
	private static boolean musicEnabled = true;

	public interface IPayCallback
	{
		void onResult(int result, String billingIndex, Object extra);
	}

	/** For tests only. */
	public static void setPaid(boolean answerPaid)
	{
		paid = answerPaid;
	}

	/** For tests only. */
	public static void setMusicEnabled(boolean enabled)
	{
		musicEnabled = enabled;
	}

	public static void doBilling(Activity activity, boolean repeated, boolean useSms, String billingIndex,
			String cpParam, IPayCallback callback)
	{
		Log.i("cmgame", "charge " + billingIndex + ", paid: " + paid);
		callback.onResult(paid ? 1 : 2, billingIndex, null);
	}

	public static void exit(final Activity activity)
	{
		activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
				.setMessage("退出游戏？")
				.setPositiveButton("退出", (dialog, which) -> activity.finish())
				.setNegativeButton("取消", null)
				.show());
	}

	public static boolean isMusicEnabled()
	{
		return musicEnabled;
	}
}
