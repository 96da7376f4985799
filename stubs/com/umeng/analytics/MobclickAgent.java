// Stand-in for Umeng's analytics SDK, which no registry serves: it writes each event to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent
{
	/**
	 * The context is ignored here, whereas the Umeng agent uses it to record the event.
	 */
	public static void onEvent(Context context, String eventId)
	{
		Log.i("MobclickAgent", eventId);
	}
}
