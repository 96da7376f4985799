/*
 * Implements the Android platform API on top of the EgamePay and CheckTool libraries: it fills
 * BagList with ten purchase popups ("bags"), shows, draws and routes touches to them, and turns a
 * tap on a bag's buy area into a payment. TouchBagUp records the bag index in nTitleInd and sets
 * Global.game.payCode, then pay posts an EgamePay request on the UI thread. Paylistener later
 * reports the outcome to launcher.callbackPay. Exit requests open the CheckTool exit prompt and
 * finish the launcher on confirm. CreateBag must run before the other bag methods find any items.
 */
package com.fennotix.zuma.main.yyh;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.mygdx.tiny.BagItem;
import com.mygdx.tiny.emStage;
import com.fennotix.d.Global;
import com.fennotix.d.Log;
import com.fennotix.d.PlatformApi;

import java.util.HashMap;
import java.util.Map;

public class ImplAndroidDX implements PlatformApi
{
	AndroidLauncher launcher = null;
	Paylistener paylistener = null;
	public ImplAndroidDX(AndroidLauncher launcher)
	{
		this.launcher = launcher;
		// One listener is created here and reused for every payment request.
		paylistener = new Paylistener(this);
	}
	@Override
	public boolean BagIsVisible(int id) 
	{
		// Out-of-range ids give false instead of throwing, so queries made before CreateBag has
		// filled BagList return false.
		if(id<0 || id > BagList.size-1)
			return false;
		else
			return BagList.get(id).isVisible();
	}

	@Override
	public boolean createDialog(String msg)
	{
		// Posts the exit prompt and returns false at once, without waiting for the user's choice;
		// cancelling leaves the game running.
		launcher.runOnUiThread(new Runnable() { 
            @Override 
            public void run() { 
            	CheckTool.exit(launcher, new ExitCallBack() {   // 退出
                    public void exit() {
                    	launcher.finish();
                    }
                    public void cancel() {
                    }
                });
            } 
        }); 
		return false;
	}

	@Override
	public boolean dxCtrlShowBag()
	{
		return true;
	}

	@Override
	public void exitGame() 
	{
		// Unlike createDialog, this calls CheckTool.exit on the calling thread rather than posting
		// it.
		CheckTool.exit(launcher, new ExitCallBack() {   // 退出
            public void exit() {
            	launcher.finish();
            }
            public void cancel() {
            }
        });
	}

	@Override
	public String getUserId()
	{
		return "";
	}

	@Override
	public int isMusicOn()
	{
		return -1;
	}

	@Override
	public void MoreGame()
	{
	}

	@Override
	public void ShowBag(int id,boolean visible)
	{
		// Same bounds rule as BagIsVisible; invalid ids are silently ignored.
		if(id>=0 && id<=BagList.size-1)
			BagList.get(id).setVisible(visible);
	}

