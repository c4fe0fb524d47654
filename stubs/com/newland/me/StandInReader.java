/*
 * Stand-in for the Newland ME30 card reader itself (no device here): it answers the commands the
 * driver's modules send, with a test card it holds (swiped, inserted or tapped), a keypad that
 * enters a set PIN, a printer that keeps what it printed, a record store and keys for PIN and
 * track encryption and device authentication.
 */
package com.newland.me;

import com.newland.me.cardreader.CardReaderModule;
import com.newland.me.command.cardreader.CardReadRequest;
import com.newland.me.command.cardreader.CloseCardReaderRequest;
import com.newland.me.command.manage.GetDateCommand;
import com.newland.me.command.manage.ResetCommand;
import com.newland.me.command.manage.SetDateCommand;
import com.newland.me.command.manage.UpdateCommand;
import com.newland.me.command.pin.CalcMacCommand;
import com.newland.me.command.pin.DecryptCommand;
import com.newland.me.command.pin.EncryptCommand;
import com.newland.me.command.pin.LoadMainKeyCommand;
import com.newland.me.command.pin.LoadWorkingKeyCommand;
import com.newland.me.command.pin.PinInputCommand;
import com.newland.me.command.pin.TlvCodec;
import com.newland.me.command.printer.PrintCommand;
import com.newland.me.command.printer.PrintStringCommand;
import com.newland.me.command.printer.StatusCommand;
import com.newland.me.command.quickpass.PowerOnRequest;
import com.newland.me.command.quickpass.RawApduRequest;
import com.newland.me.command.quickpass.ReadDataBlockRequest;
import com.newland.me.command.quickpass.WriteDataBlockRequest;
import com.newland.me.command.security.AuthorizeDeviceRequest;
import com.newland.me.command.security.GetDeviceInfo2Request;
import com.newland.me.command.security.GetDeviceInfoRequest;
import com.newland.me.command.security.GetSecurityRandomRequest;
import com.newland.me.command.store.AddRecordRequest;
import com.newland.me.command.store.GetRecordCountRequest;
import com.newland.me.command.store.GetRecordRequest;
import com.newland.me.command.store.InitRecordRequest;
import com.newland.me.command.store.UpdateRecordRequest;
import com.newland.me.command.swiper.ReadPlainRequest;
import com.newland.me.command.swiper.ReadSimposRequest;
import com.newland.me.command.swiper.ReadSwiperTrackRequest;
import com.newland.me.command.swiper.ReadTrackRequest;
import com.newland.me.emv.StandInEmvModule;
import com.newland.me.manage.DeviceManagerImpl;
import com.newland.me.pin.PinInputImpl;
import com.newland.me.printer.PrinterImpl;
import com.newland.me.quickpass.NcCardQuickPassModule;
import com.newland.me.quickpass.RfCardQuickPassModule;
import com.newland.me.security.SecurityModuleImpl;
import com.newland.me.store.StoreModuleImpl;
import com.newland.me.swiper.SwiperModuleImpl;
import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.Device;
import com.newland.mtype.DeviceInfo2;
import com.newland.mtype.DeviceInvokeException;
import com.newland.mtype.ModuleType;
import com.newland.mtype.ProcessTimeoutException;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.module.common.iccard.ICCardModule;
import com.newland.mtype.module.common.iccard.ICCardSlot;
import com.newland.mtype.module.common.iccard.ICCardType;
import com.newland.mtype.module.common.lcd.LCD;
import com.newland.mtype.module.common.manage.BatteryEntity;
import com.newland.mtype.module.common.manage.UpdateAppRespCode;
import com.newland.mtype.module.common.manage.UpdateAppState;
import com.newland.mtype.module.common.pin.AccountInputType;
import com.newland.mtype.module.common.pin.PinInputRespKey;
import com.newland.mtype.module.common.printer.PrinterResult;
import com.newland.mtype.module.common.printer.PrinterStatus;
import com.newland.mtype.module.common.store.StoreModule;
import com.newland.mtype.module.common.swiper.Account;
import com.newland.mtype.module.common.swiper.SwipRespCode;
import com.newland.mtype.module.common.swiper.SwipResultType;
import com.newland.mtype.tlv.TLVPackage;
import com.newland.mtype.util.ISOUtils;
import com.newland.mtypex.DeviceConnection;
import com.newland.mtypex.ModuleContext;
import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.FailedResponse;
import com.newland.mtypex.core.Request2;
import com.newland.mtypex.protocol.Response2;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StandInReader implements Device, ModuleContext, DeviceConnection {

    /** How a test card reaches the reader. */
    public enum Entry {
        SWIPE,
        INSERT,
        TAP
    }

    /** The card the reader finds at its next card wait. */
    public static class TestCard {
        public final String pan;
        public final String expiry;
        public final String serviceCode;
        public final String holderName;
        public final Entry entry;

        public TestCard(String pan, String expiry, String serviceCode, String holderName, Entry entry) {
            this.pan = pan;
            this.expiry = expiry;
            this.serviceCode = serviceCode;
            this.holderName = holderName;
            this.entry = entry;
        }

        public String track2() {
            return pan + "=" + expiry + serviceCode + "0000000000";
        }
    }

    /** Card presented at the next wait; null leaves the reader waiting until it times out. */
    public static volatile TestCard card = new TestCard("6222021234567890128", "2812", "101", "ZHANG SAN", Entry.SWIPE);
    /** Digits the cardholder keys in; "" presses enter without a PIN, null cancels. */
    public static volatile String pin = "123456";
    /** Paper in the printer. */
    public static volatile boolean paper = true;

    /** Double-length keys of the reader (hex): track data, PIN, MAC and device authentication. */
    public static final String TRACK_KEY = "0123456789ABCDEFFEDCBA9876543210";
    public static final String PIN_KEY = "11223344556677888877665544332211";
    public static final String MAC_KEY = "A1A2A3A4A5A6A7A8B1B2B3B4B5B6B7B8";
    public static final String AUTH_KEY = "0F990EDB3DFB4DA61846ACE75EA20F85";

    static final String SN = "N300000001";
    /** Device state bits: contactless reader and printer on board. */
    private static final int SUPPORT_RF = 0x04;
    private static final int SUPPORT_PRINTER = 0x02;
    static final String CSN = "ME30000000000001";

    private final DeviceEventListener<ConnectionCloseEvent> closeListener;
    private final Map<ModuleType, Object> modules = new EnumMap<ModuleType, Object>(ModuleType.class);
    private final TLVPackage params = new TLVPackage();
    private final Map<String, List<byte[]>> stores = new HashMap<String, List<byte[]>>();
    private final Map<Integer, byte[]> mainKeys = new HashMap<Integer, byte[]>();
    private final byte[][] m1Blocks = new byte[64][16];
    /** What the printer printed, one entry per print command (text in GBK, bitmaps as hex). */
    private final List<String> printed = new ArrayList<String>();
    private final StringBuilder screen = new StringBuilder();
    private volatile boolean alive = true;
    private volatile Request2<?> current;
    private final Object link = new Object();
    private long clockOffset;
    private int ksnCounter;
    private int firmwareOffset;

    StandInReader(DeviceEventListener<ConnectionCloseEvent> closeListener) {
        this.closeListener = closeListener;
        modules.put(ModuleType.COMMON_CARDREADER, new CardReaderModule(this));
        modules.put(ModuleType.COMMON_SWIPER, new SwiperModuleImpl(this));
        modules.put(ModuleType.COMMON_SECURITY, new SecurityModuleImpl(this));
        modules.put(ModuleType.COMMON_PININPUT, new PinInputImpl(this));
        modules.put(ModuleType.COMMON_PRINTER, new PrinterImpl(this));
        modules.put(ModuleType.COMMON_DEVICEMANAGER, new DeviceManagerImpl(this));
        modules.put(ModuleType.COMMON_STORE, new StoreModuleImpl(this));
        modules.put(ModuleType.COMMON_RFCARD, new RfCardQuickPassModule(this));
        modules.put(ModuleType.COMMON_NCCARD, new NcCardQuickPassModule(this));
        StandInEmvModule emv = new StandInEmvModule(this);
        modules.put(ModuleType.COMMON_EMV, emv);
        modules.put(ModuleType.COMMON_QPBOC, emv);
        modules.put(ModuleType.COMMON_ICCARD, new Slot());
        modules.put(ModuleType.COMMON_LCD, new Screen());
    }

    public List<String> getPrinted() {
        return printed;
    }

    public String getScreen() {
        return screen.toString();
    }

    // ---- Device ----

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getStandardModule(ModuleType type) {
        return (T) modules.get(type);
    }

    @Override
    public boolean isAlive() {
        return alive;
    }

    @Override
    public void destroy() {
        alive = false;
        if (closeListener != null) {
            closeListener.onEvent(new ConnectionCloseEvent(), closeListener.getUIHandler());
        }
    }

    @Override
    public void cancelCurrentExecute() {
        Request2<?> r = current;
        if (r != null) {
            r.cancel();
        }
    }

    @Override
    public BatteryEntity getBatteryEntity() {
        // The same battery readings come back on every call, unlike a real reader, which reports
        // its measured charge.
        return new BatteryEntity(0, 1);
    }

    @Override
    public String getBatteryLevel() {
        return "80";
    }

    @Override
    public synchronized TLVPackage getDeviceParams(int... tags) {
        TLVPackage p = new TLVPackage();
        for (int tag : tags) {
            if (params.getValue(tag) != null) {
                p.append(tag, params.getValue(tag));
            }
        }
        return p;
    }

    @Override
    public synchronized void setDeviceParams(TLVPackage p) {
        // Values are only stored for getDeviceParams to read back; none of them changes any answer
        // this reader gives.
        params.unpack(p.pack());
    }

    // ---- commands ----

    /** A reader on one link runs one command at a time; cancelCurrentExecute stays outside it. */
    @Override
    public Response2 execute(Request2<?> request, long timeout, TimeUnit unit) {
        synchronized (link) {
            if (!alive) {
                return new FailedResponse(new DeviceInvokeException("03", "device closed"));
            }
            current = request;
            try {
                // The timeout reaches answer but is not used there: card waits run for the
                // request's own seconds, and every other command answers at once.
                return answer(request, unit.toMillis(timeout));
            } catch (GeneralSecurityException e) {
                return new FailedResponse(new DeviceInvokeException("02", e.getMessage()));
            } finally {
                current = null;
            }
        }
    }

    private Response2 answer(Request2<?> r, long timeoutMs) throws GeneralSecurityException {
        if (r instanceof CardReadRequest) {
            return waitForCard((CardReadRequest) r);
        }
        if (r instanceof CloseCardReaderRequest) {
            return new CommandResponse();
        }
        if (r instanceof ReadSwiperTrackRequest) {
            TestCard c = swipedCard();
            if (c == null) {
                return new ReadSwiperTrackRequest.Response(SwipRespCode.SWIP_FAILED, null, null, null, null, null,
                        null, null, null, null);
            }
            ReadSwiperTrackRequest q = (ReadSwiperTrackRequest) r;
            return new ReadSwiperTrackRequest.Response(SwipRespCode.SUCCESS, q.getModels(), null,
                    encryptTrack(c.track2()), null, account(c), ascii(c.expiry), ascii(c.serviceCode), nextKsn(),
                    holderData(c));
        }
        if (r instanceof ReadSimposRequest) {
            TestCard c = swipedCard();
            if (c == null) {
                return new ReadSimposRequest.Response(SwipResultType.SWIP_FAILED, null, null, null, null, null, null,
                        null, null, null);
            }
            return new ReadSimposRequest.Response(SwipResultType.SUCCESS, ((ReadSimposRequest) r).getModels(), null,
                    encryptTrack(c.track2()), null, account(c), ascii(c.expiry), ascii(c.serviceCode), nextKsn(),
                    null);
        }
        if (r instanceof ReadPlainRequest) {
            TestCard c = swipedCard();
            if (c == null) {
                return new ReadPlainRequest.Response(SwipRespCode.SWIP_FAILED, null, null, null, null, null);
            }
            return new ReadPlainRequest.Response(SwipRespCode.SUCCESS, ((ReadPlainRequest) r).getModels(), null,
                    ascii(c.track2()), null, new Account(c.pan, null));
        }
        if (r instanceof ReadTrackRequest) {
            TestCard c = swipedCard();
            if (c == null) {
                return new ReadTrackRequest.Response(SwipRespCode.SWIP_FAILED, null, null, null, null, null, null,
                        null, null, null, null);
            }
            return new ReadTrackRequest.Response(SwipRespCode.SUCCESS, ((ReadTrackRequest) r).getModels(), null,
                    encryptTrack(c.track2()), null, account(c), ascii(c.expiry), ascii(c.serviceCode), nextKsn(),
                    c.holderName, null);
        }
        if (r instanceof GetDeviceInfoRequest) {
            return new GetDeviceInfoRequest.Response(SN, SN, "1.0.0", "3.0.2", "2.1.5", "V1", "ME30",
                    ksnBlock(), ascii("ME30"), CSN, ascii("NL"), SUPPORT_RF | SUPPORT_PRINTER);
        }
        if (r instanceof GetDeviceInfo2Request) {
            return new GetDeviceInfo2Request.Response(new DeviceInfo2(SN, "ME30"));
        }
        if (r instanceof AuthorizeDeviceRequest) {
            return new AuthorizeDeviceRequest.Result(0, mac(AUTH_KEY, ((AuthorizeDeviceRequest) r).getRandom()));
        }
        if (r instanceof GetSecurityRandomRequest) {
            byte[] random = new byte[8];
            new SecureRandom().nextBytes(random);
            return new GetSecurityRandomRequest.Response(random);
        }
        if (r instanceof TlvCodec) {
            TlvCodec q = (TlvCodec) r;
            String digits = pin;
            if (digits == null) {
                return new TlvCodec.PinResponse(6, null, null, 0);
            }
            // With the account hash the reader uses the PAN of the card it read.
            String pan = q.getAccountInputType() == AccountInputType.USE_ACCT_HASH && card != null ? card.pan
                    : q.getAccountNo();
            return new TlvCodec.PinResponse(0, pinBlock(digits, pan), ISOUtils.hex2byte(nextKsn()), digits.length());
        }
        if (r instanceof PinInputCommand) {
            String digits = pin;
            if (digits == null) {
                return new PinInputCommand.Response(PinInputRespKey.CANCEL, 0, null, null);
            }
            return new PinInputCommand.Response(PinInputRespKey.ENSURE, digits.length(), pinBlock(digits, null),
                    ISOUtils.hex2byte(nextKsn()));
        }
        if (r instanceof LoadMainKeyCommand) {
            LoadMainKeyCommand q = (LoadMainKeyCommand) r;
            mainKeys.put(q.getIndex(), q.getKeyData());
            return new LoadMainKeyCommand.Response("00", checkValue(q.getKeyData()));
        }
        if (r instanceof LoadWorkingKeyCommand) {
            LoadWorkingKeyCommand q = (LoadWorkingKeyCommand) r;
            byte[] mk = mainKeys.get(q.getMkIndex());
            if (mk == null) {
                return new LoadWorkingKeyCommand.Response("01", null);
            }
            // The decrypted working key is used only for its check value and never stored, so PIN
            // blocks and MACs always use the fixed PIN_KEY and MAC_KEY, whatever was loaded.
            return new LoadWorkingKeyCommand.Response("00", checkValue(des(mk, q.getKeyData(), false)));
        }
        if (r instanceof CalcMacCommand) {
            return new CalcMacCommand.Response(mac(MAC_KEY, ((CalcMacCommand) r).getData()));
        }
        if (r instanceof EncryptCommand) {
            return new EncryptCommand.Response(des(ISOUtils.hex2byte(TRACK_KEY), pad(((EncryptCommand) r).getData()), true));
        }
        if (r instanceof DecryptCommand) {
            return new DecryptCommand.Response(des(ISOUtils.hex2byte(TRACK_KEY), ((DecryptCommand) r).getData(), false));
        }
        if (r instanceof GetDateCommand) {
            // The reader's clock is host time plus the offset SetDateCommand leaves, so a set date
            // keeps running with the host clock rather than a clock of the reader's own.
            return new GetDateCommand.Response(new Date(System.currentTimeMillis() + clockOffset));
        }
        if (r instanceof SetDateCommand) {
            clockOffset = ((SetDateCommand) r).getDate().getTime() - System.currentTimeMillis();
            return new CommandResponse();
        }
        if (r instanceof ResetCommand) {
            // Reset answers success without clearing keys, stores, printed text, the clock offset
            // or the KSN counter.
            return new ResetCommand.Response(0);
        }
        if (r instanceof UpdateCommand) {
            UpdateCommand q = (UpdateCommand) r;
            if (q.getState() == UpdateAppState.START) {
                // Firmware data is only counted, never kept or applied; the offset returned is the
                // total byte count since the last START.
                firmwareOffset = 0;
            }
            if (q.getData() != null) {
                firmwareOffset += q.getData().length;
            }
            return new UpdateCommand.Response(UpdateAppRespCode.SUCCESS, firmwareOffset,
                    q.getData() == null ? 0 : q.getData().length);
        }
        if (r instanceof PrintCommand) {
            PrintCommand q = (PrintCommand) r;
            if (!paper) {
                return new PrintCommand.Response(PrinterResult.OUTOF_PAPER);
            }
            printed.add(q.isBitmap() ? ISOUtils.hexString(q.getData()) : new String(q.getData(), Charset.forName("GBK")));
            return new PrintCommand.Response(PrinterResult.NORMAL);
        }
        if (r instanceof PrintStringCommand) {
            if (!paper) {
                return new FailedResponse(new DeviceInvokeException("05", "out of paper"));
            }
            printed.add(new String(((PrintStringCommand) r).getData(), Charset.forName("GBK")));
            return new CommandResponse();
        }
        if (r instanceof StatusCommand) {
            return new StatusCommand.Response(paper ? PrinterStatus.NORMAL : PrinterStatus.OUTOF_PAPER);
        }
        if (r instanceof InitRecordRequest) {
            stores.put(((InitRecordRequest) r).getStoreName(), new ArrayList<byte[]>());
            return new CommandResponse();
        }
        if (r instanceof AddRecordRequest) {
            AddRecordRequest q = (AddRecordRequest) r;
            store(q.getStoreName()).add(q.getRecord());
            return new AddRecordRequest.Result(StoreModule.ExecuteResultType.SUCCESS);
        }
        if (r instanceof GetRecordCountRequest) {
            return new GetRecordCountRequest.Response(store(((GetRecordCountRequest) r).getStoreName()).size());
        }
        if (r instanceof GetRecordRequest) {
            GetRecordRequest q = (GetRecordRequest) r;
            int i = findRecord(store(q.getStoreName()), q.getIndex(), q.getField1());
            return i < 0 ? new FailedResponse(new DeviceInvokeException("06", "no record"))
                    : new GetRecordRequest.Response(store(q.getStoreName()).get(i));
        }
        if (r instanceof UpdateRecordRequest) {
            UpdateRecordRequest q = (UpdateRecordRequest) r;
            List<byte[]> s = store(q.getStoreName());
            int i = findRecord(s, q.getIndex(), q.getField1());
            if (i < 0) {
                return new UpdateRecordRequest.Response(StoreModule.ExecuteResultType.FAILED);
            }
            s.set(i, q.getRecord());
            return new UpdateRecordRequest.Response(StoreModule.ExecuteResultType.SUCCESS);
        }
        if (r instanceof PowerOnRequest) {
            TestCard c = card;
            if (c == null || c.entry != Entry.TAP) {
                return new FailedResponse(new ProcessTimeoutException("no contactless card"));
            }
            // The UID is the last eight PAN digits packed into four bytes: a tapped card whose PAN
            // ends in 67890128 gives the bytes 67 89 01 28.
            return new PowerOnRequest.Response((byte) 1, ISOUtils.hex2byte(c.pan.substring(c.pan.length() - 8)),
                    new byte[] { 0x00, 0x04 });
        }
        if (r instanceof ReadDataBlockRequest) {
            // Blocks are read and written without any key authentication and without checking that
            // a card is tapped, unlike a MIFARE Classic card.
            return new ReadDataBlockRequest.Response(m1Blocks[((ReadDataBlockRequest) r).getBlock()].clone());
        }
        if (r instanceof WriteDataBlockRequest) {
            WriteDataBlockRequest q = (WriteDataBlockRequest) r;
            m1Blocks[q.getBlock()] = Arrays.copyOf(q.getData(), 16);
            return new CommandResponse();
        }
        if (r instanceof RawApduRequest) {
            // No application is selected on the stand-in's contactless card: file not found.
            return new RawApduRequest.Response(new byte[] { 0x6A, (byte) 0x82 });
        }
        // Settings without an answer of their own (printer fonts, density, M1 keys, buzzer ...).
        return new CommandResponse();
    }

    private Response2 waitForCard(CardReadRequest q) {
        long end = System.currentTimeMillis() + q.getTimeoutSeconds() * 1000L;
        screen.append(q.getDisplayMessage()).append('\n');
        while (System.currentTimeMillis() < end) {
            if (q.isCancelled()) {
                return new CardReadRequest.CardReadResponse(new ModuleType[0]);
            }
            TestCard c = card;
            if (c != null) {
                ModuleType reader = c.entry == Entry.SWIPE ? ModuleType.COMMON_SWIPER
                        : c.entry == Entry.INSERT ? ModuleType.COMMON_ICCARD : ModuleType.COMMON_NCCARD;
                if (Arrays.asList(q.getModuleTypes()).contains(reader)) {
                    return new CardReadRequest.CardReadResponse(new ModuleType[] { reader });
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        return new FailedResponse(new ProcessTimeoutException("no card within " + q.getTimeoutSeconds() + "s"));
    }

    private TestCard swipedCard() {
        TestCard c = card;
        return c != null && c.entry == Entry.SWIPE ? c : null;
    }

    private List<byte[]> store(String name) {
        List<byte[]> s = stores.get(name);
        if (s == null) {
            s = new ArrayList<byte[]>();
            stores.put(name, s);
        }
        return s;
    }

    /** Index 0 with a key looks the record up by its leading bytes; otherwise records count from 1. */
    private static int findRecord(List<byte[]> s, int index, byte[] key) {
        if (index == 0 && key != null) {
            for (int i = 0; i < s.size(); i++) {
                byte[] rec = s.get(i);
                if (rec.length >= key.length && Arrays.equals(Arrays.copyOf(rec, key.length), key)) {
                    return i;
                }
            }
            return -1;
        }
        return index >= 1 && index <= s.size() ? index - 1 : -1;
    }

    static Account account(TestCard c) {
        StringBuilder masked = new StringBuilder(c.pan.substring(0, 6));
        for (int i = 10; i < c.pan.length(); i++) {
            masked.append('*');
        }
        masked.append(c.pan.substring(c.pan.length() - 4));
        return new Account(masked.toString(), Integer.toHexString(c.pan.hashCode()));
    }

    /** Name length (2 bytes), the name, then 16 bytes of cardholder identification. */
    private static byte[] holderData(TestCard c) {
        byte[] name = ascii(c.holderName);
        byte[] data = new byte[2 + name.length + 16];
        System.arraycopy(ISOUtils.intToBytes(name.length, 2, true), 0, data, 0, 2);
        System.arraycopy(name, 0, data, 2, name.length);
        return data;
    }

    static byte[] ascii(String s) {
        return s.getBytes(Charset.forName("US-ASCII"));
    }

    public synchronized String nextKsn() {
        ksnCounter++;
        return "FFFF" + CSN.substring(4) + ISOUtils.padleft(Integer.toHexString(ksnCounter).toUpperCase(), 4, '0');
    }

    private byte[] ksnBlock() {
        byte[] k = ISOUtils.hex2byte(nextKsn());
        byte[] block = new byte[30];
        for (int i = 0; i < 3; i++) {
            System.arraycopy(k, 0, block, 10 * i, 10);
        }
        return block;
    }

    /** Track 2 as packed digits ('=' as D), padded with F to whole 8-byte blocks and encrypted. */
    public byte[] encryptTrack(String track2) throws GeneralSecurityException {
        StringBuilder s = new StringBuilder(track2.replace('=', 'D'));
        while (s.length() % 16 != 0) {
            s.append('F');
        }
        return des(ISOUtils.hex2byte(TRACK_KEY), ISOUtils.hex2byte(s.toString()), true);
    }

    /** ISO 9564 format 0 PIN block under the PIN key; no digits give the all-zero block. */
    byte[] pinBlock(String digits, String pan) throws GeneralSecurityException {
        if (digits.isEmpty()) {
            return new byte[8];
        }
        byte[] block = ISOUtils.hex2byte(ISOUtils.padleft(Integer.toString(digits.length()), 2, '0')
                + digits + "FFFFFFFFFFFFFF".substring(0, 14 - digits.length()));
        if (pan != null && pan.length() >= 13) {
            byte[] p = ISOUtils.hex2byte("0000" + pan.substring(pan.length() - 13, pan.length() - 1));
            for (int i = 0; i < 8; i++) {
                block[i] ^= p[i];
            }
        }
        return des(ISOUtils.hex2byte(PIN_KEY), block, true);
    }

    private static byte[] pad(byte[] data) {
        return Arrays.copyOf(data, (data.length + 7) / 8 * 8);
    }

    private static byte[] checkValue(byte[] key) throws GeneralSecurityException {
        return Arrays.copyOf(des(key, new byte[8], true), 4);
    }

    /** CBC-MAC with a zero IV under the given key. */
    public static byte[] mac(String keyHex, byte[] data) throws GeneralSecurityException {
        byte[] padded = pad(data);
        byte[] acc = new byte[8];
        for (int off = 0; off < padded.length; off += 8) {
            for (int i = 0; i < 8; i++) {
                acc[i] ^= padded[off + i];
            }
            acc = des(ISOUtils.hex2byte(keyHex), acc, true);
        }
        return acc;
    }

    public static byte[] des(byte[] key16, byte[] data, boolean encrypt) throws GeneralSecurityException {
        byte[] key24 = new byte[24];
        System.arraycopy(key16, 0, key24, 0, 16);
        System.arraycopy(key16, 0, key24, 16, 8);
        Cipher c = Cipher.getInstance("DESede/ECB/NoPadding");
        c.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key24, "DESede"));
        return c.doFinal(data);
    }

    /** The contact slot: answers the card inserted, as a CPU card. */
    private class Slot implements ICCardModule {

        @Override
        public byte[] powerOn(ICCardSlot slot, int cardType) {
            TestCard c = card;
            if (c == null || c.entry != Entry.INSERT) {
                throw new DeviceInvokeException("07", "no card in slot");
            }
            // Every inserted card answers with this same fixed ATR, whatever the test card holds.
            return ISOUtils.hex2byte("3B6800000073C84013009000");
        }

        @Override
        public void powerOff(ICCardSlot slot, ICCardType cardType) {
        }

        /**
         * APDUs get the same answer whether or not powerOn ran, and powerOff changes nothing.
         */
        @Override
        public byte[] call(ICCardSlot slot, ICCardType cardType, byte[] apdu, long timeout, TimeUnit unit) {
            // No application of the stand-in's chip answers raw APDUs: file not found.
            return new byte[] { 0x6A, (byte) 0x82 };
        }
    }

    /** The screen: keeps what was drawn on it. */
    private class Screen implements LCD {

        @Override
        public void clearScreen() {
            screen.setLength(0);
        }

        @Override
        public void drawWithinTime(String text, int seconds) {
            // The seconds are ignored: the text stays until clearScreen.
            screen.append(text).append('\n');
        }
    }
}
