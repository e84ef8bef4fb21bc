/*
 * Answers string-keyed property queries and settings from the hosted app runtime with device
 * facts, stored flags and Android actions. getSystemProperty0 first asks the carrier socket, if
 * one is set, and otherwise falls back to a local chain of command names. The "carrier" query is
 * what stores that socket, so later queries, net_connect and net_disconnect consult the carrier
 * only after it has succeeded. setSystemProperty0 stores the KEYPAD and HD_KEYPAD_HIDDEN values
 * that getSystemProperty0 reads back, toggles sensors, fullscreen and the GCM flag, and forwards
 * analytics events. Other helpers report the network type, open URLs, read the main class name
 * from an app resource and build a persistent device identifier.
 */
package com.telteza;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import com.telteza.util.MessageInfo;
import com.telteza.util.SimpleTokenizer;
import com.flurry.android.FlurryAgent;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.kwis.msf.io.Message;
import org.kwis.msf.io.Socket;
import org.kwis.msf.io.URL;

public class BeyondBridge {
    private static final String TAG = "BeyondBridge";
    private static int KEYPAD = 0;
    private static int HD_KEYPAD_HIDDEN = 0;
    /**
     * Set by the "carrier" query in getSystemProperty0. While it is null, property queries are
     * answered locally and net_connect reports 1.
     */
    static Socket carrier_socket = null;

