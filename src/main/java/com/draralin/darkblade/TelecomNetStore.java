/*
 * IStore implementation that sells in-game items through Brasaria_Entry payments. The constructor
 * fills two maps keyed by the same order codes, one holding the item name and one the price
 * string. buyItem looks up both for a product id and passes them to Brasaria_Pay with a callback
 * URL and extend params. init sets up Brasaria_Entry and registers an account and exit listener.
 * The game learns each payment result through the static CletActivity.handleSendBuyEvent: 0 means
 * success and -1 means failure.
 */
package com.draralin.darkblade;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.telteza.BeyondBridge;
import com.telteza.CletActivity;
import com.telteza.IStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import brasaria.android.callback.Brasaria_CallBackListener;
import brasaria.android.callback.Brasaria_PaymentCallBack;
import brasaria.android.pay.Brasaria_Entry;
import brasaria.tools.android.logs.Logs;

public class TelecomNetStore implements IStore {
	/**
	 * Passed to Brasaria_Init as the game version, and gameResVer as the resource version.
	 */
	private static final String gameVer = "1.0.0";
	private static final String gameResVer = "0001";
	private final String callbackUrl = "http://203.0.113.10/callback.php";
	
	private Context mContext = null;
	/**
	 * Both maps share the same order-code keys. A pid missing from either map gives a null name or
	 * price in buyItem.
	 */
	private HashMap<String, String> mItemMap = null;
	private HashMap<String, String> mItemPriceMap = null;
	
	/**
	 * Defaults to true. DarkBlade sets it through setEnable right after construction.
	 */
	private boolean mEnable = true;
	
	public TelecomNetStore(Context mContext) {
		// The context is later cast to Activity in init, in buyItem and in the exit callback, so
		// it must be an Activity.
		this.mContext = mContext;
		mItemMap = new HashMap<String, String>();
		
		// telecom ordercode
		mItemMap.put("5053926", "复活1次");
		mItemMap.put("5053927", "复活10次");
		mItemMap.put("5053928", "10000金币");
		mItemMap.put("5053929", "20000金币");
		mItemMap.put("5053930", "30000金币");
		mItemMap.put("5053931", "40000金币");
		mItemMap.put("5053932", "60000金币");
		mItemMap.put("5053933", "100000金币");
		mItemMap.put("5053934", "解除技能封印");
		mItemMap.put("5053935", "初级武器礼包");
		mItemMap.put("5053936", "进阶武器礼包");
		mItemMap.put("5053937", "初级服装礼包");
		mItemMap.put("5053938", "进阶服装礼包");
		mItemMap.put("5053939", "限时大礼包");
		mItemMap.put("5053940", "恶魔的翅膀");
		mItemMap.put("5053941", "地狱之角");
		mItemMap.put("5053942", "黑暗之刃");
		mItemMap.put("5053943", "200000金币");
		mItemMap.put("5053944", "终极武器礼包");
		mItemMap.put("5053945", "终极服装礼包");
		
        // price for telecom
		mItemPriceMap = new HashMap<String, String>();
		// Prices are strings passed unchanged to Brasaria_Pay. For example, buyItem("5053928")
		// sends price "400" together with that code's name from mItemMap.
		mItemPriceMap.put("5053926", "200");
		mItemPriceMap.put("5053927", "600");
		mItemPriceMap.put("5053928", "400");
		mItemPriceMap.put("5053929", "600");		
		mItemPriceMap.put("5053930", "800");
		mItemPriceMap.put("5053931", "1000");
		mItemPriceMap.put("5053932", "1500");
		mItemPriceMap.put("5053933", "2000");
		mItemPriceMap.put("5053934", "1500");
		mItemPriceMap.put("5053935", "1000");
		mItemPriceMap.put("5053936", "2000");
		mItemPriceMap.put("5053937", "1000");
		mItemPriceMap.put("5053938", "2000");
		mItemPriceMap.put("5053939", "2000");
		mItemPriceMap.put("5053940", "800");
		mItemPriceMap.put("5053941", "1000");
		mItemPriceMap.put("5053942", "1000");
		mItemPriceMap.put("5053943", "3000");
		mItemPriceMap.put("5053944", "3000");
		mItemPriceMap.put("5053945", "3000");
	}

