// Stand-in for the dserv exit SDK's callback (see CheckTool).
package cn.play.dserv;

public interface ExitCallBack
{
	void exit();

	void cancel();
}
