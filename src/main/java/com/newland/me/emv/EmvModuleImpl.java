package com.newland.me.emv;

import com.newland.mtype.Device;
import com.newland.mtype.module.common.emv.EmvCardInfo;
import com.newland.mtype.module.common.emv.EmvControllerListener;
import com.newland.mtype.module.common.emv.EmvModule;
import com.newland.mtype.module.common.emv.EmvTransController;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.emv.OnlinePinConfig;
import com.newland.mtype.module.common.emv.SecondIssuanceRequest;
import com.newland.mtype.util.ISOUtils;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * The reader's EMV module: hands out an EmvTransProcessor for each transaction and runs the steps
 * it asks for on the reader.
 */
public abstract class EmvModuleImpl implements EmvModule {

    private static final List<EmvStep> STEPS = Arrays.asList(EmvStep.SELECT_APPLICATION,
            EmvStep.SELECT_APPLICATION_RETRY, EmvStep.SELECT_APPLICATION_FINAL, EmvStep.ONLINE);

    private final Device device;

    protected EmvModuleImpl(Device device) {
        this.device = device;
    }

    /** Each tag's bytes, one after another. */
    static byte[] encodeTags(Set<Integer> tags) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        for (Integer tag : tags) {
            byte[] b = ISOUtils.intToBytes(tag, true);
            bos.write(b, 0, b.length);
        }
        return bos.toByteArray();
    }

    @Override
    public EmvTransController getEmvTransController(EmvControllerListener listener) {
        return new EmvTransProcessor(device, listener, STEPS);
    }

    public abstract EmvTransInfo executeStep(TransactionParams transaction);

    public abstract EmvTransInfo processSecondIssuance(SecondIssuanceRequest request);

    public abstract void finish(boolean agree);

    public abstract void abort();

    public abstract OnlinePinConfig getPinConfig();

    public abstract EmvCardInfo getCardInfo(Set<Integer> tags);

    public abstract EmvTransInfo getTransInfo(Set<Integer> tags);
}
