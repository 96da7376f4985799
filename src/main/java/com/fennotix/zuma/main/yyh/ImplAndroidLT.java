/*
 * Implements the platform hooks on Android around ten purchasable bag panels (BagItem), which it
 * creates, shows, draws and reacts to touches on. A touch released inside a panel's buy area sets
 * Global.game.payCode and starts a payment through the payment SDK on the UI thread. The SDK
 * reports the result to PayListener, which passes success or failure to the launcher. A touch on
 * the close area hides the panel and, for some indexes, shows a board or an exit dialog. Show,
 * draw and touch calls do nothing until CreateBag has filled BagList, because each one checks the
 * index against BagList.size.
 */
package com.fennotix.zuma.main.yyh;

import android.app.AlertDialog;
import android.content.DialogInterface;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.mygdx.tiny.BagItem;
import com.mygdx.tiny.emStage;
import com.fennotix.d.Global;
import com.fennotix.d.PlatformApi;
import com.fennotix.d.Log;
import com.unicom.dcLoader.Utils;

public class ImplAndroidLT implements PlatformApi{
	AndroidLauncher launcher = null;
	PayListener payListener = null;
	public ImplAndroidLT(AndroidLauncher l){
		this.launcher = l;
		payListener = new PayListener(this);
	}
	
	/**
	 * Indexed by bag number 0 to 9, in step with bagTitles, the setup calls in CreateBag and the
	 * cases in TouchBagUp, so adding a bag means extending all of them.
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
			"您将购买金币5个。金币可以升级技能和购买道具\n。收取0.1元信息费。",
	};
	
	String[] bagTitles = {"限时抢购", "新手大礼包", "通关神人", "完美复活", "道具畅玩礼包", "购买金币", 
    		"购买金币", "购买金币", "道具体验礼包","购买金币"
    };
	
	/**
	 * One flag per bag; its length of 10 sets how many BagItems are created and which indexes
	 * CreateBag accepts.
	 */
	boolean[] bagsCreated = new boolean[10];
	@Override
	public boolean dxCtrlShowBag() {return true;
	}

	@Override
	public void CreateBag(int index) {
		// Fills BagList once with one BagItem per slot; later calls reuse those BagItems.
		if(BagList.size <= 0){
			for(int i = 0; i < bagsCreated.length; i++){
				BagList.add(new BagItem());
			}
		}
		// These setup calls run on every CreateBag call and reapply the contents of all ten items,
		// not only the requested index.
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
		// Title, info and the hidden start state are applied only on the first call for each
		// index; an out-of-range index still fills and sets up the list but gets no title.
		if(index >= 0 && index < bagsCreated.length)
			if(!bagsCreated[index]){
				BagList.get(index).setTitle(bagTitles[index]);
				BagList.get(index).setInfo(bagInfos[index]);
				BagList.get(index).setVisible(false);
				bagsCreated[index] = true;
			}		
	}

	@Override
	public void SetBagFontScale(float fontScale, int index) {
		
	}

	@Override
	public void ShowBag(int index, boolean visible) {
		if(index >= 0 && index <= BagList.size - 1)
			BagList.get(index).setVisible(visible);		
	}

	@Override
	public void DrawBag(int index, SpriteBatch batch) {
		if(index >= 0 && index <= BagList.size - 1)
			if(BagList.get(index).isVisible()){
				// Each draw opens and closes the batch itself, so the caller must not have the
				// batch already begun.
				batch.begin();
				BagList.get(index).draw(batch, 1.0f);
				batch.end();
			}
	}

	@Override
	public boolean BagIsVisible(int index) {
		// An out-of-range index reports false instead of throwing.
		if(index < 0 || index > BagList.size - 1) return false;
		return BagList.get(index).isVisible();
	}

	@Override
	public void TouchBagDown(Vector3 touch, int index) {
		if(index >= 0 && index <= BagList.size - 1)
			BagList.get(index).touchDown(touch);		
	}

