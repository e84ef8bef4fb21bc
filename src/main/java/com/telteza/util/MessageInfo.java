package com.telteza.util;

/**
 * The obj of the ad messages. The ad commands carry no details.
 */
public class MessageInfo {
}
