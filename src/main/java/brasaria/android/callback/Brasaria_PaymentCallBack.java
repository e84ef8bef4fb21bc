/*
 * Brasaria_Statics fills ssid with the order id and pbid with the prop id, and passes ret 0 on
 * success.
 */
package brasaria.android.callback;

/**
 * The result of one payment. ssid and pbid are the order's ids.
 */
public interface Brasaria_PaymentCallBack {
	void Brasaria_PaymentSuccess(int ret, String ssid, String pbid);

	void Brasaria_PaymentFail(int ret, String ssid, String pbid);

	void Brasaria_OrderSuccess(int ret, String ssid, String pbid);
}
