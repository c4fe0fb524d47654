/*
 * Lets audio-jack tests run under Robolectric. plugIn stores an AudioJackReaderStandIn, reports a
 * wired headset, and makes every AudioRecord read from the reader's speak. SpeakerShadow, once
 * registered as a shadow in a test's Config, hands each AudioTrack short write to the reader's
 * hear. unplug removes the reader and the record source, and await is the polling loop the tests
 * wait with.
 */
package com.dorsaza.robert;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.Looper;

import com.dorsaza.robert.reader.AudioJackReaderStandIn;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import java.util.concurrent.Callable;

/**
 * Plugs a reader stand-in into the headset jack: a wired headset is reported, what AudioTrack
 * plays goes to the stand-in and what AudioRecord reads comes from it.
 */
public final class AudioJackPlug {

    /**
     * Volatile so a plug or unplug on the test thread is seen by whichever thread writes audio.
     */
    static volatile AudioJackReaderStandIn reader;

    /** Gives the PCM that AudioTrack.write(short[]) plays to the plugged reader. */
    @Implements(AudioTrack.class)
    public static class SpeakerShadow extends ShadowAudioTrack {
        @Implementation
        protected int native_write_short(short[] audioData, int offsetInShorts, int sizeInShorts,
                int format, boolean isBlocking) {
            // Read once into a local, so an unplug between the null check and the call cannot null
            // it.
            AudioJackReaderStandIn r = reader;
            if (r != null) {
                r.hear(audioData, offsetInShorts, sizeInShorts);
            }
            // Reports every sample as written, whether or not a reader heard it.
            return sizeInShorts;
        }
    }

    public static void plugIn(final AudioJackReaderStandIn standIn) {
        reader = standIn;
        Context context = RuntimeEnvironment.getApplication();
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setWiredHeadsetOn(true);
        ShadowAudioRecord.setSourceProvider(new ShadowAudioRecord.AudioRecordSourceProvider() {
            @Override
            public ShadowAudioRecord.AudioRecordSource get(AudioRecord audioRecord) {
                return new ShadowAudioRecord.AudioRecordSource() {
                    @Override
                    public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts,
                            boolean isBlocking) {
                        // Audio reads call the standIn captured here, not the reader field.
                        return standIn.speak(audioData, offsetInShorts, sizeInShorts);
                    }
                };
            }
        });
    }

    public static void unplug() {
        reader = null;
        ShadowAudioRecord.clearSource();
    }

    /** Runs the main looper's tasks until the condition holds or the time is up. */
    public static boolean await(Callable<Boolean> condition, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            // Idles the main looper first, so the condition sees callbacks posted there; the check
            // repeats every 20 ms by wall clock, and false comes only once timeoutMs has passed.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    private AudioJackPlug() {
    }
}
