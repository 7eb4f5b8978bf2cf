package bitstream;

/**
 * Reads a byte array bit by bit, most significant bit first (audio.AudioHeaderParser reads AC-3 and
 * E-AC-3 headers with it). The position is counted in bits from the start of the array.
 */
public final class BitReader {
    public final byte[] data;
    public int position;

    public BitReader(byte[] data) {
        this.data = data;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void skipBit() {
        position++;
    }

    public void skipBits(int count) {
        position += count;
    }

    public boolean readBit() {
        boolean bit = (data[position >> 3] & (0x80 >> (position & 7))) != 0;
        position++;
        return bit;
    }

    /** Reads {@code count} bits (at most 32) as an unsigned number, first bit highest. */
    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            value = (value << 1) | (readBit() ? 1 : 0);
        }
        return value;
    }

    /** Moves to the start of the next byte, unless already at the start of one. */
    public void byteAlign() {
        position = (position + 7) & ~7;
    }
}
