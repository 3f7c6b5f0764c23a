/*
 * Places items one after another along a vertical axis, writing each item's start offset into
 * outPositions. Kind 0 packs them against the end of totalSize, and any other kind packs them from
 * zero. The only constructor sets kind to 1, so only the top-packed branch runs.
 */
package unnamed;

public final class ArrangementImpl implements VerticalArrangement {
    public final int kind;

    public ArrangementImpl() {
        this.kind = 1;
    }

    @Override
    public final void arrange(int totalSize, DensityScale density, int[] sizes, int[] outPositions) {
        switch (this.kind) {
            case 0:
                int sumOfSizes = 0;
                for (int size : sizes) {
                    sumOfSizes += size;
                }
                // For totalSize 100 and sizes {20, 30}, the first item starts at 50, giving {50,
                // 70}. This goes negative when the sizes exceed totalSize.
                int currentOffset = totalSize - sumOfSizes;
                int length = sizes.length;
                int outIndex = 0;
                for (int i = 0; i < length; i++){
                    int size = sizes[i];
                    outPositions[outIndex] = currentOffset;
                    currentOffset += size;
                    outIndex++;
                }
                return;
            default:
                // For sizes {20, 30} this gives {0, 20}; totalSize and density are not read.
                // outPositions must be at least as long as sizes.
                int length_ = sizes.length;
                int outIndex2 = 0;
                int currentOffset2 = 0;
                for (int i = 0; i < length_; i++){
                    int size = sizes[i];
                    outPositions[outIndex2] = currentOffset2;
                    currentOffset2 += size;
                    outIndex2++;
                }
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "Arrangement#Bottom";
            default:
                return "Arrangement#Top";
        }
    }
}
