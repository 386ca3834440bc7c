package com.cyredor.microscope.image;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/**
 * The camera frame seen through a mask and zoomed: where the mask is white the frame shows, the
 * rest is black. The zoom and the mask are set on the UI thread and read on the GL thread.
 */
public class ImageSource extends ImageProcessor {

	private volatile float zoom;
	/**
	 * volatile, so a bitmap set on the UI thread is seen on the GL thread.
	 */
	volatile Bitmap mask;

	// GL thread only: the mask texture and the bitmap last uploaded to it.
	private final int[] maskTexture = new int[1];
	private Bitmap uploadedMask;

	/** Starts from the whole frame and no mask; a mask set before this is dropped. */
	public void initialize() {
		zoom = 0f;
		mask = null;
	}

	public void setBitmap(Bitmap mask) {
		this.mask = mask;
	}

	/** From 0, the whole frame, to 1, the largest zoom. */
	public void setZoom(float zoom) {
		this.zoom = zoom;
	}

	@Override
	protected float zoom() {
		return zoom;
	}

	@Override
	protected String fragmentShader() {
		// The mask is sampled at screen coordinates, so it stays fixed while the frame turns and
		// zooms. Its red channel scales the colour, and 0 gives black.
		return fragmentShader("uniform sampler2D uMask;\n", "rgb * texture2D(uMask, vScreenCoord).r");
	}

	/** A new GL context has no mask texture: one is made, and the mask uploaded again. */
	@Override
	public void createProgram() {
		super.createProgram();
		GLES20.glGenTextures(1, maskTexture, 0);
		createTexture(maskTexture[0]);
		// Cleared so that the next draw uploads the mask into the new texture.
		uploadedMask = null;
	}

	@Override
	protected void bindExtras() {
		bindTexture(2, maskTexture[0], "uMask");
		Bitmap current = mask;
		// Uploads only when the reference changes. A null mask leaves the last upload in place,
		// and pixel changes in the same bitmap are not uploaded again.
		if (current != null && current != uploadedMask) {
			GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, current, 0);
			uploadedMask = current;
		}
	}
}
