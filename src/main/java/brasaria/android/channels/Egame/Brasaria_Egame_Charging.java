/*
 * Connects the shared charging interface to the Egame payment SDK and to the CheckTool exit and
 * more-games screens. Init starts the SDK and reports success. Pay reads the selected charge point
 * from the entry model's singleton, builds the SDK's parameter map, and routes the SDK's callbacks
 * to the shared success and failure handlers. Resume and pause are forwarded to EgameAgent, and
 * several other hooks are empty.
 */
package brasaria.android.channels.Egame;

import android.content.res.Configuration;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;
import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import brasaria.android.channels.Brasaria_Base_Charging;
import brasaria.android.pay.Brasaria_Entry;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_Statics;
import brasaria.tools.android.logs.Logs;

public class Brasaria_Egame_Charging extends Brasaria_Base_Charging {

	public Brasaria_Egame_Charging() {

	}

	@Override
	public void Init() {
		EgamePay.init(Brasaria_Entry_Model.mActivity);
		Brasaria_Statics.mCallBackListener.Brasaria_InitSuccess();
	}

	@Override
	public boolean Pay() {
		// The cast binds before the division, so the parsed value is truncated and then
		// integer-divided by 100: "1050" gives 10, and "99.5" gives 99 and then 0.
		int payPrice = (int) Float
				.parseFloat(Brasaria_Entry_Model.getInstance().mChargeInfo.getCombinePrice())
				/ 100;// 获得用户选择的计费点的价格
		String payDescription = Brasaria_Entry_Model.getInstance().mChargeInfo.getPropDes();// 获得用户选择的计费点的道具描述
		String paySerialNo = Brasaria_Entry_Model.getInstance().mChargeInfo.getOrderId();// 获得用户选择的计费点对应的订单ID
		// 设定传递的参数,请注意大小写
		HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsPrice", String.valueOf(payPrice)); // 计费点的付费金额
		payParams.put("toolsDesc", payDescription); // 计费点的道具描述
		payParams.put("cpParams", paySerialNo); // 游戏的订单ID
		payParams.put("priority", "other"); // 界面内优先展示的计费种类
		// 调用支付接口
		EgamePay.pay(Brasaria_Entry_Model.mActivity, payParams, new EgamePayListener() {
			
			@Override
			public void payCancel(Map<String, String> params) {
				// A cancel is reported as code 103 and a failure as code 102; the SDK's own error
				// code is only logged.
				Brasaria_Statics.PaymentFail(103);
			}
			
			@Override
			public void payFailed(Map<String, String> params, int errorInt) {
				Logs.i("info", "Pay egame result, errorInt == "  + errorInt);
				Brasaria_Statics.PaymentFail(102);
			}
			
			@Override
			public void paySuccess(Map<String, String> params) {
				Brasaria_Statics.PaymentSuccess();
			}
		});
		// Returns true as soon as the request is handed to the SDK; the outcome arrives later
		// through the listener.
		return true;
	}

	@Override
	public boolean Login() {
		return false;
	}

	@Override
	public void Destroyed() {

	}

	@Override
	public boolean Exit() {
		// Only the confirm branch ends the game, through exitGame; cancelling leaves the game
		// running.
		CheckTool.exit(Brasaria_Entry_Model.mActivity, new ExitCallBack() {
			
			@Override
			public void exit() {
				Brasaria_Statics.exitGame();
			}
			
			@Override
			public void cancel() {
				
			}
		});
		return true;
	}

	@Override
	public void SwitchAccount() {
	}

	@Override
	public void Goto_UserCenter() {
		// CheckTool.more is posted to the UI thread because this method may be called from another
		// thread.
		Brasaria_Entry_Model.mActivity.runOnUiThread(new Runnable() {
			public void run() {
				CheckTool.more(Brasaria_Entry_Model.mActivity);
			}
		});
	}
	
	@Override
	public void logout() {
	}

	@Override
	public boolean Analysis_ChargeInfo(JSONObject ChannelsInfo) {
		return true;
	}

	@Override
	public String GetEnableInterface() {
		// LoginFlag is set as a side effect on every call, before the enabled-interface string is
		// built.
		Brasaria_Entry.LoginFlag = 1;
		return Brasaria_Statics.GetEnableInterface(true, false, false);
	}

	@Override
	public boolean Action_Pause() {
		return false;
	}

	@Override
	public void ShowFloatFrame() {
			
	}

	@Override
	public void CloseFloatFrame() {
		
	}

	@Override
	public void onStart() {
		
	}

	@Override
	public void onResume() {
		EgameAgent.onResume(Brasaria_Entry_Model.mActivity);
	}

	@Override
	public void onPause() {
		EgameAgent.onPause(Brasaria_Entry_Model.mActivity);
	}

	@Override
	public void onStop() {
		
	}

	@Override
	public void onRestart() {
		
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
	}

	@Override
	public String Channel_Spreads(String... params) {
		try {
			// Only "moregame" is handled. Any other value returns "fail", and so does an empty or
			// null array, because its exception is caught.
			if("moregame".equals(params[0])) {
				Brasaria_Entry_Model.mActivity.runOnUiThread(new Runnable() {
					public void run() {
						CheckTool.more(Brasaria_Entry_Model.mActivity);
					}
				});
				return "ok";
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "fail";
	}
}
