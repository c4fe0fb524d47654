/*
 * Drives an EMV card transaction on the device's EMV module as a step machine and reports outcomes
 * to an EmvControllerListener. A start method first builds a TransactionParams: card type from the
 * card reader's module types, amounts in minor units, online mode, an encoded PIN-entry payload
 * and the required tags. processStep then picks the next EmvStep, maps it to a numeric code, runs
 * it on the module and passes the returned EmvTransInfo to that step's handler, which finishes,
 * falls back, errors or loops into processStep again. currentStep is the state all of these read
 * and move, and listener callbacks run on a shared static thread pool.
 */
package com.newland.me.emv;

import com.newland.me.command.pininput.TlvCodec;
import com.newland.me.command.field.TlvWriter;
import com.newland.me.cardreader.CardReaderModule;
import com.newland.mtype.Device;
import com.newland.mtype.DeviceInvokeException;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.ModuleType;
import com.newland.mtype.log.DeviceLogger;
import com.newland.mtype.log.DeviceLoggerFactory;
import com.newland.mtype.module.common.emv.EmvCardInfo;
import com.newland.mtype.module.common.emv.EmvControllerListener;
import com.newland.mtype.module.common.emv.EmvTransController;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.emv.EmvTransferException;
import com.newland.mtype.module.common.emv.OnlinePinConfig;
import com.newland.mtype.module.common.emv.ProcessEmvStepException;
import com.newland.mtype.module.common.emv.SecondIssuanceRequest;
import com.newland.mtype.module.common.pin.PinManageType;
import com.newland.mtype.module.common.pin.WorkingKey;
import com.newland.mtype.util.Dump;
import com.newland.mtype.util.ISOUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Controller handed to callers of the EMV module; one instance carries one transaction's state in
 * currentStep, transaction and finishPending.
 */
public class EmvTransProcessor implements EmvTransController {
    
    /**
     * Result codes compared against EmvTransInfo.getExecuteRslt() in EmvStepHandler.onResult;
     * STATUS_CANCELLED ends the run with agree false and STATUS_RETRY leads to fallback.
     */
    private static final int STATUS_CANCELLED = 0xFC;
    private static final int STATUS_RETRY = 0xFE;
    
    /**
     * The timeout, card error, failed, blocked, PIN error and declined codes are matched by
     * literal value in onResult, and each of them finishes the run with agree false.
     */
    private static final int STATUS_TIMEOUT = 0xF9;
    
    private static final int STATUS_CARD_ERROR = 0xF7;
    
    private static final int STATUS_FAILED = 0xF6;
    private static final int STATUS_BLOCKED = 0xF8;
    private static final int STATUS_PIN_ERROR = 0xFD;
    private static final int STATUS_DECLINED = 0xF5;

    /**
     * Handler registered for ONLINE so processStep finds a callback for it; supportsStep is false,
     * so onResult never dispatches to handleStep, and the inherited onResult still applies the
     * ONLINE-specific result codes.
     */
    private class UnreachableStep extends EmvStepHandler {

        @Override
        protected void handleStep(int step, EmvTransInfo transInfo) {
            throw new UnsupportedOperationException("never be executed!");
        }

        @Override
        protected boolean supportsStep(int step) {
            return false;
        }
    }

    /**
     * Sizing for EXECUTOR: five core threads, with more up to 64 started only once the ten-slot
     * WORK_QUEUE is full. Extra idle threads expire after one second, and when threads and queue
     * are both saturated the default policy rejects the task with RejectedExecutionException.
     */
    private static final int POOL_CORE_SIZE = 5;
    private static final int POOL_MAX_SIZE = 64;
    private static final int SINGLE_THREAD_COUNT = 1;
    
    private static final int MODE_NONE = 0;
    private static final int MODE_ONLINE = 1;
    
    private static final int MODE_OFFLINE = 0;
    private static final int MODE_ONLINE_FORCED = 1;
    
    private static final int PIN_ENTER_NONE = 0;
    private static final int PIN_ENTER_ENABLED = 1;
    
    private static final int STEP_CODE_ONLINE = 4;
    private static final int STEP_CODE_FALLBACK = 6;
    private static final int CARD_TYPE_NONE = 0; 
    private static final int CARD_TYPE_ICC = 1; 
    private static final int CARD_TYPE_NCC = 2; 
    private static final int CARD_TYPE_MAG = 3;
    private static final int CARD_TYPE_OTHER = 4;
    private static final int STEP_CODE_END = 255; 

