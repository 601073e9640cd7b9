/*
 * Picks its result by the classId given at construction: 0 returns FieldType.serializer4(), and
 * any other id returns an ObjectSerializer named "SLIDESHOW" for the CustomerScreen.Slideshow2
 * singleton, with no annotations.
 */
package conversation.model;

import java.lang.annotation.Annotation;

import app.customerdisplay.CustomerScreen;

import ek.Function0;

import serialization.internal.ObjectSerializer;

public final class SlideshowFactory implements Function0 {
	public final int classId;

	public SlideshowFactory(int classId) {
		this.classId = classId;
	}

	@Override
	public final Object invoke() {
		switch (this.classId) {
			case 0:
				return FieldType.serializer4();
			// Every id besides 0, negatives included, lands here, and each call builds a new
			// serializer object.
			default:
				return new ObjectSerializer("SLIDESHOW", CustomerScreen.Slideshow2.INSTANCE, new Annotation[0]);
		}
	}
}
