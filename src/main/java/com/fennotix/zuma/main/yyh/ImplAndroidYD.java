/*
 * Implements the platform hooks for ten purchasable bags and sends their purchases to the
 * GameInterface billing SDK. CreateBag fills the shared BagList once and configures every entry,
 * then titles and hides one bag the first time its index is seen. ShowBag, DrawBag and the touch
 * handlers act on that list by index and ignore indices outside it. A touch released over a bag's
 * buy area sets Global.game.payCode and calls pay, which logs an analytics event and starts
 * billing on the UI thread. The SDK answers through payCallback, which reports success or failure
 * to the launcher.
 */
package com.fennotix.zuma.main.yyh;

import cn.cmgame.billing.api.GameInterface;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.mygdx.tiny.emStage;
import com.mygdx.tiny.BagItem;
import com.fennotix.d.PlatformApi;
import com.fennotix.d.Global;
import com.fennotix.d.Log;

public class ImplAndroidYD implements PlatformApi {

	/**
	 * Used for UI-thread posting, SDK exit and billing calls, and receives the pay result through
	 * callbackPay; the constructor is its only setter.
	 */
	AndroidLauncher launcher =null;
	public ImplAndroidYD(AndroidLauncher launcher)
	{
		this.launcher =launcher;
	}
	/**
	 * Static, so every instance shares it: it holds the numeric form of the last billing code,
	 * e.g. "008" parses to 8.
	 */
	static int nPayPt = 0;
	
	
	/**
	 * Detail text per bag, indexed in parallel with bagTitles and BagList; both arrays hold ten
	 * entries, matching bagsCreated.
	 */
	String[] bagInfos = new String[] {
			"\u6700\u540e\u4E00\u6B21\uFF015\u6298\u4F18\u60E0\uFF0C\u53EF\u83B7\u5F97\u91D1\u5E01200\u4E2A\u3001\u9B54\u5E7B\u5F69\u7403\n\u3001\u65F6\u95F4\u505C\u6B62\u3001\u8D85\u7EA7\u70B8\u5F39\u3001\u75AF\u72C2\u55B7\u8272\u3001\u5730\u72F1\u70C8\u7130\u54042\u4E2A\uFF0C\n\u518D\u9001\u5730\u72F1\u70C8\u71301\u4E2A\u3002\u6536\u53D610.0\u5143\u4FE1\u606F\u8D39\u3002",
			"\u65B0\u624B\u901A\u5173\u795E\u5668\uFF01\u9886\u53D6\u5373\u53EF\u83B7\u5F97\u91D1\u5E01600\u4E2A\u3001\u9B54\u5E7B\u5F69\u7403\n\u3001\u65F6\u95F4\u505C\u6B62\u3001\u8D85\u7EA7\u70B8\u5F39\u3001\u75AF\u72C2\u55B7\u8272\u3001\u5730\u72F1\u70C8\u7130\u7B49\u9053\u5177\u5404\n1\u4E2A\u3002\u6536\u53D610.0\u5143\u4FE1\u606F\u8D39\u3002\u9884\u795D\u60A8\u8D8A\u5C04\u8D8A\u7CBE\u795E\uFF01" ,
			"\u672C\u5173\u7684\u96BE\u5EA6\u8F83\u5927\uFF0C\u60A8\u53EF\u4EE5\u9009\u62E9\u6311\u6218\u8FC7\u5173\u9A8C\u8BC1\u81EA\u5DF1\u7684\u5B9E\u529B\n\u3002\u6216\u8005\u4F7F\u7528\u672C\u9053\u51773\u661F\u4E14\u6EE1\u5206\u901A\u8FC7\u5F53\u524D\u5173\u5361\u3002\n\u6536\u53D610.0\u5143\u4FE1\u606F\u8D39\u3002" ,
			"\u4F7F\u7528\u672C\u9053\u5177\u540E\uFF0C\u53EF\u4EE5\u7ACB\u5373\u6EE1\u5206\u901A\u5173\uFF0C\u7528\u7528\u66F4\u5065\u5EB7~\uFF01\n\u6536\u53D610.0\u5143\u4FE1\u606F\u8D39\u3002",
			"\u60A8\u5C06\u83B7\u5F975\u5927\u9053\u5177\u9B54\u5E7B\u5F69\u7403\u3001\u65F6\u95F4\u505C\u6B62\u3001\u8D85\u7EA7\u70B8\u5F39\u3001\u75AF\n\u72C2\u55B7\u8272\u3001\u5730\u72F1\u70C8\u7130\u54045\u4E2A\u3002\u6536\u53D610.0\u5143\u4FE1\u606F\u8D39\u3002" ,
			"\u60A8\u5C06\u8D2D\u4E70400\u91D1\u5E01\u3002\u91D1\u5E01\u53EF\u4EE5\u5347\u7EA7\u6280\u80FD\u548C\u8D2D\u4E70\u9053\u5177\u3002\n\u6536\u53D64.0\u5143\u4FE1\u606F\u8D39\u3002" ,
			"\u60A8\u5C06\u8D2D\u4E70800\u91D1\u5E01\u3002\u91D1\u5E01\u53EF\u4EE5\u5347\u7EA7\u6280\u80FD\u548C\u8D2D\u4E70\u9053\u5177\u3002\n\u6536\u53D66.0\u5143\u4FE1\u606F\u8D39\u3002" ,
			"\u60A8\u5C06\u8D2D\u4E702000\u91D1\u5E01\u3002\u91D1\u5E01\u53EF\u4EE5\u5347\u7EA7\u6280\u80FD\u548C\u8D2D\u4E70\u9053\u5177\n\u3002\u6536\u53D610.0\u5143\u4FE1\u606F\u8D39\u3002" ,
			"\u60A8\u5C06\u83B7\u5F975\u5927\u9053\u5177\u9B54\u5E7B\u5F69\u7403\u3001\u65F6\u95F4\u505C\u6B62\u3001\u8D85\u7EA7\u70B8\u5F39\u3001\u75AF\n\u72C2\u55B7\u8272\u3001\u5730\u72F1\u70C8\u7130\u54041\u4E2A\u3002\u6536\u53D66.0\u5143\u4FE1\u606F\u8D39\u3002" ,	
			"\u60A8\u5C06\u8D2D\u4E70\u91D1\u5E015\u4E2A\u3002\u91D1\u5E01\u53EF\u4EE5\u5347\u7EA7\u6280\u80FD\u548C\u8D2D\u4E70\u9053\u5177\n\u3002\u6536\u53D60.1\u5143\u4FE1\u606F\u8D39\u3002" ,		
	};
	