    private static DeviceLogger LOGGER = DeviceLoggerFactory.getLogger(EmvTransProcessor.class);

    private static final BlockingQueue<Runnable> WORK_QUEUE = new LinkedBlockingQueue<Runnable>(10);
    /**
     * Names pool threads "EMV EXECUTOR -1", "EMV EXECUTOR -2" and so on; the counter is shared by
     * every thread the pool creates.
     */
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "EMV EXECUTOR -" + counter.getAndIncrement());
        }
    };

    /**
     * Static, so every processor instance queues its listener callbacks on this one pool.
     */
    private static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(
            POOL_CORE_SIZE, POOL_MAX_SIZE, 1, TimeUnit.SECONDS, WORK_QUEUE, THREAD_FACTORY);

    /**
     * Maps each step processStep may execute to the code passed to setPbocStep; for example
     * SELECT_APPLICATION goes out as 4 and ONLINE as 6. A step missing here makes processStep fail
     * with EmvTransferException.
     */
    private static Map<EmvStep, Integer> STEP_TO_PBOC_CODE;
    /**
     * Encoded once from EmvTransInfo's relative tags and set as the required tags on every
     * transaction built by the prepare methods.
     */
    private static byte[] TRANS_CONTEXT_TAGS;

    static {
        STEP_TO_PBOC_CODE = new HashMap<EmvStep, Integer>();

        STEP_TO_PBOC_CODE.put(EmvStep.SELECT_APPLICATION_FINAL, 0);
        STEP_TO_PBOC_CODE.put(EmvStep.SELECT_APPLICATION_RETRY, 1);

        STEP_TO_PBOC_CODE.put(EmvStep.SELECT_APPLICATION, 4);
        STEP_TO_PBOC_CODE.put(EmvStep.ONLINE, 6);

        // Runs in the static initializer, so an exception from encodeTags fails class
        // initialization with ExceptionInInitializerError.
        TRANS_CONTEXT_TAGS = EmvModuleImpl.encodeTags(EmvTransInfo.getRelativeTags(EmvTransInfo.class));
        LOGGER.debug("trans context:" + Dump.getHexDump(TRANS_CONTEXT_TAGS));
    }

    /**
     * Starts at IDLE and is moved by processStep, sendFinish, enterOnlineStep and
     * startSecondIssuance; volatile because handlers and listener-triggered error paths read it
     * from pool threads.
     */
    private volatile EmvStep currentStep = EmvStep.IDLE;
    /**
     * One handler per executable step, filled by registerStepHandlers; processStep looks the
     * handler up after running the step.
     */
    private final Map<EmvStep, StepCallback> stepCallbacks = new HashMap<EmvStep, StepCallback>();
    private EmvControllerListener listener;
    private TransactionParams transaction;
    private Device device;
    private EmvModuleImpl emvModule;
    /**
     * Set only when the module answers 3 during ONLINE. After ONLINE it selects FINISHED over
     * ENDED, makes finishAndNotify send finish even when agree is true, and is passed to
     * onEmvFinished.
     */
    private boolean finishPending = false;
    /**
     * Read by startSecondIssuance, which calls processSecondIssuance only when this is non-null.
     */
    private SecondIssuanceRequest pendingSecondIssuance;
    /**
     * Passed to EmvStep.nextStep to pick each successor; the private constructor leaves it as an
     * empty list.
     */
    private List<EmvStep> allowedSteps = new ArrayList<EmvStep>();

    /**
     * Casts the device's COMMON_EMV module to EmvModuleImpl, so a device supplying another
     * implementation fails here with ClassCastException.
     */
    private EmvTransProcessor(Device device, EmvControllerListener listener) {
        this.listener = listener;
        this.device = device;
        emvModule = (EmvModuleImpl) device.getStandardModule(ModuleType.COMMON_EMV);
        registerStepHandlers();
    }

    /**
     * Chains to the private constructor and then registers handlers again; each put replaces the
     * earlier one for the same step, so the map still holds one handler per step.
     */
    EmvTransProcessor(Device d, EmvControllerListener l, List<EmvStep> allowedSteps) {
        this(d, l);
        this.allowedSteps = allowedSteps;
        registerStepHandlers();

    }


    /**
     * Turns a major-unit amount into the minor-unit decimal string the module expects, rejecting
     * anything longer than twelve digits.
     */
    private String formatAmount(BigDecimal bigAmt) {
        // Scale to 2 places with HALF_UP, then shift to minor units: 12.345 becomes 12.35, then
        // 1235, sent as "1235". The value is kept unbounded so the 12-digit limit below is checked
        // on the exact amount.
        BigInteger iAmt = bigAmt.setScale(2, RoundingMode.HALF_UP).multiply(new BigDecimal("100")).toBigInteger();
        // 999999999999 is the largest twelve-digit value: 9999999999.99 becomes 999999999999 and
        // passes, while 10000000000.00 becomes 1000000000000 and is rejected. A negative amount
        // passes this check and keeps its minus sign.
        if (iAmt.compareTo(BigInteger.valueOf(999999999999L)) > 0) {
            throw new IllegalArgumentException("amt out of range:" + iAmt);
        }
        return iAmt.toString();
    }

    /**
     * Advances one step of the run. ENDED or no successor finishes with agree true, FINISHED goes
     * to enterOnlineStep and SECOND_ISSUANCE to startSecondIssuance. Any other step becomes
     * current, is executed synchronously on the module, and its result goes to the step's handler,
     * whose onResult may call processStep again on the same thread. Every exception, including the
     * ones handlers throw inline, ends in handleError.
     */
    private void processStep(EmvTransInfo transInfo) {
        try {
            EmvStep nextStep;
            if (currentStep == null) {
                throw new EmvTransferException("current step should not be null!");
            }
            // ONLINE's successor is not looked up: finishPending, set when ONLINE returned 3,
            // routes to FINISHED so the listener is asked to go online; otherwise the run ends.
            if (currentStep == EmvStep.ONLINE) {
                if (finishPending) {
                    nextStep = EmvStep.FINISHED;
                } else {
                    nextStep = EmvStep.ENDED;
                }
            } else {
                nextStep = currentStep.nextStep(allowedSteps);
            }
            // A step with no successor in allowedSteps is treated the same as ENDED.
            if (nextStep == null
                    || nextStep == EmvStep.ENDED) {
                finishAndNotify(true, transInfo);
                return;
            }

            if (nextStep == EmvStep.FINISHED) {
                enterOnlineStep(transInfo);
                return;
            }

            if (nextStep == EmvStep.SECOND_ISSUANCE) {
                startSecondIssuance();
                return;
            }

            // Set before executing because the handler's onResult reads currentStep to apply the
            // ONLINE-only rules.
            currentStep = nextStep;

            Integer pbocStep = STEP_TO_PBOC_CODE.get(currentStep);
            if (pbocStep == null) {
                throw new EmvTransferException("unknown step translate to pboc step:" + nextStep);
            }
            transaction.setPbocStep(pbocStep);

            EmvTransInfo nextTransInfo = emvModule.executeStep(transaction);

            // A null result from executeStep returns without calling a handler or notifying the
            // listener, so the run stays at this step.
            if (nextTransInfo != null) {

                StepCallback callback = stepCallbacks.get(currentStep);
                if (callback == null) {
                    throw new EmvTransferException("unknown error!,why callback is null!");
                }
                callback.onResult(nextTransInfo);
            }


        } catch (Exception e) {
            handleError(e);
        }
    }

    /**
     * Tries to close the run on the module with finish(false); a failure of that command is only
     * logged, and the original exception always reaches onError through the finally block.
     */
    private void handleError(Exception e) {
        try {
            sendFinish(false);
        } catch (Exception e1) {
            LOGGER.error("invoke emv finish command failed!", e1);
        } finally {
            notifyError(e);
        }
    }

    /**
     * Moves the run to ENDED and sends finish to the module; when the step is already ENDED it
     * returns without sending, so overlapping error and finish paths issue the module's finish
     * command only once through this method.
     */
    private void sendFinish(boolean agree) {
        synchronized (currentStep) {
            if (currentStep == EmvStep.ENDED) {
                return;
            }
            currentStep = EmvStep.ENDED;
        }
        emvModule.finish(agree);
    }

    /**
     * Sends finish only when finishPending is set or agree is false. For example, agree true
     * without a pending finish tells only the listener. notifyFinished sits in finally, so
     * onEmvFinished is queued even when sending finish failed, in which case onError is queued as
     * well.
     */
    private void finishAndNotify(boolean agree, EmvTransInfo transInfo) {
       try {
            if (finishPending || !agree) {
                sendFinish(agree);
            }
        } catch (Exception e) {
            handleError(e);
        } finally {
           notifyFinished(agree, transInfo);
        }
    }

    /**
     * Identity comparison is enough for enum constants; an empty array yields false.
     */
    private boolean containsModuleType(ModuleType[] types, ModuleType type) {
        for (ModuleType parent : types) {
            if (type == parent) {
                return true;
            }
        }
        return false;
    }

    /**
     * Serializes an OnlinePinConfig into the PIN-entry payload in this order: key index, manage
     * type, one zero byte, a fixed 20-byte block, key length, maximum input length, ten padding
     * bytes, entry flag, timeout, display length and display text. A null config yields null, and
     * any failure is rethrown as EmvTransferException.
     */
    private byte[] buildPinConfig(OnlinePinConfig config) {
        if (config == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            WorkingKey wk = config.getWorkingKey();
            byte[] wkBytes;
            if (wk == null) {
                throw new IllegalArgumentException("wk should not be null!");
            }
            int workingKeyIndex;
            // Only a key marked as using an outside working key supplies bytes; otherwise an empty
            // array is used, so the length field below encodes zero.
            if (wk.isUsingOutWK()) {
                workingKeyIndex = wk.getIndex();
                wkBytes = wk.getWk();
            } else {
                workingKeyIndex = wk.getIndex();
                wkBytes = new byte[0];
            }
            PinManageType manageType = config.getPinManageType();
            // bos.write(int) writes only the low eight bits, so this becomes the single byte 0.
            int pinTry = 0;
            // Every byte of this 20-byte block is 0x46, and it always occupies the same slot in
            // the payload.
            byte[] iccData = new byte[20];
            Arrays.fill(iccData, (byte) 0x46);
            int tlInputPin = config.getInputMaxLen();
            byte[] pinPadding = config.getPinPadding();
            boolean timeouted = config.isEnterEnabled();
            int timeout = config.getTimeout();
            String displayText = config.getDisplayContent();
            
            TlvWriter writer = new TlvWriter();
            
            // Write Working Key Index
            bos.write(writer.encode(workingKeyIndex));
            
            // Write PIN Management Type
            bos.write(new TlvCodec.PinManageTypeEncoder().encode(manageType));
            
            bos.write(pinTry);
            bos.write(iccData);
            bos.write(ISOUtils.intToBCD(wkBytes.length, 4, true)); // Actual length of the Working Key bytes
            bos.write(writer.encode(tlInputPin));
            // A missing padding becomes ten zero bytes; any supplied padding whose length is not
            // exactly ten aborts the build.
            if (pinPadding == null) {
                pinPadding = new byte[10];
                Arrays.fill(pinPadding, (byte) 0);
            }
            if (pinPadding.length != 10) {
                throw new EmvTransferException("pin padding length should be 10!");
            }
            bos.write(pinPadding);
            // isEnterEnabled() true writes PIN_ENTER_ENABLED (1), false PIN_ENTER_NONE (0).
            bos.write(timeouted ? writer.encode(PIN_ENTER_ENABLED) : writer.encode(PIN_ENTER_NONE));
            bos.write(writer.encode(timeout));

            // Write Display Content Length and then Display Content itself
            byte[] displayBytes = displayText.getBytes("GBK");
            bos.write(ISOUtils.intToBCD(displayBytes.length, 4, true)); // Actual length of display bytes
            bos.write(displayBytes);
            
            byte[] result = bos.toByteArray();
            LOGGER.debug("pin config payload:" + Dump.getHexDump(result));
            return result;

        } catch (Exception e) {
            throw new EmvTransferException("failed to create pinconfg payload:" + e.getMessage(), e);
        }
    }

    /**
     * Builds the transaction through prepareTransactionWithData, then adds the PAN and expiry date
     * as external values under 0xDF38 and 0xDF39, encoded with the platform default charset; a
     * null pan or expDate throws before any step runs.
     */
    private void prepareUmsTransaction(int transType, int transMode, BigDecimal amount, BigDecimal cashbackAmount,
                                       String pan, String expDate, boolean forceOnline, byte[] extraData) {
        this.prepareTransactionWithData(transType, transMode, amount, cashbackAmount, forceOnline, extraData);
        this.transaction.setExternal(0xDF38, pan.getBytes());
        this.transaction.setExternal(0xDF39, expDate.getBytes());
    }

    /**
     * Replaces any previous transaction and fills it from the card reader state and the arguments.
     * The contact reader maps to CARD_TYPE_NONE and the contactless reader to CARD_TYPE_ICC, and
     * any other reader is refused. Exceptions here reach the caller directly, with no finish
     * command and no listener call.
     */
    private void prepareTransaction(int transType, int transMode, BigDecimal amount, BigDecimal cashbackAmount, boolean forceOnline) {
        transaction = new TransactionParams();

        CardReaderModule cardReader = getCardReader();

        if (cardReader.getModuleTypes() == null) {
            throw new EmvTransferException("get last cardread state failed!");
        }

        // The contact module is checked first, so when both module types are listed the contact
        // value wins.
        if (containsModuleType(cardReader.getModuleTypes(), ModuleType.COMMON_ICCARD)) {
            transaction.setCardType(CARD_TYPE_NONE);
        } else if (containsModuleType(cardReader.getModuleTypes(), ModuleType.COMMON_NCCARD)) {
            transaction.setCardType(CARD_TYPE_ICC);
        } else {
            throw new EmvTransferException("Magnetic card should not start an emv transfer flow!");
        }

        transaction.setTransType(transType);
        transaction.setTransMode(transMode);

        if (amount != null) {
            transaction.setAmount(formatAmount(amount));
        }
        if (cashbackAmount != null) {
            transaction.setCashback(formatAmount(cashbackAmount));
        }
        
        OnlinePinConfig pinConfig = emvModule.getPinConfig();
        // Forced online requires a PIN configuration from the module, otherwise
        // DeviceInvokeException is thrown.
        if (forceOnline) {
            transaction.setOnlineMode(MODE_ONLINE);
            if (pinConfig == null) {
                throw new DeviceInvokeException("force online must setting OnlinePinConfig!");
            }
        } else {
            transaction.setOnlineMode(MODE_OFFLINE);
        }
        
        if (pinConfig != null) {
            transaction.setPinConfig(buildPinConfig(pinConfig));
        }

        transaction.setTagsRequired(TRANS_CONTEXT_TAGS);
    }

