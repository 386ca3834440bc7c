/*
 * Base class that ties an image to an owning controller; subclasses turn a 0 to 100 progress value
 * into an image setting through interpolate.
 */
package com.cyredor.microscope;

import com.cyredor.microscope.image.ImageProcessor;

abstract class ImageBinding {

	final ImageController controller;
	private ImageProcessor image;

	ImageBinding(ImageController controller) {
		this.controller = controller;
	}

	public ImageBinding setImage(ImageProcessor image) {
		this.image = image;
		return this;
	}

	public ImageProcessor getImage() {
		return this.image;
	}

	public abstract void applyProgress(int progress);

	/**
	 * Maps a percentage linearly onto min..max; for example, 25 between 0 and 1 gives 0.25. Values
	 * outside 0..100 are not clamped.
	 */
	protected float interpolate(int percent, float min, float max) {
		return (max - min) * percent / 100.0F + min;
	}
}