	String[] bagTitles = new String[] { "\u9650\u65F6\u62A2\u8D2D", "\u65B0\u624B\u5927\u793C\u5305", "\u901A\u5173\u795E\u4EBA", "\u5B8C\u7F8E\u590D\u6D3B", "\u9053\u5177\u7545\u73A9\u793C\u5305",
			"\u8D2D\u4E70\u91D1\u5E01", "\u8D2D\u4E70\u91D1\u5E01", "\u8D2D\u4E70\u91D1\u5E01", "\u9053\u5177\u4F53\u9A8C\u793C\u5305",
			"\u8D2D\u4E70\u91D1\u5E01" };

	/**
	 * One flag per bag; its length of ten sets how many BagItems CreateBag adds and bounds the
	 * indices it titles.
	 */
	boolean[] bagsCreated = new boolean[10];
	
	@Override
	public boolean BagIsVisible(int index) {
		// On an empty list size - 1 is -1, so every index is rejected and the bag counts as not
		// visible.
		if (index < 0 || index > BagList.size - 1)
			return false;

		return BagList.get(index).isVisible();
	}

	@Override
	public void CreateBag(int index) {
		// Fills the list only when it is empty; later calls reuse the same items.
		if (BagList.size <= 0) {
			for (int i = 0; i < bagsCreated.length; i++) {
				BagList.add(new BagItem());
			}
		}

		// These setup calls run on every CreateBag call, so each bag's counts are reapplied even
		// for indices already created; they need at least ten entries in BagList.
		BagList.get(0).setup(4, "x200", "x2", "x2", "x3", "x2", "x2");
		BagList.get(1).setup(4, "x600", "x1", "x1", "x1", "x1", "x1");
		BagList.get(2).setup(2, null, null, null, null, null, null);
		BagList.get(3).setup(1, null, null, null, null, null, null);
		BagList.get(4).setup(3, null, "x5", "x5", "x5", "x5", "x5");
		BagList.get(5).setup(0, "x400", null, null, null, null, null);
		BagList.get(6).setup(0, "x800", null, null, null, null, null);
		BagList.get(7).setup(0, "x2000", null, null, null, null, null);
		BagList.get(8).setup(3, null, "x1", "x1", "x1", "x1", "x1");
		BagList.get(9).setup(0, "x5", null, null, null, null, null);

		// Out-of-range indices still get the setup pass above but no title or info. Title, info
		// and the hidden state are set only on the first call for an index, so a later call does
		// not hide a bag that is showing.
		if (index >= 0 && index < bagsCreated.length) {
			if (!bagsCreated[index]) {

				BagList.get(index).setTitle(bagTitles[index]);
				BagList.get(index).setInfo(bagInfos[index]);
				BagList.get(index).setVisible(false);

				bagsCreated[index] = true;
			}
		}
	}

