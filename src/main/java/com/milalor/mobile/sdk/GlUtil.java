/*
 * GL ES 2.0 helpers for drawing one 2D texture: compile shaders, link a fixed textured-quad
 * program, upload a Bitmap as a texture and check for GL errors. Every GLES20 call here acts on
 * the OpenGL context current on the calling thread, so these methods must run on a thread with a
 * current context. createProgram relies on compileShader and checkGlError, and loadTexture on
 * checkGlError.
 */
package com.milalor.mobile.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;

import unnamed.ErrorUtils;
import unnamed.StringUtils2;

/* 
 * GL helpers
 */
public abstract class GlUtil {
  /**
   * Shared, mutable array filled once in the static block below; writing into it changes it for
   * every user.
   */
  public static final float[] IDENTITY_MATRIX = new float[16];
  static {
    Matrix.setIdentityM(IDENTITY_MATRIX, 0);
  }

  /**
   * Draws four overlapping radial gradients, white then red, green and blue, each centred on one
   * corner of a 512 × 512 square.
   */
  public static Bitmap createGradientBitmap(int aWidth, int aHeight) {

    Bitmap image = Bitmap.createBitmap(aWidth, aHeight, Bitmap.Config.ARGB_8888);

    Canvas cv = new Canvas(image);
    Paint p = new Paint();

    p.setShader(new RadialGradient(0, 512, 512, 0xffffffff, 0x00000000, Shader.TileMode.MIRROR));
    cv.drawRect(0, 0, 512, 512, p);

    p.setShader(new RadialGradient(0, 0, 512, 0xffff0000, 0x00000000, Shader.TileMode.MIRROR));
    cv.drawRect(0, 0, 512, 512, p);

    p.setShader(new RadialGradient(512, 0, 512, 0xff00ff00, 0x00000000, Shader.TileMode.MIRROR));
    cv.drawRect(0, 0, 512, 512, p);

    p.setShader(new RadialGradient(512, 512, 512, 0xff0000ff, 0x00000000, Shader.TileMode.MIRROR));
    cv.drawRect(0, 0, 512, 512, p);

    return image;
  }

  /**
   * Returns the shader handle, or 0 when compilation fails, after deleting the failed shader; the
   * info log is fetched but not returned.
   */
  public static int compileShader(int aType, String aSrc) {
    int shader = GLES20.glCreateShader(aType);
    checkGlError("glCreateShader type = " + aType);
    GLES20.glShaderSource(shader, aSrc);
    GLES20.glCompileShader(shader);
    int[] compiled = new int[1];
    GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
    if (compiled[0] == 0) {
      GLES20.glGetShaderInfoLog(shader);
      GLES20.glDeleteShader(shader);
      shader = 0;
    }
    return shader;
  }
  
  public static String getVendor() {
    return GLES20.glGetString(GLES20.GL_VENDOR);
  }
  
  public static String getVersion() {
    return GLES20.glGetString(GLES20.GL_VERSION);
  }
  
  public static String getRenderer() {
    return GLES20.glGetString(GLES20.GL_RENDERER);
  }

  /**
   * Throws on the first pending GL error, with the message "<aOp>: glError 0x<code in hex>".
   */
  public static void checkGlError(String aOp) {
    int error;
    while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
      String msg = StringUtils2.concatBuilder(aOp, ": glError 0x").append(Integer.toHexString(error)).toString();
      throw new RuntimeException(msg);
    }
  }

  /**
   * GL reports a uniform or attribute it cannot find as a negative location, so any value below 0
   * is passed to ErrorUtils.fail.
   */
  public static void checkLocation(int location, String label) {
    if (location < 0)
      ErrorUtils.fail(StringUtils2.join("Can't find '", label, "' in program"));
  }

  /**
   * Returns a linked program handle, or 0 if either shader fails to compile or the link fails; the
   * vertex shader applies uMVPMatrix to aPosition and uTexMatrix to aTextureCoord, and the
   * fragment shader samples sTexture.
   */
  public static int createProgram() {
    
    final String VERTEX_SHADER = 
  "uniform mat4 uMVPMatrix;\n" +
  "uniform mat4 uTexMatrix;\n" +
  "attribute vec4 aPosition;\n" +
  "attribute vec4 aTextureCoord;\n" +
  "varying vec2 vTextureCoord;\n" +
  "void main() {\n" +
  "    gl_Position = uMVPMatrix * aPosition;\n" +
  "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n" +
  "}\n";
  
  final String FRAGMENT_SHADER_EXT = 
  "precision mediump float;\n" +
  "varying vec2 vTextureCoord;\n" +
  "uniform sampler2D sTexture;\n" +
  "void main() {\n" +
  "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
  "}\n";
    
    int mProgram = -1;

    int vshader = compileShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
    if (vshader == 0) {
      return 0;
    }

    int fshader = compileShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER_EXT);
    if (fshader == 0) {
      return 0;
    }

    mProgram = GLES20.glCreateProgram();
    checkGlError("glCreateProgram");

    GLES20.glAttachShader(mProgram, vshader);
    checkGlError("glAttachShader");

    GLES20.glAttachShader(mProgram, fshader);
    checkGlError("glAttachShader");

    GLES20.glLinkProgram(mProgram);
    int[] linkStatus = new int[1];
    GLES20.glGetProgramiv(mProgram, GLES20.GL_LINK_STATUS, linkStatus, 0);
    if (linkStatus[0] != GLES20.GL_TRUE) {
      GLES20.glGetProgramInfoLog(mProgram);
      GLES20.glDeleteProgram(mProgram);
      mProgram = 0;
    }
    return mProgram;
  }

  /**
   * Returns a new texture id bound to GL_TEXTURE_2D with linear filtering; the texture is bound on
   * return. GL reads width × height × 4 bytes as RGBA, which matches a 4-byte-per-pixel bitmap.
   */
  public static int loadTexture(Bitmap aBitmap) {
    int[] textures = new int[1];
    ByteBuffer buf = ByteBuffer.allocateDirect(aBitmap.getAllocationByteCount());
    aBitmap.copyPixelsToBuffer(buf);
    // copyPixelsToBuffer leaves the position at the end of the data, so it must be rewound before
    // GL reads from the buffer.
    buf.position(0);
    int width = aBitmap.getWidth();
    int height = aBitmap.getHeight();
    GLES20.glGenTextures(1, textures, 0);
    int id = textures[0];
    checkGlError("glGenTextures");
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id);
    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
    checkGlError("loadImageTexture");
    GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf);
    checkGlError("loadImageTexture");
    return id;
  }
}
