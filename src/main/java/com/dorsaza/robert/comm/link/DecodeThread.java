/*
 * Runs the receive path: run takes PCM buffers from a RecordThread, logs each one, feeds them to
 * the decoder and moves every frame the decoder yields into packetBuffer. Other threads take those
 * frames with pollData or pollDataAt. start must come first, because it creates and starts the
 * RecordThread as a daemon before this thread, and run reads from it. stopThread terminates the
 * recorder, sets the stop flag and interrupts; run's finally block then terminates the recorder
 * and clears the buffer. Debug level bits 2 and 4 decide whether raw PCM is kept and written to a
 * file for each decoded frame.
 */
package com.dorsaza.robert.comm.link;

import com.dorsaza.robert.comm.control.Logger;
import com.dorsaza.robert.comm.decode.AudioDecoder;
import com.dorsaza.robert.comm.setting.CommSetting;
import com.dorsaza.robert.comm.util.LogFile;
import com.dorsaza.robert.comm.util.StringUtil;

import java.util.LinkedList;
import java.util.Queue;

public class DecodeThread extends Thread {
    private static final String DECODE_LOG_FILE = "I-DecodeThread.txt";
    private RecordThread recordThread = null;
    private volatile boolean stopped = false;
    /**
     * Decoded frames wait here until pollData or pollDataAt takes them; flush and releaseResources
     * empty it.
     */
    private AudioBuffer packetBuffer = new AudioBuffer();
    private AudioDecoder decoder = null;
    /**
     * Raw PCM is kept here for debug files only while debug level bit 2 or bit 4 is set.
     */
    private Queue pcmQueue = new LinkedList();
    private CommSetting settings;

    public DecodeThread(CommSetting setting) {
        this.settings = setting;
        decoder = setting.createDecoder();
    }

    private void prepareDecoding() {
        flush();
    }

    /**
     * Called from run's finally block, so the recorder is terminated whenever the decode loop
     * ends, whether through stopThread or an exception.
     */
    private void releaseResources() {
        if (recordThread != null) {
            recordThread.terminate();
        }

        if (packetBuffer != null) {
            packetBuffer.clear();
        }
    }

    /**
     * If debug bits 2 and 4 are both clear, it drops pcmQueue and returns; otherwise it drains inQ
     * into one .pcm file named with the result label and the current time.
     */
    protected void recordQueue(Queue inQ, String in_result) {
        if ((Logger.shareInstance().getCurrentDebugLevel() & 6) == 0) {
            pcmQueue.clear();
            return;
        }

        String filename = "DecodeThread_RecordFile_" + in_result + "_" + System.currentTimeMillis() + ".pcm";
        while (inQ.size() > 0) {
            short[] buff = (short[]) inQ.poll();
            LogFile.writeLog(filename, StringUtil.shortArrayToByteArray(buff));
        }
    }

    protected void enqueuePcm(short[] in_pcm) {
        if ((Logger.shareInstance().getCurrentDebugLevel() & 6) != 0) {
            pcmQueue.offer(in_pcm);
        } else {
            pcmQueue.clear();
        }
    }

    public byte[] pollData() {
        return (byte[]) packetBuffer.poll();
    }

    /**
     * in_ms is unboxed, so passing null throws NullPointerException.
     */
    public byte[] pollDataAt(Long in_ms) {
        return (byte[]) packetBuffer.poll(in_ms.longValue());
    }

    /**
     * Drops buffered audio and decoded frames and passes the stored settings to decoder.configure
     * again; run calls this once before its loop.
     */
    public void flush() {
        if (recordThread != null) recordThread.clearBuffer();
        if (packetBuffer != null) packetBuffer.clear();
        if (decoder != null) decoder.configure(settings);
    }

    /**
     * Flushes only when recordThread.pause() returns true; before start, recordThread is null and
     * this returns false.
     */
    public boolean flushIfRecording() {
        if (recordThread != null && recordThread.pause()) {
            flush();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the result of recordThread.resumeRecording(), or false before start has been called.
     */
    public boolean isRecording() {
        if (recordThread != null) {
            return recordThread.resumeRecording();
        } else {
            return false;
        }
    }

    /**
     * stopped is set before the interrupt, so the loop sees the flag on its next check.
     */
    public void stopThread() {
        if (recordThread != null) {
            recordThread.terminate();
        }
        stopped = true;
        this.interrupt();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public void run() {
        // The monitor is held for the whole life of run.
        synchronized (this) {
            super.run();
            try {
                prepareDecoding();
                byte[] packetData = null;
                while (!this.stopped) {
                    // recordThread must already exist; start creates it before starting this
                    // thread, so calling run directly on a new object throws and ends in
                    // releaseResources.
                    short[] readBufPcm = recordThread.readBuffer();
                    if (readBufPcm == null) {
                        continue;
                    }
                    Logger.shareInstance().writeLog("DecodeThread_RecordFile.pcm", StringUtil.shortArrayToByteArray(readBufPcm));
                    // A positive return from decode means frames are ready; the inner loop drains
                    // every one before reading more audio.
                    if (decoder.decode(readBufPcm) > 0) {
                        while ((packetData = decoder.nextFrame()) != null) {
                            packetBuffer.offer(packetData);
                            Logger.shareInstance().writeLog(DECODE_LOG_FILE, "Decode complete,length:" + packetData.length);
                            Logger.shareInstance().writeLog(DECODE_LOG_FILE, "Decode Stream:" + StringUtil.byte2HexStr(packetData, true));
                            recordQueue(pcmQueue, "SUCCESS");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                releaseResources();
            }
        }
    }

    @Override
    public synchronized void start() {
        // recordThread is created once and reused, and a Thread cannot be started twice, so a
        // second call to start throws IllegalThreadStateException from recordThread.start.
        this.stopped = false;
        if (recordThread == null) {
            recordThread = new RecordThread(settings);
            recordThread.setDaemon(true);
        }
        recordThread.start();

        super.start();
    }
}
