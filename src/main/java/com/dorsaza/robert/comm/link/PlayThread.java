/*
 * Plays PCM through an Android AudioTrack on its own thread. Callers queue PlayRequest objects
 * holding raw samples, silence, or payloads encoded to samples with leading silence; run writes
 * them to the track in chunks and writes the muteData silence whenever the queue is empty. The
 * thread starts paused: run holds its own monitor and, while paused, stops the track and waits,
 * until resumePlayback restarts the track and notifies it. Tagged requests report back through the
 * handler from the settings, and a failed write replaces the track. terminate pauses, flags the
 * stop and interrupts, so run exits and releases the track.
 */
package com.dorsaza.robert.comm.link;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.util.Log;

import com.dorsaza.robert.comm.control.Logger;
import com.dorsaza.robert.comm.encode.AudioEncoder;
import com.dorsaza.robert.comm.setting.CommSetting;

public class PlayThread extends Thread {
    public static final String PLAY_LOG_FILE = "I-PlayThread.txt";
    public static final int NONE = -1;
    /**
     * The leading silence is one tenth of a second, sampleRate * 0.1; e.g. 4410 samples at 44100
     * Hz.
     */
    private static final float BUFFER_RATIO = 0.1f;
    protected int sampleRate = 44100;
    protected int channelCount = 2;
    protected int bufferFrames = 3675;
    protected AudioTrack audioTrack = null;
    protected int minBufferSize = 0;
    /**
     * Set by terminate and read by run only after the pause check, so a waiting run must be woken
     * by an interrupt before it sees the flag.
     */
    protected boolean stopRequested = false;
    protected AudioBuffer queue = new AudioBuffer();
    protected float leftVolume = AudioTrack.getMaxVolume();
    protected float rightVolume = AudioTrack.getMaxVolume();
    protected float minVolume = AudioTrack.getMinVolume();
    protected float maxVolume = AudioTrack.getMaxVolume();
    protected AudioEncoder encoder = null;
    protected Handler handler = null;
    /**
     * Silence that run writes whenever the queue is empty, so the track keeps receiving samples.
     */
    protected short[] muteData = null;

    /**
     * Starts true, and start sets it to true again, so nothing plays until resumePlayback is
     * called.
     */
    protected boolean paused = true;
    /**
     * Guards pause, resumePlayback and setVolume; pause and resumePlayback enter this object's
     * monitor only while holding this lock.
     */
    protected Object lock = new Object();

    /**
     * Volume, encoder and handler come from the settings; maxVolume equals the send volume, so
     * unmute returns to that level.
     */
    public PlayThread(CommSetting setting) {
        sampleRate = setting.getSendSampleRate();
        bufferFrames = setting.getSendBaudrate();
        channelCount = setting.getBitDepth();
        leftVolume = setting.getSendVolume();
        rightVolume = setting.getSendVolume();
        maxVolume = setting.getSendVolume();
        encoder = setting.createEncoder();
        handler = setting.getHandler();
        initAudioTrack();
    }

