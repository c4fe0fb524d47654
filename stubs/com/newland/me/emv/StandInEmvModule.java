/*
 * Stand-in for the EMV and qPBOC kernel of the Newland ME30 reader (no device here): keeps the
 * loaded AIDs and CA public keys and runs the chip steps on the stand-in reader's test card,
 * going online for every transaction and taking the issuer's answer code.
 */
package com.newland.me.emv;

import com.newland.me.StandInReader;
import com.newland.mtype.DeviceInvokeException;
import com.newland.mtype.module.common.emv.CAPublicKey;
import com.newland.mtype.module.common.emv.EmvCardInfo;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.emv.InfoType;
import com.newland.mtype.module.common.emv.OnlinePinConfig;
import com.newland.mtype.module.common.emv.QPBOCModule;
import com.newland.mtype.module.common.emv.SecondIssuanceRequest;
import com.newland.mtype.tlv.TLVPackage;
import com.newland.mtype.util.ISOUtils;

import java.math.BigDecimal;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class StandInEmvModule extends EmvModuleImpl implements QPBOCModule {

    /** Step codes of EmvTransProcessor and the answers of the kernel. */
    private static final int STEP_ONLINE = 6;
    private static final int RSLT_CONTINUE = 0;
    private static final int RSLT_APPROVED = 1;
    private static final int RSLT_DECLINED = 2;
    private static final int RSLT_GO_ONLINE = 3;
    private static final int RSLT_QPBOC_ONLINE_PIN = 15;
    private static final String AID = "A000000333010101";

    private final StandInReader reader;
    private final List<String> aids = new ArrayList<String>();
    private final Map<String, List<CAPublicKey>> caKeys = new HashMap<String, List<CAPublicKey>>();
    private byte[] lastReversal = new byte[0];
    private int atc;

    public StandInEmvModule(StandInReader reader) {
        super(reader);
        this.reader = reader;
    }

    @Override
    public boolean addAID(byte[] aid) {
        return aids.add(ISOUtils.hexString(aid));
    }

    @Override
    public boolean deleteAID(byte[] aid) {
        return aids.remove(ISOUtils.hexString(aid));
    }

    @Override
    public void clearAllAID() {
        aids.clear();
    }

    @Override
    public boolean hasAid() {
        return !aids.isEmpty();
    }

    @Override
    public boolean addCAPublicKey(byte[] rid, CAPublicKey key) {
        String r = ISOUtils.hexString(rid);
        if (!caKeys.containsKey(r)) {
            caKeys.put(r, new ArrayList<CAPublicKey>());
        }
        return caKeys.get(r).add(key);
    }

    @Override
    public boolean delRid(byte[] rid) {
        return caKeys.remove(ISOUtils.hexString(rid)) != null;
    }

    @Override
    public void clearAllCAPublicKey(byte[] rid) {
        if (rid == null) {
            caKeys.clear();
        } else {
            caKeys.remove(ISOUtils.hexString(rid));
        }
    }

    @Override
    public boolean hasRid() {
        return !caKeys.isEmpty();
    }

    @Override
    public byte[] getLastTransactionInfo(InfoType type) {
        return lastReversal;
    }

    @Override
    public EmvTransInfo executeStep(TransactionParams transaction) {
        if (transaction.getPbocStep() != STEP_ONLINE) {
            return new EmvTransInfo(RSLT_CONTINUE, cardData(transaction.getAmount()));
        }
        TLVPackage data = cardData(transaction.getAmount());
        // The reversal data of the transaction going online, in case its answer never arrives.
        TLVPackage reversal = new TLVPackage();
        reversal.append(0xDF78, data.getValue(0x9F26));
        reversal.append(0xDF79, data.getValue(0xDF76));
        lastReversal = reversal.pack();
        return new EmvTransInfo(RSLT_GO_ONLINE, data);
    }

    @Override
    public EmvTransInfo processSecondIssuance(SecondIssuanceRequest request) {
        boolean approved = "00".equals(request.getAuthorisationResponseCode());
        if (approved) {
            lastReversal = new byte[0];
        }
        return new EmvTransInfo(approved ? RSLT_APPROVED : RSLT_DECLINED, cardData(null));
    }

    @Override
    public void finish(boolean agree) {
    }

    @Override
    public void abort() {
    }

    @Override
    public OnlinePinConfig getPinConfig() {
        return null;
    }

    @Override
    public EmvCardInfo getCardInfo(Set<Integer> tags) {
        return new EmvCardInfo(cardData(null));
    }

    @Override
    public EmvTransInfo getTransInfo(Set<Integer> tags) {
        return new EmvTransInfo(RSLT_CONTINUE, cardData(null));
    }

    @Override
    public EmvTransInfo startQPBOCByUMS1(int processFlag, BigDecimal amount, byte[] flowBcd, long timeout,
            TimeUnit unit, String orderId, String identifier, boolean forceOnline) {
        String cents = amount.movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
        return new EmvTransInfo(RSLT_QPBOC_ONLINE_PIN, cardData(cents));
    }

    /** The data objects of the test card and of this transaction; amount in cents or null. */
    private TLVPackage cardData(String amount) {
        StandInReader.TestCard c = StandInReader.card;
        if (c == null) {
            throw new DeviceInvokeException("07", "no card");
        }
        try {
            TLVPackage p = new TLVPackage();
            String pan = c.pan.length() % 2 == 0 ? c.pan : c.pan + "F";
            p.append(0x5A, ISOUtils.hex2byte(pan));
            p.append(0x5F34, new byte[] { 0x01 });
            p.append(0x5F24, ISOUtils.str2bcd(c.expiry + "31", true));
            p.append(0x57, reader.encryptTrack(c.track2()));
            p.append(0x9F06, ISOUtils.hex2byte(AID));
            p.append(0x84, ISOUtils.hex2byte(AID));
            p.append(0x50, "PBOC DEBIT".getBytes());
            String now = new SimpleDateFormat("yyMMddHHmmss").format(new Date());
            p.append(0x9A, ISOUtils.str2bcd(now.substring(0, 6), true));
            p.append(0x9F21, ISOUtils.str2bcd(now.substring(6), true));
            byte[] amountBcd = ISOUtils.str2bcd(ISOUtils.padleft(amount == null ? "0" : amount, 12, '0'), true);
            p.append(0x9F02, amountBcd);
            byte[] unpredictable = ISOUtils.intToBytes((int) System.nanoTime(), 4, true);
            p.append(0x9F37, unpredictable);
            byte[] atcBytes = ISOUtils.intToBytes(++atc, 2, true);
            p.append(0x9F36, atcBytes);
            p.append(0x82, new byte[] { 0x7C, 0x00 });
            p.append(0x95, new byte[5]);
            p.append(0x9B, new byte[] { (byte) 0xE8, 0x00 });
            p.append(0x9F34, new byte[] { 0x42, 0x03, 0x00 });
            p.append(0x9F33, new byte[] { (byte) 0xE0, (byte) 0xE1, (byte) 0xC8 });
            p.append(0x9F10, ISOUtils.hex2byte("07010103A0A802"));
            p.append(0x9F6C, new byte[] { (byte) 0x80, 0x00 });
            p.append(0x9F79, ISOUtils.str2bcd("000000010000", true));
            byte[] cryptogram = Arrays.copyOf(ISOUtils.concat(ISOUtils.concat(amountBcd, unpredictable), atcBytes), 16);
            p.append(0x9F26, StandInReader.mac(StandInReader.AUTH_KEY, cryptogram));
            byte[] ksn = ISOUtils.hex2byte(reader.nextKsn());
            p.append(0xDF75, ISOUtils.concat(ISOUtils.concat(ksn, ksn), ksn));
            byte[] field55 = p.pack();
            p.append(0xDF76, StandInReader.des(ISOUtils.hex2byte(StandInReader.TRACK_KEY),
                    Arrays.copyOf(field55, (field55.length + 7) / 8 * 8), true));
            return p;
        } catch (GeneralSecurityException e) {
            throw new DeviceInvokeException("02", e.getMessage());
        }
    }
}
