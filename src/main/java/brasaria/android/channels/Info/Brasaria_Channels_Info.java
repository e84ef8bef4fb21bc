package brasaria.android.channels.Info;

/***
 * 
 * 渠道版本需要在这里声明   渠道版本号  和  渠道接入类的相关信息
 **/
public class Brasaria_Channels_Info {

	/**
	 * This package and ClassName together must name the channel class,
	 * brasaria.android.channels.Egame.Brasaria_Egame_Charging.
	 */
	private static final String PackageName = "brasaria.android.channels.Egame";//渠道接入类所在的包名

	private static final String ClassName = "Brasaria_Egame_Charging"; 	//渠道接入类的类名

	public static final String CHANNELS_VER = "10002.002";				// 渠道版本

	public static final String Other_VER = "V4.0.3";
	public Brasaria_Channels_Info() {

	}

	public String getPackageName() {
		return PackageName;
	}

	public String getClassName() {
		return ClassName;
	}
	
	public String getChannelsVer() {
		return CHANNELS_VER;
	}

}