	@Override
	public void DrawBag(int index, SpriteBatch batch) {
		if (index < 0 || index > BagList.size - 1)
			return;

		// Only visible bags draw, always between batch.begin() and batch.end().
		if (BagList.get(index).isVisible()) {

			// SpriteBatch.begin throws if the batch is already drawing, so callers must invoke
			// this outside their own begin/end pair.
			batch.begin();
			BagList.get(index).draw(batch, 1.0f);
			batch.end();
		}
	}

	@Override
	public void MoreGame() {
	}

	@Override
	public void SetBagFontScale(float scale, int index) {

	}

	@Override
	public void ShowBag(int index, boolean visible) {
		if (index < 0 || index > BagList.size - 1)
			return;

		BagList.get(index).setVisible(visible);
	}

	@Override
	public void TouchBagDown(Vector3 vector, int index) {
		if (index < 0 || index > BagList.size - 1)
			return;

		BagList.get(index).touchDown(vector);
	}

	@Override
	public void TouchBagUp(Vector3 vector, int index) {
		if (index < 0 || index > BagList.size - 1)
			return;

		// touchUp is forwarded before the hit tests, so the item sees every release. Both tests
		// use strict bounds, so a release exactly on an edge misses; the buy area is tested first,
		// so where it overlaps the close area the purchase wins.
		BagList.get(index).touchUp(vector);

		// released inside the purchase area: start billing for this bag
		if (vector.x > BagList.get(index).buyArea.getX()
				&& vector.x < BagList.get(index).buyArea.getX() + BagList.get(index).buyArea.getWidth()
				&& vector.y > BagList.get(index).buyArea.getY()
				&& vector.y < BagList.get(index).buyArea.getY()
						+ BagList.get(index).buyArea.getHeight()) {

			// Each case sets Global.game.payCode before pay(), so it already holds this bag's value when billing
			// starts; the outcome arrives later through payCallback.
			switch (index) {
			case 0:
				Global.game.payCode = 18;
				pay(10 * 100, "008");
				break;
				
			case 1:
				// Besides billing, bag 1 also reveals the main stage board when the main stage is
				// active; the close branch below does the same.
				if (emStage.MAIN == Global.game.stage) {
					Global.game.mainStage.showBoard = true;
					Global.game.mainStage.board.visible = true;
				}

				Global.game.payCode = 8;
				pay(10 * 100, "007");
				break;

			case 2:
				// Bags 2 and 3 bill the same code "004"; only the payCode value, 16 or 17, tells
				// them apart.
				Global.game.payCode = 16;
				pay(10 * 100, "004");
				break;
			case 3:
				Global.game.payCode = 17;
				pay(10 * 100, "004");
				break;
			case 4:
				Global.game.payCode = 10;
				pay(10 * 100, "006");
				if (emStage.PLAY == Global.game.stage) {
					Global.game.playStage.board = true;
				}
				break;
			case 5:
				Global.game.payCode = 1;
				// pay only logs money, here 4 * 100 = 400; the SDK call is driven by the code
				// string alone.
				pay(4 * 100, "001");
				break;
			case 6:
				Global.game.payCode = 2;
				pay(6 * 100, "002");
				break;
			case 7:
				Global.game.payCode = 3;
				pay(10 * 100, "003");
				break;
			case 8:
				Global.game.payCode = 9;
				pay(6 * 100, "005");
				break;

			case 9:
				Global.game.payCode = 19;
				pay(10 , "009");
				break;
			}

			return;
		}

		// released near the close area (20px tolerance): hide the bag
		if (vector.x > BagList.get(index).closeArea.getX() - 20
				&& vector.x < BagList.get(index).closeArea.getX() + BagList.get(index).closeArea.getWidth() + 20
				&& vector.y > BagList.get(index).closeArea.getY() - 20
				&& vector.y < BagList.get(index).closeArea.getY() + BagList.get(index).closeArea.getHeight() + 20) {

			// The bag is hidden before any per-bag follow-up; indices without a case below are
			// only hidden.
			BagList.get(index).setVisible(false);

			switch (index) {
			case 0:
				// Closing bag 0 goes through createDialog, which exits the game.
				createDialog("确认退出吗？");
				break;
				
			case 1:
				if (emStage.MAIN == Global.game.stage) {
					Global.game.mainStage.showBoard = true;
					Global.game.mainStage.board.visible = true;
				}

				break;
			case 4:
				if (emStage.PLAY == Global.game.stage) {
					Global.game.playStage.board = true;
				}
				break;
			}

			return;
		}
	}

