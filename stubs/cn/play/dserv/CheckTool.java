// Stand-in for China Telecom's dserv exit SDK, which no registry serves: a plain confirm dialog on
// the UI thread; confirm calls ExitCallBack.exit(), cancel calls cancel().
package cn.play.dserv;

import android.app.Activity;
import android.app.AlertDialog;

public final class CheckTool
{
	public static void exit(final Activity activity, final ExitCallBack callBack)
	{
		activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
				.setMessage("退出游戏？")
				.setPositiveButton("退出", (dialog, which) -> callBack.exit())
				.setNegativeButton("取消", (dialog, which) -> callBack.cancel())
				.show());
	}
}