	@Override
	public void init() {
		if( mEnable ){
			// Brasaria logging is switched off before Brasaria_Init runs.
			Brasaria_Entry.getInstance((Activity) mContext).SetLogs(false);
			// The listener reports logout and login failures with long Toasts on mContext. The
			// switching-account, login-success and init callbacks are empty.
			Brasaria_Entry.getInstance((Activity) mContext).Brasaria_Init("2", gameVer, gameResVer, new Brasaria_CallBackListener() {
				
				@Override
				public void Brasaria_SwitchingAccount(boolean Success, String tokenId, String userInfo) {
				}
				
				@Override
				public void Brasaria_LogoutSuccess() {
					Toast.makeText(mContext, "注销成功！！！", Toast.LENGTH_LONG).show();
				}
				
				@Override
				public void Brasaria_LogoutFail(int code) {
					Toast.makeText(mContext, "注销失败, code == " + code, Toast.LENGTH_LONG).show();
				}
				
				@Override
				public void Brasaria_LoginSuccess(String Sid, String Pmtcd) {
				}
				
				@Override
				public void Brasaria_LoginFail(int code) {
					Toast.makeText(mContext, "登陆失败, code == " + code, Toast.LENGTH_LONG).show();
				}
				
				@Override
				public void Brasaria_InitSuccess() {
				}
				
				@Override
				public void Brasaria_InitFail(int errorCode) {
				}

				@Override
				public void Brasaria_ExitGame() {
					//外接游戏的处理, 调用Brasaria_ExitGame会触发此函数
					((Activity)mContext).finish();
				}
			});
		}
	}
	
    @Override
    public Message setBuyItem(String pid, byte[] param) {
        Log.d("Jungsoo", "TelecomStore.setBuyItem " + pid);
        // Nothing is bought here. The method only builds a Message with what set to 502 and obj
        // holding the store name and pid, for the caller to dispatch.
        Message msg = new Message();
        msg.what = 502;
        msg.obj = new String[] { getName(), pid };
        return msg;
    }

    @Override
    public void buyItem(String pid) {
        Log.d("Jungsoo", "TelecomStore.buyItem " + pid);
        
        if (mEnable) 
        {
        	// An unknown pid gives null name and price, and these are passed to Brasaria_Pay as
        	// they are.
        	String name = mItemMap.get(pid);
        	String price = mItemPriceMap.get(pid);
        	// extendParams is computed once per purchase and captured by the callback, so the
        	// success and failure logs show the same value that was sent.
        	String extendParams = getExtendParams();
        	
        	Brasaria_Entry.getInstance((Activity) mContext).Brasaria_Pay(pid, price, "1", 
        			name, "1", 
        			name, callbackUrl, extendParams, 
    		    	
        			new Brasaria_PaymentCallBack() {
						
						@Override
						public void Brasaria_PaymentFail(int ret, String ssid, String pbid) {
							Logs.i("info", "Brasaria_PaymentFail, code = " + ret + " ,ssid = " + ssid + " ," + "pbid = " + pbid);
							// Failure is reported to the game as -1 with no data, the same way as
							// the disabled path below.
							CletActivity.handleSendBuyEvent(-1, null);
							Log.d("Jungsoo", "TelecomStore.buyItem M_E_ERROR errorInt " + ret + " " + extendParams);
						}
						
						@Override
						public void Brasaria_PaymentSuccess(int ret, String ssid, String pbid) {
							Logs.i("info", "Brasaria_PaymentSuccess, code = " + ret + " ,ssid = " + ssid + " ," + "pbid = " + pbid);
							CletActivity.handleSendBuyEvent(0, null);
							Log.d("Jungsoo", "TelecomStore.buyItem M_E_SUCCESS " + extendParams);
						}
						
						@Override
						public void Brasaria_OrderSuccess(int ret, String ssid, String pbid) {
							// An order success is only logged. The game hears about the outcome
							// only through PaymentSuccess or PaymentFail.
							Logs.i("info", "Brasaria_OrderSuccess, code = " + ret + " ,ssid = " + ssid + " ," + "pbid = " + pbid);
						} 	
			});
        	
        } else {
        	// When the store is disabled, the purchase fails at once without contacting
        	// Brasaria_Entry.
        	CletActivity.handleSendBuyEvent(-1, null);
			Log.d("Jungsoo", "TelecomStore.buyItem M_E_ERROR");
        }
    }
    
    // Account name followed by the payment time (yyyyMMddHHmmss).
    @SuppressLint("SimpleDateFormat") 
    private String getExtendParams()
    {
		// The result is the account string with the 14-digit timestamp appended directly. With no
		// separator, only the account's length marks where the timestamp begins. A null property
		// would be joined in as the text "null".
		String macAddress = BeyondBridge.getSystemProperty0("GOOGLE_ACCOUNT");
		Date date = new Date(); 
		// A new formatter is created on every call and uses the default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss"); 
		String paytime = formatter.format(date);
        return macAddress + paytime;
    } 
	
	@Override
	public String getName() {
		// This name becomes the first element of the Message obj built in setBuyItem.
		return "TELENET";
	}
	
	@Override
	public void setEnable( boolean enable ) {
		mEnable = enable;
	}
	
	@Override
	public boolean getEnable() {
		return mEnable;
	}
}
