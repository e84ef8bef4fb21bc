/*
 * Implemented by the game and kept in Brasaria_Statics by Brasaria_Init, which calls
 * Brasaria_InitFail(-1) when the channel class cannot be made.
 */
package brasaria.android.callback;

/**
 * The game's answers to the SDK's initialisation, account and exit events.
 */
public interface Brasaria_CallBackListener {
	void Brasaria_InitSuccess();

	void Brasaria_InitFail(int errorCode);

	void Brasaria_LoginSuccess(String Sid, String Pmtcd);

	void Brasaria_LoginFail(int code);

	void Brasaria_LogoutSuccess();

	void Brasaria_LogoutFail(int code);

	void Brasaria_SwitchingAccount(boolean Success, String tokenId, String userInfo);

	void Brasaria_ExitGame();
}
