package conversation.model;

import java.lang.annotation.Annotation;

import app.serial.EmptyRequestBody;

import ek.Function0;

import fs.IntHolder;

import coroutines.Unit;

import serialization.internal.ObjectSerializer;

/**
 * The classId chosen at construction selects the value, and ids other than 0, 1 and 2 fall through
 * to Unit.
 */
public final class DefaultFactory implements Function0 {
	public final int classId;

	public DefaultFactory(int classId) {
		this.classId = classId;
	}

	@Override
	public final Object invoke() {
		switch (this.classId) {
			case 0:
				return MessageHandler.create();
			case 1:
				return Unit.INSTANCE;
			case 2:
				return new ObjectSerializer("com.torvifen.kmp.customerdisplay.entity.network.EmptyRequestBody", EmptyRequestBody.INSTANCE, new Annotation[0]);
			default: {
				int value = IntHolder.value;
				return Unit.INSTANCE;
			}
		}
	}
}
