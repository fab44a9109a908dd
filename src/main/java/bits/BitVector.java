/*
 * Stores bits in an int array, where bit i sits in word i >> 5 at position i & 31 and size counts
 * the bits in use. Bits are only ever appended: addBit grows the storage through ensureCapacity
 * and sets a bit by OR-ing, so it relies on positions past size being zero. appendBits and
 * appendBit reserve room once at the start and then feed bits through addBit one at a time.
 */
package bits;

import java.util.Arrays;

// Growable sequence of bits packed into 32-bit ints.
public final class BitVector implements Cloneable
{

    public BitVector()
    {
        size = 0;
        bits = new int[1];
    }

    public BitVector(int ai[], int i)
    {
        // The array is stored as given, not copied, so later writes through either reference are
        // seen by both.
        bits = ai;
        size = i;
    }

    public void addBit(boolean flag)
    {
        ensureCapacity(size + 1);
        if (flag)
        {
            int ai[] = bits;
            // Example: with size 37 the bit goes to word 1 (37 >> 5) at position 5 (37 & 31).
            ai[size >> 5] = ai[size >> 5] | 1 << (size & 0x1f);
        }
        size = size + 1;
    }

    // Appends every bit of the given vector.
    public void appendBit(BitVector bitvector)
    {
        int j = bitvector.size;
        ensureCapacity(size + j);
        for (int i = 0; i < j; i++)
        {
            addBit(bitvector.getBit(i));
        }

    }

    // Appends the lowest j bits of i, most significant first.
    public void appendBits(int i, int j)
    {
        if (j < 0 || j > 32)
        {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        ensureCapacity(size + j);
        int k = j;
        do
        {
            if (k <= 0)
            {
                return;
            }
            // Example: i = 5 with j = 4 appends 0, 1, 0, 1, reading bit 3 down to bit 0; j = 0
            // appends nothing.
            addBit(((i >> (k - 1)) & 1) == 1);
            k--;
        } while (true);
    }

    @Override
    public Object clone()
    {
        return new BitVector((int[])bits.clone(), size);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof BitVector))
        {
            return false;
        }
        if (size == ((BitVector) (obj)).size && java.util.Arrays.equals(bits, ((BitVector) (obj)).bits))
        {
            return true;
        } else
        {
            return false;
        }
    }

    public final void ensureCapacity(int i)
    {
        if (i > bits.length << 5)
        {
            // Grows to exactly the number of words needed: asking for 33 bits when one word is
            // held gives (33 + 31) / 32 = 2 words, and the new word starts at zero.
            int ai[] = new int[(i + 31) / 32];
            System.arraycopy(bits, 0, ai, 0, bits.length);
            bits = ai;
        }
    }

    public boolean getBit(int i)
    {
        int ai[] = bits;
        return (ai[i / 32] & 1 << (i & 0x1f)) != 0;
    }

    public int getByteSize()
    {
        // Rounds up to whole bytes, so 9 bits need 2 bytes.
        return (size + 7) / 8;
    }

    @Override
    public int hashCode()
    {
        return size * 31 + java.util.Arrays.hashCode(bits);
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder((size / 8 + size) + 1);
        for (int i = 0; i < size; i++)
        {
            // A space precedes each group of eight bits, so ten set bits print as " XXXXXXXX XX".
            if ((i & 7) == 0)
            {
                builder.append(' ');
            }
            char c1;
            if (getBit(i))
            {
                c1 = 'X';
            } else
            {
                c1 = '.';
            }
            builder.append(c1);
        }

        return builder.toString();
    }

    public int bits[];
    public int size;
}