/**
 * Same as prepareTransaction except that forced online does not require a PIN configuration and
 * extraData is attached to the transaction.
 */
private void prepareTransactionWithData(int transType, int transMode, BigDecimal amount, BigDecimal cashbackAmount,
                                            boolean forceOnline, byte[] extraData) {
        transaction = new TransactionParams();

        CardReaderModule cardReader = getCardReader();

        if (cardReader.getModuleTypes() == null) {
            throw new EmvTransferException("get last cardread state failed!");
        }

        if (containsModuleType(cardReader.getModuleTypes(), ModuleType.COMMON_ICCARD)) {
            transaction.setCardType(CARD_TYPE_NONE);
        } else if (containsModuleType(cardReader.getModuleTypes(), ModuleType.COMMON_NCCARD)) {
            transaction.setCardType(CARD_TYPE_ICC);
        } else {
            throw new EmvTransferException("Magnetic card should not start an emv transfer flow!");
        }

        transaction.setTransType(transType);
        transaction.setTransMode(transMode);

        if (amount != null) {
            transaction.setAmount(formatAmount(amount));
        }
        if (cashbackAmount != null) {
            transaction.setCashback(formatAmount(cashbackAmount));
        }
        
        OnlinePinConfig pinConfig = emvModule.getPinConfig();
        if (forceOnline) {
            transaction.setOnlineMode(MODE_ONLINE);
        } else {
            transaction.setOnlineMode(MODE_OFFLINE);
        }
        
        if (pinConfig != null) {
            transaction.setPinConfig(buildPinConfig(pinConfig));
        }

        transaction.setTagsRequired(TRANS_CONTEXT_TAGS);
        transaction.setExtraData(extraData);
    }

    /**
     * Accepts only a run sitting at ONLINE, moves it to FINISHED, which startSecondIssuance later
     * requires, and queues onRequestOnline for the listener.
     */
    private void enterOnlineStep(EmvTransInfo transInfo) {
        synchronized (currentStep) {
            if (currentStep != EmvStep.ONLINE) {
                throw new EmvTransferException("not accepted step:" + currentStep);
            }
            currentStep = EmvStep.FINISHED;
        }
        notifyRequestOnline(transInfo);
    }

    /**
     * Exceptions thrown by onError are only logged, so an error raised while reporting an error
     * never loops back into handleError.
     */
    private void notifyError(final Exception e) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    listener.onError(EmvTransProcessor.this, e);
                } catch (Exception e) {
                    LOGGER.error("do listener onEmvError meeting error!", e);
                }
            }
        });
    }

    /**
     * A listener exception goes to handleError, which sends finish only if the run is not already
     * ENDED and then queues onError.
     */
    private void notifyFinished(final boolean agree, final EmvTransInfo transInfo) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // finishPending is read when the pooled task runs, not when it is queued.
                    listener.onEmvFinished(agree, transInfo, finishPending);
                } catch (Exception e) {
                    handleError(e);
                }
            }
        });
    }

    /**
     * Each step that has a code in STEP_TO_PBOC_CODE gets a handler here; a mapped step without
     * one would make processStep fail with "callback is null".
     */
    private void registerStepHandlers() {
        stepCallbacks.put(EmvStep.SELECT_APPLICATION_FINAL, new SelectApplicationFinalStep());
        stepCallbacks.put(EmvStep.SELECT_APPLICATION_RETRY, new SelectApplicationRetryStep());
        stepCallbacks.put(EmvStep.SELECT_APPLICATION, new SelectApplicationStep());
        stepCallbacks.put(EmvStep.ONLINE, new UnreachableStep());

    }

    /**
     * Declines the run on the module, then queues onFallback in finally, even when sending finish
     * failed.
     */
    private void runFallback(final EmvTransInfo transInfo) {
        try {
            sendFinish(false);
        } catch (Exception e) {
            handleError(e);
        } finally {
            notifyFallback(transInfo);
        }
    }

    /**
     * Only a run at FINISHED may move to SECOND_ISSUANCE; with a pending request the result is
     * reported through finishAndNotify with agree true, and failures go to handleError.
     */
    private void startSecondIssuance() {
        synchronized (currentStep) {
            if (currentStep != EmvStep.FINISHED) {
                throw new EmvTransferException("not accepted step:" + currentStep);
            }
            currentStep = EmvStep.SECOND_ISSUANCE;
        }

        if (pendingSecondIssuance != null) {
            try {
                EmvTransInfo transInfo = emvModule.processSecondIssuance(pendingSecondIssuance);
                finishAndNotify(true, transInfo);
            } catch (Exception e) {
                handleError(e);
            }

        }

        throw new EmvTransferException("second issuance request should not be null!");

    }

    private void notifyFallback(final EmvTransInfo transInfo) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    listener.onFallback(transInfo);
                } catch (Exception e) {
                    handleError(e);
                }
            }
        });
    }

    /**
     * Cast to the concrete reader module, which exposes the module types the prepare methods use
     * to choose the card type.
     */
    private CardReaderModule getCardReader() {
        return (CardReaderModule) device.getStandardModule(ModuleType.COMMON_CARDREADER);
    }


    /**
     * A listener exception goes to handleError, which declines the run on the module and reports
     * onError.
     */
    private void notifyRequestOnline(final EmvTransInfo transInfo) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    listener.onRequestOnline(EmvTransProcessor.this, transInfo);
                } catch (Exception e) {
                    handleError(e);
                }
            }
        });
    }

    /**
     * Preparation errors are thrown to the caller; once processStep starts, errors are reported
     * only through the listener. The null transInfo is passed on only if the first step has no
     * successor.
     */
    protected void startTransactionWithUms(int transType, int transMode, BigDecimal amount, BigDecimal cashbackAmt,
                                           String pan, String expieryDate, final boolean forceOnline, byte[] extraData) {
        this.prepareUmsTransaction(transType, transMode, amount, cashbackAmt, pan, expieryDate, forceOnline, extraData);
        this.processStep(null);
    }

    protected void startTransaction(int transType, int transMode, BigDecimal amount, BigDecimal cashbackAmt, final boolean forceOnline) {
        this.prepareTransaction(transType, transMode, amount, cashbackAmt, forceOnline);
        this.processStep(null);
    }

    protected void startTransactionWithData(int transType, int transMode, BigDecimal amount, BigDecimal cashbackAmt, final boolean forceOnline, byte[] extraData) {
        this.prepareTransactionWithData(transType, transMode, amount, cashbackAmt, forceOnline, extraData);
        this.processStep(null);
    }

    /**
     * Concatenates each tag's bytes from ISOUtils.intToBytes in the set's iteration order; an
     * empty set gives an empty array. The IOException is only declared by OutputStream.write and
     * is mapped to DeviceRTException -100.
     */
    byte[] buildTagsBytes(Set<Integer> tags) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        for (Integer tag : tags) {
            byte[] tagBytes = ISOUtils.intToBytes(tag, true);
            try {
                bos.write(tagBytes);
            } catch (IOException e) {
                throw new DeviceRTException(-100, "init trans context required tag failed!");
            }
        }
        return bos.toByteArray();
    }

    /**
     * Goes straight to the module and leaves currentStep unchanged.
     */
    @Override
    public void abortCancel() {
        emvModule.abort();
    }

    /**
     * Calls the module directly rather than sendFinish, so currentStep is not moved to ENDED by
     * this call.
     */
    @Override
    public void cancelEmv() {
        emvModule.finish(false);
    }

    @Override
    public void finishEmv() {
        emvModule.finish(true);
    }

    @Override
    public EmvCardInfo getCardInfo(Set<Integer> tags) {
        return emvModule.getCardInfo(tags);
    }

    @Override
    public EmvTransInfo getTransferInfo(Set<Integer> tags) {
        return emvModule.getTransInfo(tags);
    }

    /**
     * This and the next two controller operations always throw UnsupportedOperationException.
     */
    @Override
    public void selectApplication(byte[] key) {
        throw new UnsupportedOperationException("not support this application yet!");

    }

    @Override
    public void transferConfirm(boolean isSure) {
        throw new UnsupportedOperationException("not support this application yet!");

    }

    @Override
    public void sendPinInputResult(byte[] result) {
        throw new UnsupportedOperationException("not support this application yet!");

    }

    @Override
    public void startEmv(int transType, int transMode, BigDecimal amount, boolean forceOnline) {
        startTransaction(transType, transMode, amount, null, forceOnline);
    }
    
	
    @Override
	public void startEmv(int transType, int transMode, BigDecimal amount, boolean forceOnline, byte[] extraData) {
		startTransactionWithData(transType, transMode, amount, null, forceOnline, extraData);
	}

