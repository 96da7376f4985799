// Stand-in for China Unicom's Unipay SDK, which no registry serves: it charges nothing and answers
// unpaid (result 2), unless a test's own call to setPaid makes it answer paid (result 1).
package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

public final class Utils
{
	private static final Utils instance = new Utils();
	private static boolean paid;

	public interface UnipayPayResultListener
	{
		void PayResult(String payCode, int result, int flag, String message);
	}

	/** For tests only. */
	public static void setPaid(boolean answerPaid)
	{
		paid = answerPaid;
	}

	public static Utils getInstances()
	{
		return instance;
	}

	public void pay(Context context, String payCode, UnipayPayResultListener listener)
	{
		Log.i("Unipay", "charge " + payCode + ", paid: " + paid);
		listener.PayResult(payCode, paid ? 1 : 2, 0, paid ? "paid" : "not charged");
	}
}