	/**
	 * Indexed by bag id 0–9 and also sent as the payment description through nTitleInd; ids 5, 6,
	 * 7 and 9 share one title.
	 */
	String[] bagTitles = {
		"限时抢购",
		"新手大礼包",
		"通关神人",
		"完美复活",
		"道具畅玩礼包",
		"购买金币",
		"购买金币",
		"购买金币",
		"道具体验礼包",
		"购买金币",
	};
	/**
	 * Parallel to bagTitles; the embedded \n breaks lay out the popup text.
	 */
	String[] bagInfos = {
			"最后一次！5折优惠，可获得金币200个、魔幻彩球\n、时间停止、超级炸弹、疯狂喷色、地狱烈焰各2个，\n再送地狱烈焰1个。收取10.0元信息费。",
			"新手通关神器！领取即可获得金币600个、魔幻彩球\n、时间停止、超级炸弹、疯狂喷色、地狱烈焰等道具各\n1个。收取10.0元信息费。预祝您越射越精神！",
			"本关的难度较大，您可以选择挑战过关验证自己的实力\n。或者使用本道具3星且满分通过当前关卡。\n收取10.0元信息费。",
			"使用本道具后，可以立即满分通关，用用更健康~！\n收取10.0元信息费。",
			"您将获得5大道具魔幻彩球、时间停止、超级炸弹、疯\n狂喷色、地狱烈焰各5个。收取10.0元信息费。",
			"您将购买400金币。金币可以升级技能和购买道具。\n收取4.0元信息费。",
			"您将购买800金币。金币可以升级技能和购买道具。\n收取6.0元信息费。",
			"您将购买2000金币。金币可以升级技能和购买道具\n。收取10.0元信息费。",
			"您将获得5大道具魔幻彩球、时间停止、超级炸弹、疯\n狂喷色、地狱烈焰各1个。收取6.0元信息费。",
			"您将购买金币10个。金币可以升级技能和购买道具\n。收取0.1元信息费。",
	};
	/**
	 * Marks which ids have had their title and info set; its length of 10 also fixes how many
	 * BagItems are created.
	 */
	boolean bagsCreated[] = new boolean[10];
	int nTitleInd = -1;
	@Override
	public void CreateBag(int id)
	{
		if(BagList.size<=0)
		{
			// Only the first call fills BagList, with one BagItem per bagsCreated slot.
			for(int i=0;i<bagsCreated.length;i++)
				BagList.add(new BagItem());
		}
		
		// All ten setups run again on every call, whatever id is, so BagList must hold at least
		// ten items.
		BagList.get(0).setup(4, "x200", "x2", "x2", "x3", "x2", "x2");
		BagList.get(1).setup(4, "x600", "x1", "x1", "x1", "x1", "x1");
		BagList.get(2).setup(2, null, null, null, null, null, null);
		BagList.get(3).setup(1, null, null, null, null, null, null);
		BagList.get(4).setup(3, null, "x5", "x5", "x5", "x5", "x5");
		BagList.get(5).setup(0, "x400", null, null, null, null, null);
		BagList.get(6).setup(0, "x800", null, null, null, null, null);
		BagList.get(7).setup(0, "x2000", null, null, null, null, null);
		BagList.get(8).setup(3, null, "x1", "x1", "x1", "x1", "x1");
		BagList.get(9).setup(0, "x10", null, null, null, null, null);
		
		// Title, info and hidden state are assigned once per id; a repeat or out-of-range id only
		// reruns the setups above.
		if(id>=0 && id<bagsCreated.length && !bagsCreated[id])
		{
			BagList.get(id).setTitle(bagTitles[id]);
			BagList.get(id).setInfo(bagInfos[id]);
			BagList.get(id).setVisible(false);
			bagsCreated[id] = true;
		}
	}

	@Override
	public void DrawBag(int id, SpriteBatch batch)
	{
		if(id>=0 && id<=BagList.size-1 && BagList.get(id).isVisible())
		{
			// begin/end wrap each draw, so DrawBag cannot be called while the batch is already
			// drawing.
			batch.begin();
			BagList.get(id).draw(batch,1.0f);
			batch.end();
		}
	}

	@Override
	public void TouchBagDown(Vector3 vec3, int id)
	{
		if(id>=0 && id<=BagList.size-1)
			BagList.get(id).touchDown(vec3);
	}

