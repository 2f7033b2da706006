/*
 * Streams 16-bit mono samples into a WAV file. The constructor truncates the file and reserves a
 * zeroed 44-byte header, write appends samples and counts their bytes, and close seeks back to
 * fill the header with the final sizes. close must come last; until it runs, the header holds
 * zeros and the file stays open.
 */
package one.free.ahmednaeem.pitchbender.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Writes 16-bit mono PCM to a WAV file. The header's sizes are filled in by close().
 */
public class WavWriter {

    private static final int HEADER_SIZE = 44;
    private final RandomAccessFile file;
    private final int sampleRate;
    /**
     * Bytes of sample data written so far, two per sample.
     */
    private int dataSize = 0;

    public WavWriter(File path, int sampleRate) throws IOException {
        this.sampleRate = sampleRate;
        file = new RandomAccessFile(path, "rw");
        // Truncates earlier contents, so a shorter recording leaves no old tail behind.
        file.setLength(0);
        file.write(new byte[HEADER_SIZE]);
    }

    public void write(short[] pcm, int length) throws IOException {
        // Little-endian, as WAV requires; only the first length samples are written.
        ByteBuffer bytes = ByteBuffer.allocate(length * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < length; i++) {
            bytes.putShort(pcm[i]);
        }
        file.write(bytes.array());
        dataSize += length * 2;
    }

    public void close() throws IOException {
        ByteBuffer header = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        // 36 + dataSize is the RIFF chunk size, the file length minus the 8 bytes of the tag and
        // this field; for example, 1000 samples give dataSize 2000 and a chunk size of 2036.
        header.put(new byte[]{'R', 'I', 'F', 'F'}).putInt(36 + dataSize)
                .put(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '}).putInt(16)
                .putShort((short) 1)            // PCM
                .putShort((short) 1)            // mono
                .putInt(sampleRate)
                .putInt(sampleRate * 2)         // byte rate
                .putShort((short) 2)            // block align
                .putShort((short) 16)           // bits per sample
                .put(new byte[]{'d', 'a', 't', 'a'}).putInt(dataSize);
        file.seek(0);
        file.write(header.array());
        file.close();
    }
}
