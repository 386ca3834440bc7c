package com.cyredor.microscope.image;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws an NV21 camera frame over the whole surface, turned from YUV into RGB, rotated and
 * mirrored as configured. createProgram and draw run on the GL thread.
 */
public class ImageProcessor {

	/**
	 * vScreenCoord maps clip space to 0..1 with y growing down, so the top-left corner (-1,1)
	 * gives (0,0) and a screen-sized mask lines up with the surface.
	 */
	static final String VERTEX_SHADER =
			"attribute vec2 aPosition;\n" +
			"attribute vec2 aTexCoord;\n" +
			"varying vec2 vTexCoord;\n" +
			"varying vec2 vScreenCoord;\n" +
			"void main() {\n" +
			"  gl_Position = vec4(aPosition, 0.0, 1.0);\n" +
			"  vTexCoord = aTexCoord;\n" +
			"  vScreenCoord = vec2(aPosition.x * 0.5 + 0.5, 0.5 - aPosition.y * 0.5);\n" +
			"}\n";

	/**
	 * NV21 holds a full-size Y plane, then V and U interleaved at half size. The VU plane is
	 * uploaded as luminance-alpha, so V is read from r and U from a.
	 */
	static String fragmentShader(String declarations, String colour) {
		// Declarations go before main, and colour is a vec3 expression that may use rgb. The
		// conversion is full-range BT.601, with chroma centred on 0.5.
		return "precision mediump float;\n" +
				"varying vec2 vTexCoord;\n" +
				"varying vec2 vScreenCoord;\n" +
				"uniform sampler2D uY;\n" +
				"uniform sampler2D uVU;\n" +
				declarations +
				"void main() {\n" +
				"  float y = texture2D(uY, vTexCoord).r;\n" +
				"  vec4 vu = texture2D(uVU, vTexCoord);\n" +
				"  float v = vu.r - 0.5;\n" +
				"  float u = vu.a - 0.5;\n" +
				"  vec3 rgb = vec3(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u);\n" +
				"  gl_FragColor = vec4(" + colour + ", 1.0);\n" +
				"}\n";
	}

