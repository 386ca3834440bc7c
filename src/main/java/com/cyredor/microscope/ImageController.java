/*
 * Routes progress values to a zoom binding when the image is an ImageSource; for any other image,
 * or for null, setProgress does nothing.
 */
package com.cyredor.microscope;

import com.cyredor.microscope.image.ImageProcessor;
import com.cyredor.microscope.image.ImageSource;

public class ImageController {

	private final ImageBinding binding;

	public ImageController(ImageProcessor image) {
		if (image instanceof ImageSource) {
			this.binding = new ZoomBinding(this).setImage(image);
		}
		else {
			this.binding = null;
		}
	}

	public void setProgress(int progress) {
		if (this.binding != null) {
			this.binding.applyProgress(progress);
		}
	}
}
