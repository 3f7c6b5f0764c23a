package unnamed;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider {

	/**
	 * Every call returns the same shared serializer.
	 */
	public final KSerializer serializer() {
		return PayloadSerializer.INSTANCE;
	}
}