	@Override
	public void TouchBagUp(Vector3 touch, int index) {
		// touchUp is forwarded first; both areas use strict comparisons, so a touch exactly on an
		// edge misses, and a buy hit returns before the close area is checked.
		if(index >= 0 && index <= BagList.size - 1){
			BagList.get(index).touchUp(touch);
			// pay button
			if(touch.x > BagList.get(index).buyArea.getX() && touch.x < BagList.get(index).buyArea.getX() + BagList.get(index).buyArea.getWidth())
				if(touch.y > BagList.get(index).buyArea.getY() && touch.y < BagList.get(index).buyArea.getY() + BagList.get(index).buyArea.getHeight()){
					switch(index){
					case 0://限时抢购
						// payCode is set before pay so the result callback can act on it.
						Global.game.payCode = 18;
						pay(1000,"008");
						return;
					case 1://大礼包
						// Shows the main-stage board in the same way as closing this panel does,
						// but before the payment starts.
						if(emStage.MAIN == Global.game.stage){
							Global.game.mainStage.showBoard = true;
							Global.game.mainStage.board.visible = true;
						}

						Global.game.payCode = 8;
						pay(1000,"007");	
						
						return;
					case 2://通关神人
						
						Global.game.payCode = 16;
						// Cases 2 and 3 send the same code "004", so only payCode tells them apart
						// when the result comes back.
						pay(1000,"004");
						return;
					case 3://完美复活
						Global.game.payCode = 17;
						pay(1000,"004");
						return;
					case 4:
						Global.game.payCode = 10;						
						pay(1000,"006");
						// pay only posts work to the UI thread, so this line runs before the
						// payment result arrives.
						if(emStage.PLAY == Global.game.stage)
							Global.game.playStage.board = true;
						return;
					case 5:
						Global.game.payCode = 1;
						pay(400,"001");
						return;
					case 6:
						Global.game.payCode = 2;
						pay(600,"002");
						return;
					case 7:
						Global.game.payCode = 3;
						pay(1000,"003");
						return;
					case 8:
						Global.game.payCode = 9;
						pay(600,"005");
						return;
					case 9:
						Global.game.payCode = 19;
						pay(10,"010");
						return;						
					default:return;
					}					
				}
			// close button, with a 20px touch margin
			if(touch.x > BagList.get(index).closeArea.getX() - 20 && touch.x < BagList.get(index).closeArea.getX() + BagList.get(index).closeArea.getWidth() + 20)
				if(touch.y > BagList.get(index).closeArea.getY() - 20 && touch.y < BagList.get(index).closeArea.getY() + BagList.get(index).closeArea.getHeight() + 20){
					BagList.get(index).setVisible(false);
					switch(index){
					case 0://退出游戏
						createDialog("确认退出吗？");
						break;
					case 1://大礼包
						if(emStage.MAIN == Global.game.stage){
							Global.game.mainStage.showBoard = true;
							Global.game.mainStage.board.visible = true;
						}						
						break;
					case 4:
						if(emStage.PLAY == Global.game.stage)
							Global.game.playStage.board = true;
						break;
					default:break;
					}					
				}
			
		}
		
	}

	@Override
	public void MoreGame() {		
	}

	@Override
	public void exitGame() {
		// Ends the launcher activity.
		launcher.finish();	
	}
	
	@Override
	public String getUserId(){
		return "";
	}
	
	@Override
	public int isMusicOn() {
		
		return -1;
	}
	/**
	 * Last pay point, parsed from the code, e.g. "008" gives 8; a non-numeric code makes
	 * Integer.parseInt throw.
	 */
	static int nPayPt = 0;
	/**
	 * Always returns false at once; money is only logged, and the real result arrives later
	 * through payListener.
	 */
	public boolean pay(int money,final String code){
		nPayPt = Integer.parseInt(code);
		AnalyticsTools.doEventPay("pay" + nPayPt);
		Log.print(""+ money);
		launcher.runOnUiThread(new Runnable() {
			 @Override
			 public void run() { 
				 Utils.getInstances().pay(launcher, code, payListener);
			 }
		});
		return false;
	}
	
	@Override
	public boolean createDialog(final String message)
	{		
		// The dialog is built on the UI thread; OK ends the activity, Cancel only closes the
		// dialog, and the method returns false at once.
		launcher.runOnUiThread(new Runnable() {
			 @Override
			 public void run() { 
					 AlertDialog.Builder builder = new AlertDialog.Builder(launcher);
					 builder.setMessage(message);
			    
					 builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						 public void onClick(DialogInterface dialog, int which) {
							 launcher.finish();
						 }
					 });
    		
					 builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						 public void onClick(DialogInterface dialog, int which) {
						 }
					 });
					 builder.show();
				 }
			 });
		
		return false;
	}
}
