package solsavel;

// Apart from identity and type checks, every member throws NullPointerException.
public final class SolsaVelRecord {

	@Override
	public final boolean equals(final Object other) {
		// Identity is checked first, so a record equals itself without throwing.
		if (this == other) {
			return true;
		} else if (other instanceof SolsaVelRecord) {
			((SolsaVelRecord) other).getClass();
			throw null;
		} else {
			return false;
		}
	}

	@Override
	public final int hashCode() {
		throw null;
	}

	@Override
	public final String toString() {
		throw null;
	}
}
