package com.cyredor.microscope.image;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.io.IOException;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renders the camera's newest NV21 preview frame through an ImageProcessor on a GLSurfaceView.
 * The frame and its geometry are written on the UI thread and read on the GL thread.
 */
public class CameraRenderer implements GLSurfaceView.Renderer, Camera.PreviewCallback {

	private final ImageProcessor processor;
	private GLSurfaceView surfaceView;
	// The camera needs a preview target to run; the frames are taken from its preview callback.
	private SurfaceTexture previewTexture;

	byte[] frame;
	int frameWidth;
	int frameHeight;
	int degrees;
	boolean mirrorX;
	boolean mirrorY;

	public CameraRenderer(Context context, ImageProcessor processor) {
		this.processor = processor;
	}

	/** Draws on the view with OpenGL ES 2.0, when a new frame has come. */
	public void setSurfaceView(GLSurfaceView surfaceView) {
		this.surfaceView = surfaceView;
		surfaceView.setEGLContextClientVersion(2);
		surfaceView.setRenderer(this);
		surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
	}

	/**
	 * Takes the opened camera's preview frames, rotated clockwise by the degrees and mirrored as
	 * given, and starts its preview. Runs on the UI thread and makes no GL call.
	 */
	public void configure(Camera camera, int degrees, boolean mirrorX, boolean mirrorY) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The frame and its size change together under the lock, so the GL thread never draws a
		// frame with another frame's width and height. The frame is cleared because the old one
		// may be of another size.
		synchronized (this) {
			frame = null;
			frameWidth = size.width;
			frameHeight = size.height;
			this.degrees = degrees;
			this.mirrorX = mirrorX;
			this.mirrorY = mirrorY;
		}
		// One texture serves every configure call. Its name 0 is never bound or read, since it
		// only gives the preview a target.
		if (previewTexture == null) {
			previewTexture = new SurfaceTexture(0);
		}
		try {
			camera.setPreviewTexture(previewTexture);
		} catch (IOException e) {
			e.printStackTrace();
		}
		camera.setPreviewCallback(this);
		camera.startPreview();
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// The newest frame replaces any frame not yet drawn, and only the reference is kept.
		synchronized (this) {
			frame = data;
		}
		// In RENDERMODE_WHEN_DIRTY this call is the only thing that makes onDrawFrame run.
		surfaceView.requestRender();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// GL objects belong to the context, so each new surface builds the program and textures
		// again.
		processor.createProgram();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		GLES20.glViewport(0, 0, width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		byte[] data;
		int width, height, rotation;
		boolean flipX, flipY;
		// Copies the shared fields once under the lock, so that a configure on the UI thread
		// cannot mix two setups within one draw.
		synchronized (this) {
			data = frame;
			width = frameWidth;
			height = frameHeight;
			rotation = degrees;
			flipX = mirrorX;
			flipY = mirrorY;
		}
		GLES20.glClearColor(0f, 0f, 0f, 1f);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		// Until the first frame after configure, only the black clear shows.
		if (data != null) {
			processor.draw(data, width, height, rotation, flipX, flipY);
		}
	}
}
