/*
 * Performs an in-place Haar transform on float arrays, pairing elements at power-of-two strides,
 * plus static bit helpers that size the passes. forward replaces each pair with its sum and
 * difference, starting at the widest stride and halving it each pass; inverse walks the strides
 * the other way and halves the results, so inverse(forward(x)) gives x back. With preserveEnergy,
 * the square-root-of-two scaling in one direction cancels the other.
 */
package app.audio.dsp;

public class HaarTransform {

    /**
     * 用于使哈尔小波函数能量守恒， 这可以通过多种方式完成
     */
    public final float SQRT2 = (float) Math.sqrt(2.0);
    public final boolean preserveEnergy;

    public HaarTransform() {
        this(false);
    }

    public HaarTransform(boolean preserveEnergy) {
        this.preserveEnergy = preserveEnergy;
    }

    /**
     * 正向一维哈尔变换
     *
     * @param theArray 一个非负的2的幂的数组。
     */
    public void forward(float[] theArray) {
        // For length 8 the passes pair (0,4), then (0,2),(4,6), then (0,1),(2,3),(4,5),(6,7); for
        // length 0 or 1 no pass runs.
        int notDone = log2(theArray.length);
        int h = powerOfTwo(notDone - 1);
        int h2 = 2 * h;

        int cols = 1;
        while (notDone >= 1) {
            for (int i = 0; i < cols; i++) {
                float a = theArray[h2 * i];
                float b = theArray[h2 * i + h];
                float sum = a + b;
                float difference = a - b;
                if (preserveEnergy) {
                    sum *= SQRT2;
                    difference *= SQRT2;
                }

                theArray[h2 * i] = sum;
                theArray[h2 * i + h] = difference;
            }
            cols *= 2;// 每阶处理两次迭代。
            h2 /= 2;
            h /= 2;
            notDone--;
        }
    }


    /**
     * 逆一维哈尔变换
     *
     * @param theArray 2的非负次幂的数组，即(2**k)，k非负。
     */
    public void inverse(float[] theArray) {

        int notDone = 0;
        int k = theArray.length;
        int log2 = log2(k); // k of 2^k == length of array
        int h = powerOfTwo(notDone);// h starts at 1
        int h2 = 2 * h;// h2 starts at 2

        // For length 8 this pairs (0,1),(2,3),(4,5),(6,7), then (0,2),(4,6), then (0,4); (s+d)/2
        // and (s-d)/2 recover a and b from s = a+b and d = a-b.
        while (notDone < log2) {
            k /= 2;
            for (int i = 0; i < k; i++) {
                float sum = (theArray[h2 * i] + theArray[h2 * i + h]) / 2;
                float difference = (theArray[h2 * i] - theArray[h2 * i + h]) / 2;
                if (preserveEnergy) {
                    sum /= SQRT2;
                    difference /= SQRT2;
                }

                theArray[h2 * i] = sum;
                theArray[h2 * i + h] = difference;
            }
            notDone++;
            h = powerOfTwo(notDone);
            h2 = 2 * h;
        }
    }

    /**
     * 检查一个数字是否为2的幂。
     *
     * @param number 输入数字。
     * @return 如果number为2的幂，则为true。
     */
    public static boolean isPowerOfTwo(int number) {
        if (number <= 0) {
            throw new IllegalArgumentException("number: " + number);
        }
        // number & -number keeps only the lowest set bit: 8 gives 8 but 12 gives 4, so only
        // single-bit numbers pass.
        return (number & -number) == number;
    }

    /**
     * 返回一个数字的以2为底的对数（取整）。
     * <P>
     * log2(256) = 8
     *
     * @param number 输入数字。
     * @return number的以2为底的对数。
     */
    public static int log2(int number) {
        // Without this case zero would give 31 - 32 = -1; 6 has 29 leading zeros and gives 2.
        if (number == 0) return 0;
        return 31 - Integer.numberOfLeadingZeros(number);
    }

    /**
     * 使用无检查移位返回二的幂。
     * <P>
     * 如果为负，该方法当然不起作用对于非负整数输入效果最佳。
     *
     * @param intPower 要求幂的整数。
     * @return 2的整幂次幂。
     */
    public static int powerOfTwo(int intPower) {
        // Java uses only the low five bits of the shift count, so -1 yields 1 << 31,
        // Integer.MIN_VALUE.
        return 1 << intPower;
    }
}
