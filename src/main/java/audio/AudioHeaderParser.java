/*
 * Reads an AC-3 or E-AC-3 sync frame header from a BitReader and sums it up as a FormatInfo: MIME
 * type, channel count, sample rate, frame size and samples per frame. parseAudioFormat peeks at a
 * 5-bit field 40 bits in to pick the variant, rewinds, and then walks the header field by field.
 * The static tables turn coded indices into rates, counts and sizes, and getFrameSize does the
 * AC-3 frame-size lookup. The reader is left after the last field read.
 */
package audio;

import androidx.annotation.Nullable;

import bitstream.BitReader;

public final class AudioHeaderParser
{
	/**
	 * rate of samples per second
	 */
	public static final int[] sampleRates = {48000, 44100, 32000};

	/**
	 * HalfSampleRate
	 */
	public static final int[] halfSampleRates = {24000, 22050, 16000};

	/**
	 * Indexed by the 2-bit block code in the E-AC-3 branch and used there as the number of blocks
	 * per frame.
	 */
	public static final int[] channelCounts = {1, 2, 3, 6};

	/**
	 * channel nums
	 */
	public static final int[] channelsByMode = {2, 1, 2, 3, 3, 4, 4, 5};

	/**
	 * Both tables are indexed by half the bit-rate index, so indices 2k and 2k+1 share one entry.
	 */
	public static final int[] bitrates = {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640};

	public static final int[] frameSizes44100 = {69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835, 975, 1114, 1253, 1393};

	/**
	 * Immutable result. mimeType is null for an AC-3 header whose sample-rate code is 3.
	 */
	public static final class FormatInfo
	{
		public final int channelCount;
		public final int sampleRate;
		public final int frameSize;
		@Nullable
		public final String mimeType;
		public final int sampleCount;

		public FormatInfo(@Nullable String mimeType, int encoding, int channelCount, int sampleRate, int frameSize, int sampleCount)
		{
			this.mimeType = mimeType;
			this.channelCount = channelCount;
			this.sampleRate = sampleRate;
			this.frameSize = frameSize;
			this.sampleCount = sampleCount;
		}
	}

	/**
	 * Example: sampleRateIndex 0 (48000) and bitRateIndex 8 give bitrates[4] = 64, and 4 * 64 =
	 * 256. The same entry at 32000 gives 6 * 64 = 384. At 44100, bitRateIndex 9 adds its odd bit:
	 * (139 + 1) * 2 = 280.
	 */
	public static int getFrameSize(int sampleRateIndex, int bitRateIndex)
	{
		final int frameSizeIdx = bitRateIndex / 2;
		// Out-of-range codes give -1: sampleRateIndex 3, or bitRateIndex 38 (entry 19, past the
		// 19-entry table).
		if (sampleRateIndex >= 0 && sampleRateIndex < sampleRates.length && bitRateIndex >= 0 && frameSizeIdx < frameSizes44100.length)
		{
			final int sampleRate = sampleRates[sampleRateIndex];
			if (sampleRate == 44100)
				return (frameSizes44100[frameSizeIdx] + bitRateIndex % 2) * 2;

			int bitrate = bitrates[frameSizeIdx];
			if (sampleRate == 32000)
				return 6 * bitrate;

			return 4 * bitrate;
		}
		return -1;
	}