    /**
     * Each byte becomes two uppercase hex digits, high nibble first: 0x3A gives "3A" and -1 (0xFF)
     * gives "FF". So 6 bytes give the 12 characters that the identifier checks expect.
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            // Masking with 0xFF turns a negative byte into 0..255 before it is split into nibbles.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }
    /**
     * Overwrites the app-private file with the identifier. Failures are only printed, so the next
     * load finds nothing usable and a new identifier is made.
     */
    private static void saveMacAddress(String mac){
        try{
            FileOutputStream outputStream;

            outputStream = JletActivity.context.openFileOutput("darkblade", Context.MODE_PRIVATE);
            outputStream.write(mac.getBytes());
            outputStream.close();
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Decodes the first 12 bytes of the private file as UTF-8. Returns null if opening, reading or
     * decoding throws.
     */
    private static String loadMacAddress(){
        String s = null;
        try{
            byte[] buffer = new byte[12];
            FileInputStream fis  = JletActivity.context.openFileInput("darkblade");
            fis.read(buffer, 0, 12);
            fis.close();
            s = new String(buffer, "UTF-8");
        }catch(Exception e){
            e.printStackTrace();
        }
        return s;
    }
    /**
     * Reuses the stored identifier when it is 12 chars long and not all zeros. Otherwise it draws
     * 6 random bytes, hex-encodes them to 12 chars and saves the result, so later calls return the
     * same value.
     */
    private static String makeMacAddress()
    {
        String retMac;
        retMac = loadMacAddress();
        if(retMac == null || retMac.length() != 12 || retMac.equals("000000000000")){
            Random random = new Random();
            byte[] mac = new byte[6];
            for(int i=0; i<6; ++i)
            {
                mac[i] = (byte) random.nextInt(255);
            }
            retMac = bytesToHex(mac);
            saveMacAddress(retMac);
        }

        return retMac;
    }
    /**
     * Prefers the Wi-Fi MAC with its colons stripped, so "AA:BB:CC:DD:EE:FF" becomes
     * "AABBCCDDEEFF". A missing, wrongly sized or all-zero value falls back to the stored or newly
     * generated identifier.
     */
    private static String getMacAddress(){
        WifiManager mng = (WifiManager)JletActivity.context.getSystemService(Context.WIFI_SERVICE);
        String mac = "";
        WifiInfo info = mng.getConnectionInfo();
        if(info != null){
            mac=info.getMacAddress();
            // Replacing null with an empty string keeps the replace call below from failing and
            // forces the fallback.
            if(mac == null){ mac = ""; }
        }

        mac = mac.replace(":", "");
        if(mac.length()!=12 || mac.equals("000000000000")){
            mac=makeMacAddress();
        }
        return mac;
    }
    /**
     * Looks up a property by command name. With a carrier socket, the socket's reply wins: an int
     * address other than -1 is returned as decimal text, or else a non-null string address. When
     * the socket gives neither, the local branches below answer, and unknown commands return null.
     */
    public static String getSystemProperty0 (String command) {
        String c = null;

        if (carrier_socket != null) {
            Message m = new Message (command, null, 0, 0);
            try {
                // recv fills m with the carrier's answer for this command. Any exception ends the
                // lookup with "" instead of falling back to the local branches.
                carrier_socket.recv (m);
                int ret_i = m.getAddressInt();
                if (ret_i != -1) {
                    c = Integer.toString (ret_i);
                    return c;
                }

                c = m.getAddress();
                if (c != null) {
                    if (command.equals ("PHONENUMBER"))
                        c = reformPhoneNumber(c);
                    return c;
                }
            }
            catch (Exception e) {
                return "";
            }
        }

        // Opening the carrier here stores the socket for all later queries. If find throws,
        // "BEYOND" is returned. If only getPeerAddress throws, the socket stays stored but
        // "BEYOND" is still returned.
        if (command.equals ("carrier")) {
            c = "BEYOND";

            try {
                carrier_socket = URL.find ("carrier:");
                c = carrier_socket.getPeerAddress();
            }
            catch (Exception e) {}
        }
        else if (command.equals ("license")) {
            c = "NO";

            try {
                // The result is YES only when the license checker class can be loaded; forName
                // throws when the class is absent, which leaves "NO".
                Class justclass = Class.forName("com.telteza.license.LicenseChecker");

                if (justclass != null)
                    c = "YES";
            }
            catch (Exception e) {}
        }
        else if (command.equals ("VOLUMELEVEL")) {
            int ret = MediaBridge.volume_get ();
            c = Integer.toString (ret);
        }
        else if (command.equals ("SUPPORT_VIBRATION")) {
            c = "yes";
        }
        else if (command.equals ("VIBRATORLEVEL")) {
            c = Integer.toString (1);
        }
        else if (command.equals ("MEDIADEVICES")) {
            c = MediaBridge.getAvailableDevices();
        }
        else if (command.equals ("SUPPORT_SENSOR")) {
            c = "yes";
        }
        else if (command.equals ("PHONEMODEL")) {
            // Spaces are removed and the result is cut to at most 10 chars: "SM-G960F Galaxy"
            // gives "SM-G960FGa".
            String model;
            model = Build.MODEL;
            model = model.replace(" ", "");
            if(model.length() > 10) {model = model.substring(0,10);}
            c = model;
        }
        else if (command.equals ("OSType")) {
            c = "Android";
        }
        else if (command.equals ("PHONENUMBER")) {
            TelephonyManager tm = (TelephonyManager)JletActivity.context.getSystemService(Context.TELEPHONY_SERVICE);
            String ret = tm.getLine1Number();
            Log.i("TEST", "phone number = " + ret);
            c = reformPhoneNumber(ret);
        }
        else if (command.equals ("KEYPAD")) {
            c = Integer.toString (KEYPAD);
        }
        else if (command.equals ("HD_KEYPAD_HIDDEN")) {
            c = Integer.toString (HD_KEYPAD_HIDDEN);
        }
        else if (command.equals("PRODUCT")) {
            c = Build.PRODUCT;
        }
        else if (command.equals ("main_class")) {
            c = getMainClass ();
        }
        else if (command.equals ("app_id")) {
            c = AppProperty.getString (command);
        }
        else if (command.equals ("locale")) {
            c = Locale.getDefault().toString();
        }

        else if (command.equals ("OS_VERSION")) {
            Log.i("CODE", ""+Build.VERSION.SDK_INT);
            c = ""+Build.VERSION.SDK_INT;
        }
        else if (command.equals ("BILL_RECEIPT")) {
            c = null;
        }
        else if(command.equals("USER_DATA")){
            if(CletActivity.userData != null) {
                c = CletActivity.userData;
            }
            else{
                c="";
            }
        }
        else if(command.equals("SHOW_AD")){
            // SHOW_AD and HIDE_AD post message codes 210 and 211 to the activity handler and
            // return "" at once, without waiting for the handler.
            android.os.Message msg = new android.os.Message();
            MessageInfo msgInfo = new MessageInfo();
            msg.what    = 210;
            msg.obj     = msgInfo;
            BeyondActivity.getHandler2().sendMessage(msg);
            return "";
        }
        else if(command.equals("HIDE_AD")){
            android.os.Message msg = new android.os.Message();
            MessageInfo msgInfo = new MessageInfo();
            msg.what    = 211;
            msg.obj     = msgInfo;
            BeyondActivity.getHandler2().sendMessage(msg);
            return "";
        }
        else if(command.equals("GOOGLE_ACCOUNT")) {
            // Returns the device identifier built by getMacAddress, not an account name.
            c = getMacAddress();
            return c;
        }
        else if(command.equals("OPEN_PLAY_CN")) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.play.cn"));
            BeyondActivity.context.startActivity(browserIntent);
            return "";
        }

        return c;
    }

    /**
     * Strips a leading '+' and then replaces a leading "82" with "0": "+821012345678" becomes
     * "821012345678" and then "01012345678". A null number becomes "".
     */
    private static String reformPhoneNumber(String number) {
        String ret = number;
        if (number == null)
            ret = "";
        else {
            if (number.length() > 0 && number.charAt(0) == '+')
                ret = number.substring (1, number.length());
            if (ret.startsWith ("82"))
                ret = "0" + ret.substring (2, ret.length());
        }

        return ret;
    }

    /**
     * Applies a setting and returns true for each recognised command except GCM; unrecognised
     * commands return false. KEYPAD and HD_KEYPAD_HIDDEN need decimal text, because parseInt
     * throws otherwise.
     */
    public static boolean setSystemProperty0 (String command, String val) {
        Log.d(TAG, "setSystemProperty0 " + command + " " + val);
        if (command.equals ("SENSOR_TRACKING")) {
            // Values other than "start" and "stop" are accepted but change nothing.
            if (val.equals ("start"))
                JletActivity.instance.enableSensor(true,false);		// back ground sensor enable
            else if (val.equals ("stop"))
                JletActivity.instance.enableSensor(false,false);    // back ground sensor disable
        }
        else if (command.equals ("KEYPAD"))
            KEYPAD = Integer.parseInt (val);
        else if (command.equals ("HD_KEYPAD_HIDDEN"))
            HD_KEYPAD_HIDDEN = Integer.parseInt (val);
        else if (command.equals("FULLSCREEN_L")) {
            JletActivity.instance.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        else if (command.equals ("BILL_CONFIRM")) {
            // accepted without further action
        }
        else if(command.equals("FLURRY")){
            // "level_stage_3" splits into three tokens and logs event "level" with parameter
            // stage=3 to FlurryAgent, and the same map to MobclickAgent under a fixed event id.
            // One token logs a plain event to both. Two, or four or more, tokens log nothing but
            // still return true.
            String[] toks = val.split("_");
            if(toks.length == 3){
                Map<String, String> map = new HashMap<String, String>();
                map.put(toks[1], toks[2]);
                Log.d(TAG, "FLURRY val=" + val + " toks=" + toks[0] + " " + toks[1]+ " " + toks[2]);
                FlurryAgent.logEvent(toks[0], map);
                MobclickAgent.onEvent(JletActivity.context, "DarkBlade", map);
            }
            else if(toks.length == 1){
                Log.d(TAG, "FLURRY val=" + val + " toks=" + toks[0]);
                FlurryAgent.logEvent(toks[0]);
                MobclickAgent.onEvent(JletActivity.context, toks[0]);
            }
        }
        else if(command.equals("GCM")){
            Log.d(TAG, "GCM val=" + val);
            // Any value other than "FALSE" enables GCM.
            if(val.equals("FALSE"))
                CletActivity.bGcmEnabled = false;
            else
                CletActivity.bGcmEnabled = true;
            return false;
        }
        else {
            return false;
        }

        return true;
    }

    /**
     * Returns the carrier's integer reply, 1 when there is no carrier socket, or 0 if recv throws.
     * It is synchronized on the class together with net_disconnect, so the two never use the
     * socket at the same time.
     */
    public static synchronized int net_connect() {
        int i = 0;

        if (carrier_socket != null) {
            Message m = new Message ("net_connect", null, 0, 0);
            try {
                carrier_socket.recv (m);
                i = m.getAddressInt();
            }
            catch (Exception e) {}
        }
        else
            i = 1;

        return i;
    }

    public static synchronized void net_disconnect() {
        if (carrier_socket != null) {
            Message m = new Message ("net_disconnect", null, 0, 0);
            try {
                carrier_socket.recv (m);
            }
            catch (Exception e) {}
        }
    }

    public static int NET_TYPE_NONE = 0;
    public static int NET_TYPE_WIFI = 1;
    public static int NET_TYPE_MOBILE = 2;
    /**
     * Maps the active network to the constants above. No active network gives NONE, and any type
     * other than Wi-Fi or mobile gives -1.
     */
    public static int getActiveNetType () {
        ConnectivityManager cm = (ConnectivityManager)JletActivity.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo an = cm.getActiveNetworkInfo();
        if (an == null)
                return NET_TYPE_NONE;
        else if (an.getType() == ConnectivityManager.TYPE_WIFI)
                return NET_TYPE_WIFI;
        else if (an.getType() == ConnectivityManager.TYPE_MOBILE)
                return NET_TYPE_MOBILE;
        else
                return -1;
    }

    public static void openURL (String url) {
        Intent intent = new Intent (Intent.ACTION_VIEW, Uri.parse (url));
        JletActivity.context.startActivity (intent);
    }

    static int build_mode = -1;
    /**
     * Reads the whole appinfo.des resource and returns the text after the first line that starts
     * with "main_class:", so "main_class:com.app.Main" gives "com.app.Main". Returns null if the
     * resource cannot be read or no line matches.
     */
    private static String getMainClass() {
        String s = null;
        String str = null;

        try {
            InputStream is = URL.find ("resource:/appinfo.des").getInputStream();
            // Reads to the end of the stream, since available() and one read may give less.
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            byte barr[] = new byte[256];
            for (int n; (n = is.read (barr)) > 0; )
                bout.write (barr, 0, n);
            is.close();
            str = bout.toString();
        }
        catch (Exception e) {}

        if (str != null) {
            SimpleTokenizer st = new SimpleTokenizer (str, '\n');
            String config = "main_class:";

            // The loop ends when the tokenizer runs out of lines and returns null, or when a
            // matching line is found.
            while (true) {
                String strTmp = st.next();

                if (strTmp == null)
                    return s;

                if (strTmp.startsWith (config)) {
                    System.out.println (strTmp);
                    s = strTmp.substring (config.length());
                    return s;
                }
            }
        }
        return s;
    }

    /**
     * Always reports that the item cannot be bought, whatever itemId is.
     */
    public static boolean checkAbleBuy (String itemId) {
        return false;
    }

    /**
     * Always returns 0 for any itemId.
     */
    public static int buyItem (String itemId) {
        return 0;
    }

    /**
     * Indexed by nibble value 0..15 in bytesToHex.
     */
    protected static final char[] hexArray = "0123456789ABCDEF".toCharArray();
}