    /**
     * Raises the thread to audio priority and queues one buffer of silence first. muteLength is
     * minBufferSize times channelCount samples, and a zero result throws, which ends run through
     * cleanup.
     */
    protected void startPlayback() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO);
        int muteLength = this.minBufferSize * this.channelCount;
        if (0 == muteLength) {
            throw new IllegalArgumentException("Arguments Error: PlayThread init() EncodeMuteData throw Exception");
        }
        muteData = createSilence(muteLength);
        playPcm(muteData);
    }

    /**
     * The values are kept even when there is no track, and startTrack applies them each time it
     * starts the track.
     */
    protected void setVolume(float left, float right) {
        synchronized (lock) {
            try {
                leftVolume = left;
                rightVolume = right;
                if (audioTrack != null) {
                    audioTrack.setStereoVolume(leftVolume, rightVolume);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void playSilence(int in_length) {
        short[] pcm = createSilence(in_length);
        queue.offer(new PlayRequest(this, pcm));
    }

    /**
     * Encoding happens here on the caller's thread, before the request is queued.
     */
    public void playEncoded(byte[] in_data) {
        short[] data = decodeToPcm(in_data);
        PlayRequest request = new PlayRequest(this, data);
        queue.offer(request);
    }

    /**
     * A tagged request reports through the handler once written: message 0 with tagStart and
     * tagEnd as arguments on success, or message -1 when the write fails.
     */
    public void playEncodedTagged(byte[] in_data, int in_tagStart, int in_tagEnd) {
        short[] data = decodeToPcm(in_data);
        PlayRequest request = new PlayRequest(this, data);
        request.tagStart = in_tagStart;
        request.tagEnd = in_tagEnd;
        request.tagged = true;
        queue.offer(request);
    }

    public void playPcm(short[] in_data) {
        PlayRequest request = new PlayRequest(this, in_data);
        queue.offer(request);
    }

    public void playPcmTagged(short[] in_data, int in_tagStart, int in_tagEnd) {
        PlayRequest request = new PlayRequest(this, in_data);
        request.tagStart = in_tagStart;
        request.tagEnd = in_tagEnd;
        request.tagged = true;
        queue.offer(request);
    }

    /**
     * Duration of the samples playEncoded would queue, leading silence included; e.g. 8820 data
     * samples plus 4410 of silence at 44100 Hz give 13230 / 44100 * 1000 = 300 ms. Returns 0 for
     * null input or a rate that is not positive.
     */
    public int getBytesDurationMs(byte[] in_bytes) {
        if (in_bytes != null && sampleRate > 0) {
            int length = estimateSize(in_bytes);
            if (length > 0) {
                return (int) (length / (double) sampleRate * 1000d);
            }
        }

        return 0;
    }

    /**
     * The track is mono, so the sample count divided by sampleRate gives seconds.
     */
    public int getPcmDurationMs(short[] in_pcm) {
        if (in_pcm != null && sampleRate > 0) {
            return (int) (in_pcm.length / (double) sampleRate * 1000d);
        }

        return 0;
    }

    /**
     * Retries once: on failure the track is released, recreated from the current fields and
     * started again.
     */
    protected boolean restartTrack() {
        if (!startTrack()) {
            releaseTrack();
            initAudioTrack();
            return startTrack();
        } else return true;
    }

    protected short[] createSilence(int in_length) {
        short[] mutedData = new short[in_length];
        encoder.writeSilenceSamples(mutedData, 0, in_length);
        return mutedData;
    }

    protected int estimateSize(byte[] in_bytes) {
        int dataSize = encoder.estimateSize(in_bytes);
        int quietLength = getSilenceLength();
        int totalSize = dataSize + quietLength;
        return totalSize;
    }

    /**
     * Creates a mono 16-bit streaming track. getMinBufferSize returns bytes, and the buffer is
     * that value times channelCount. Returns false if the track does not reach STATE_INITIALIZED
     * or construction throws.
     */
    protected boolean initAudioTrack() {
        try {

            minBufferSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize * channelCount, AudioTrack.MODE_STREAM);

            if (AudioTrack.STATE_INITIALIZED == audioTrack.getState()) {
                return true;
            } else return false;
        } catch (Exception e) {
            Log.e("PlayThread", "PlayThread : initForAudioTrack exception...");
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns true only when play() leaves the track in PLAYSTATE_PLAYING; the stored volumes are
     * then applied, and a failure to set them is only logged.
     */
    protected boolean startTrack() {
        try {
            if (null != audioTrack
                    && AudioTrack.STATE_INITIALIZED == audioTrack.getState()) {
                audioTrack.play();
                if (audioTrack.getPlayState() == audioTrack.PLAYSTATE_PLAYING) {
                    int ret = audioTrack.setStereoVolume(leftVolume, rightVolume);
                    if (ret != AudioTrack.SUCCESS) {
                        Log.e("AudioTrack", "setStereoVolume fail...");
                    }
                    return true;
                }
            }
        } catch (IllegalStateException e) {
            Log.e("PlayThread", "audioTrack play() fail...throw exception(1)");
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Fills estimateSize samples: silence first, and the count returned by writeSilenceSamples
     * becomes the offset where the encoded frame starts.
     */
    public short[] decodeToPcm(byte[] in_bytes) {
        int dataSize = estimateSize(in_bytes);
        short[] data = new short[dataSize];
        int padding = encoder.writeSilenceSamples(data, 0, getSilenceLength());
        encoder.writeFrame(data, padding, in_bytes, in_bytes.length);
        Logger.shareInstance().writeLog("playQueue.pcm", data);
        return data;
    }

    protected void stopTrack() {
        try {
            if (null != audioTrack && audioTrack.getPlayState() != audioTrack.PLAYSTATE_STOPPED) {
                try {
                    audioTrack.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets audioTrack to null, so later startTrack calls fail until initAudioTrack runs again.
     */
    protected void releaseTrack() {
        try {
            if (null != audioTrack) {
                if (audioTrack.getPlayState() != audioTrack.PLAYSTATE_STOPPED) {
                    audioTrack.stop();
                }
                audioTrack.release();
                audioTrack = null;
            }
        } catch (Exception e) {
            Log.e("PlayThread", "PlayThread : releaseAudioTrack exception...");
            e.printStackTrace();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    protected void cleanup() {
        releaseTrack();

        if (queue != null) queue.clear();
    }

    /**
     * Always returns true. The empty block cannot be entered while run holds this object's
     * monitor, which run gives up only while waiting after it sees paused, or after it ends. pause
     * therefore returns once run has parked, or at once if run has not started.
     */
    public boolean pause() {
        synchronized (lock) {
            if (!paused) {
                paused = true;
            }

            synchronized (this) {
            }
            return true;
        }
    }

    /**
     * Enters this object's monitor, so it waits until run is parked, then restarts the track, and
     * notify wakes run. If the track cannot start, paused stays true and the handler receives
     * message -4.
     */
    public boolean resumePlayback() {
        synchronized (lock) {
            if (paused) {
                synchronized (this) {
                    boolean resumed = restartTrack();
                    if (resumed) {
                        paused = false;
                        notify();
                        return true;
                    } else if (handler != null) {
                        handler.obtainMessage(-4, 0, 0, null).sendToTarget(); // poor mans exception
                    }
                    return false;
                }
            } else {
                return true;
            }
        }
    }

    public void mute() {
        setVolume(minVolume, minVolume);
    }

    public void unmute() {
        setVolume(maxVolume, maxVolume);
    }

    /**
     * pause parks run, then the interrupt throws it out of wait; run calls startTrack, sees
     * stopRequested and leaves through cleanup. The empty block waits until run is not holding the
     * monitor.
     */
    public void terminate() {
        pause();
        stopRequested = true;
        this.interrupt();

        synchronized (this) {
        }
    }

    /**
     * Does nothing while paused or stopping. Each pass waits in pause for run to park and then
     * restarts it, repeating every 10 ms until the queue is empty; if a restart fails, it returns
     * with requests still queued.
     */
    public void drain() {
        if (paused) {
            return;
        }
        if (stopRequested) {
            return;
        }
        while (queue.size() > 0) {
            pause();
            if (!resumePlayback()) {
                return;
            }
            try {
                sleep(10L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void clearQueue() {
        if (queue != null) queue.clear();
    }

    protected int getSilenceLength() {
        return (int) (sampleRate * BUFFER_RATIO);
    }

    /**
     * Checks the size first, so an empty queue gives null at once and run writes muteData instead.
     */
    protected PlayRequest pollRequest() {
        if (queue.size() > 0) {
            return (PlayRequest) queue.poll(1L);
        } else {
            return null;
        }
    }

    @Override
    public void run() {
        synchronized (this) {
            super.run();
            try {
                startPlayback();
                // The per-write chunk limit in samples, the same number as the length of the mute
                // buffer.
                int maxSendBytes = channelCount * minBufferSize;
                while (true) {
                    // While paused, the track is stopped and run waits on this object's monitor,
                    // releasing it; resumePlayback's notify or terminate's interrupt wakes it.
                    if (paused) {
                        stopTrack();
                        try {
                            this.wait();
                        } catch (InterruptedException e) {
                        }
                        startTrack();
                    }

                    // Is thread asked to stop?
                    if (stopRequested) {
                        break;
                    }

                    // grab next packet in queue (if available)
                    short[] data = null;
                    int tagStart = NONE;
                    int tagEnd = NONE;
                    boolean tagged = false;
                    PlayRequest request = pollRequest();
                    if (request != null) {
                        data = request.samples;
                        tagStart = request.tagStart;
                        tagEnd = request.tagEnd;
                        tagged = request.tagged;
                        Logger.shareInstance().writeLog(PLAY_LOG_FILE, "Play data...");
                    } else {
                        data = muteData;
                    }

                    // Write to player
                    if (data != null && data.length > 0) {
                        int result;
                        int totalSamples = data.length;
                        int offsetInData = 0;
                        int maxSize = maxSendBytes;
                        int numWrite;
                        // write returns the number of samples it took, and a zero or negative
                        // result ends the loop with samples left. E.g. 13230 samples with a
                        // 7056-sample limit are written as 7056 and then 6174.
                        do {
                            numWrite = totalSamples > maxSize ? maxSize : totalSamples;
                            result = audioTrack.write(data, offsetInData, numWrite);
                            if (result <= 0) break;
                            totalSamples -= result;
                            offsetInData += result;
                        } while (totalSamples > 0);

                        if (totalSamples <= 0) {
                            if (handler != null && tagged) {
                                handler.obtainMessage(0, tagStart, tagEnd, data).sendToTarget();
                            }
                        } else {
                            // A failed write replaces the track with a new one, and the rest of
                            // that request is dropped.
                            releaseTrack();
                            restartTrack();
                            if (handler != null && tagged) {
                                handler.obtainMessage(-1, tagStart, tagEnd, data).sendToTarget(); // poor mans exception
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("PlayThread", "PlayThread-Exception...");
                e.printStackTrace();
            } finally {
                cleanup();
            }
        }
    }

    @Override
    public synchronized void start() {
        // Starts paused, so run queues the startup silence and then waits for resumePlayback.
        this.stopRequested = false;
        this.paused = true;
        super.start();
    }
}
