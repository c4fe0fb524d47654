/*
 * Stand-in for the smart POS's device service (action "com.dorsaza.upos.uservice") that
 * DeviceServiceEngine binds to; no device here. It answers in-process with a test card it holds
 * (swiped, inserted or tapped; with its electronic cash balance), a PIN pad that enters a set PIN
 * and encrypts with its DUKPT-style KSNs, a printer that keeps what it printed and a cash box.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StandInDeviceService extends Service {

    /** How the test card reaches the terminal. */
    public enum Entry {
        SWIPE,
        INSERT,
        TAP
    }

    /** Card presented at the next search: its track 2 and how it comes; null leaves searches waiting. */
    public static volatile String cardTrack2 = "6217001234567890123=28122200000000000";
    public static volatile Entry cardEntry = Entry.SWIPE;
    /** Digits the cardholder keys in; "" enters no PIN, null cancels. */
    public static volatile String pin = "123456";
    /** The test card's electronic cash balance (tag 9F79), in fen. */
    public static volatile long ecBalance = 10000;
    public static volatile boolean paper = true;

    /** Double-length data key (hex) the PIN pad encrypts track, IC data and PIN blocks with. */
    public static final String DATA_KEY = "0123456789ABCDEFFEDCBA9876543210";
    /** Key the terminal authenticates itself with. */
    public static final String AUTH_KEY = "0F990EDB3DFB4DA61846ACE75EA20F85";
    public static final String SN = "9100000000000001";
    /** PIN pad answers: the cardholder cancelled, or confirmed without digits. */
    private static final int PIN_CANCELLED = -7006;
    private static final int PIN_NONE = -7005;
    /** EMV kernel endings: cancelled by the cardholder, declined by the issuer. */
    private static final int EMV_CANCELLED = -8020;
    private static final int EMV_DECLINED = -8021;

    private final Engine engine = new Engine();

    @Override
    public IBinder onBind(Intent intent) {
        return engine;
    }

    /** The engine clients get from a bind; tests may hand it to a bind themselves. */
    public static Engine newEngine() {
        return new Engine();
    }

    public static class Engine extends DeviceServiceEngine.Stub {
        private final List<Bitmap> printed = new ArrayList<Bitmap>();
        private final int[] ksnCounters = new int[3];
        private final List<List<CardInfo>> aids = new ArrayList<List<CardInfo>>();
        private final List<Bundle> capks = new ArrayList<Bundle>();
        private boolean loggedIn;

        public Engine() {
            attachInterface(this, "com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
        }

        public IBinder asBinder() {
            return this;
        }

        public List<Bitmap> getPrinted() {
            return printed;
        }

        /** Login: any root certificate code is accepted once the service runs. */
        public int executeWithParams(Bundle params, String rootCa) {
            loggedIn = true;
            return 0;
        }

        public void reset() {
            loggedIn = false;
        }

        public Bundle getStatus() {
            Bundle b = new Bundle();
            b.putString("service_ver", "1.2.0");
            b.putString("sn", SN);
            b.putString("device_id", loggedIn ? SN : "");
            return b;
        }

        /** Terminal authentication: the MAC of the random under the terminal's key. */
        public Bundle getInfoByKey(String random) {
            Bundle b = new Bundle();
            try {
                b.putString("AUTHDATA", ByteUtils.bytesToHex(mac(ByteUtils.hexToBytes(random))));
            } catch (GeneralSecurityException e) {
                b.putString("AUTHDATA", "");
            }
            return b;
        }

        public MagCardReader2 getReaderModule() {
            return magReader;
        }

        public IccCardReader getHandleByIndex(int slot) {
            return slot == 1 ? contactReader : slot == 7 ? contactlessReader : null;
        }

        public CallbackBinder bindCallback(IccCardReader reader) {
            return cpuCard;
        }

        public SessionBinder unbindCallback(IccCardReader reader) {
            return null;
        }

        public PrinterModule getPrinterModule() {
            return pinPad;
        }

        public CardModule getCardModule() {
            return emv;
        }

        public Printer2 getTertiaryModule() {
            return printer;
        }

        public CashBoxDriver getNetworkModule() {
            return cashBox;
        }

        // Modules this terminal does not have.
        public Beeper getAuxiliaryModule() {
            return null;
        }

        public LedDriver getSecondaryModule() {
            return null;
        }

        public InnerScanner getQuaternaryModule() {
            return null;
        }

        public ModemDriver getSensorModule() {
            return null;
        }

        public SerialPortDriver getIndexedModule(int index) {
            return null;
        }

        public NetWorkHandler getKeyModule() {
            return null;
        }

        public void notifyMessage(String message) {
        }

        public void setMode(int mode) {
        }

        public void configureTriple(String a, String b, String c) {
        }

        /** Waits up to the timeout (seconds) on its own thread for the card to come the given way. */
        private abstract class Search extends Thread {
            private final Entry entry;
            private final int timeoutSeconds;
            volatile boolean stopped;

            Search(Entry entry, int timeoutSeconds) {
                this.entry = entry;
                this.timeoutSeconds = timeoutSeconds;
            }

            @Override
            public void run() {
                long end = System.currentTimeMillis() + timeoutSeconds * 1000L;
                try {
                    while (!stopped && System.currentTimeMillis() < end) {
                        if (cardTrack2 != null && cardEntry == entry) {
                            found(cardTrack2);
                            return;
                        }
                        Thread.sleep(20);
                    }
                    if (!stopped) {
                        timedOut();
                    }
                } catch (InterruptedException | RemoteException e) {
                    // stopped
                }
            }

            abstract void found(String track2) throws RemoteException;

            abstract void timedOut() throws RemoteException;
        }

        private final MagCardReader2 magReader = new MagCardReader2.Stub() {
            private Search search;

            public IBinder asBinder() {
                return this;
            }

            public int searchCard(final OnSearchMagCardListener listener, int timeout) {
                search = new Search(Entry.SWIPE, timeout) {
                    void found(String track2) throws RemoteException {
                        listener.onSearchResult(0, new Track2Data(track2));
                    }

                    void timedOut() throws RemoteException {
                        listener.onSearchResult(-3, null);
                    }
                };
                search.start();
                return 0;
            }

            public int searchCardWithOptions(OnSearchMagCardListener listener, int timeout, Bundle options) {
                return searchCard(listener, timeout);
            }

            public void cancelSearch() {
                if (search != null) {
                    search.stopped = true;
                }
            }

            public void setLightEnabled(boolean enable) {
            }
        };

        private class SlotReader extends IccCardReader.Stub {
            private final Entry entry;
            private Search search;

            SlotReader(Entry entry) {
                this.entry = entry;
            }

            public int searchCard(final OnSearchIccCardListener listener, int timeout, String[] cardTypes) {
                search = new Search(entry, timeout) {
                    void found(String track2) throws RemoteException {
                        Bundle b = new Bundle();
                        b.putString("cardType", "CPUCARD");
                        listener.onSearchResult(0, b);
                    }

                    void timedOut() throws RemoteException {
                        listener.onSearchResult(-3, new Bundle());
                    }
                };
                search.start();
                return 0;
            }

            public void stopSearch() {
                if (search != null) {
                    search.stopped = true;
                }
            }
        }

        private final IccCardReader contactReader = new SlotReader(Entry.INSERT);
        private final IccCardReader contactlessReader = new SlotReader(Entry.TAP);

        private final CallbackBinder cpuCard = new CallbackBinder.Stub() {
            public boolean powerOn(byte[] atr) {
                if (cardTrack2 == null || cardEntry == Entry.SWIPE) {
                    return false;
                }
                byte[] a = ByteUtils.hexToBytes("3B6800000073C84013009000");
                System.arraycopy(a, 0, atr, 0, a.length);
                return true;
            }

            public void powerOff() {
            }

            /** No application of the stand-in's chip answers raw APDUs: file not found. */
            public int exchangeApdu(ApduCommand apdu) {
                apdu.setDataOutLen(0);
                apdu.setSw1((byte) 0x6A);
                apdu.setSw2((byte) 0x82);
                return 0;
            }
        };

        private final PrinterModule pinPad = new PrinterModule.Stub() {
            public int init(int type) {
                return 0;
            }

            public void setPinLength(int[] lengths) {
            }

            /** The PIN block (ISO format 0 with the PAN) encrypted with the data key. */
            public int startPinInput(byte[] pan, int keyIndex, int timeout, OnPinPadInputListener listener)
                    throws RemoteException {
                String digits = pin;
                if (digits == null) {
                    listener.onDataInput(PIN_CANCELLED, null);
                    return 0;
                }
                if (digits.isEmpty()) {
                    listener.onDataInput(PIN_NONE, null);
                    return 0;
                }
                try {
                    listener.onDataInput(0, pinBlock(digits, new String(pan)));
                } catch (GeneralSecurityException e) {
                    listener.onDataInput(-2, null);
                }
                return 0;
            }

            // Only the counter behind getKsn moves; encryptData, decryptData and pinBlock keep
            // using DATA_KEY, so the ciphertext never changes as the KSN advances.
            public void increaseKsn(int keyType) {
                ksnCounters[keyType]++;
            }

            public Bundle getKsn() {
                Bundle b = new Bundle();
                b.putString("TKKSN", ksn(0));
                b.putString("ICKSN", ksn(1));
                b.putString("PINKSN", ksn(2));
                return b;
            }

            /** Hex data, padded with F to whole blocks, encrypted with the data key. */
            public String encryptData(DialState key, String ksn, String data) {
                try {
                    StringBuilder s = new StringBuilder(data);
                    while (s.length() % 16 != 0) {
                        s.append('F');
                    }
                    return ByteUtils.bytesToHex(des(ByteUtils.hexToBytes(s.toString()), true));
                } catch (GeneralSecurityException e) {
                    return null;
                }
            }

            /** Hex data decrypted with the data key; empty data decrypts to empty data. */
            public String decryptData(DialState key, String ksn, String data) {
                if (data.isEmpty()) {
                    return data;
                }
                try {
                    return ByteUtils.bytesToHex(des(ByteUtils.hexToBytes(data), false));
                } catch (GeneralSecurityException e) {
                    return null;
                }
            }

            // Nothing is stored: only the array's length against length is checked, and later
            // encryption still uses DATA_KEY whatever key was loaded.
            public int loadKey(DialState key, byte[] data, int length, boolean encrypted) {
                return data != null && data.length >= length ? 0 : -1;
            }

            public int loadMainKey(int index, byte[] key, int length, boolean tmsKey) {
                return key != null && key.length >= length ? 0 : -1;
            }

            public int loadWorkKey(int mainKeyIndex, int keyType, byte[] key, int length) {
                return key != null && key.length >= length ? 0 : -1;
            }
        };

        private String ksn(int keyType) {
            return "FFFF" + SN.substring(SN.length() - 11) + String.format("%05X", ksnCounters[keyType]);
        }

        /** The EMV kernel: goes online for every chip transaction with the test card's data. */
        private final CardModule emv = new CardModule.Stub() {
            private EmvListener current;

            // The lists are only collected; nothing here reads aids or capks, and getTlv answers
            // one fixed AID whatever was added.
            public int addAid(List<CardInfo> list) {
                aids.add(list);
                return 0;
            }

            public int addCapk(List<Bundle> list) {
                capks.addAll(list);
                return 0;
            }

            // params are ignored and the flow goes straight to card-number confirmation, with no
            // application selection or record reading before it as in an EMV kernel.
            public int startEmv(Bundle params, EmvListener listener) throws RemoteException {
                current = listener;
                listener.onConfirmCardNo(pan());
                return 0;
            }

            // type is ignored; the balance goes out as text in yuan, e.g. 10000 fen gives
            // "100.00".
            public int readEcBalance(EmvListener listener, int type) throws RemoteException {
                Bundle b = new Bundle();
                b.putByteArray("ecBalance", String.format("%d.%02d", ecBalance / 100, ecBalance % 100).getBytes());
                listener.onFinish(0, b);
                return 0;
            }

            /** After the card number is confirmed the kernel takes the PIN on its pad and goes online. */
            public void confirmCardNo(boolean confirmed) throws RemoteException {
                if (!confirmed) {
                    current.onFinish(EMV_CANCELLED, new Bundle());
                    return;
                }
                current.onCardHolderInputPin(true, 3);
                String digits = pin;
                if (digits == null) {
                    current.onFinish(EMV_CANCELLED, new Bundle());
                    return;
                }
                Bundle online = new Bundle();
                online.putByteArray("cardSN", new byte[] { 0x01 });
                try {
                    online.putByteArray("pin", digits.isEmpty() ? new byte[8] : pinBlock(digits, pan()));
                } catch (GeneralSecurityException e) {
                    current.onFinish(-1, new Bundle());
                    return;
                }
                current.onOnlineProc(online);
            }

            public void selectApp(int index) {
            }

            public void setCertVerifyResult(boolean verified) {
            }

            public void setTRiskManageResult(String result) {
            }

            /** The answer of the issuer: "00" in rejCode approves, any other code declines. */
            public void inputOnlineResult(int result, Bundle data) throws RemoteException {
                boolean approved = result == 0 && data != null && "00".equals(data.getString("rejCode"));
                current.onFinish(approved ? 0 : EMV_DECLINED, new Bundle());
            }

            public byte[] getTlv(byte[] tag, int appType) {
                String t = ByteUtils.bytesToHex(tag).toUpperCase();
                String pan = pan();
                if ("5A".equals(t)) {
                    return ByteUtils.hexToBytes(pan.length() % 2 == 0 ? pan : pan + "F");
                }
                if ("57".equals(t)) {
                    String t2 = cardTrack2.replace('=', 'D');
                    return ByteUtils.hexToBytes(t2.length() % 2 == 0 ? t2 : t2 + "F");
                }
                if ("5F34".equals(t)) {
                    return new byte[] { 0x01 };
                }
                // EMV's 5F24 is the card's own YYMMDD; here the year and month are the four digits
                // after '=' in track 2 and the day is always 31, e.g. "...=2812..." gives 281231.
                if ("5F24".equals(t)) {
                    String exp = cardTrack2.substring(cardTrack2.indexOf('=') + 1, cardTrack2.indexOf('=') + 5);
                    return ByteUtils.hexToBytes(exp + "31");
                }
                // The same AID comes back whatever addAid loaded or selectApp chose.
                if ("9F06".equals(t)) {
                    return ByteUtils.hexToBytes("A000000333010101");
                }
                // EMV's application cryptogram is made by the card over the transaction's data;
                // here it is the MAC of the PAN alone, so it is the same for every transaction of
                // one card.
                if ("9F26".equals(t)) {
                    try {
                        return mac(ByteUtils.hexToBytes(pan.length() % 2 == 0 ? pan : pan + "F"));
                    } catch (GeneralSecurityException e) {
                        return null;
                    }
                }
                return null;
            }
        };

        private final Printer2 printer = new Printer2.Stub() {
            public int getStatus() {
                return paper ? 0 : 2;
            }

            public int printBitmap(Bitmap bitmap) {
                if (!paper) {
                    return 2;
                }
                // The copy is what getPrinted later returns.
                printed.add(bitmap.copy(Bitmap.Config.ARGB_8888, false));
                return 0;
            }

            /** Printing of the appended bitmap is done when the listener is set. */
            public void setPrintListener(OnPrintListener listener) throws RemoteException {
                // The listener is answered at once with the paper state; no print job is ever
                // pending.
                listener.onPrintResult(paper ? 0 : 2);
            }
        };

        private final CashBoxDriver cashBox = new CashBoxDriver.Stub() {
            // No drawer exists: the listener gets event 0 at once, before open returns.
            public int open(CashBoxListener listener) throws RemoteException {
                listener.onCashBoxEvent(0);
                return 0;
            }
        };

        private static String pan() {
            return cardTrack2.substring(0, cardTrack2.indexOf('='));
        }

        private static byte[] pinBlock(String digits, String pan) throws GeneralSecurityException {
            String block = String.format("%02d", digits.length()) + digits + "FFFFFFFFFFFFFF".substring(0, 14 - digits.length());
            byte[] b = ByteUtils.hexToBytes(block);
            if (pan.length() >= 13) {
                byte[] p = ByteUtils.hexToBytes("0000" + pan.substring(pan.length() - 13, pan.length() - 1));
                for (int i = 0; i < 8; i++) {
                    b[i] ^= p[i];
                }
            }
            return des(b, true);
        }

        private static byte[] mac(byte[] data) throws GeneralSecurityException {
            byte[] padded = Arrays.copyOf(data, (data.length + 7) / 8 * 8);
            byte[] acc = new byte[8];
            for (int off = 0; off < padded.length; off += 8) {
                for (int i = 0; i < 8; i++) {
                    acc[i] ^= padded[off + i];
                }
                acc = des3(ByteUtils.hexToBytes(AUTH_KEY), acc, true);
            }
            return acc;
        }

        public static byte[] des(byte[] data, boolean encrypt) throws GeneralSecurityException {
            return des3(ByteUtils.hexToBytes(DATA_KEY), data, encrypt);
        }

        private static byte[] des3(byte[] key16, byte[] data, boolean encrypt) throws GeneralSecurityException {
            byte[] key24 = Arrays.copyOf(key16, 24);
            System.arraycopy(key16, 0, key24, 16, 8);
            Cipher c = Cipher.getInstance("DESede/ECB/NoPadding");
            c.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key24, "DESede"));
            return c.doFinal(data);
        }
    }
}
