// Stand-in for the Egame pay SDK's result listener (see EgamePay).
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener
{
	void payCancel(Map params);

	void payFailed(Map params, int errorCode);

	void paySuccess(Map params);
}