	@Override
	public void TouchBagUp(Vector3 vec3, int curBagID)
	{
		if(curBagID>=0 && curBagID<=BagList.size-1)
		{
			BagList.get(curBagID).touchUp(vec3);
			// Strict comparisons exclude the edges; the buy branch always returns, so a buy hit
			// never reaches the close check.
			if(vec3.x>BagList.get(curBagID).buyArea.getX() && vec3.x<BagList.get(curBagID).buyArea.getX()+BagList.get(curBagID).buyArea.getWidth()
					&& vec3.y>BagList.get(curBagID).buyArea.getY() && vec3.y<BagList.get(curBagID).buyArea.getY()+BagList.get(curBagID).buyArea.getHeight())
			{
				// Saved so the runnable in pay can look up this bag's title.
				nTitleInd = curBagID;
				// Each case sets payCode and then calls pay; for example, bag 5 sets payCode 1 and
				// calls pay(400, "5148474").
				switch(curBagID)
				{
				case 0://限时抢购
					Global.game.payCode = 18;
					pay(1000, "5148481");
					return;
					
				case 1://新手礼包
					if(emStage.MAIN == Global.game.stage)
					{
						Global.game.mainStage.showBoard = true;
						Global.game.mainStage.board.visible = true;
					}
					
					Global.game.payCode = 8;
					pay(1000, "5148480");
					return;
						
				case 2://通关神人
					Global.game.payCode = 16;
					pay(1000, "5148477");
					return;
						
				case 3://完美复活
					Global.game.payCode = 17;
					pay(1000, "5148477");
					return;
						
				case 4://道具畅玩
					Global.game.payCode = 10;
					pay(1000, "5148479");
					
					// Runs right after pay returns, before any payment result, because pay only
					// queues the request.
					if(emStage.PLAY == Global.game.stage)
						Global.game.playStage.board = true;
					return;
						
				case 5://购买金币
					Global.game.payCode = 1;
					pay(400, "5148474");
					return;
					
				case 6://购买金币
					Global.game.payCode = 2;
					pay(600, "5148475");
					return;
						
				case 7://购买金币
					Global.game.payCode = 3;
					pay(1000, "5148476");
					return;
							
				case 8://道具体验
					Global.game.payCode = 9;
					pay(600, "5148478");
					return;
						
				case 9:
					Global.game.payCode = 19;
					pay(10, "5148482");
					return;

				default:
					return;
				}
			}
			// The close area is widened by 20 on every side; with closeArea x=100 and width 40,
			// any x between 80 and 160 (exclusive) counts.
			if(vec3.x>BagList.get(curBagID).closeArea.getX()-20 && vec3.x<BagList.get(curBagID).closeArea.getX()+BagList.get(curBagID).closeArea.getWidth()+20
					&& vec3.y>BagList.get(curBagID).closeArea.getY()-20 && vec3.y<BagList.get(curBagID).closeArea.getY()+BagList.get(curBagID).closeArea.getHeight()+20)
			{
				BagList.get(curBagID).setVisible(false);
				
				switch(curBagID)
				{
				case 0:
					// Closing bag 0 opens the exit prompt.
					createDialog("确认退出吗？");
					break;
					
				case 1:
					if(emStage.MAIN == Global.game.stage)
					{
						Global.game.mainStage.showBoard = true;
						Global.game.mainStage.board.visible = true;
					}
					break;
						
				case 2:
					break;
						
				case 3:
					break;
						
				case 4:
					if(emStage.PLAY == Global.game.stage)
						Global.game.playStage.board = true;
					break;
						
				case 5:
					break;
					
				case 6:
					break;
						
				case 7:
					break;
							
				case 8:
					break;
						
				}
			}
		}
	}

	@Override
	public void SetBagFontScale(float scale, int id)
	{
	}

	/**
	 * Static, so it is shared by all instances; it holds the last alias as an int.
	 */
	static int nPayPt = 0;
	public boolean pay(final int money, final String alias)
	{
		// A non-numeric alias throws here, before anything is logged or posted.
		nPayPt = Integer.parseInt(alias);
		AnalyticsTools.doEventPay("pay"+nPayPt);
		// The money value is only logged; it is not passed to EgamePay.
		Log.print(money+"");
		launcher.runOnUiThread(new Runnable() { 
            @Override 
            public void run() { 
            	HashMap<String, String> toolsInfo = new HashMap<String, String>();
    			toolsInfo.put("toolsAlias",// 计费点别名
    					alias);
    			toolsInfo.put("toolsDesc",// 计费点描述
    					bagTitles[nTitleInd]);
        		EgamePay.pay(launcher, toolsInfo, paylistener);
            } 
        }); 
		// Always returns false; the real result arrives later through Paylistener.
		return false;
	}
	/**
	 * Static nested class holding an explicit outer reference; cancellation and failure both
	 * report false, dropping params and errorCode.
	 */
	static class Paylistener implements EgamePayListener
	{
		final ImplAndroidDX outer;
		Paylistener(ImplAndroidDX dx)
		{
			outer = dx;
		}
		@Override
		public void payCancel(Map params)
		{
			outer.launcher.callbackPay(false);
		}

		@Override
		public void payFailed(Map params, int errorCode)
		{
			outer.launcher.callbackPay(false);
		}

		@Override
		public void paySuccess(Map params)
		{
			outer.launcher.callbackPay(true);
		}
	}
}
