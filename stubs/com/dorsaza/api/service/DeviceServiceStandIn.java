/*
 * Stand-in for the smart-POS device service that NativeSwipeICCServiceDriver binds (action
 * "com.umsapi.native_device_service"; a system service that can't be had here). It logs a client
 * in (a login id that tags its broadcasts), answers the device authentication with a digest of
 * the challenge and its serial number, and runs its readers: a card search on the contact reader
 * finds the test card it holds ("IC.onCardIn" + login id); powering it up and starting the EMV
 * process reads the card and reports its data ("EMVL2.onRequestConfirmCardInfo" + login id). The
 * magnetic stripe and contactless readers search but find nothing. Its EMV kernel keeps the AIDs
 * and CA public keys it is given and finishes an online transaction from the host's response code;
 * its PIN pad takes the cardholder's PIN ("Pinpad.onPinInput" + login id) and its printer keeps
 * what it prints ("Printer.onFinish" + login id). It has no M1 reader.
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
import com.dorsaza.api.aidl.Pinpad;
import com.dorsaza.api.aidl.Printer;
import com.dorsaza.api.aidl.RFCardReader;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class DeviceServiceStandIn extends DeviceService.Stub {

    /** PIN pad errors: the cardholder cancelled; the pad has no such function. */
    private static final int PIN_CANCELLED = 27;
    private static final int PIN_UNSUPPORTED = 37;
    /** EMV kernel error: no such parameter, or an empty one. */
    private static final int PARAMETER_ERROR = 1;

    /** Digits the cardholder keys on the PIN pad; "" enters none, null cancels. */
    public volatile String pin = "123456";

    private final Context context;
    private final String serialNo;
    private final String pan;
    private final String expiryDate;
    private String loginId;
    private int logins = 0;
    private boolean cardPowered = false;
    private final List<String> searches = new ArrayList<String>();
    private final List<String> aids = new ArrayList<String>();
    private final List<String> capks = new ArrayList<String>();
    private final List<String> printed = new ArrayList<String>();
    private int emvError = 0;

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

    /** What the printer printed, one entry a print job. */
    public synchronized List<String> getPrinted() {
        return new ArrayList<String>(printed);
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
    public synchronized Bundle getDeviceInfo() {
        Bundle info = new Bundle();
        info.putString("serialNo", serialNo);
        info.putString("bootLoaderVersion", "stand-in");
        info.putString("firmwareVersion", "stand-in");
        info.putString("hardwareType", "stand-in");
        info.putInt("batteryLevel", 100);
        for (String module : new String[]{"Track1", "Track2", "Track3", "PINPad", "Contactless", "IC", "Printer"}) {
            info.putBoolean("isSupported" + module, true);
        }
        info.putBoolean("isAIDLoaded", !aids.isEmpty());
        info.putBoolean("isRIDLoaded", !capks.isEmpty());
        return info;
    }

    /** The serial numbers of the track, PBOC and PIN keys. */
    @Override
    public Bundle getKsn() {
        Bundle ksn = new Bundle();
        ksn.putString("deviceId", serialNo);
        ksn.putString("trackKsn", ksn("track"));
        ksn.putString("pbocKsn", ksn("pboc"));
        ksn.putString("pinKsn", ksn("pin"));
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
        return pinpad;
    }

    @Override
    public IBinder getPrinter() {
        return printer;
    }

    private synchronized void searched(String reader) {
        searches.add(reader);
    }

    private void broadcast(Intent intent) {
        context.sendBroadcast(intent);
    }

    private String ksn(String key) {
        return digest(key + serialNo).substring(0, 20);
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
            cardInfo.putExtra("trackKsn", ksn("track"));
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

        /** The host's response code "00" approves (result 0), any other declines (result 1). */
        @Override
        public boolean finishOnline(Intent intent) {
            if (!cardPowered) {
                return false;
            }
            intent.putExtra("result", "00".equals(intent.getStringExtra("respCode")) ? 0 : 1);
            return true;
        }

        @Override
        public boolean isAIDRIDExist() {
            synchronized (DeviceServiceStandIn.this) {
                return !aids.isEmpty() && !capks.isEmpty();
            }
        }

        @Override
        public int getLastError() {
            return emvError;
        }

        @Override
        public void addAidParameter(Intent intent) {
            add(aids, intent.getStringExtra("AID"));
        }

        @Override
        public void removeAidParameter(String aid) {
            remove(aids, aid);
        }

        @Override
        public void clearAidParameters() {
            remove(aids, null);
        }

        @Override
        public void setPublicKeyParameter(Intent intent) {
            add(capks, intent.getStringExtra("CAPublicKey"));
        }

        /** The driver names a key by its whole record, with any index (Integer.MIN_VALUE). */
        @Override
        public void removePublicKeyParameter(String rid, int index) {
            remove(capks, rid);
        }

        @Override
        public void clearPublicKeyParameters() {
            remove(capks, null);
        }

        private void add(List<String> list, String parameter) {
            synchronized (DeviceServiceStandIn.this) {
                boolean valid = parameter != null && !parameter.isEmpty();
                if (valid && !list.contains(parameter)) {
                    list.add(parameter);
                }
                emvError = valid ? 0 : PARAMETER_ERROR;
            }
        }

        /** Removes the parameter, or all of them for null. */
        private void remove(List<String> list, String parameter) {
            synchronized (DeviceServiceStandIn.this) {
                boolean found = parameter == null || list.remove(parameter);
                if (parameter == null) {
                    list.clear();
                }
                emvError = found ? 0 : PARAMETER_ERROR;
            }
        }
    };

    private final Pinpad.Stub pinpad = new Pinpad.Stub() {
        private volatile int lastError = 0;

        /** The cardholder's PIN goes out masked: a digest of it with the PAN, key and track random. */
        @Override
        public boolean requestOnlinePin(Intent intent) {
            String digits = pin;
            lastError = digits == null ? PIN_CANCELLED : 0;
            Intent input = new Intent("Pinpad.onPinInput" + loginId);
            input.putExtra("result", lastError);
            if (digits != null && !digits.isEmpty()) {
                input.putExtra("PIN", digest(intent.getIntExtra("pinKeyId", -1) + digits + pan
                        + intent.getStringExtra("trackRandom")).substring(0, 16));
                input.putExtra("pinKsn", ksn("pin"));
            }
            broadcast(input);
            return true;
        }

        /** The pad takes no keys or MAC requests: its PIN blocks are digests. */
        @Override
        public boolean loadWorkKey(int keyType, int masterKeyId, int workKeyId, byte[] key, byte[] checkValue) {
            lastError = PIN_UNSUPPORTED;
            return false;
        }

        @Override
        public byte[] calculateMAC(int mode, byte[] data) {
            lastError = PIN_UNSUPPORTED;
            return null;
        }

        @Override
        public void abort() {
        }

        @Override
        public int getLastError() {
            return lastError;
        }

        @Override
        public String getVersion() {
            return "stand-in";
        }
    };

    private final Printer.Stub printer = new Printer.Stub() {
        @Override
        public boolean startPrint(Intent intent) {
            synchronized (DeviceServiceStandIn.this) {
                printed.add(intent.getStringExtra("content"));
            }
            broadcast(new Intent("Printer.onFinish" + loginId).putExtra("result", 0));
            return true;
        }

        @Override
        public int getStatus() {
            return 0;
        }

        @Override
        public int getLastError() {
            return 0;
        }

        @Override
        public String getVersion() {
            return "stand-in";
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
