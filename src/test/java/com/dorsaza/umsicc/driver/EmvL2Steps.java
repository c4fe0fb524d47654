/*
 * Runs the EMV parameter and PBOC trade steps that both driver tests share, over whatever link
 * carries them. Each step clears the record of callbacks, makes one manager call, and waits
 * through the given Link until any listener method has been called; it then requires that the
 * expected one was. The listeners are dynamic proxies that store each call's arguments by method
 * name. Order matters: the AIDs, the CA key and the online DOL must be in the reader before
 * startTrade, and the final checks read fields of onStartTradeSuccess.
 */
package com.dorsaza.umsicc.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.chinaums.umsicc.api.emvl2.ReaderDolManager;
import com.chinaums.umsicc.api.listener.PbocParamSetListener;
import com.chinaums.umsicc.api.listener.PbocTradeListener;
import com.chinaums.umsicc.api.param.AidParam;
import com.chinaums.umsicc.api.param.PukParam;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The reader's EMV parameters and a PBOC trade through the managers, over whichever link is open
 * to a reader holding the test card TRACK2 and its holder's PIN.
 */
final class EmvL2Steps {
    static final String TRACK2 = "6222020200112233445=29122200000000000";
    static final String PIN = "123456";

    /** The link's wait: runs the main looper until the condition holds, at most timeoutMs. */
    interface Link {
        boolean await(Callable<Boolean> condition, long timeoutMs) throws Exception;
    }

    /**
     * Maps each method name to its last arguments and is shared by both proxies; it is a
     * ConcurrentHashMap because callbacks may come on other threads while the test thread polls.
     */
    private final Map<String, Object[]> calls = new ConcurrentHashMap<String, Object[]>();
    private final Link link;

    private EmvL2Steps(Link link) {
        this.link = link;
    }

    /**
     * The proxy returns null for every method, so it only fits listener methods with no primitive
     * return value.
     */
    private <T> T listener(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        calls.put(method.getName(), args == null ? new Object[0] : args);
                        return null;
                    }
                }));
    }

    /** Makes the call and waits for the callback (or an error); the callback's arguments. */
    private Object[] step(String callback, Runnable call) throws Exception {
        // Cleared first, so a callback left over from the previous step cannot end this wait.
        calls.clear();
        call.run();
        // Waits for any callback, not only the expected one, so an onError ends the wait at once
        // and the next assertion reports it.
        assertTrue(callback, link.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !calls.isEmpty();
            }
        }, 60000));
        // The failure message lists the names called, plus onError's second argument (its text)
        // when there is one.
        assertTrue(calls.keySet() + " " + (calls.containsKey("onError") ? calls.get("onError")[1] : ""),
                calls.containsKey(callback));
        return calls.get(callback);
    }

    private static AidParam aid(String aid) {
        AidParam param = new AidParam();
        param.getAidParam().put("aidType", "0");
        // The AID sits between a fixed prefix and suffix in the content string; only the middle
        // differs between the two AIDs added.
        param.getAidParam().put("aidContent", "9F0608" + aid + "9F09020030");
        return param;
    }

    /**
     * AIDs added and one deleted (a second delete finds none), a CA public key set, the online DOL
     * set, then a full PBOC trade: the card's application selected, its holder's PIN taken and the
     * card asking to go online with the data the DOL names, the trade's date and time among them.
     */
    static void run(Context context, Link link) throws Exception {
        final EmvL2Steps steps = new EmvL2Steps(link);
        // One parameter listener serves the AID, key and DOL managers, so each step names the
        // success callback it expects.
        PbocParamSetListener params = steps.listener(PbocParamSetListener.class);
        final ReaderAidManagerImpl aids = ReaderAidManagerImpl.getInstance(context, params);
        final ReaderPukManagerImpl puks = ReaderPukManagerImpl.getInstance(context, params);
        final ReaderDolManagerImpl dols = ReaderDolManagerImpl.getInstance(context, params);
        final PbocTradeManagerImpl trade = PbocTradeManagerImpl.getInstance(context,
                steps.listener(PbocTradeListener.class));

        steps.step("onAddAidParamSucc", new Runnable() {
            public void run() {
                aids.addAidParam(aid("A000000333010101"));
            }
        });
        steps.step("onAddAidParamSucc", new Runnable() {
            public void run() {
                aids.addAidParam(aid("A000000333010102"));
            }
        });
        Runnable delete = new Runnable() {
            public void run() {
                aids.delAidParam("A000000333010102");
            }
        };
        steps.step("onDelAidParamSucc", delete);
        // The AID was deleted just before, so the same delete now fails, with status word 0x6A82
        // as onError's first argument.
        assertEquals(0x6A82, steps.step("onError", delete)[0]);
        steps.step("onSetPukParamSucc", new Runnable() {
            public void run() {
                PukParam puk = new PukParam();
                puk.getPukParam().put("PukContent", "9F0605A0000003339F220102DF0210C696034213D7D8546984579D1D0F0EA5DF040103");
                puks.setPukParam(puk);
            }
        });
        steps.step("onSetOnlineDolSucc", new Runnable() {
            public void run() {
                dols.setOnlineDol(ReaderDolManager.DolType.PBOC, "9F02069A039F21039F2608");
            }
        });

        // online, amount 12.50, a goods trade (9C 00) at 2026-12-14 08:30:00, PIN key 1
        Object[] result = steps.step("onStartTradeSuccess", new Runnable() {
            public void run() {
                trade.startTrade(true, 1250, (byte) 0x00, false, "20261214083000", 1, (byte) 0);
            }
        });
        // result[0] is the card number, track 2 up to its separator.
        assertEquals("6222020200112233445", result[0]);
        // Under PIN block format 0, XOR with the twelve card digits before the check digit
        // (020011223344) leaves the PIN length 6, the PIN and F padding. toHexString drops the
        // leading zero nibble, which leaves 15 digits.
        long pinBlock = Long.parseUnsignedLong((String) result[1], 16) ^ 0x0000020011223344L;
        assertEquals("6123456ffffffff", Long.toHexString(pinBlock));
        assertEquals(1, result[3]);
        String onlineData = (String) result[4];
        // The DOL names 9F02, 9A, 9F21 and 9F26 in that order: amount 1250 as six BCD bytes
        // 000000001250, then the date as YYMMDD and the time as HHMMSS taken from the string
        // passed to startTrade. The last tag's value is not checked, so only the prefix is
        // compared.
        assertTrue(onlineData, onlineData.startsWith("9F02060000000012509A032612149F2103083000"));
        // result[5] is the full track 2 as the reader holds it.
        assertEquals(TRACK2, result[5]);
    }
}
