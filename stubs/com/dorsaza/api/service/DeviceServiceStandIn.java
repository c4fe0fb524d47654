/*
 * Stand-in for the smart-POS device service that NativeSwipeICCServiceDriver binds (action
 * "com.umsapi.native_device_service"; a system service that can't be had here). It logs a client
 * in (a login id that tags its broadcasts), answers the device authentication with a digest of
 * the challenge and its serial number, and runs its readers: a card search on the contact reader
 * finds the test card it holds ("IC.onCardIn" + login id); powering it up and starting the EMV
 * process reads the card and reports its data ("EMVL2.onRequestConfirmCardInfo" + login id). The
 * magnetic stripe and contactless readers search but find nothing. It has no PIN pad, printer or
 * M1 reader.
 */
package com.dorsaza.api.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.dorsaza.api.aidl.DeviceService;
import com.dorsaza.api.aidl.EMVL2Handler;
import com.dorsaza.api.aidl.ICCardReader;
import com.dorsaza.api.aidl.MagCardReader;
import com.dorsaza.api.aidl.RFCardReader;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class DeviceServiceStandIn extends DeviceService.Stub {

    private final Context context;
    private final String serialNo;
    private final String pan;
    private final String expiryDate;
    private String loginId;
    private int logins = 0;
    private boolean cardPowered = false;
    private final List<String> searches = new ArrayList<String>();

    public DeviceServiceStandIn(Context context, String serialNo, String pan, String expiryDate) {
        this.context = context;
        this.serialNo = serialNo;
        this.pan = pan;
        this.expiryDate = expiryDate;
    }

    /** The readers a search was started on, in order ("MAG", "IC", "RF"). */
    public synchronized List<String> getSearches() {
        return new ArrayList<String>(searches);
    }

    @Override
    public synchronized boolean login(Intent intent, IBinder binder) {
        loginId = "L" + (++logins);
        intent.putExtra("loginId", loginId);
        return true;
    }

    @Override
    public synchronized void logout() {
        loginId = null;
    }

    @Override
    public Bundle authenticateDevice(String authCode) {
        if (authCode == null) {
            return null;
        }
        Bundle result = new Bundle();
        result.putString("authData", digest(authCode + serialNo));
        result.putString("deviceId", serialNo);
        return result;
    }

    @Override
    public Bundle getDeviceInfo() {
        Bundle info = new Bundle();
        info.putString("serialNo", serialNo);
        return info;
    }

    @Override
    public Bundle getKsn() {
        Bundle ksn = new Bundle();
        ksn.putString("ksn", digest("ksn" + serialNo).substring(0, 20));
        return ksn;
    }

    @Override
    public Bundle getDeviceID() {
        Bundle id = new Bundle();
        id.putString("deviceId", serialNo);
        return id;
    }

    @Override
    public IBinder getICCardReader(String driverName) {
        return icReader;
    }

    @Override
    public IBinder getRFCardReader(String driverName) {
        return rfReader;
    }

    @Override
    public IBinder getM1CardReader(String driverName) {
        return null;
    }

    @Override
    public IBinder getMagCardReader() {
        return magReader;
    }

    @Override
    public IBinder getPinpad(String driverName) {
        return null;
    }

    @Override
    public IBinder getPrinter() {
        return null;
    }

    private synchronized void searched(String reader) {
        searches.add(reader);
    }

    private void broadcast(Intent intent) {
        context.sendBroadcast(intent);
    }

    private static String digest(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private final EMVL2Handler.Stub emvHandler = new EMVL2Handler.Stub() {
        @Override
        public boolean startProcess(Intent intent) {
            if (!cardPowered) {
                return false;
            }
            Intent cardInfo = new Intent("EMVL2.onRequestConfirmCardInfo" + loginId);
            cardInfo.putExtra("PAN", pan);
            cardInfo.putExtra("expiryDate", expiryDate);
            cardInfo.putExtra("serviceCode", "220");
            cardInfo.putExtra("deviceId", serialNo);
            cardInfo.putExtra("trackKsn", digest("track" + pan).substring(0, 20));
            // the track 2 equivalent data goes out masked, not in clear
            cardInfo.putExtra("encTrack2Ex", digest(pan + "D" + expiryDate + "220" + serialNo));
            broadcast(cardInfo);
            return true;
        }

        @Override
        public void abortProcess() {
            cardPowered = false;
        }

        @Override
        public void confirmTransaction() {
        }

        @Override
        public boolean finishOnline(Intent intent) {
            return cardPowered;
        }

        @Override
        public boolean isAIDRIDExist() {
            return true;
        }

        @Override
        public int getLastError() {
            return 0;
        }

        @Override
        public void addAidParameter(Intent intent) {
        }

        @Override
        public void removeAidParameter(String aid) {
        }

        @Override
        public void clearAidParameters() {
        }

        @Override
        public void setPublicKeyParameter(Intent intent) {
        }

        @Override
        public void removePublicKeyParameter(String rid, int index) {
        }

        @Override
        public void clearPublicKeyParameters() {
        }
    };

    private final ICCardReader.Stub icReader = new ICCardReader.Stub() {
        @Override
        public boolean startSearch(Intent intent) {
            searched("IC");
            // the test card sits in the slot, so the search finds it at once
            broadcast(new Intent("IC.onCardIn" + loginId).putExtra("result", 0));
            return true;
        }

        @Override
        public void abort() {
        }

        @Override
        public boolean powerUp(Intent intent) {
            cardPowered = true;
            return true;
        }

        @Override
        public void powerDown() {
            cardPowered = false;
        }

        @Override
        public int getLastError() {
            return 0;
        }

        @Override
        public IBinder getEMVL2Handler() {
            return emvHandler;
        }

        @Override
        public boolean powerUpIndustry(Intent intent, String cardType) {
            return false;
        }

        @Override
        public void powerDownIndustry() {
        }

        @Override
        public int verifyIndustry(int zone, byte[] key, int offset) {
            return -1;
        }

        @Override
        public int readIndustry(int zone, byte[] buffer, int offset, int length) {
            return -1;
        }

        @Override
        public int writeIndustry(int zone, byte[] buffer, int offset, int length) {
            return -1;
        }
    };

    private final MagCardReader.Stub magReader = new MagCardReader.Stub() {
        @Override
        public void abort() {
        }

        @Override
        public int getLastError() {
            return 0;
        }

        @Override
        public String getVersion() {
            return "stand-in";
        }

        @Override
        public boolean startSearch(Intent intent) {
            searched("MAG");
            return true;
        }
    };

    private final RFCardReader.Stub rfReader = new RFCardReader.Stub() {
        @Override
        public boolean activate(String userMsg, Intent intent) {
            return false;
        }

        @Override
        public boolean startSearch(Intent intent) {
            searched("RF");
            return true;
        }

        @Override
        public IBinder getEMVL2Handler() {
            return emvHandler;
        }

        @Override
        public boolean startExchangeAPDU(int requestCode, byte[] data) {
            return false;
        }

        @Override
        public void abort() {
        }

        @Override
        public int getLastError() {
            return 0;
        }

        @Override
        public boolean turnOnLed(int ledIndex) {
            return false;
        }

        @Override
        public boolean turnOffLed(int ledIndex) {
            return false;
        }

        @Override
        public String getVersion() {
            return "stand-in";
        }
    };
}
