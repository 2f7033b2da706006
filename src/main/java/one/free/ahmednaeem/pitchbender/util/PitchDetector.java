/*
 * Captures microphone audio on a background thread and turns each buffer into a pitch estimate,
 * which it posts to a Listener on the main thread. start() builds the platform recorder and a
 * worker that runs readLoop. readLoop reads a buffer, runs detect on it, and posts the result
 * together with the buffer. The worker field is the only state shared across threads: stop()
 * clears it first, which ends the loop and drops any results still queued on the main handler.
 * noteName and noteIndex map a frequency onto rows of Utility.allNotez.
 */
package one.free.ahmednaeem.pitchbender.util;

import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Listens to the microphone and estimates the sung pitch of each buffer with the YIN method
 * (de Cheveigné and Kawahara, 2002). Not to be confused with {@link AudioRecord}, the project's
 * own recorder: the platform recorder is named android.media.AudioRecord in full here.
 */
public class PitchDetector {

    /**
     * Silence, or no clear pitch.
     */
    public static final float NO_PITCH = -1f;
    /**
     * 16-bit mono PCM.
     */
    public static final int SAMPLE_RATE = 22050;

    /**
     * Samples per analysed buffer, about 93 ms: the lags searched (up to half of it) reach below
     * C1, the lowest note of Utility.allNotez (32.7 Hz, a period of 674 samples).
     */
    private static final int BUFFER_SIZE = 2048;
    /**
     * A buffer whose RMS stays below this (of 32767) is silence.
     */
    private static final double SILENCE_RMS = 200;
    /**
     * YIN's absolute threshold: the first lag whose normalised difference dips below it is the
     * period. Noise never dips that low, so it gives NO_PITCH.
     */
    private static final float YIN_THRESHOLD = 0.15f;
    /**
     * allNotez[26] is A4, 440 Hz.
     */
    private static final int A4_INDEX = 26;

    /**
     * Gets every non-empty buffer, whether or not a pitch was found; hz is NO_PITCH for silence,
     * so a receiver can still record or show the raw audio.
     */
    public interface Listener {
        /**
         * Called on the main thread; pcm is a copy owned by the receiver.
         */
        void onPitch(float hz, short[] pcm, int length);
    }

    private final Listener listener;
    /**
     * Bound to the main looper, so onPitch runs on the UI thread whichever thread posts.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The reading thread, null when stopped. Results from any other thread are dropped.
     */
    private volatile Thread worker;
    /**
     * The worker reads the recorder through the final copy handed to readLoop, not through this
     * field, so stop can null the field after the join.
     */
    private android.media.AudioRecord recorder;

