/*
 * Frames outgoing messages and checks incoming ones in the layout below, with an XOR checksum
 * (LRC) over everything from the type byte through the data. Outgoing data goes through packFrame
 * or buildBluetoothFrame into TmsPacket objects, and encodeBits can spread bytes into 11-bit
 * groups. Incoming bits become bytes in parseBitString or decodeBits, a whole frame held in a list
 * is checked by parseFrame, and receiveFrame assembles one frame from a stream read by
 * readRawFrame. All state is static and shared by every caller: protocol version, chunk size,
 * padding, both frame numbers, the first-frame flag and the queue of partial frames, so initialize
 * has to run before frames are packed or parsed. In version 1 a message may span several frames
 * closed with 23 that are joined when a frame closed with 3 arrives, and frame numbers are checked
 * and advanced.
 */
package com.dorsaza.tms_for_noack;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.TimeoutException;

/**
 * Packs and unpacks frames of the form STX, type, frame number, length, data, LRC, ETX/ETB.
 */
public class FrameUtil {
    private static final byte STX_BYTE = 2;
    private static final byte ETX_BYTE = 3;
    private static final byte ETB_BYTE = 23;
    /**
     * Stays true until parseFrame accepts a version-1 type-68 frame; while it is true such a frame
     * is accepted whatever its number. resetFrameState sets it back to true.
     */
    private static boolean firstFrame = true;
    /**
     * Set to the number of that first accepted type-68 frame and cleared by resetFrameState.
     */
    private static int firstFrameNumber = 0;
    /**
     * Most data bytes packFrame puts in one version-1 frame; set through initialize or
     * setChunkSize.
     */
    private static int chunkSize;
    public static final String TAG = "FRAMEUTIL";
    public static final int RESULT_OK = 0;
    /**
     * Equals the eight non-data bytes of a frame (six head bytes, LRC and closing byte) that the
     * parsers add to the data length.
     */
    public static final short HEADER_LENGTH = 8;
    /**
     * parseFrame returns these codes as bare literals (-1, -2, -3, -4, -5, -11, -12, -13, 1 and
     * 11), while receiveFrame stores them on the FrameException it throws.
     */
    public static final int ERR_STX = -1;
    public static final int ERR_LENGTH = -2;
    public static final int ERR_TYPE = -3;
    public static final int ERR_LRC = -4;
    public static final int ERR_ETX = -5;
    /**
     * Has the same value -11 as ERR_BIT_IGNORED, so the two cannot be told apart by value alone.
     */
    public static final int ERR_MESSAGE_IGNORED = -11;
    public static final int ERR_FRAME_NUMBER = -12;
    public static final int ERR_PROTOCOL = -13;
    public static final int ERR_RESERVED = -14;
    public static final int RESULT_ETB_OK = 1;
    public static final int RESULT_RETRANSMIT = 11;
    public static final int RESULT_RESERVED = 12;
    public static final int ERR_BIT_LENGTH = -6;
    public static final int ERR_BIT_CHAR = -7;
    public static final int ERR_BIT_START = -8;
    public static final int ERR_BIT_PARITY = -9;
    public static final int ERR_BIT_STOP = -10;
    public static final int ERR_BIT_IGNORED = -11;
    /**
     * Kept in 0..65535 by setSendFrameNumber; packFrame and buildBluetoothFrame step it by 8 per
     * message, and parseFrame moves it on accepted type-65 and type-80 frames.
     */
    private static int sendFrameNumber;
    /**
     * Kept in 0..65535; in version 1 it holds the number expected on the next type-68 frame, and
     * packFrame uses it as the number of ACK/NAK frames (types 65 and 78).
     */
    private static int recvFrameNumber;
    /**
     * 0 selects the one-frame layout with a fixed frame number, 1 the numbered multi-frame layout;
     * for any other value parseFrame returns -13 and packFrame returns null.
     */
    private static byte protocolVersion = 0;
    /**
     * Filled with ten bytes of value 5 by initialize and attached as the payload of every frame
     * packFrame builds; all those frames hold the same list object.
     */
    private static final List padding = new ArrayList();
    // ETB frames received so far, joined when the closing ETX frame arrives
    private static Queue<TmsPacket> pendingFrames = new LinkedList<>();

    public static byte getProtocolVersion() {
        return protocolVersion;
    }

