/*
 * Holds one order's fields as strings; Brasaria_Pay makes a new one for each payment, and the
 * channel and Brasaria_Statics read it.
 */
package brasaria.android.pay;

import java.util.UUID;

/**
 * One order. Prices are in fen. The order id is made here, since no order server is here; the
 * callback URL is kept for the game's server.
 */
public class Brasaria_ChargeInfo {
	private String propId;
	private String price;
	private String count;
	private String propDes;
	private String callbackUrl;
	/**
	 * A random UUID with its dashes removed gives 32 hex characters, new for each order object.
	 */
	private String orderId = UUID.randomUUID().toString().replace("-", "");

	public Brasaria_ChargeInfo(String propId, String price, String count, String propDes, String callbackUrl) {
		this.propId = propId;
		this.price = price;
		this.count = count;
		this.propDes = propDes;
		this.callbackUrl = callbackUrl;
	}

	/** The price times the count, in fen. */
	public String getCombinePrice() {
		// Both strings are parsed on each call, so price "800" with count "2" gives "1600";
		// non-numeric text throws NumberFormatException, and a product past the int range wraps
		// silently.
		return String.valueOf(Integer.parseInt(price) * Integer.parseInt(count));
	}

	public String getPropId() {
		return propId;
	}

	public String getPropDes() {
		return propDes;
	}

	public String getOrderId() {
		return orderId;
	}
}
