/*
 * CletActivity calls init once at creation, then setBuyItem for each request, and then buyItem
 * with the pid on the main thread.
 */
package com.telteza;

import android.os.Message;

/**
 * A store the game buys items through. setBuyItem makes the message that the activity's handler
 * passes back to buyItem.
 */
public interface IStore {
    void init();

    Message setBuyItem(String pid, byte[] param);

    void buyItem(String pid);

    String getName();

    void setEnable(boolean enable);

    boolean getEnable();
}
