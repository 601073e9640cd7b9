/*
 * Picks its result by the classId given at construction: 0 returns SyvaTorState.create(), and any
 * other id returns Unit.INSTANCE.
 */
package conversation.model;

import ek.Function0;

import coroutines.Unit;

public final class SingletonFactory implements Function0 {
	public final int classId;

	public SingletonFactory(int classId) {
		this.classId = classId;
	}

	@Override
	public final Object invoke() {
		switch (this.classId) {
			case 0:
				return SyvaTorState.create();
			default:
				return Unit.INSTANCE;
		}
	}
}
