/*
 * Rotation info for a virtual child: each index is the parent's rotation minus a mutable offset,
 * normalized, and the id is unique per instance.
 */
package unnamed;

import java.util.UUID;

public final class VirtualOffsetAdapter extends RotationInfo {

	public final String virtualId;
	public int offset;

	public VirtualOffsetAdapter(VirtualParent virtualParent) {
		super(virtualParent);
		// The random UUID makes ids differ even for two adapters on the same parent.
		this.virtualId = "virtual-" + virtualParent.getId() + "-" + UUID.randomUUID().toString();
	}

	@Override
	public final int getCount() {
		// The count is the adjusted value at index 0; for example, parent rotation 90 with offset
		// 30 normalizes 60.
		return this.getAdjustedIndex(0);
	}

	@Override
	public final String getVirtualId() {
		return this.virtualId;
	}

	@Override
	public final int getAdjustedIndex(int n2) {
		return RotationMath.normalize(parent.getRotation(n2) - this.offset);
	}
}
