/*
 * Takes payment SDK results and passes them to the launcher: result code 1 calls
 * callbackPay(true), and any other code calls callbackPay(false).
 */
package com.fennotix.zuma.main.yyh;

import com.unicom.dcLoader.Utils;

class PayListener implements Utils.UnipayPayResultListener{
	final ImplAndroidLT owner;
	PayListener(ImplAndroidLT lt)
	{
		owner = lt;
	}
	@Override
	public void PayResult(String payCode, int result_code, int flag,
						String message) {
		switch (result_code) {
			case 1:
				owner.launcher.callbackPay(true);
				break;
			
			default:
				owner.launcher.callbackPay(false);
				break;
		}
		
	}
}
