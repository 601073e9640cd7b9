package conversation.model;

import java.lang.annotation.Annotation;

import app.serial.SealedSerialObject;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlinx.serialization.internal.ObjectSerializer;

/**
 * The classId chosen at construction selects the value, and ids other than 2 fall through to Unit.
 */
public final class DefaultFactory implements Function0 {
	public final int classId;

	public DefaultFactory(int classId) {
		this.classId = classId;
	}

	@Override
	public final Object invoke() {
		switch (this.classId) {
			// Cases 0 and 1, which nothing constructs, are in DefaultFactoryUncalledCases.java.
			case 2:
				return new ObjectSerializer("com.torvifen.kmp.customerdisplay.entity.network.EmptyRequestBody", SealedSerialObject.INSTANCE, new Annotation[0]);
			default:
				return Unit.INSTANCE;
		}
	}
}