/**
 * compareTo ignores scale, so cashback 0 and 0.00 both count as none. Example: cashback 5.00
 * starts type 4 with both amounts, while null, zero or negative cashback starts type 0 without it;
 * transMode is 1 in both cases.
 */
@Override
    public void startEmv(BigDecimal amount, BigDecimal cashbackAmount, boolean forceOnline) {
        if (cashbackAmount != null && cashbackAmount.compareTo(new BigDecimal("0.00")) > 0) {
            startTransaction(4, 1,  amount, cashbackAmount, forceOnline);
        } else {
            startTransaction(0, 1,  amount, null, forceOnline);
        }

    }

	@Override
	public void startEmvUMS(int transType, int transMode, BigDecimal amount, String pan, String expiryDate,
			boolean forceOnline, byte[] extraData) {
		startTransactionWithUms(transType, transMode, amount, null, pan, expiryDate,forceOnline, extraData);
	}



    /**
     * Shared dispatch on the module's result code, checked in order: null code, ONLINE with 3,
     * failure codes, ONLINE with 1, 0, retry, cancel. Order matters because 3 and 1 are accepted
     * only during ONLINE.
     */
    private abstract class EmvStepHandler implements StepCallback {

        @Override
        public void onResult(final EmvTransInfo transInfo) {
            final Integer status = transInfo.getExecuteRslt();

            // A null result code is reported through handleError as ProcessEmvStepException -1
            // instead of being dispatched.
            if (transInfo == null || status == null) {
                handleError(new ProcessEmvStepException(-1, "processing meet unknown rslt:" + (transInfo == null ? "transInfo == null" : "processCode == null")));
                return;
            }
            
            // Marks that the module still needs a finish, then lets processStep route ONLINE to
            // FINISHED and the online request.
            if (currentStep == EmvStep.ONLINE && status == 3) {
                finishPending = true;
                processStep(transInfo);
                return;
            }

            // Example: 249 (timeout) calls finishAndNotify(false), which always sends finish
            // because agree is false.
            if (status == 2 ||
                    status == 255 ||
                    status == 249 || // STATUS_TIMEOUT
                    status == 247 || // STATUS_CARD_ERROR
                    status == 246 || // STATUS_FAILED
                    status == 248 || // STATUS_BLOCKED
                    status == 0xFD || // STATUS_PIN_ERROR (253)
                    status == 0xF5    // STATUS_DECLINED
            ) {
                finishAndNotify(false, transInfo);
                return;
            }

            // Approves the run; the module's finish command is sent only if finishPending is also
            // set.
            if (currentStep == EmvStep.ONLINE && status == 1) {
                finishAndNotify(true, transInfo);
                return;
            }

            // Every registered handler's supportsStep returns false, so status 0 continues with
            // processStep on the current thread; the pool branch would run handleStep on another
            // thread for a handler returning true.
            if (status == 0) {
                if (supportsStep(status)) {
                    final EmvStepHandler that = this;
                    EXECUTOR.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                that.handleStep(status, transInfo);
                            } catch (Exception e) {
                                handleError(e);
                            }

                        }
                    });
                } else {
                    // No specific handling, proceed to the next step.
                    processStep(transInfo);
                }
                return;
            }

            if (isRetryCode(status)) {
                runFallback(transInfo);
                return;
            }
            
            // Any code not matched by now falls through to a ProcessEmvStepException, which
            // processStep's catch turns into handleError.
            if (status == STATUS_CANCELLED) {
                finishAndNotify(false, transInfo);
                return;
            }

            // If none of the above, it's an unknown code.
            throw new ProcessEmvStepException(status, "unknown processingCode:" + status + ",currentStep:" + currentStep);

        }

        /**
         * Default opt-out; a subclass returning true has handleStep run on the pool for status 0.
         */
        protected boolean supportsStep(int step) {
            return false;
        }

        private boolean isRetryCode(int code) {
            return code == STATUS_RETRY;
        }

        protected abstract void handleStep(int step, EmvTransInfo transInfo);


    }

    /**
     * Forwards the step's result to onRequestSelectApplication; a listener exception is routed to
     * handleError.
     */
    private class SelectApplicationStep extends EmvStepHandler {
        @Override
        protected void handleStep(int step, EmvTransInfo transInfo) {
            try {
                listener.onRequestSelectApplication(EmvTransProcessor.this, transInfo);
            } catch (Exception e) {
                handleError(e);
            }
        }

        @Override
        protected boolean supportsStep(int step) {
            return false;
        }
    }


    /**
     * Same forwarding as SelectApplicationStep, registered for SELECT_APPLICATION_RETRY.
     */
    private class SelectApplicationRetryStep extends EmvStepHandler {
        @Override
        protected void handleStep(int step, EmvTransInfo transInfo) {
            try {
                listener.onRequestSelectApplication(EmvTransProcessor.this, transInfo);
            } catch (Exception e) {
                handleError(e);
            }
        }

        @Override
        protected boolean supportsStep(int step) {
            return false;
        }
    }

    /**
     * Same forwarding as SelectApplicationStep, registered for SELECT_APPLICATION_FINAL.
     */
    private class SelectApplicationFinalStep extends EmvStepHandler {
        @Override
        protected void handleStep(int step, EmvTransInfo transInfo) {
            try {
                listener.onRequestSelectApplication(EmvTransProcessor.this, transInfo);
            } catch (Exception e) {
                handleError(e);
            }
        }

        @Override
        protected boolean supportsStep(int step) {
            return false;
        }
    }

    /**
     * Runs second issuance directly, without checking currentStep, and sets the request's required
     * tags from EmvTransInfo's relative tags through buildTagsBytes. Example: result 1 finishes
     * with agree true; 2, 4 or 0xFF finish with agree false; any other code, a null code or a null
     * transInfo ends in handleError.
     */
    @Override
    public void secondIssuance(SecondIssuanceRequest request) {
        try {
            request.setTagsRequired(buildTagsBytes(EmvTransInfo.getRelativeTags(EmvTransInfo.class)));
            EmvTransInfo transInfo = emvModule.processSecondIssuance(request);

            Integer processingCode = transInfo.getExecuteRslt();

            if (processingCode == null) {
                 throw new ProcessEmvStepException(-1, "processing meet unknown rslt: processCode == null");
            }

            switch (processingCode) {
                case 1:
                    finishAndNotify(true, transInfo);
                    break;
                case 2:
                case 4:
                case 0xFF:
                    finishAndNotify(false, transInfo);
                    break;
                default:
                    throw new ProcessEmvStepException(processingCode, "unknown processingCode:" + processingCode + ",currentStep:" + currentStep);
            }
        } catch (Exception e) {
            handleError(e);
        }
    }

    /**
     * Receives the module's result for the step it is registered under in stepCallbacks.
     */
    private interface StepCallback {
        void onResult(EmvTransInfo transInfo);
    }

}
