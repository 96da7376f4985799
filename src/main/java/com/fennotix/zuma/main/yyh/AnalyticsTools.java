/*
 * Sends a named event to the analytics library with the launcher as context, so the launcher's
 * onCreate must run first.
 */
package com.fennotix.zuma.main.yyh;

import com.umeng.analytics.MobclickAgent;

/** The game's analytics events, sent to Umeng. */
public class AnalyticsTools
{
	/** The context of the events, set by the launcher. */
	static AndroidLauncher launcher;

	public static void doEventPay(String event)
	{
		MobclickAgent.onEvent(launcher, event);
	}
}
