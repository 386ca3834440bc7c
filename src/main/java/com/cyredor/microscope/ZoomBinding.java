/*
 * Maps progress 0 to 100 onto a zoom of 0 to 1 on the bound image; the cast relies on
 * ImageController creating this binding only for ImageSource images.
 */
package com.cyredor.microscope;

import com.cyredor.microscope.image.ImageSource;

class ZoomBinding extends ImageBinding {

	final ImageController owner;

	ZoomBinding(ImageController owner) {
		super(owner);
		this.owner = owner;
	}

	@Override
	public void applyProgress(int value) {
		((ImageSource)getImage()).setZoom(this.interpolate(value, 0.0F, 1.0F));
	}

}