	public static FormatInfo parseAudioFormat(BitReader bs)
	{
		int initialPosition = bs.getPosition();
		bs.skipBits(40);
		// A value above 10 selects the E-AC-3 branch. The position is restored so both branches
		// parse from the frame start.
		final boolean isEac3 = bs.readBits(5) > 10;
		bs.setPosition(initialPosition);
		String mimeType;
		int encoding = -1;
		int frameSize;
		int sampleRate;
		int sampleCount;

		int channelCount;
		if (isEac3)
		{
			bs.skipBits(16);
			// Codes 0 to 2 become the encoding. Code 3 leaves -1, which fails every later encoding
			// test.
			switch (bs.readBits(2))
			{
				case 0:
					encoding = 0;
					break;
				case 1:
					encoding = 1;
					break;
				case 2:
					encoding = 2;
					break;
				default:
					break;
			}

			bs.skipBits(3);
			// The 11-bit field counts 16-bit words minus one: a field of 767 gives 1536 bytes.
			frameSize = (bs.readBits(11) + 1) * 2;
			int samplesRateCode = bs.readBits(2);
			int numberOfBlocksCode;
			int numberOfBlocks;
			// Code 3 takes the rate from the half-rate table using the next 2 bits and fixes 6
			// blocks. Otherwise, block code 2 at rate code 1, for example, gives 3 blocks at
			// 44100, which is 768 samples.
			if (samplesRateCode == 3)
			{
				numberOfBlocksCode = 3;
				numberOfBlocks = 6;
				sampleRate = halfSampleRates[bs.readBits(2)];
			}
			else
			{
				numberOfBlocksCode = bs.readBits(2);
				numberOfBlocks = channelCounts[numberOfBlocksCode];
				sampleRate = sampleRates[samplesRateCode];
			}

			sampleCount = numberOfBlocks * 256;
			int channelModeCode = bs.readBits(3);
			boolean lfeOn = bs.readBit();
			// Example: mode 7 with the LFE bit set gives 5 + 1 = 6 channels.
			channelCount = channelsByMode[channelModeCode] + (lfeOn ? 1 : 0);
			// From here on most fields are skipped. Each conditional skip follows a presence flag
			// or mode test, so the reader stays aligned for the flags read at the end.
			bs.skipBits(10);
			if (bs.readBit())
			{
				bs.skipBits(8);
			}

			if (channelModeCode == 0)
			{
				bs.skipBits(5);
				if (bs.readBit())
				{
					bs.skipBits(8);
				}
			}

			if (encoding == 1 && bs.readBit())
			{
				bs.skipBits(16);
			}

			if (bs.readBit())
			{
				if (channelModeCode > 2)
				{
					bs.skipBits(2);
				}

				if ((channelModeCode & 1) != 0 && channelModeCode > 2)
				{
					bs.skipBits(6);
				}

				if ((channelModeCode & 4) != 0)
				{
					bs.skipBits(6);
				}

				if (lfeOn && bs.readBit())
				{
					bs.skipBits(5);
				}

				if (encoding == 0)
				{
					if (bs.readBit())
					{
						bs.skipBits(6);
					}

					if (channelModeCode == 0 && bs.readBit())
					{
						bs.skipBits(6);
					}

					if (bs.readBit())
					{
						bs.skipBits(6);
					}

					int mixingOption = bs.readBits(2);
					if (mixingOption == 1)
					{
						bs.skipBits(5);
					}
					else if (mixingOption == 2)
					{
						bs.skipBits(12);
					}
					else if (mixingOption == 3)
					{
						int mixDataLength = bs.readBits(5);
						if (bs.readBit())
						{
							bs.skipBits(5);
							if (bs.readBit())
							{
								bs.skipBits(4);
							}

							if (bs.readBit())
							{
								bs.skipBits(4);
							}

							if (bs.readBit())
							{
								bs.skipBits(4);
							}

							if (bs.readBit())
							{
								bs.skipBits(4);
							}

							if (bs.readBit())
							{
								bs.skipBits(4);
							}

							if (bs.readBit())
							{
								bs.skipBits(4);
							}

							if (bs.readBit())
							{
								bs.skipBits(4);
							}

							if (bs.readBit())
							{
								if (bs.readBit())
								{
									bs.skipBits(4);
								}

								if (bs.readBit())
								{
									bs.skipBits(4);
								}
							}
						}

						if (bs.readBit())
						{
							bs.skipBits(5);
							if (bs.readBit())
							{
								bs.skipBits(7);
								if (bs.readBit())
								{
									bs.skipBits(8);
								}
							}
						}

						// Skips the mix data, whose length field counts bytes minus two, then
						// aligns to the next byte.
						bs.skipBits((mixDataLength + 2) * 8);
						bs.byteAlign();
					}

					if (channelModeCode < 2)
					{
						if (bs.readBit())
						{
							bs.skipBits(14);
						}

						if (channelModeCode == 0 && bs.readBit())
						{
							bs.skipBits(14);
						}
					}

					if (bs.readBit())
					{
						if (numberOfBlocksCode == 0)
						{
							bs.skipBits(5);
						}
						else
						{
							// With more than one block, each block has its own presence flag.
							for (int i = 0; i < numberOfBlocks; ++i)
							{
								if (bs.readBit())
								{
									bs.skipBits(5);
								}
							}
						}
					}
				}
			}

			if (bs.readBit())
			{
				bs.skipBits(5);
				if (channelModeCode == 2)
				{
					bs.skipBits(4);
				}

				if (channelModeCode >= 6)
				{
					bs.skipBits(2);
				}

				if (bs.readBit())
				{
					bs.skipBits(8);
				}

				if (channelModeCode == 0 && bs.readBit())
				{
					bs.skipBits(8);
				}

				if (samplesRateCode < 3)
				{
					bs.skipBit();
				}
			}

			if (encoding == 0 && numberOfBlocksCode != 3)
			{
				bs.skipBit();
			}

			if (encoding == 2 && (numberOfBlocksCode == 3 || bs.readBit()))
			{
				bs.skipBits(6);
			}

			// The && short-circuits, so reading stops at the first false part. Joint is chosen
			// only for flag set, then 6-bit value 1, then 8-bit value 1.
			boolean joint = bs.readBit() && bs.readBits(6) == 1 && bs.readBits(8) == 1;
			mimeType = joint ? "audio/eac3-joc" : "audio/eac3";
		}
		else
		{
			// Skips the first 32 bits to reach the sample-rate code.
			bs.skipBits(32);
			int fscod = bs.readBits(2);
			// Code 3 has no table entry: the MIME type is null, sampleRate is -1 below, and
			// getFrameSize also returns -1.
			mimeType = fscod == 3 ? null : "audio/ac3";
			frameSize = getFrameSize(fscod, bs.readBits(6));
			bs.skipBits(8);
			int acmod = bs.readBits(3);
			if ((acmod & 1) != 0 && acmod != 1)
			{
				bs.skipBits(2);
			}

			if ((acmod & 4) != 0)
			{
				bs.skipBits(2);
			}

			if (acmod == 2)
			{
				bs.skipBits(2);
			}

			sampleRate = fscod < sampleRates.length ? sampleRates[fscod] : -1;
			boolean lfeon = bs.readBit();
			channelCount = channelsByMode[acmod] + (lfeon ? 1 : 0);
			encoding = -1;
			// AC-3 frames are taken as 1536 samples regardless of the header.
			sampleCount = 1536;
		}

		return new FormatInfo(mimeType, encoding, channelCount, sampleRate, frameSize, sampleCount);
	}
}