	@Override
	public int isMusicOn() {

		// Maps the SDK flag to the int the interface expects: 1 when enabled, 0 otherwise.
		return GameInterface.isMusicEnabled()? 1:0 ;
	}

	@Override
	public void exitGame() {
		GameInterface.exit(launcher);
	}

	@Override
	public boolean dxCtrlShowBag() {
		return true;
	}

	@Override
	public String getUserId() {
		return "";
	}

	@Override
	public boolean createDialog(String msg) {
		
		// Always exits on the UI thread; msg is never shown, and the result is always false.
		launcher.runOnUiThread(new Runnable(){

			@Override
			public void run() {

				GameInterface.exit(launcher);
		            
			
			}});
		
		return false;
	}

	/**
	 * Returns false at once, before billing finishes; the outcome reaches the launcher only
	 * through payCallback.
	 */
	public boolean pay(int money, final String code){
		
		
		// parseInt drops leading zeros, so "008" yields 8 and the event name "pay8"; a non-numeric
		// code would throw NumberFormatException before billing starts.
		nPayPt = Integer.parseInt(code);
		
		AnalyticsTools.doEventPay("pay" + nPayPt);
		
		Log.print(""+money);

		launcher.runOnUiThread(new Runnable(){

			@Override	
			public void run() {
				// Posted to the UI thread; code is final so the anonymous Runnable can capture it.
				GameInterface.doBilling(launcher, true, true, code, null, payCallback);
			}});
		
		
		return false;
	}
	
	/**
	 * Only ret 1 reports success; any other value, including 2, reports failure. payCode and obj
	 * are not read.
	 */
	final GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {

        @Override
        public void onResult(int ret, String payCode, Object obj) {
            
            switch(ret) {
            case 1:	// billing succeeded
            	
            	launcher.callbackPay(true);
               
                break;

            case 2:	// billing failed
            	launcher.callbackPay(false);
                break;

            default:
            	launcher.callbackPay(false);
                break;
            }
        }
        
    };
	
}