	/** Surface corners as drawn by a triangle strip: bottom-left, bottom-right, top-left, top-right. */
	private static final float[] POSITIONS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};

	int program;
	/**
	 * Index 0 holds the Y plane and index 1 the VU plane.
	 */
	private final int[] frameTextures = new int[2];
	private final FloatBuffer positions = floatBuffer(POSITIONS);
	/**
	 * Rewritten in place on each draw, while positions never changes.
	 */
	private final FloatBuffer texCoords = floatBuffer(new float[8]);

	protected String fragmentShader() {
		return fragmentShader("", "rgb");
	}

	/** The zoom of the sampled region: 0 samples the whole frame. */
	protected float zoom() {
		return 0f;
	}

	/** Binds what a subclass's shader adds, with the program in use. */
	protected void bindExtras() {
	}

	/** Builds the program and the frame's textures, once the GL surface is created. */
	public void createProgram() {
		program = GLES20.glCreateProgram();
		GLES20.glAttachShader(program, compileShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
		GLES20.glAttachShader(program, compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader()));
		GLES20.glLinkProgram(program);
		GLES20.glGenTextures(2, frameTextures, 0);
		for (int texture : frameTextures) {
			createTexture(texture);
		}
		// Plane rows are tightly packed. With the default alignment of 4, a 642-wide Y row would
		// be read as 644 bytes and skew the image.
		GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
	}

	/** Uploads an NV21 frame of the given size and draws it over the whole surface. */
	public void draw(byte[] nv21, int width, int height, int degrees, boolean mirrorX, boolean mirrorY) {
		GLES20.glUseProgram(program);
		bindTexture(0, frameTextures[0], "uY");
		// The Y plane is width * height bytes from offset 0, which is 307200 for 640x480. wrap
		// leaves the position at the offset, where GL starts reading.
		GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
				GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(nv21, 0, width * height));
		bindTexture(1, frameTextures[1], "uVU");
		// The VU plane is (width / 2) x (height / 2) byte pairs after Y. For 640x480 that is
		// 153600 bytes at 307200, so the array needs width * height * 3 / 2 bytes.
		GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE_ALPHA, width / 2, height / 2, 0,
				GLES20.GL_LUMINANCE_ALPHA, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(nv21, width * height, width * height / 2));
		// Runs with the program in use and units 0 and 1 taken, so extras use unit 2 onward.
		bindExtras();

		// put(int, float) keeps the position at 0, where glVertexAttribPointer starts reading.
		float[] coordinates = textureCoordinates(degrees, mirrorX, mirrorY, zoom());
		for (int i = 0; i < coordinates.length; i++) {
			texCoords.put(i, coordinates[i]);
		}
		setAttribute("aPosition", positions);
		setAttribute("aTexCoord", texCoords);
		// Four vertices as a strip make two triangles that cover the surface.
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
	}

	/**
	 * The frame point sampled at each surface corner, in the order of POSITIONS, with the frame's
	 * top-left at (0,0). The region is a centred part of the frame, the whole frame at zoom 0 and a
	 * quarter of each side at 1; it is mirrored on the surface, then turned back by the degrees
	 * that the frame is rotated clockwise for display.
	 */
	static float[] textureCoordinates(int degrees, boolean mirrorX, boolean mirrorY, float zoom) {
		// Frame points for the surface corners before zoom. Frame y grows down, so the surface's
		// bottom-left samples the frame's (0,1).
		final float[] corners = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};
		// The sampled side length: zoom 0 gives 1, zoom 0.5 gives 0.625 (0.1875 to 0.8125), and
		// zoom 1 gives 0.25.
		final float span = 1f - 0.75f * zoom;
		float[] result = new float[8];
		for (int i = 0; i < 8; i += 2) {
			float x = 0.5f + (corners[i] - 0.5f) * span;
			float y = 0.5f + (corners[i + 1] - 0.5f) * span;
			if (mirrorX) {
				x = 1f - x;
			}
			if (mirrorY) {
				y = 1f - y;
			}
			// Any other angle, 0 included, is drawn unturned. At 90, the corner (0,1) becomes
			// (1,1).
			switch (degrees) {
				case 90:
					result[i] = y;
					result[i + 1] = 1f - x;
					break;
				case 180:
					result[i] = 1f - x;
					result[i + 1] = 1f - y;
					break;
				case 270:
					result[i] = 1f - y;
					result[i + 1] = x;
					break;
				default:
					result[i] = x;
					result[i + 1] = y;
			}
		}
		return result;
	}

	static void createTexture(int texture) {
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		// Frame sizes need not be powers of two. ES 2.0 samples such textures only with
		// clamp-to-edge wrapping and no mipmap filter.
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
	}

	/** Binds the texture to the unit and points the shader's sampler at it. */
	void bindTexture(int unit, int texture, String sampler) {
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
		// The location is looked up on every call. A sampler the shader lacks gives -1, and
		// glUniform1i ignores it.
		GLES20.glUniform1i(GLES20.glGetUniformLocation(program, sampler), unit);
	}

	private void setAttribute(String name, FloatBuffer values) {
		int location = GLES20.glGetAttribLocation(program, name);
		GLES20.glEnableVertexAttribArray(location);
		GLES20.glVertexAttribPointer(location, 2, GLES20.GL_FLOAT, false, 0, values);
	}

	private static int compileShader(int type, String source) {
		int shader = GLES20.glCreateShader(type);
		GLES20.glShaderSource(shader, source);
		GLES20.glCompileShader(shader);
		return shader;
	}

	/**
	 * A direct buffer holding the values, filled by index so that its position stays at 0 with no
	 * call to position(int), whose FloatBuffer return type older Android lacks.
	 */
	private static FloatBuffer floatBuffer(float[] values) {
		// A direct buffer in native order, as GL reads native memory; each float takes 4 bytes.
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		for (int i = 0; i < values.length; i++) {
			buffer.put(i, values[i]);
		}
		return buffer;
	}
}