    /**
     * Reads one frame from input into outData within outTime milliseconds: first the six head
     * bytes (start, type, frame number, length), then up to length + 2 more bytes, taken in pieces
     * of whatever is available. Returns the number of bytes stored, e.g. 6 + 10 + 2 = 18 for a
     * frame with 10 data bytes; 0 when the head stays short or its length does not fit outData; -1
     * when an IOException occurs before any byte was read. An interrupt during a sleep ends the
     * read with the count so far.
     */
    public static int readRawFrame(InputStream input, byte[] outData, int byteCount, int outTime) {
        long curTime = System.currentTimeMillis();
        byte[] tmpBuffer = new byte[byteCount];
        TmsLog.info(TAG, "bluetoothReadMsg read...");
        int maxLength = byteCount;
        int totalReaded = 0;
        int len = 0;
        boolean readHead = false;
        try {
            // Ends on timeout or once the body is complete; until the head is read maxLength is
            // still byteCount.
            while (System.currentTimeMillis() - curTime < outTime && totalReaded < maxLength) {
                int availableLen = input.available();
                if (0 != availableLen) {
                    if (!readHead) {
                        len = input.read(tmpBuffer, 0, 6);
                        // A head may arrive in pieces, so reading goes on until six bytes, end of
                        // stream or timeout, sleeping 10 ms whenever nothing is available.
                        while (len >= 0 && len < 6 && System.currentTimeMillis() - curTime < outTime) {
                            if (input.available() == 0) {
                                Thread.sleep(10L);
                                continue;
                            }
                            int more = input.read(tmpBuffer, len, 6 - len);
                            if (more < 0) {
                                break;
                            }
                            len += more;
                        }
                        if (len < 6) {
                            TmsLog.info(TAG, "head length is less than 6");
                            return 0;
                        }
                        // Bytes 4 and 5 form a signed big-endian length: 0x01 0x00 gives 256,
                        // while 0x80 0x00 gives -32768, which the next check turns away.
                        int frameLen = (short) (tmpBuffer[4] << 8) | tmpBuffer[5] & 255;
                        TmsLog.info(TAG, "framHeadBuf--recv len=" + len + ",frameLength=" + frameLen);
                        // The whole frame, length plus 8 bytes, must fit in outData; with a
                        // 1024-byte outData the length can be at most 1016.
                        if (frameLen < 0 || frameLen + 8 > outData.length) {
                            TmsLog.info(TAG, "frame length out of range");
                            return 0;
                        }
                        System.arraycopy(tmpBuffer, 0, outData, 0, 6);
                        // After the head, the loop reads at most frameLen + 2 more bytes, the
                        // data plus LRC and ETX that follow the 6-byte head.
                        maxLength = frameLen + 2;
                    }
                } else {
                    Thread.sleep(10L);
                }
                // available() is read again after the head so the body read below counts only
                // bytes past the six already taken; readHead then stays true for the rest of the
                // call.
                if (!readHead && 0 != availableLen) {
                    availableLen = input.available();
                    readHead = true;
                }
                if (0 != availableLen) {
                    byte[] readBuffer;
                    int destOffset = totalReaded + 6;
                    int readLen;
                    // Takes what is available unless that runs past the body: a body of 12 with 10
                    // stored and 5 available gives readLen 2.
                    if (availableLen >= 0 && totalReaded + availableLen <= maxLength) {
                        readLen = availableLen;
                    } else {
                        readLen = maxLength - totalReaded;
                    }
                    // Also keeps the write inside outData, whose first six bytes already hold the
                    // head.
                    readLen = Math.min(readLen, outData.length - destOffset);
                    if (readLen <= 0) {
                        break;
                    }
                    readBuffer = new byte[readLen];
                    int recv = input.read(readBuffer);
                    TmsLog.info(TAG, "input.read() success,len=" + recv);
                    if (recv != 0) {
                        // Body bytes are placed after the head, at index totalReaded + 6.
                        System.arraycopy(readBuffer, 0, outData, totalReaded + 6, recv);
                        totalReaded += recv;
                    }
                } else {
                    Thread.sleep(10L);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (totalReaded == 0) {
                totalReaded = -1;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        TmsLog.info(TAG, "receive length:" + totalReaded + len);
        // Head bytes plus body bytes stored.
        return totalReaded + len;
    }

    /**
     * Decodes a string of '0' and '1' characters into bytes appended to messageQueue, eleven
     * characters per byte in the layout encodeBits writes: start bit 0, eight data bits with the
     * lowest first, a parity position and a stop bit. Characters short of a full group at the end
     * are dropped. A set start bit returns ERR_BIT_START at once, and the bytes decoded before it
     * stay in the queue.
     */
    public static int parseBitString(String bitStr, List messageQueue) {
        BitSet bitSet = new BitSet();
        // Drops a partial group at the end: 25 characters leave remainder 3, so 22 remain and give
        // two bytes; 10 characters leave nothing and return ERR_BIT_LENGTH.
        int remainderLen = bitStr.length() % 11;
        if (remainderLen != 0) {
            bitStr = bitStr.substring(0, bitStr.length() - remainderLen);
        }
        if (bitStr.length() == 0 || bitStr.length() % 11 != 0) {
            return ERR_BIT_LENGTH;
        }
        // Every character is validated before any group is decoded, so a stray character returns
        // ERR_BIT_CHAR and adds nothing to the queue.
        for (int i = 0; i < bitStr.length(); i++) {
            if (bitStr.charAt(i) == '1') {
                bitSet.set(i, true);
            } else if (bitStr.charAt(i) == '0') {
                bitSet.set(i, false);
            } else {
                return ERR_BIT_CHAR;
            }
        }
        int count = 0;
        int start = 0;
        while (start < bitStr.length()) {
            int end = start + 11;
            // get(start, end) returns the group shifted to index 0; its length() ends after the
            // highest set bit, and that bounds the inner loop.
            BitSet oneByte = bitSet.get(start, end);
            byte value = 0;
            for (int j = 0; j < oneByte.length(); j++) {
                if (j == 0 && oneByte.get(j)) {
                    return ERR_BIT_START;
                }
                if (j == 9) {
                    if (count % 2 == 0 && oneByte.get(j) && count % 2 == 1 && !oneByte.get(j)) {
                        return ERR_BIT_PARITY;
                    }
                } else if (j == 10 && !oneByte.get(j)) {
                    return ERR_BIT_STOP;
                } else {
                    if (oneByte.get(j)) {
                        // count totals the one-bits of every group decoded so far, not only of
                        // this one.
                        count++;
                        // Positions 1 to 8 carry data bits 0 to 7: the group 0 1 1 0 0 0 0 0 0 0 1
                        // sets positions 1 and 2 and yields 3.
                        value = (byte) (value | (1 << (j - 1)));
                    }
                }
            }
            messageQueue.add(Byte.valueOf(value));
            oneByte.clear();
            start = end;
        }
        return RESULT_OK;
    }

    /**
     * Checks one complete frame held as Byte objects in messageQueue and, when it is accepted,
     * reports its type and data through replyState. Version 0 checks only layout, length, LRC and
     * the closing 3; version 1 also checks and advances frame numbers and joins multi-frame
     * messages through pendingFrames. Many failures of a type-77 frame come back as -11 instead of
     * their own code, marking them as ignorable.
     */
    public static int parseFrame(List messageQueue, ReplyState replyState) {
        if (getProtocolVersion() == 0) {
            // Fewer than two bytes cannot hold start and type, giving ERR_LENGTH.
            if (messageQueue.size() < 2) {
                return -2;
            }
            if (2 != ((Byte) messageQueue.get(0)).byteValue()) {
                return -1;
            }
            byte type = (Byte) messageQueue.get(1);
            // Only the type codes 65, 67, 68, 77, 78, 80 and 83 pass; any other returns ERR_TYPE.
            if (65 != type && 68 != type && 80 != type && 67 != type && 83 != type && 77 != type && 78 != type) {
                return -3;
            }
            // The LRC starts from the type byte and folds in the frame number, the length and the
            // data; the start byte takes no part in it.
            byte clacLRC = (byte) (0 ^ type);
            // Eight bytes is the smallest frame: six head bytes, LRC and closing byte with no
            // data.
            if (messageQueue.size() < 8) {
                if (77 != type) {
                    return -2;
                }
                return -11;
            }
            clacLRC ^= ((Byte) messageQueue.get(2)).byteValue();
            clacLRC ^= ((Byte) messageQueue.get(3)).byteValue();
            clacLRC ^= ((Byte) messageQueue.get(4)).byteValue();
            // The length is big-endian in bytes 4 and 5; 0x00 0x03 gives 3, so the list must hold
            // 3 + 8 = 11 bytes.
            short lengthHi = (short) (((Byte) messageQueue.get(4)).byteValue() << 8);
            clacLRC ^= ((Byte) messageQueue.get(5)).byteValue();
            short length = (short) ((((Byte) messageQueue.get(5)).byteValue() & 255) | lengthHi);
            TmsLog.debug(TAG, "length" + ((int) length));
            boolean lengthMatches;
            // Types 65, 67, 83 and 78 must carry no data; the others must have exactly size - 8
            // data bytes.
            if (65 == type || 67 == type || 83 == type || 78 == type) {
                lengthMatches = length == 0;
                if (!lengthMatches && 77 != type) {
                    return -2;
                }
            } else {
                lengthMatches = length == messageQueue.size() - 8;
                if (!lengthMatches && 77 != type) {
                    TmsLog.debug(TAG, "PACKLIST SIZE=" + messageQueue.size() + "Length=" + ((int) length));
                    return -2;
                }
            }
            if (lengthMatches) {
                List data = new ArrayList();
                int i;
                // Data sits at indices 6 to length + 5, with the LRC right after it and the
                // closing byte after that.
                for (i = 6; i < length + 6; i++) {
                    clacLRC ^= ((Byte) messageQueue.get(i)).byteValue();
                    data.add((Byte) messageQueue.get(i));
                }
                int j = i + 1;
                // The running LRC is compared with the byte after the data; a mismatch is ERR_LRC
                // unless the type is 77.
                if (clacLRC == ((Byte) messageQueue.get(i)).byteValue()) {
                    if (3 == ((Byte) messageQueue.get(j)).byteValue()) {
                        if (68 == type) {
                            TmsLog.debug(TAG, "Receive Data");
                        } else if (67 == type) {
                            TmsLog.debug(TAG, "Receive Cancel");
                            // Types 67, 83, 65 and 78 report their type with null items and return
                            // at once.
                            replyState.setFlag(type);
                            replyState.setItems(null);
                            return RESULT_OK;
                        } else if (83 == type) {
                            TmsLog.debug(TAG, "Receive ShutDown");
                            replyState.setFlag(type);
                            replyState.setItems(null);
                            return RESULT_OK;
                        } else if (65 == type || 78 == type) {
                            TmsLog.debug(TAG, "Receive Command or NAK");
                            replyState.setFlag(type);
                            replyState.setItems(null);
                            return RESULT_OK;
                        } else if (80 == type) {
                            TmsLog.debug(TAG, "Receive Paramater");
                        } else if (77 == type) {
                            TmsLog.debug(TAG, "Receive Message");
                        }
                        // Types 68, 80 and 77 reach this point and report their data bytes.
                        replyState.setFlag(type);
                        replyState.setItems(data);
                        return RESULT_OK;
                    }
                    if (77 != type) {
                        return -5;
                    }
                } else if (77 != type) {
                    return -4;
                }
            }
            // Reached only by a type-77 frame with a wrong length, LRC or closing byte.
            TmsLog.error(TAG, "type is MESSAGE,ignore the error");
            return -11;
        }
        if (getProtocolVersion() != 1) {
            return -13;
        }
        // The packet collects the frame's fields so the ETB queue and the LRC checks below can
        // read them back.
        TmsPacket tmsPacket = new TmsPacket();
        if (messageQueue.size() < 2) {
            TmsLog.error("WAV2CMD", "Unpack FRAME_LENGTH_ERROR");
            return -2;
        }
        if (2 != ((Byte) messageQueue.get(0)).byteValue()) {
            TmsLog.error("WAV2CMD", "Unpack FRAME_STX_ERROR");
            return -1;
        }
        tmsPacket.setStx(STX_BYTE);
        byte type = (Byte) messageQueue.get(1);
        if (65 != type && 68 != type && 80 != type && 67 != type && 83 != type && 77 != type && 78 != type) {
            TmsLog.error("WAV2CMD", "Unpack FRAME_TYPE_ERROR");
            return -3;
        }
        tmsPacket.setCmd(type);
        if (messageQueue.size() < 8) {
            if (77 != type) {
                TmsLog.error("WAV2CMD", "Unpack FRAME_TYPE_ERROR [2]");
                return -2;
            }
            TmsLog.error("WAV2CMD", "Unpack FRAME_IGNORE_ERROR");
            return -11;
        }
        // Bytes 2 and 3 form an unsigned number: 0xFF 0x10 gives 65296.
        int frameNumber = ((Byte) messageQueue.get(2)).byteValue() << 8 & 65280
                | ((Byte) messageQueue.get(3)).byteValue() & 255;
        TmsLog.error(TAG, "current FrameNumber:" + frameNumber + " expect FrameNumber:" + getRecvFrameNumber());
        // compare marks a frame whose number is accepted, retransmit a repeat of the last accepted
        // one, and update which stored numbers move once the frame passes its checksum.
        boolean compare = false;
        boolean retransmit = false;
        short localfrm_num = 0;
        short localrecv_num = 0;
        // bit 0: update the send frame number, bit 1: update the receive frame number
        int update = 0;
        // Type 65 answers a sent frame and is accepted when its number is one past
        // sendFrameNumber, wrapping at 16 bits: with send 0xFFFF, number 0x0000 gives (short) (0 -
        // 65535) = 1. A number equal to sendFrameNumber counts as a retransmit.
        if (65 == type) {
            if (((short) (frameNumber - getSendFrameNumber())) == 1) {
                compare = true;
                localfrm_num = (short) frameNumber;
                update = 1;
            } else if (((short) (getSendFrameNumber() - frameNumber)) == 0) {
                retransmit = true;
                TmsLog.error(TAG, "接收重发应答\ufffd?..接收到的 frame = " + frameNumber + " 保存的sendframe = " + getSendFrameNumber());
            } else {
                TmsLog.error(TAG, "接收错误应答\ufffd?..接收到的 frame = " + frameNumber + " 保存的sendframe = " + getSendFrameNumber());
            }
        } else if (68 == type) {
            // Type 68 is accepted when its number equals recvFrameNumber, or with any number while
            // firstFrame is true, and recvFrameNumber then moves to number + 1. With recv 0x0020,
            // frame 0x0020 is accepted and recv becomes 0x0021; frame 0x001F is the frame before
            // it sent again.
            if (firstFrame || ((short) (frameNumber - getRecvFrameNumber())) == 0) {
                compare = true;
                localrecv_num = (short) (frameNumber + 1);
                update = 2;
            } else if (((short) (getRecvFrameNumber() - frameNumber)) == 1) {
                retransmit = true;
                TmsLog.error(TAG, "接收DATA重发\ufffd?..接收到的 frame = " + frameNumber + " 保存的recvframe = " + getRecvFrameNumber());
            } else {
                TmsLog.error(TAG, "接收DATA帧错\ufffd?..接收到的 frame = " + frameNumber + " 保存的recvframe = " + getRecvFrameNumber());
            }
        } else if (80 == type) {
            compare = true;
            localfrm_num = (short) (getSendFrameNumber() + 1);
            update = 1;
        } else {
            TmsLog.error(TAG, "接收其他类型不判\ufffd?..接收frame = " + frameNumber + " 保存recvframe = " + getRecvFrameNumber() + " 保存sendframe = " + getSendFrameNumber());
            compare = true;
        }
        tmsPacket.setSequence(frameNumber);
        short lengthHi = (short) (((Byte) messageQueue.get(4)).byteValue() << 8);
        short length2 = (short) ((((Byte) messageQueue.get(5)).byteValue() & 255) | lengthHi);
        TmsLog.debug(TAG, "length" + ((int) length2));
        // Same length rule as version 0: no data for 65, 67, 83 and 78, exactly size - 8 data
        // bytes for the rest.
        if (65 == type || 67 == type || 83 == type || 78 == type) {
            if (length2 != 0) {
                if (77 != type) {
                    return -2;
                }
                return -11;
            }
        } else if (length2 != messageQueue.size() - 8) {
            TmsLog.debug(TAG, "PACKLIST SIZE=" + messageQueue.size() + "Length=" + ((int) length2));
            if (77 != type) {
                return -2;
            }
            return -11;
        }
        tmsPacket.setLength(length2);
        List header = new ArrayList();
        int i;
        for (i = 6; i < length2 + 6; i++) {
            header.add((Byte) messageQueue.get(i));
        }
        tmsPacket.setHeader(header);
        // Same layout as version 0: LRC at index 6 + length and the closing byte after it, where
        // 23 marks a frame that more frames follow and 3 the last one.
        int etxIndex = i + 1;
        byte framLRChex = (Byte) messageQueue.get(i);
        tmsPacket.setChecksum(framLRChex);
        if (23 != ((Byte) messageQueue.get(etxIndex)).byteValue() && 3 != ((Byte) messageQueue.get(etxIndex)).byteValue()) {
            if (77 != type) {
                return -5;
            }
            return -11;
        }
        tmsPacket.setEtx(((Byte) messageQueue.get(etxIndex)).byteValue());
        TmsLog.debug("LRC", "^^^^^^^recv data^^^^^^");
        // An ETB frame is checked on its own: its LRC covers only its own type, number, length and
        // data, as packFrame computes it for every frame but the last.
        if (23 == ((Byte) messageQueue.get(etxIndex)).byteValue()) {
            TmsLog.debug(TAG, "Recv Frame ETB");
            List hList = tmsPacket.getHeader();
            byte clacLRC = (byte) (tmsPacket.getCmd() ^ 0
                    ^ (byte) (tmsPacket.getSequence() >> 8 & 255)
                    ^ (byte) (tmsPacket.getSequence() & 255)
                    ^ (byte) (tmsPacket.getLength() >> 8 & 255)
                    ^ (byte) (tmsPacket.getLength() & 255));
            for (int k = 0; k < hList.size(); k++) {
                clacLRC ^= ((Byte) hList.get(k)).byteValue();
            }
            if (clacLRC != tmsPacket.getChecksum()) {
                TmsLog.error("LRC", "ETB LRC WRONG " + ((int) tmsPacket.getCmd()) + " LRC=" + ((int) clacLRC) + ":" + ((int) tmsPacket.getChecksum()));
                return -4;
            }
            TmsLog.debug("LRC", "ETB LRC OK" + ((int) tmsPacket.getCmd()) + " LRC=" + ((int) clacLRC));
            // ready is false for ETB frames and true for ETX frames.
            replyState.setReady(false);
            if (compare) {
                TmsLog.error("LRC", "ETB Add queue");
                // Queued ETB frames are removed by an accepted ETX, whether its LRC is right or
                // wrong, by a version-0 packFrame, or by the ETX fallback path. A message that is
                // dropped halfway leaves its pieces in the queue for the next one.
                pendingFrames.offer(tmsPacket);
                // replyState gets only this frame's data and its number as the count; the joined
                // data comes with the closing ETX frame.
                replyState.setFlag(tmsPacket.getCmd());
                replyState.setItems(tmsPacket.getHeader());
                replyState.setCount(tmsPacket.getSequence());
                TmsLog.error(TAG, "ETB 正确");
                if ((update & 1) == 1) {
                    setSendFrameNumber(localfrm_num);
                    TmsLog.error(TAG, "发\ufffd?帧号更新 = " + getSendFrameNumber());
                }
                if ((update & 2) == 2) {
                    setRecvFrameNumber(localrecv_num);
                    TmsLog.error(TAG, "接收帧号更新 = " + getRecvFrameNumber());
                }
                if (68 == type && firstFrame) {
                    firstFrame = false;
                    firstFrameNumber = (short) frameNumber;
                    TmsLog.error(TAG, "重置首帧  = " + firstFrameNumber);
                }
                return 1;
            }
            // A repeated frame is not queued again, so its data is never counted twice in the
            // joined message.
            if (retransmit) {
                return 11;
            }
            TmsLog.error(TAG, "FrameNumber is Wrong");
            return -12;
        }
        TmsLog.debug(TAG, "Recv Frame ETX");
        replyState.setReady(true);
        // Joins the data of queued frames of the same type, in arrival order, followed by this
        // frame's data; queued frames of another type are skipped.
        if (compare) {
            List tList = new ArrayList();
            TmsLog.error("LRC", "ETB num = " + pendingFrames.size());
            byte clacLRC = 0;
            // only the first queued frame's type and number enter the LRC
            boolean nooverflow = true;
            for (TmsPacket tmp : pendingFrames) {
                if (tmp.getHeader() != null) {
                    if (tmp.getCmd() != tmsPacket.getCmd()) {
                        TmsLog.error("LRC", "发现不同TYPE \ufffd?" + ((int) tmsPacket.getCmd()) + " frameType = " + ((int) tmp.getCmd()));
                        continue;
                    }
                    tList.addAll(tmp.getHeader());
                }
                // The first queued frame that is not skipped supplies the number: ETB 0x0010 then
                // ETX 0x0011, both type 68, take 0x0010.
                if (nooverflow) {
                    clacLRC = (byte) (clacLRC ^ tmp.getCmd()
                            ^ (byte) (tmp.getSequence() >> 8 & 255)
                            ^ (byte) (tmp.getSequence() & 255));
                    nooverflow = false;
                }
            }
            if (tmsPacket.getHeader() != null) {
                tList.addAll(tmsPacket.getHeader());
            }
            // With nothing queued, or every queued frame skipped, this frame's own type and number
            // are used, so a one-frame message checks the same as a single frame.
            byte headLRC = nooverflow
                    ? (byte) (tmsPacket.getCmd() ^ clacLRC
                            ^ (byte) (tmsPacket.getSequence() >> 8 & 255)
                            ^ (byte) (tmsPacket.getSequence() & 255))
                    : clacLRC;
            // The total LRC adds the joined length and all data, as packFrame builds it: type 68
            // with ETB 0x0010 holding 1, 2 and ETX 0x0011 holding 3 gives 0x44 ^ 0x00 ^ 0x10 ^
            // 0x00 ^ 0x03 ^ 1 ^ 2 ^ 3 = 0x57.
            byte totalLRC = (byte) ((byte) (tList.size() >> 8 & 255) ^ headLRC ^ (byte) (tList.size() & 255));
            TmsLog.error(TAG, "All Frame Size" + tList.size());
            for (int j = 0; j < tList.size(); j++) {
                totalLRC ^= ((Byte) tList.get(j)).byteValue();
            }
            TmsLog.debug(TAG, "clacLRC:" + ((int) totalLRC) + " compareLRC:" + ((int) framLRChex));
            // On a match the queue is emptied and items hold the joined data; the count keeps its
            // earlier value.
            if (totalLRC == framLRChex) {
                TmsLog.error("LRC", "Clear Frame Queue");
                TmsLog.error(TAG, "ETX 正确");
                pendingFrames.clear();
                replyState.setFlag(tmsPacket.getCmd());
                replyState.setItems(tList);
                if ((update & 1) == 1) {
                    setSendFrameNumber(localfrm_num);
                    TmsLog.error(TAG, "发\ufffd?帧号更新 = " + getSendFrameNumber());
                }
                if ((update & 2) == 2) {
                    setRecvFrameNumber(localrecv_num);
                    TmsLog.error(TAG, "接收帧号更新 = " + getRecvFrameNumber());
                }
                if (68 == type && firstFrame) {
                    firstFrame = false;
                    firstFrameNumber = (short) frameNumber;
                    TmsLog.error(TAG, "重置首帧  = " + firstFrameNumber);
                }
                TmsLog.debug("LRC", "ETX LRC OK " + ((int) tmsPacket.getCmd()) + " LRC = " + ((int) totalLRC));
                return RESULT_OK;
            }
            TmsLog.error("LRC", "ETX LRC WRONG " + ((int) tmsPacket.getCmd()));
            // A wrong total LRC empties the queue too, so the broken message does not carry into
            // the next one.
            pendingFrames.clear();
            if (77 != type) {
                return -4;
            }
            return -11;
        }
        // An ETX frame whose number was not accepted (types 65 or 68) is checked with its own LRC
        // only; a match empties the queue and reports this frame's data and number, returning 11
        // for a retransmit and 0 otherwise.
        TmsLog.error(TAG, "FrameNumber is Wrong");
        byte frameLRC = (byte) (tmsPacket.getCmd() ^ 0
                ^ (byte) (tmsPacket.getSequence() >> 8 & 255)
                ^ (byte) (tmsPacket.getSequence() & 255)
                ^ (byte) (tmsPacket.getLength() >> 8 & 255)
                ^ (byte) (tmsPacket.getLength() & 255));
        if (tmsPacket.getHeader() != null) {
            for (int k = 0; k < tmsPacket.getHeader().size(); k++) {
                frameLRC ^= ((Byte) tmsPacket.getHeader().get(k)).byteValue();
            }
        }
        if (frameLRC == framLRChex) {
            int retValue;
            if (retransmit) {
                retValue = 11;
            } else {
                TmsLog.error(TAG, "ETX 帧号错误，仍然SUCCESS");
                if ((update & 1) == 1) {
                    setSendFrameNumber(localfrm_num);
                    TmsLog.error(TAG, "发\ufffd?帧号更新 = " + getSendFrameNumber());
                }
                if ((update & 2) == 2) {
                    setRecvFrameNumber(localrecv_num);
                    TmsLog.error(TAG, "接收帧号更新 = " + getRecvFrameNumber());
                }
                if (68 == type && firstFrame) {
                    firstFrame = false;
                    firstFrameNumber = (short) frameNumber;
                    TmsLog.error(TAG, "重置首帧  = " + firstFrameNumber);
                }
                retValue = RESULT_OK;
            }
            TmsLog.debug("LRC", " - ETX LRC OK " + ((int) tmsPacket.getCmd()) + " LRC = " + ((int) frameLRC));
            TmsLog.error("LRC", "Clear Frame Queue");
            pendingFrames.clear();
            replyState.setFlag(tmsPacket.getCmd());
            replyState.setItems(tmsPacket.getHeader());
            replyState.setCount(tmsPacket.getSequence());
            return retValue;
        }
        // Neither the number nor the frame's own LRC held.
        TmsLog.error("LRC", " - ETX LRC FAIL " + ((int) tmsPacket.getCmd()));
        if (77 != type) {
            return -4;
        }
        return -11;
    }

    /**
     * Decodes the same 11-position layout as parseBitString, but from an int array with one bit
     * per element, of which the first byteCount are used. A data position holding anything but 1
     * counts as 0. Decoding stops at the first bad group, and bytes decoded before it stay in
     * messageQueue.
     */
    public static int decodeBits(int[] recvFrameByte, int byteCount, List messageQueue) {
        int[] bitFrame = new int[11];
        // Drops a partial group: byteCount 35 keeps 33 values, three bytes; byteCount 10 keeps
        // none and returns ERR_BIT_LENGTH.
        int remainderLen = byteCount % 11;
        int recvLength = byteCount;
        if (remainderLen != 0) {
            recvLength = byteCount - remainderLen;
        }
        if (recvLength == 0 || recvLength % 11 != 0) {
            return ERR_BIT_LENGTH;
        }
        int i = 0;
        int errorCode = RESULT_OK;
        int count = 0;
        while (errorCode == 0 && i < recvLength) {
            // Each pass copies the next 11 values; i advances only on success, so after a failure
            // it holds the failing group's first index.
            System.arraycopy(recvFrameByte, i, bitFrame, 0, 11);
            byte value = 0;
            int j = 0;
            while (j < bitFrame.length) {
                if (j == 0 && bitFrame[j] != 0) {
                    errorCode = ERR_BIT_START;
                    break;
                }
                if (j == 9) {
                    int parity = count % 2;
                    if (parity == 0 && bitFrame[j] != 0 && parity == 1 && bitFrame[j] != 1) {
                        errorCode = ERR_BIT_PARITY;
                        break;
                    }
                } else if (j == 10 && bitFrame[j] != 1) {
                    errorCode = ERR_BIT_STOP;
                    break;
                } else if (bitFrame[j] == 1) {
                    count++;
                    // Positions 1 to 8 give data bits 0 to 7; values 1 at positions 1 and 3 yield
                    // 5.
                    value = (byte) (value | (1 << (j - 1)));
                }
                j++;
            }
            if (errorCode == 0) {
                messageQueue.add(Byte.valueOf(value));
                i += 11;
            }
        }
        if (errorCode != 0) {
            TmsLog.error(TAG, "BIT2FRAME FAILED:" + errorCode + " " + i);
        }
        // failures within the first 50 bits are reported as ignorable
        if (errorCode != 0 && i < 50) {
            // Groups start at 0, 11, 22, 33, 44 and 55, so an error in any of the first five
            // groups returns -11, while one in the group at 55 returns its own code.
            return ERR_BIT_IGNORED;
        }
        return errorCode;
    }

    /**
     * Reads one frame from input within outTime milliseconds and returns its type, data and frame
     * number as a ReplyState. Bytes from readRawFrame pass one at a time through a ParseState
     * machine that keeps its state and running LRC across reads, so a frame split over several
     * reads is still assembled. A bad field throws FrameException carrying the matching ERR_ code;
     * running out of time throws TimeoutException, undeclared, through sneakyThrow. Stored frame
     * numbers are neither checked nor changed here.
     */
    public static ReplyState receiveFrame(InputStream input, long outTime) {
        try {
            List data = new ArrayList();
            ParseState state = ParseState.STX;
            TmsPacket tmsPacket = new TmsPacket();
            long curTime = System.currentTimeMillis();
            byte clacLRC = 0;
            short dataLen = 0;
            short frameNumber = 0;
            while (System.currentTimeMillis() - curTime <= outTime) {
                // 65543 is 65535 plus the eight frame bytes; readRawFrame gives 0 for any frame
                // whose length plus 8 is larger.
                byte[] buffer = new byte[65543];
                int len = readRawFrame(input, buffer, 65543, (int) outTime);
                TmsLog.debug(TAG, "receive data");
                int offset = 0;
                // len is 0 or less when readRawFrame got nothing or failed; the outer loop then
                // reads again until the time is up.
                while (len > 0) {
                    switch (state) {
                        case STX:
                            TmsLog.debug(TAG, "STX");
                            if (buffer[offset] != 2) {
                                FrameException e = new FrameException("STX is wrong!");
                                e.setErrorCode(ERR_STX);
                                throw e;
                            }
                            tmsPacket.setStx(buffer[offset]);
                            state = ParseState.FRAMETYPE;
                            break;
                        case FRAMETYPE:
                            TmsLog.debug(TAG, "FRAMETYPE");
                            if (buffer[offset] != 80 && buffer[offset] != 83 && buffer[offset] != 65 && buffer[offset] != 78
                                    && buffer[offset] != 77 && buffer[offset] != 68 && buffer[offset] != 67) {
                                FrameException e2 = new FrameException("FrameType is wrong!");
                                e2.setErrorCode(ERR_TYPE);
                                throw e2;
                            }
                            TmsLog.debug(TAG, "FRAMETYPE=" + ((int) buffer[offset]));
                            clacLRC = (byte) (buffer[offset] ^ clacLRC);
                            tmsPacket.setCmd(buffer[offset]);
                            state = ParseState.FRAMENUMBER_HI;
                            break;
                        case FRAMENUMBER_HI:
                            TmsLog.debug(TAG, "FRAMENUMBER_HI");
                            clacLRC = (byte) (buffer[offset] ^ clacLRC);
                            // High byte first; a high byte of 0x80 or more makes the short
                            // negative, which FRAMENUMBER_LO rejects, so numbers run from 0 to
                            // 32767.
                            frameNumber = (short) (buffer[offset] << 8);
                            state = ParseState.FRAMENUMBER_LO;
                            break;
                        case FRAMENUMBER_LO:
                            TmsLog.debug(TAG, "FRAMENUMBER_LO");
                            frameNumber = (short) (buffer[offset] & 255 | frameNumber);
                            if (frameNumber < 0) {
                                FrameException e3 = new FrameException("FrameNumber is wrong!");
                                e3.setErrorCode(ERR_FRAME_NUMBER);
                                throw e3;
                            }
                            TmsLog.debug(TAG, "RcvFrameNumber=" + ((int) frameNumber));
                            clacLRC = (byte) (buffer[offset] ^ clacLRC);
                            tmsPacket.setSequence((int) frameNumber);
                            state = ParseState.FRAMELENGTH_HI;
                            break;
                        case FRAMELENGTH_HI:
                            TmsLog.debug(TAG, "FRAMELENGTH_HI");
                            clacLRC = (byte) (buffer[offset] ^ clacLRC);
                            dataLen = (short) (buffer[offset] << 8);
                            state = ParseState.FRAMELENGTH_LO;
                            break;
                        case FRAMELENGTH_LO:
                            TmsLog.debug(TAG, "FRAMELENGTH_LO");
                            dataLen = (short) (buffer[offset] & 255 | dataLen);
                            // Data length must lie between 0 and 2048.
                            if (dataLen < 0 || dataLen > 2048) {
                                FrameException e4 = new FrameException("FrameLength is wrong!");
                                e4.setErrorCode(ERR_LENGTH);
                                throw e4;
                            }
                            TmsLog.debug(TAG, "frameLength=" + ((int) dataLen));
                            clacLRC = (byte) (buffer[offset] ^ clacLRC);
                            tmsPacket.setLength(dataLen);
                            state = ParseState.FRAMEDATA;
                            break;
                        case FRAMEDATA:
                            // Data bytes enter the running LRC as they arrive; the state moves on
                            // once dataLen bytes are held.
                            if (data.size() < dataLen) {
                                clacLRC = (byte) (buffer[offset] ^ clacLRC);
                                data.add(Byte.valueOf(buffer[offset]));
                            }
                            if (data.size() == dataLen) {
                                TmsLog.debug(TAG, "FRAMEDATA");
                                tmsPacket.setHeader(data);
                                state = ParseState.FRAMELRC;
                            }
                            break;
                        case FRAMELRC:
                            TmsLog.debug(TAG, "FRAMELRC");
                            byte compareLRC = buffer[offset];
                            TmsLog.error(TAG, "offset:" + offset);
                            // clacLRC covers type, number, length and data, the same bytes
                            // packFrame and parseFrame fold in.
                            if (clacLRC != compareLRC) {
                                FrameException e5 = new FrameException("FrameLRC is wrong! calcLRC:" + ((int) clacLRC) + " compareLRC:" + ((int) compareLRC));
                                e5.setErrorCode(ERR_LRC);
                                throw e5;
                            }
                            tmsPacket.setChecksum(compareLRC);
                            state = ParseState.FRAMEETX;
                            break;
                        case FRAMEETX:
                            TmsLog.debug(TAG, "FRAMEETX");
                            // Only 3 closes a frame here, so a frame closed with 23 throws
                            // ERR_ETX.
                            if (buffer[offset] != 3) {
                                FrameException exFrame = new FrameException("ETX is wrong!");
                                exFrame.setErrorCode(ERR_ETX);
                                throw exFrame;
                            }
                            tmsPacket.setEtx(buffer[offset]);
                            // Bytes following the closing one in the same read are not used.
                            ReplyState replyState = new ReplyState(tmsPacket.getCmd(), tmsPacket.getHeader());
                            replyState.setCount(tmsPacket.getSequence());
                            return replyState;
                        default:
                            break;
                    }
                    // a frame without data has no data byte to consume, so the current byte is the LRC
                    if (state == ParseState.FRAMELRC && dataLen == 0) {
                        continue;
                    }
                    offset++;
                    len--;
                }
            }
            TmsLog.debug(TAG, "Timeout");
            throw new TimeoutException("Unpack frame timeout");
        } catch (Throwable thrown) {
            // Rethrows FrameException and TimeoutException as they are, without wrapping them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Turns each byte of messageQueue into 11 bits of the returned BitSet in the layout
     * parseBitString and decodeBits read: start 0, data bits lowest first, a parity bit that makes
     * the count of ones even, then stop 1. Byte 3 becomes 0 1 1 0 0 0 0 0 0 0 1 and byte 1 becomes
     * 0 1 0 0 0 0 0 0 0 1 1. Every group ends in a set stop bit, so length() of the result is 11
     * times the number of bytes.
     */
    public static BitSet encodeBits(List messageQueue) {
        BitSet bitStr = new BitSet();
        Byte b = new Byte((byte) 0);
        int i = 0;
        for (int j = 0; j < messageQueue.size(); j++) {
            b = (Byte) messageQueue.get(j);
            // start bit, 8 data bits (lowest first), parity bit, stop bit
            bitStr.set(i, false);
            int ones = 0;
            for (int k = 0; k < 8; k++) {
                i++;
                // For a negative byte the sign bit shows up at k = 7, since 1 << 7 and -128 share
                // bit 7.
                if ((1 << k & b.byteValue()) != 0) {
                    bitStr.set(i, true);
                    ones++;
                } else {
                    bitStr.set(i, false);
                }
            }
            i++;
            // The parity bit is set when the data has an odd number of ones.
            if (ones % 2 == 0) {
                bitStr.set(i, false);
            } else {
                bitStr.set(i, true);
            }
            i++;
            bitStr.set(i, true);
            i++;
        }
        return bitStr;
    }

    /**
     * Builds the frames of one outgoing message as TmsPacket objects in send order. Version 0
     * gives a single frame; version 1 splits the data into consecutively numbered frames of at
     * most getChunkSize() bytes. Returns null for version-0 types 83, 67, 65 or 78 that carry
     * items, for an unknown version-1 type, and for any other version.
     */
    public static List packFrame(ReplyState frame) {
        List frames = new ArrayList();
        byte version = getProtocolVersion();
        int i = 0;
        if (version == 0) {
            TmsLog.warn("FrameUtil", "old protocol");
            byte frameType = frame.getFlag();
            short dataLen;
            if (frameType == 68) {
                if (frame.getItems() != null) {
                    dataLen = (short) frame.getItems().size();
                } else {
                    dataLen = 0;
                }
                TmsLog.debug(TAG, "PackFrame Data Lenght=" + dataLen);
            } else if (frameType == 83) {
                TmsLog.debug(TAG, "PackFrame ShutDown");
                if (frame.getItems() != null) {
                    TmsLog.error(TAG, "Data and type not match");
                    return null;
                }
                dataLen = 0;
            } else if (frameType == 67) {
                TmsLog.debug(TAG, "PackFrame Cancel");
                if (frame.getItems() != null) {
                    TmsLog.error(TAG, "Data and type not match");
                    return null;
                }
                dataLen = 0;
            } else if (frameType == 65 || frameType == 78) {
                TmsLog.debug(TAG, "PackFrame Command");
                if (frame.getItems() != null) {
                    TmsLog.error(TAG, "Data and type not match");
                    return null;
                }
                dataLen = 0;
            } else if (frameType == 80) {
                if (frame.getItems() != null) {
                    dataLen = (short) frame.getItems().size();
                } else {
                    dataLen = 0;
                }
                TmsLog.debug(TAG, "PackFrame Paramater Length=" + dataLen);
            } else {
                dataLen = 0;
            }
            // Every version-0 frame except types 65 and 78 discards partly received multi-frame
            // data.
            if (frameType != 65 && frameType != 78) {
                TmsLog.error("LRC", "Clear Frame Queue");
                pendingFrames.clear();
            }
            TmsPacket tmsPacket = new TmsPacket();
            tmsPacket.setStx(STX_BYTE);
            tmsPacket.setCmd(frameType);
            // the old protocol uses the fixed frame number 0x5A5A
            tmsPacket.setSequence(23130);
            tmsPacket.setLength(dataLen);
            // 0x5A ^ 0x5A cancels, so the LRC is type ^ length bytes ^ data: type 68 with data 1,
            // 2 gives 0x44 ^ 0x00 ^ 0x02 ^ 0x01 ^ 0x02 = 0x45, the value parseFrame's version-0
            // check expects.
            byte clacLRC = (byte) (frameType ^ 0 ^ (byte) 90 ^ (byte) 90
                    ^ (byte) (dataLen >> 8 & 255) ^ (byte) (dataLen & 255));
            tmsPacket.setHeader(frame.getItems());
            if (frame.getItems() != null) {
                for (; i < frame.getItems().size(); i++) {
                    clacLRC ^= ((Byte) frame.getItems().get(i)).byteValue();
                }
            }
            tmsPacket.setChecksum(clacLRC);
            tmsPacket.setEtx(ETX_BYTE);
            tmsPacket.setPayload(padding);
            frames.add(tmsPacket);
            return frames;
        }
        if (getProtocolVersion() == 1) {
            TmsLog.warn("FrameUtil", "new protocol");
            byte frameType = frame.getFlag();
            // Every version-1 call moves sendFrameNumber on by 8 before the type is looked at,
            // ACK/NAK and unknown types included; 0x0010 becomes 0x0018, the first frame's number.
            short firstFrameNum = (short) (getSendFrameNumber() + 8);
            setSendFrameNumber(firstFrameNum);
            TmsLog.error("LRC", "firstFrameNum = " + (int) firstFrameNum);
            short dataLen;
            if (frameType == 68) {
                if (frame.getItems() != null) {
                    dataLen = (short) frame.getItems().size();
                } else {
                    dataLen = 0;
                }
                TmsLog.debug(TAG, "PackFrame DATA Length=" + dataLen);
            } else if (frameType == 83) {
                TmsLog.info("LRC", "++ sendFrameNum(S) = " + getSendFrameNumber());
                TmsLog.debug(TAG, "PackFrame ShutDown");
                dataLen = 0;
            } else if (frameType == 67) {
                TmsLog.info("LRC", "++ sendFrameNum(C) = " + getSendFrameNumber());
                TmsLog.debug(TAG, "PackFrame Cancel");
                dataLen = 0;
            } else if (frameType == 65 || frameType == 78) {
                TmsLog.error("LRC", "=============ACK/NAK=============");
                // ACK/NAK frames take recvFrameNumber as their number instead, while
                // sendFrameNumber keeps its new value.
                firstFrameNum = (short) getRecvFrameNumber();
                TmsLog.debug(TAG, "PackFrame Command");
                dataLen = 0;
            } else if (frameType == 80) {
                if (frame.getItems() != null) {
                    dataLen = (short) frame.getItems().size();
                } else {
                    dataLen = 0;
                }
                TmsLog.debug(TAG, "PackFrame Paramater Lenght=" + dataLen);
            } else {
                return null;
            }
            TmsLog.debug(TAG, "before pack data remainderLen:" + (int) dataLen);
            int remainderLen = dataLen;
            int frameNum = firstFrameNum;
            int offset = 0;
            // split the data into chunks of at most chunkSize bytes, each sent as an ETB frame
            do {
                List chunk;
                // 10 bytes with chunk size 4 give chunks 0-3, 4-7 and 8-9 in frames numbered N,
                // N+1 and N+2; with no data the loop still yields one empty frame because its test
                // comes after the body.
                if (remainderLen > 0) {
                    List items;
                    int end;
                    // Needs a positive chunk size: with 0 each chunk would be empty and
                    // remainderLen would never shrink.
                    if (remainderLen - getChunkSize() >= 0) {
                        items = frame.getItems();
                        end = getChunkSize() + offset;
                    } else {
                        items = frame.getItems();
                        end = offset + remainderLen;
                    }
                    // subList returns a view, so the frames share storage with the caller's items
                    // list.
                    chunk = items.subList(offset, end);
                    offset += chunk.size();
                    remainderLen -= chunk.size();
                } else {
                    chunk = null;
                }
                TmsLog.debug(TAG, "remainder data length:" + remainderLen);
                TmsPacket tmsPacket = new TmsPacket();
                tmsPacket.setStx(STX_BYTE);
                tmsPacket.setCmd(frameType);
                tmsPacket.setSequence(frameNum);
                frameNum++;
                if (chunk != null) {
                    tmsPacket.setLength((short) chunk.size());
                } else {
                    tmsPacket.setLength((short) 0);
                }
                tmsPacket.setHeader(chunk);
                tmsPacket.setEtx(ETB_BYTE);
                tmsPacket.setPayload(padding);
                TmsLog.debug("LRC", "======SUB LRC=====");
                // The per-frame LRC over type, this frame's number, its length and its chunk is
                // the value parseFrame checks on each ETB frame.
                byte typeLRC = (byte) (tmsPacket.getCmd() ^ 0);
                TmsLog.debug("LRC", "LRC ^ Type:" + (int) frameType + " LRC =" + (int) typeLRC);
                byte numHiLRC = (byte) (typeLRC ^ (byte) (tmsPacket.getSequence() >> 8 & 255));
                TmsLog.debug("LRC", "LRC ^ Num:" + (int) (byte) (tmsPacket.getSequence() >> 8 & 255) + " LRC =" + (int) numHiLRC);
                byte numLoLRC = (byte) (numHiLRC ^ (byte) (tmsPacket.getSequence() & 255));
                TmsLog.debug("LRC", "LRC ^ Num:" + (int) (byte) (tmsPacket.getSequence() & 255) + " LRC =" + (int) numLoLRC);
                byte lenHiLRC = (byte) (numLoLRC ^ (byte) (tmsPacket.getLength() >> 8 & 255));
                TmsLog.debug("LRC", "LRC ^ Type:" + (int) (byte) (tmsPacket.getLength() >> 8 & 255) + " LRC =" + (int) lenHiLRC);
                byte chunkLRC = (byte) (lenHiLRC ^ (byte) (tmsPacket.getLength() & 255));
                TmsLog.debug("LRC", "LRC ^ Type:" + (int) (byte) (tmsPacket.getLength() & 255) + " LRC =" + (int) chunkLRC);
                if (tmsPacket.getHeader() != null) {
                    TmsLog.warn(TAG, "commFrame:byteSize = [" + tmsPacket.getHeader().size() + "]");
                    for (int k = 0; k < tmsPacket.getHeader().size(); k++) {
                        chunkLRC ^= ((Byte) tmsPacket.getHeader().get(k)).byteValue();
                    }
                }
                TmsLog.debug("LRC", "LRC = " + (int) chunkLRC);
                tmsPacket.setChecksum(chunkLRC);
                TmsLog.error(TAG, "send framNumber:" + getSendFrameNumber() + " except receive framNumber:" + (int) (byte) (getSendFrameNumber() + 1));
                frames.add(tmsPacket);
            } while (remainderLen > 0);
            // the last frame closes the message with ETX and carries the LRC over all data
            ((TmsPacket) frames.get(frames.size() - 1)).setEtx(ETX_BYTE);
            TmsLog.debug("LRC", "======LRC=====");
            // Unlike the per-frame value, this LRC uses the first frame's number and the whole
            // data length: 10 bytes in three frames fold in N and 0x000A, not the last frame's N +
            // 2 and 2. For a one-frame message both values come out equal.
            byte typeLRC = (byte) (frameType ^ 0);
            TmsLog.debug("LRC", "LRC ^ " + (int) frameType + " LRC =" + (int) typeLRC);
            byte numHi = (byte) (firstFrameNum >> 8 & 255);
            byte numHiLRC = (byte) (typeLRC ^ numHi);
            TmsLog.debug("LRC", "LRC ^ framNumber:" + (int) numHi + " LRC =" + (int) numHiLRC);
            byte numLo = (byte) (firstFrameNum & 255);
            byte numLoLRC = (byte) (numHiLRC ^ numLo);
            TmsLog.debug("LRC", "LRC ^ framNumber:" + (int) numLo + " LRC =" + (int) numLoLRC);
            byte lenHi = (byte) (dataLen >> 8 & 255);
            byte lenHiLRC = (byte) (numLoLRC ^ lenHi);
            TmsLog.debug("LRC", "LRC ^ len:" + (int) lenHi + " LRC =" + (int) lenHiLRC);
            byte lenLo = (byte) (dataLen & 255);
            byte totalLRC = (byte) (lenHiLRC ^ lenLo);
            TmsLog.debug("LRC", "LRC ^len:" + (int) lenLo + " LRC =" + (int) totalLRC);
            // i is still 0 here, since only the version-0 branch advances it.
            for (; i < dataLen; i++) {
                totalLRC = (byte) (((Byte) frame.getItems().get(i)).byteValue() ^ totalLRC);
            }
            TmsLog.debug("LRC", "LRC = " + (int) totalLRC);
            ((TmsPacket) frames.get(frames.size() - 1)).setChecksum(totalLRC);
            return frames;
        }
        return null;
    }

    public static void setProtocolVersion(byte proType) {
        protocolVersion = proType;
    }

    public static void setChunkSize(int size) {
        chunkSize = size;
    }

    /**
     * Sets chunk size, both frame numbers and the protocol version, and refills padding with ten
     * bytes of 5; clearing it first keeps repeated calls at ten. firstFrame and the ETB queue are
     * left as they are.
     */
    public static void initialize(int frameChunkSize, short localfrm_num, short localrecv_num, byte proType) {
        setChunkSize(frameChunkSize);
        setSendFrameNumber(localfrm_num);
        setRecvFrameNumber(localrecv_num);
        setProtocolVersion(proType);
        padding.clear();
        for (int i = 0; i < 10; i++) {
            padding.add((byte) 5);
        }
    }

    /**
     * Stores the short as unsigned: (short) -1 becomes 65535, so a number that wrapped as a short
     * keeps its 16-bit value.
     */
    public static void setSendFrameNumber(short frameNumber) {
        sendFrameNumber = 65535 & frameNumber;
    }

    public static int getChunkSize() {
        return chunkSize;
    }

    /**
     * Builds one frame closed with 3 holding the whole item list, numbered with the current
     * sendFrameNumber, then moves that number on by 8, wrapping at 16 bits. Data is not split into
     * chunks and no padding payload is attached. Returns null for types other than 65, 67, 68, 78,
     * 80 and 83.
     */
    public static TmsPacket buildBluetoothFrame(ReplyState frame) {
        short dataLen;
        byte commFrameType = frame.getFlag();
        TmsLog.debug(TAG, "PackBluetoothFrame--commFrameType=" + ((int) commFrameType));
        if (commFrameType == 68) {
            if (frame.getItems() != null) {
                dataLen = (short) frame.getItems().size();
            } else {
                dataLen = 0;
            }
            TmsLog.debug(TAG, "PackFrame DATA Length=" + ((int) dataLen));
        } else if (commFrameType == 83) {
            TmsLog.debug(TAG, "PackFrame ShutDown");
            dataLen = 0;
        } else if (commFrameType == 67) {
            TmsLog.debug(TAG, "PackFrame Cancel");
            dataLen = 0;
        } else if (commFrameType == 65) {
            TmsLog.debug(TAG, "PackFrame Command");
            dataLen = 0;
        } else if (commFrameType == 78) {
            TmsLog.debug(TAG, "PackFrame NAK");
            dataLen = 0;
        } else if (commFrameType == 80) {
            if (frame.getItems() != null) {
                dataLen = (short) frame.getItems().size();
            } else {
                dataLen = 0;
            }
            TmsLog.debug(TAG, "PackFrame Paramater Lenght=" + ((int) dataLen));
        } else {
            return null;
        }
        // LRC over type, number, length and data: type 68, number 0x0008 and data 7 give 0x44 ^
        // 0x00 ^ 0x08 ^ 0x00 ^ 0x01 ^ 0x07 = 0x4A.
        byte clacLRC = (byte) (0 ^ commFrameType
                ^ (byte) (getSendFrameNumber() >> 8 & 255)
                ^ (byte) (getSendFrameNumber() & 255)
                ^ (byte) (dataLen >> 8 & 255)
                ^ (byte) (dataLen & 255));
        for (int k = 0; k < dataLen; k++) {
            clacLRC ^= ((Byte) frame.getItems().get(k)).byteValue();
        }
        TmsPacket tmsPacket = new TmsPacket();
        tmsPacket.setStx(STX_BYTE);
        tmsPacket.setCmd(commFrameType);
        tmsPacket.setSequence(getSendFrameNumber());
        if (frame.getItems() != null) {
            tmsPacket.setLength((short) frame.getItems().size());
        } else {
            tmsPacket.setLength((short) 0);
        }
        tmsPacket.setHeader(frame.getItems());
        tmsPacket.setChecksum(clacLRC);
        tmsPacket.setEtx(ETX_BYTE);
        tmsPacket.setPayload(null);
        int sendFrameNumber_this = getSendFrameNumber();
        TmsLog.debug(TAG, "sendFrameNumber_this=" + (sendFrameNumber_this & 65535));
        // Wraps through the short cast: 65530 + 8 = 65538, which as a short is 2.
        int sendFrameNumber_next = (short) (sendFrameNumber_this + 8);
        TmsLog.debug(TAG, "sendFrameNumber_next=" + (sendFrameNumber_next & 65535));
        if (sendFrameNumber_next == 0) {
            setSendFrameNumber((short) 0);
        } else {
            setSendFrameNumber((short) sendFrameNumber_next);
        }
        return tmsPacket;
    }

    /**
     * Set only by initialize and by parseFrame after an accepted type-68 frame; stored unsigned
     * like the send number.
     */
    private static void setRecvFrameNumber(short frameNumber) {
        recvFrameNumber = 65535 & frameNumber;
    }

    public static int getSendFrameNumber() {
        return sendFrameNumber;
    }

    public static int getRecvFrameNumber() {
        return recvFrameNumber;
    }

    /**
     * Afterwards the next type-68 frame parseFrame accepts may carry any number, and
     * recvFrameNumber becomes that number plus 1.
     */
    public static void resetFrameState() {
        firstFrame = true;
        firstFrameNumber = 0;
    }

    public static boolean isFirstFrame() {
        return firstFrame;
    }

    // Rethrows checked exceptions such as TimeoutException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at run time, so the throwable passes through unchanged, and
        // the RuntimeException return type lets callers write throw before the call.
        throw (T) thrown;
    }
}
