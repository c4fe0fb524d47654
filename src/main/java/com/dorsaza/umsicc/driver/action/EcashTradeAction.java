/*
 * Sends one card command carrying a slot and a timeout, then decodes the device's TLV reply into a
 * result code, a status and hex card data. The trade listener later receives these three values
 * through handlePbocTrade.
 */
package com.dorsaza.umsicc.driver.action;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.PbocTradeListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;
import com.dorsaza.umsicc.driver.mpos.util.ByteUtils;
import com.dorsaza.umsicc.driver.mpos.util.TlvEncoder;
import com.dorsaza.umsicc.driver.mpos.util.TlvEntry;

import java.util.Hashtable;

public class EcashTradeAction extends BaseInstructionAction
{
    private int slot;
    private int timeoutMs;

    private int result;
    private int status;
    private String cardData;
    private int reserved;

    public EcashTradeAction(LandiCommunicator channel, BaseListener listener,
            int slot, int timeoutMs)
    {
        super(channel, listener);
        this.slot = slot;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public void sendCommand()
    {
        Command instruction = createCommand();
        // The command carries the timeout in whole seconds, but the channel waits 30000 ms longer.
        // For example, a timeoutMs of 60000 gives a 90000 ms wait.
        channel.sendInstruction(instruction, timeoutMs+30000);
    }

    @Override
    protected void handlePbocTrade(PbocTradeListener listener)
    {
        listener.onEcashTrade(result, status, cardData);
    }

    @Override
    public void processData(byte[] response)
    {
        log("EcashTrade success");

        Hashtable<String, TlvEntry> result = TlvEncoder.decode(response);
        // Only the first byte of FF65 is used, and as a Java byte it is signed. When the result is
        // 0x03, status and cardData keep their earlier values, which are 0 and null on a new
        // instance.
        this.result = result.get("FF65").getValue()[0];
        if (this.result != 0x03) {
            this.status = result.get("FF55").getValue()[0];
            byte[] data = result.get("FF56").getValue();
            // The first byte of FF56 is skipped. A 5-byte value yields the hex of its last 4
            // bytes.
            this.cardData = ByteUtils.toHexString(data, 1, data.length-1);
        }
    }

    @Override
    protected Command createCommand()
    {
        // Integer division truncates the timeout, so 15500 ms is sent as 15 seconds.
        return InstructionFactory.getInstance().buildCommandFByteInt(timeoutMs/1000, slot);
    }
}