    public PitchDetector(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        // While a worker runs, a second start does nothing.
        if (worker != null)
            return;
        int minBytes = android.media.AudioRecord.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // The recorder's buffer is at least BUFFER_SIZE * 4 = 8192 bytes, which is 4096 16-bit
        // samples or two analysis buffers; the platform minimum is used when it is larger.
        recorder = new android.media.AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(minBytes, BUFFER_SIZE * 4));
        recorder.startRecording();
        // Captured in a final local so the worker keeps this recorder even after stop nulls the
        // field.
        final android.media.AudioRecord record = recorder;
        worker = new Thread(() -> readLoop(record), "PitchDetector");
        worker.start();
    }

    /**
     * Safe to call twice or before start.
     */
    public void stop() {
        Thread thread = worker;
        if (thread == null)
            return;
        // Cleared before anything else, so both readLoop's loop test and the posted callbacks
        // already see the detector as stopped.
        worker = null;
        // Stopping the recorder ends a pending read; the interrupt ends the pause between reads.
        recorder.stop();
        thread.interrupt();
        try {
            // Waits for the worker to leave readLoop before release, so no read runs on a released
            // recorder; if this thread is interrupted, its flag is restored and release still
            // follows.
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        recorder.release();
        recorder = null;
    }

    /**
     * Each pass takes about one buffer's duration: on a device read() blocks that long; where it
     * returns at once (as under Robolectric) the pass sleeps the rest, so results never come
     * faster than the sound does.
     */
    private void readLoop(android.media.AudioRecord record) {
        final Thread self = Thread.currentThread();
        // 2048 * 1000 / 22050 is 92 ms after integer division.
        final long bufferMs = BUFFER_SIZE * 1000L / SAMPLE_RATE;
        // The test compares against this thread rather than null, so a stop followed by a new
        // start ends this loop as well.
        while (worker == self) {
            long started = SystemClock.elapsedRealtime();
            // A new array on each pass, because the posted array goes to the listener and must not
            // be overwritten by the next read.
            final short[] pcm = new short[BUFFER_SIZE];
            final int length = record.read(pcm, 0, BUFFER_SIZE);
            // A zero or negative result, meaning nothing was read or an error code, posts nothing.
            if (length > 0) {
                final float hz = detect(pcm, length);
                mainHandler.post(() -> {
                    // Checked again on the main thread: a result posted just before stop arrives
                    // after it and is dropped here.
                    if (worker == self)
                        listener.onPitch(hz, pcm, length);
                });
            }
            // Example: if read and detect took 10 ms, the thread sleeps 82 ms; a blocking read of
            // a full buffer leaves rest at zero or below, and there is no sleep.
            long rest = bufferMs - (SystemClock.elapsedRealtime() - started);
            if (rest > 0) {
                try {
                    Thread.sleep(rest);
                } catch (InterruptedException e) {
                    // Only stop interrupts this thread, so returning here ends the worker without
                    // waiting for the next loop test.
                    return;
                }
            }
        }
    }

    /**
     * The fundamental of the first length samples in Hz, or NO_PITCH for silence or no clear pitch.
     */
    static float detect(short[] pcm, int length) {
        // Each int product is at most 2^30, and the sum is kept in a double. Fewer than 4 samples
        // leave no lag to search, and an RMS under 200 counts as silence.
        double energy = 0;
        for (int i = 0; i < length; i++)
            energy += pcm[i] * pcm[i];
        if (length < 4 || Math.sqrt(energy / length) < SILENCE_RMS)
            return NO_PITCH;

        // Cumulative mean normalised difference of a window of half the buffer against itself
        // shifted by each lag.
        int half = length / 2;
        float[] d = new float[half];
        d[0] = 1;
        double sum = 0;
        for (int tau = 1; tau < half; tau++) {
            double diff = 0;
            for (int i = 0; i < half; i++) {
                double delta = pcm[i] - pcm[i + tau];
                diff += delta * delta;
            }
            sum += diff;
            // Dividing each lag's difference by the running mean of all earlier ones keeps d near
            // 1 for unrelated lags and brings it near 0 at the period; while every difference so
            // far is zero, d is set to 1 to avoid dividing by zero.
            d[tau] = sum == 0 ? 1 : (float) (diff * tau / sum);
        }

        // The search starts at lag 2 and stops before half - 1, so tau - 1 and tau + 1 stay inside
        // d; with 2048 samples the longest lag is 1022, about 21.6 Hz.
        for (int tau = 2; tau < half - 1; tau++) {
            if (d[tau] < YIN_THRESHOLD) {
                // Walks down to the bottom of the dip, so the period is the local minimum rather
                // than the first lag under the threshold.
                while (tau + 2 < half && d[tau + 1] < d[tau])
                    tau++;
                // A parabola through the dip and its neighbours places the period between samples.
                float curve = d[tau - 1] - 2 * d[tau] + d[tau + 1];
                // Example: d = 0.10, 0.04, 0.08 around tau = 100 gives a curve of 0.10 and an
                // offset of 0.02 / 0.20 = 0.1, so the period is 100.1 and the pitch 22050 / 100.1
                // ≈ 220.3 Hz; a flat or concave curve keeps the whole lag.
                float period = curve > 0 ? tau + (d[tau - 1] - d[tau + 1]) / (2 * curve) : tau;
                return SAMPLE_RATE / period;
            }
        }
        // No lag dipped under the threshold: noise, or a pitch too low for the window.
        return NO_PITCH;
    }

    /**
     * The nearest name in Utility.allNotez (A4 = 440 Hz), null for NO_PITCH or out of range.
     */
    public static String noteName(float hz) {
        // Written as !(hz > 0) so that NaN is turned away along with zero and NO_PITCH.
        if (!(hz > 0))
            return null;
        // Rounds to the nearest row. A pitch above B6 gives a negative index and one below C1 an
        // index past 71; both return null.
        int index = Math.round(noteIndex(hz));
        return index >= 0 && index < Utility.allNotez.length ? Utility.allNotez[index] : null;
    }

    /**
     * Fractional index into Utility.allNotez: a lower index is a higher note, a pitch halfway
     * between two rows gives .5. NaN for NO_PITCH.
     */
    public static float noteIndex(float hz) {
        // Twelve rows per doubling, counted from row 26: 880 Hz gives 14 (A5) and 220 Hz gives 38
        // (A3). An hz of 0 gives an infinite index, and a negative hz, NO_PITCH included, gives
        // NaN.
        return (float) (A4_INDEX - 12 * Math.log(hz / 440.0) / Math.log(2));
    }
}
